/*
 * Bundles an enable flag, a count and a raw byte array. The array is null until setData is called,
 * and it is kept by reference, not copied.
 */
package com.rd.rdnordic.bean.other;

public class NordicBsCalibrationBean {
    private boolean isCheck;
    private byte[] data;
    private int number;

    public byte[] getData() {
        return data;
    }

    public int getNumber() {
        return number;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
