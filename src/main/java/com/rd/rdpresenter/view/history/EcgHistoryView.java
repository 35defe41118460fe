package com.rd.rdpresenter.view.history;

import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

/**
 * @描述 Ecg历史数据View
 */
public interface EcgHistoryView extends BaseView {
    /***
     * 显示Ecg集合
     *
     * @param ecgBeanList Ecg集合
     */
    void showEcgs(List<EcgBean> ecgBeanList);
}
