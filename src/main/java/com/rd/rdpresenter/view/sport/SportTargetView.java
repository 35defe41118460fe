/*
 * Holds no members of its own beyond BaseView's.
 */
package com.rd.rdpresenter.view.sport;

import com.rd.rdpresenter.base.BaseView;

public interface SportTargetView extends BaseView {



}
