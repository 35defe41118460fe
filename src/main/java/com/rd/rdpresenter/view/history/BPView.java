package com.rd.rdpresenter.view.history;

import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

/**
 * @描述 血压页View
 */
public interface BPView extends BaseView {
    /***
     * 显示血压数据
     *
     * @param bpBeanList 血压集合
     */
    void showBPData(List<BPBean> bpBeanList);

    /***
     * 显示血压图表
     *
     * @param bpBeanList 血压集合
     */
    void showBPChart(List<BPBean> bpBeanList);
}
