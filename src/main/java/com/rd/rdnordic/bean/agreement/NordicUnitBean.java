/*
 * Acknowledgement bean for a unit reply: the constructor ignores the data array and always sets
 * success to true.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 单位单位
 */
public class NordicUnitBean extends NordicBean {
    public boolean success = true;

    public NordicUnitBean(int[] data) {
        super(NordicBeanEnum.Unit);

        setSuccess(true);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
