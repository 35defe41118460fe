/*
 * Holds a high and a low capability byte plus a length, and offers one predicate per bit. Each
 * isHBitN or isLBitN returns whether the bit with value N is set in the high or low byte. The
 * low-byte checks cover 1, 2, 4, 8, 16 and 32, and the high-byte checks cover 2 through 128. No
 * method here reads length, which defaults to 5.
 */
package com.rd.rdnordic.bean.agreement;

public class RemoteControlSupportDevice {
    /**Bit flags of the supported device types**/
    public byte supportDevicesL;
    public byte supportDevicesH;
    public int length = 5;
    private static final String TAG = "RemoteControlSupportDevice";

    /**
     * Note the parameter order: high byte first, then low.
     */
    public RemoteControlSupportDevice(byte supportDevicesH,byte supportDevicesL,int length){
        this.supportDevicesH = supportDevicesH;
        this.supportDevicesL = supportDevicesL;
        this.length = length;
    }

    /**
     * Leaves both bytes 0, so every predicate returns false, and length stays 5.
     */
    public RemoteControlSupportDevice(){}


    public int getLength() {
        return length;
    }

    public byte getSupportDevicesH() {
        return supportDevicesH;
    }

    public byte getSupportDevicesL() {
        return supportDevicesL;
    }


    public void setLength(int length) {
        this.length = length;
    }

    public void setSupportDevicesH(byte supportDevicesH) {
        this.supportDevicesH = supportDevicesH;
    }

    public void setSupportDevicesL(byte supportDevicesL) {
        this.supportDevicesL = supportDevicesL;
    }

    public boolean isHBit64(){
        if(( (this.supportDevicesH & 0x40) == 0x40) ){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Tests the same bit as RemoteControlListBean.supportAirConditioner. isHBit32 matches
     * supportFan and isLBit1 matches supportProjector.
     */
    public boolean isHBit2(){
        if(( (this.supportDevicesH & 0x02) == 0x02) ){
            return true;
        }else {
            return false;
        }
    }
    public boolean isLBit8(){
        if(( (this.supportDevicesL & 0x08) == 0x08) ){
            return true;
        }else {
            return false;
        }
    }
    public boolean isHBit16(){
        if(( (this.supportDevicesH & 0x10) == 0x10) ){
            return true;
        }else {
            return false;
        }
    }
    public boolean isHBit32(){
        if(( (this.supportDevicesH & 0x20) == 0x20) ){
            return true;
        }else {
            return false;
        }
    }
    /**
     * The byte is sign-extended before the mask is applied, but 0x80 still isolates the top bit,
     * e.g. (byte)0x80 is -128 and -128 & 0x80 equals 0x80, giving true.
     */
    public boolean isHBit128(){
        if(( (this.supportDevicesH & 0x80) == 0x80) ){
            return true;
        }else {
            return false;
        }
    }

    public boolean isLBit2(){
        if(((this.supportDevicesL & 0x02)) == 0x02){
            return true;
        }else {
            return false;
        }
    }

    public boolean isLBit1(){
        if(((this.supportDevicesL & 0x01)) == 0x01){
            return true;
        }else {
            return false;
        }
    }

    public boolean isHBit8(){
        if(((this.supportDevicesH & 0x08)) == 0x08){
            return true;
        }else {
            return false;
        }
    }

    public boolean isLBit16(){
        if(((this.supportDevicesL & 0x10)) == 0x10){
            return true;
        }else {
            return false;
        }
    }

    public boolean isLBit32(){
        if(((this.supportDevicesL & 0x20)) == 0x20){
            return true;
        }else {
            return false;
        }
    }

    public boolean isHBit4(){
        if(((this.supportDevicesH & 0x04)) == 0x04){
            return true;
        }else {
            return false;
        }
    }
    public boolean isLBit4(){
        if(((this.supportDevicesL & 0x04)) == 0x04){
            return true;
        }else {
            return false;
        }
    }



}
