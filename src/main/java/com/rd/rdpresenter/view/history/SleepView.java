package com.rd.rdpresenter.view.history;

import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 睡眠View
 */
public interface SleepView extends BaseView {

    /***
     * 显示睡眠
     *
     * @param sleepDayBean 睡眠日期数据
     */
    void showSleepDay(SleepDayBean sleepDayBean);
}
