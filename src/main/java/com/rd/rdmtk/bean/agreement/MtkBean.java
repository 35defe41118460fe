/*
 * Base of the parsed message beans. Each subclass passes its MtkBeanEnum so callers can switch on
 * getType before casting.
 */
package com.rd.rdmtk.bean.agreement;

public class MtkBean {
    public MtkBeanEnum type;

    public MtkBean(MtkBeanEnum type) {
        this.type = MtkBeanEnum.MtkBean;
        this.type = type;
    }

    public MtkBeanEnum getType() {
        return type;
    }

    public void setType(MtkBeanEnum type) {
        this.type = type;
    }
}
