package com.rd.rdpresenter.view.history;

import com.rd.rdpresenter.base.BaseView;
import com.rd.rdpresenter.bean.MoreColumnarData;

import java.util.List;

/**
 * @描述 多日步数View
 */
public interface MoreStepBaseView extends BaseView {

    /**
     * 显示步数图表（使用柱状图）
     *
     * @param stepBeans
     * @param maxStep
     * @param minStep
     */
    void showStepColumns(List<MoreColumnarData> stepBeans, int maxStep, int minStep, float secondMaxStep);

    /**
     * Implementers must write this formatter themselves. The interface gives it no default body to
     * inherit.
     */
    String formatText(String str);
}
