/*
 * Groups a list of TempBean rows with one UnitEnum shared by the whole list; both fields start
 * null, and setBeans keeps the caller's list object rather than a copy.
 */
package com.rd.rdpresenter.bean;

import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.TempBean;

import java.util.List;

public class TempParentBean {
    public List<TempBean> beans;
    public UnitEnum unit;

    public List<TempBean> getBeans() {
        return beans;
    }

    public UnitEnum getUnit() {
        return unit;
    }

    public void setBeans(List<TempBean> beans) {
        this.beans = beans;
    }

    public void setUnit(UnitEnum unit) {
        this.unit = unit;
    }
}
