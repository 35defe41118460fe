package com.rd.rdpresenter.view.history;

import com.rd.rdbluetooth.bean.BSCalibrationBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

/**
 * @描述 血糖校准页View
 */
public interface BSCalibrationView extends BaseView {
    /***
     * @param bsCalibrationBeanList 血糖校准集合
     */
    void showCalibrations(List<BSCalibrationBean> bsCalibrationBeanList);
}
