/*
 * Bundles one stored EcgBean record with the points to plot for it.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdlitepal.bean.table.EcgBean;

import java.util.List;

public class EcgReportBean {
    public EcgBean ecgBean;

    /**
     * Each list element is an int array; the class sets no length for it.
     */
    public List<int[]> ecgPoints;

    public EcgBean getEcgBean() {
        return ecgBean;
    }

    public List<int[]> getEcgPoints() {
        return ecgPoints;
    }

    public void setEcgBean(EcgBean ecgBean) {
        this.ecgBean = ecgBean;
    }

    public void setEcgPoints(List<int[]> ecgPoints) {
        this.ecgPoints = ecgPoints;
    }
}
