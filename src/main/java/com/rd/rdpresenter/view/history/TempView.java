package com.rd.rdpresenter.view.history;

import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

/**
 * @描述 温度页View
 */
public interface TempView extends BaseView {
    /***
     * 显示温度集合
     *
     * @param tempBeanList 温度集合
     */
    void showTempData(List<TempBean> tempBeanList, UnitEnum unitEnum);

    /***
     * 显示温度图表
     *
     * @param tempBeanList 温度集合
     */
    void showTempChart(List<TempBean> tempBeanList, UnitEnum unitEnum);
}
