package com.rd.rdpresenter.view.history;

import com.rd.rdlitepal.bean.history.MetPartDayBean;
import com.rd.rdlitepal.bean.table.MetPartBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

/**
 * @描述 分段运动详情页View
 */
public interface MetDetailsView extends BaseView {
    /***
     * 显示运动集合
     *
     * @param metPartBeanList 运动集合
     */
    void showMetParts(List<MetPartBean> metPartBeanList);

    /***
     * 显示运动分段数据
     *
     * @param metPartDayBean 运动分段数据
     */
    void showMetPartDay(MetPartDayBean metPartDayBean);
}
