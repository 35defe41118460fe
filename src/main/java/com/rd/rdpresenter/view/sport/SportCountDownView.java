/*
 * Declares nothing beyond the inherited BaseView contract.
 */
package com.rd.rdpresenter.view.sport;

import com.rd.rdpresenter.base.BaseView;

public interface SportCountDownView extends BaseView {



}
