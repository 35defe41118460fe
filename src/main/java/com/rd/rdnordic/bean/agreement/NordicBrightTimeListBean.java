/*
 * Collects a list of values sent after a length byte and stores each one as its decimal string.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;

public class NordicBrightTimeListBean extends NordicBean {
    public final ArrayList<String> brightTimeList = new ArrayList<>();


    public NordicBrightTimeListBean(int[] time) {
        super(NordicBeanEnum.BrightTimeList);
        if (time.length < 3) {
            return;
        }
        int len = time[2];
        // The count at index 2 must be between 1 and 240. The array must also hold all count
        // values from index 3 onward, or the list stays empty. For example, count 3 needs at least
        // 6 values.
        if (len <= 0 || len > 240) {
            return;
        }
        if (time.length < (3+len)) {
            return;
        }
        for (int i = 0; i < len; i++) {
            brightTimeList.add(String.valueOf(time[3+i]));
        }
    }

    public ArrayList<String> getBrightTimeList() {
        return brightTimeList;
    }
}
