package com.rd.rdpresenter.view.history;

import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

/**
 * @描述 血氧页View
 */
public interface BOView extends BaseView {
    /***
     * 显示血氧数据
     *
     * @param boBeanList 血氧集合
     */
    void showBOData(List<BOBean> boBeanList);

    /***
     * 显示血氧图表
     *
     * @param boBeanList 血氧集合
     */
    void showBOChart(List<BOBean> boBeanList);
}
