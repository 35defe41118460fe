package com.rd.rdpresenter.view.history;

import com.rd.rdlitepal.bean.history.BSPartDayBean;
import com.rd.rdlitepal.bean.table.BSBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

/**
 * @描述 血糖详情页View
 */
public interface BSDetailsView extends BaseView {

    /***
     * 显示分段数据
     *
     * @param bsPartDayBean 血糖对象
     */
    void showPartDay(BSPartDayBean bsPartDayBean);

    /***
     * @param bsBeanList 血糖集合
     */
    void showBSList(List<BSBean> bsBeanList);
}
