/*
 * Parses the QR-code app list: field 2, split on '|', gives appList, which stays null when the
 * message has fewer than three fields.
 */
package com.rd.rdmtk.bean.agreement;

public class MtkQrCodeAppListBean extends MtkBean {
    public String[] appList;

    public MtkQrCodeAppListBean(String[] data) {
        super(MtkBeanEnum.QrCodeAppList);

        if (data.length < 3) {
            return;
        }

        appList = data[2].split("\\|");

    }

    public String[] getAppList() {
        return appList;
    }
}
