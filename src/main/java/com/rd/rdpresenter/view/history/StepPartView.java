package com.rd.rdpresenter.view.history;

import com.rd.rdlitepal.bean.history.StepPartDayBean;
import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 分段步数统计界面View
 */
public interface StepPartView extends BaseView {

    /***
     * 显示分份步数图表（使用折线图）
     * @param stepPartDayBean 分段步数日期数据
     */
    void showStepPartDay(StepPartDayBean stepPartDayBean);
}
