/*
 * Plain holder for a connection snapshot: whether a link is up, which chip family it uses, and the
 * device's MAC address and name. The strings start empty rather than null.
 */
package com.rd.rdbluetooth.bean.ble;

/**
 * 蓝牙同步数据，常用信息：
 * 1：是够有连接上蓝牙
 * 2：连接蓝牙的芯片来源
 */
public class BtInfoBean {
    private boolean isBtConnect = false;//蓝牙是否连接
    /**
     * Nothing limits typeIc to the two listed values.
     */
    private int typeIc = 0;//芯片类型,0:默认安睿,1：杰里
    private String macAddress = "";
    private String name = "";


    public int getTypeIc() {
        return typeIc;
    }

    public void setTypeIc(int typeIc) {
        this.typeIc = typeIc;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public boolean isBtConnect() {
        return isBtConnect;
    }

    public void setBtConnect(boolean btConnect) {
        isBtConnect = btConnect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
