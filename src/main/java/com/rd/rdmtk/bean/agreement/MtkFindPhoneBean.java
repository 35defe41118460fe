/*
 * Parses a find-phone message: finding is true only when field 2 is exactly "1", and data needs at
 * least three entries.
 */
package com.rd.rdmtk.bean.agreement;

public class MtkFindPhoneBean extends MtkBean {
    public boolean finding = false; // 是否处于查找状态

    public MtkFindPhoneBean(String[] data) {
        super(MtkBeanEnum.FindPhone);
        finding = data[2].equals("1");
    }

    public boolean isFinding() {
        return finding;
    }

    public void setFinding(boolean finding) {
        this.finding = finding;
    }
}
