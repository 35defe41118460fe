/*
 * Wraps one list of Integer values; the setter replaces the list and the getter returns it
 * uncopied.
 */
package com.rd.rdlitepal.bean.history;

import java.util.ArrayList;

/*心率数据*
 *
 */
public class EcgHrDataBean {
    //心率
    public ArrayList<Integer> hrValues = new ArrayList<>();

    public ArrayList<Integer> getHrValues() {
        return hrValues;
    }

    public void setHrValues(ArrayList<Integer> hrValues) {
        this.hrValues = hrValues;
    }
}
