/*
 * Adds no methods to BaseView, so a presenter for it sees only BaseView's calls.
 */
package com.rd.rdpresenter.view.device;

import com.rd.rdpresenter.base.BaseView;

public interface EditWatchDialView extends BaseView {

}
