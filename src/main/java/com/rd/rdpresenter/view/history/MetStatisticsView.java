/*
 * Exercise statistics view that takes aggregated MetParentBean data for a pie chart.
 */
package com.rd.rdpresenter.view.history;

import com.rd.rdpresenter.base.BaseView;
import com.rd.rdpresenter.bean.MetParentBean;

public interface MetStatisticsView extends BaseView {
    /***
     * 显示Met统计（使用饼状图）
     *
     * @param parentBean Met统计数据
     */
    void showMetStatistics(MetParentBean parentBean);

    /**
     * The implementing screen does the formatting.
     */
    String formatText(String str);
}
