/*
 * Holds a day's list of VapourBean records with sampleCount and validCount counters. The counters
 * are not derived from the list and change only through their setters or public fields, so they
 * can differ from vapourBeans.size().
 */
package com.rd.rdlitepal.bean.history;

import com.rd.rdlitepal.bean.table.VapourBean;

import java.util.ArrayList;

public class VapourPartDayBean {
    public ArrayList<VapourBean> vapourBeans = new ArrayList<>();
    public int sampleCount = 0;
    public int validCount = 0;

    public ArrayList<VapourBean> getVapourBeans() {
        return vapourBeans;
    }

    public void setVapourBeans(ArrayList<VapourBean> vapourBeans) {
        this.vapourBeans = vapourBeans;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    public int getValidCount() {
        return validCount;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }
}
