package com.rd.rdpresenter.view.history;

import com.rd.rdpresenter.base.BaseView;
import com.rd.rdpresenter.bean.MoreColumnarData;

import java.util.List;

/**
 * @描述 多日呼吸数据View
 */
public interface MoreBreatheView extends BaseView {


    /**
     * 显示呼吸图表柱状
     *
     * @param breatheBeanList 呼吸集合
     * @param minValue
     * @param maxValue
     */
    void showBreatheColumns(List<MoreColumnarData> breatheBeanList, int minValue, int maxValue);

    /**
     * Must be implemented alongside showBreatheColumns, because the interface supplies no default
     * for formatting text.
     */
    String formatText(String text);
}
