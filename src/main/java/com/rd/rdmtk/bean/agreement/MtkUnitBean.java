package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.StringUtils;

/**
 * 单位设置 from the watch (SET,45,measure|temp): measure 0 metric / 1 imperial, temperature
 * 0 Celsius / 1 Fahrenheit; -1 where a field is missing (left unchanged by the app).
 */
public class MtkUnitBean extends MtkBean {
    public int measureUnit = -1;
    public int tempUnit = -1;

    public MtkUnitBean(String[] params) {
        super(MtkBeanEnum.Unit);
        if (params.length < 3) return;
        String[] p = params[2].trim().split("\\|");
        measureUnit = StringUtils.toInt(p[0]);
        if (p.length > 1) tempUnit = StringUtils.toInt(p[1]);
    }

    public int measureUnit() { return measureUnit; }
    public int tempUnit() { return tempUnit; }
}
