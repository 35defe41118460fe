/*
 * Wraps one list of Integer samples; the getter hands back the live list, so callers can append to
 * it directly.
 */
package com.rd.rdlitepal.bean.history;

import java.util.ArrayList;

/*心电数据*
 *
 */
public class EcgDataBean {
    //心电
    public ArrayList<Integer> ecgValues = new ArrayList<>();

    public ArrayList<Integer> getEcgValues() {
        return ecgValues;
    }

    public void setEcgValues(ArrayList<Integer> ecgValues) {
        this.ecgValues = ecgValues;
    }
}
