/*
 * Multi-day sleep chart contract: the presenter supplies column data, asleep and get-up values and
 * a date code, and asks the screen to format text.
 */
package com.rd.rdpresenter.view.history;

import com.rd.rdpresenter.base.BaseView;
import com.rd.rdpresenter.bean.MoreColumnarData;

import java.util.List;

/**
 * @描述 多日睡眠View
 */
public interface MoreSleepBaseView extends BaseView {
    /***
     * 显示睡眠柱状图
     *
     * @param sleepBeanList 睡眠集合
     */
    void showSleepColumns(List<MoreColumnarData> sleepBeanList, float asleep, float get_up, int dateCode);

    String formatText(String str);
}
