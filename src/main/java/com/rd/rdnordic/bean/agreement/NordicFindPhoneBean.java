/*
 * Reads a find-phone command as on or off.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 寻找手机
 */
public class NordicFindPhoneBean extends NordicBean {

    public boolean check;

    public NordicFindPhoneBean(int[] data) {
        super(NordicBeanEnum.FindPhone);
        check = false;
        // With 3 or more values, only 1 at index 2 means on. An array of exactly 2 values counts
        // as on, and anything shorter counts as off.
        if (data.length >= 3) {
            check = (data[2] == 0x01);
        } else if (data.length == 2) {
            check = true;
        }
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
