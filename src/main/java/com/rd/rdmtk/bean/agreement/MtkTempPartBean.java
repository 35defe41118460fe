/*
 * Turns the comma fields of a temperature history reply into a list of TempData, one per
 * well-formed field, in the order the watch sent them.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;

/**
 * 体温测量历史子包 (GET,53): from index 2 each field is "time|value" as in MtkTempBean, the value
 * in tenths. Malformed fields are skipped.
 */
public class MtkTempPartBean extends MtkBean {
    public ArrayList<TempData> dataList = new ArrayList<>();

    public MtkTempPartBean(String[] params) {
        super(MtkBeanEnum.TempPart);
        // Fields 0 and 1 are the command word and number, so readings begin at index 2; a reply
        // with no more fields leaves the list empty.
        for (int i = 2; i < params.length; i++) {
            String[] split = params[i].trim().split("\\|");
            if (split.length < 2) continue;
            TempData data = new TempData();
            data.time = DateUtils.toTimestamp(split[0]);
            // The raw value is in tenths, so a field ending in "|365" gives 36.5.
            data.temperature = StringUtils.toFloat(split[1]) / 10.0f;
            dataList.add(data);
        }
    }

    public ArrayList<TempData> getDataList() {
        return dataList;
    }

    public static class TempData {
        public long time;
        public float temperature;

        public long getTime() { return time; }
        public float getTemperature() { return temperature; }
    }
}
