/*
 * Marks a sport message as valid only when it has three or more fields; no field content is read.
 */
package com.rd.rdmtk.bean.agreement;

public class MtkSportBean extends MtkBean {
    public boolean valid;

    public MtkSportBean(String[] params) {
        super(MtkBeanEnum.Sport);
        if (params.length < 3) {
            valid = false;
        } else {
            valid = true;
        }
    }

    public boolean getValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
