/*
 * Adds no methods to BaseView, so a presenter for it sees only BaseView's calls.
 */
package com.rd.rdpresenter.view.contact;

import com.rd.rdpresenter.base.BaseView;

public interface SelectContactsView extends BaseView {

}
