/*
 * Breathing-data view: the presenter passes a single BreatheBean to showBreathe for display.
 */
package com.rd.rdpresenter.view.history;

import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 呼吸数据View
 */
public interface BreatheView extends BaseView {

    void showBreathe(BreatheBean breatheBeanList);
}
