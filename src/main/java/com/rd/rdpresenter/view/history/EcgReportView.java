package com.rd.rdpresenter.view.history;

import com.rd.rdpresenter.base.BaseView;
import com.rd.rdpresenter.bean.EcgReportBean;

/**
 * @描述 心电报告界面View
 */
public interface EcgReportView extends BaseView {
    /***
     * 显示心电报告
     *
     * @param ecgReportBean 心电报告对象
     */
    void showEcgReport(EcgReportBean ecgReportBean);
}
