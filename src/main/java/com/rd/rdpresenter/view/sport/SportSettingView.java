/*
 * Adds no methods; implementers satisfy BaseView alone.
 */
package com.rd.rdpresenter.view.sport;

import com.rd.rdpresenter.base.BaseView;

public interface SportSettingView extends BaseView {



}
