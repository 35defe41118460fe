package com.rd.rdpresenter.view.history;

import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

/**
 * @描述 心率页View
 */
public interface HeartRateView extends BaseView {
    /***
     * 显示心率集合
     *
     * @param heartRateBeanList 心率集合
     */
    void showHeartRates(List<HeartRateBean> heartRateBeanList);

    /***
     * 显示心率图表
     *
     * @param heartRateBeanList 心率集合
     */
    void showHeartRateChart(List<HeartRateBean> heartRateBeanList);
}
