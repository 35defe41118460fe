/*
 * Contract for multi-day blood-sugar statistics that pairs a pie-chart callback with text
 * formatting.
 */
package com.rd.rdpresenter.view.history;

import com.rd.rdpresenter.base.BaseView;
import com.rd.rdpresenter.bean.BSParentBean;

/**
 * @描述 血糖统计页View
 */
public interface MoreBloodSugarStatisticsView extends BaseView {

    /***
     * 显示血糖图表（使用饼状图）
     * 正常范围的次数
     * 低血糖次数
     * 高血糖次数
     */
    void showBSStatistics(BSParentBean parentBean);

    /**
     * The presenter calls this so the screen formats label text.
     */
    String formatText(String str);
}
