/*
 * Holds what the app knows about one Bluetooth device: name, address, signal strength, chip-vendor
 * flags, firmware details, service UUIDs and raw scan data, and it can be passed between
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, because the constructor reads values back by position. The signal percentage, the
 * colon-free MAC and the recognizer device ID are derived views computed on each call from rssi
 * and Address.
 */
package com.rd.rdbluetooth.bean.ble;

import android.os.Parcel;
import android.os.Parcelable;

import com.rd.rdutils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class BleBase implements Parcelable {

    private String Name = "";
    private String Address = "";
    private String jieLiOtaInterruptDeviceAddress = "";
    private int rssi = 0;
    private boolean mtkDevice = false;//MTK芯片
    private boolean isDual;//是否是双通道
    private boolean isRtkDevice = false;//Realtek 通用蓝牙 II
    private boolean isJieLiDevice = false;//Jieli	智能蓝牙 II
    private boolean isJieLiOtaInterruptDevice = false;//Jieli	智能蓝牙 II 非播歌的OTA中断
    private boolean isJlOtaReconnect = false;
    private String firmversion;//固件版本号
    private List<UUID> uuidList = new ArrayList<>();


    //Jieli	智能蓝牙 II 固件信息
    private String firmwareVersionInfo = "";
    /**
     * Stays -1 until a platform value is set.
     */
    private int firmwarePlatform = -1;
    private boolean firmwareComplete = true;//杰理升级结束；true:表示结束，false,表示失败

    /**
     * This string is eight characters long, and getBDAsrDeviceId reads its indexes 0 to 7, so
     * shortening it makes that method throw an index exception.
     */
    private static String CHANNEL_ID = "awseqwa3";

    /**
     * 蓝牙扫描广播
     */
    private byte[] scanRecord;//扫描过的蓝牙设备广播内容

    public BleBase() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Booleans come back from bytes,
     * except firmwareComplete, which travels as an int, so the width of each read must match its
     * write.
     */
    public BleBase(Parcel in) {
        Name = in.readString();
        Address = in.readString();
        jieLiOtaInterruptDeviceAddress = in.readString();
        rssi = in.readInt();
        mtkDevice = (in.readByte() != 0);
        isRtkDevice = (in.readByte() != 0);
        isJieLiDevice = (in.readByte() != 0);
        isJieLiOtaInterruptDevice = (in.readByte() != 0);
        firmversion = in.readString();
        firmwareVersionInfo = in.readString();
        firmwarePlatform = in.readInt();
        firmwareComplete = (in.readInt() != 0);
        // readList appends into the list already created by the field initializer rather than
        // replacing it.
        in.readList(uuidList, getClass().getClassLoader());
    }

    /**
     * Lets Parcel and Intent extras rebuild instances through the Parcel constructor.
     */
    public static final Creator<BleBase> CREATOR = new Creator<BleBase>() {
        @Override
        public BleBase createFromParcel(Parcel in) {
            return new BleBase(in);
        }

        @Override
        public BleBase[] newArray(int size) {
            return new BleBase[size];
        }
    };

    public String getJieLiOtaInterruptDeviceAddress() {
        return jieLiOtaInterruptDeviceAddress;
    }

    public boolean isJieLiOtaInterruptDevice() {
        return isJieLiOtaInterruptDevice;
    }

    public void setJieLiOtaInterruptDevice(boolean jieLiOtaInterruptDevice) {
        isJieLiOtaInterruptDevice = jieLiOtaInterruptDevice;
    }

    public void setJieLiOtaInterruptDeviceAddress(String jieLiOtaInterruptDeviceAddress) {
        this.jieLiOtaInterruptDeviceAddress = jieLiOtaInterruptDeviceAddress;
    }


    public boolean isJieLiDevice() {
        return isJieLiDevice;
    }

    public boolean isDual() {
        return isDual;
    }

    public void setDual(boolean dual) {
        isDual = dual;
    }

    public void setJieLiDevice(boolean jieLiDevice) {
        isJieLiDevice = jieLiDevice;
    }

    public boolean isFirmwareComplete() {
        return firmwareComplete;
    }

    public void setFirmwareComplete(boolean firmwareComplete) {
        this.firmwareComplete = firmwareComplete;
    }

    public int getFirmwarePlatform() {
        return firmwarePlatform;
    }

    public void setFirmwarePlatform(int firmwarePlatform) {
        this.firmwarePlatform = firmwarePlatform;
    }

    public String getFirmwareVersionInfo() {
        return firmwareVersionInfo;
    }

    public void setFirmwareVersionInfo(String firmwareVersionInfo) {
        this.firmwareVersionInfo = firmwareVersionInfo;
    }

    public void setUuidList(List<UUID> uuidList) {
        this.uuidList = uuidList;
    }

    public boolean isRtkDevice() {
        return isRtkDevice;
    }

    public boolean isMtkDevice() {
        return mtkDevice;
    }

    /**
     * True for a Realtek or JieLi chip; the MTK flag does not count.
     */
    public boolean isMcuAgmDevice() {
        return isRtkDevice() || isJieLiDevice();
    }

    public void setMtkDevice(boolean mtkDevice) {
        this.mtkDevice = mtkDevice;
    }

    public void setRtkDevice(boolean rtkDevice) {
        isRtkDevice = rtkDevice;
    }

    public String getFirmversion() {
        return firmversion;
    }

    public void setFirmversion(String firmversion) {
        this.firmversion = firmversion;
    }

    /**
     * A null stored through setUuidList is replaced here by an empty list, so callers of this
     * getter never see null.
     */
    public List<UUID> getUuidList() {
        if (uuidList == null) {
            uuidList = new ArrayList<>();
        }
        return uuidList;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through getScanRecord.
     */
    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }


    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * Maps rssi linearly so that -127 gives 0 and 20 gives 100, with the cast truncating toward
     * zero: -60 gives 67*100/147 = 45.6, returned as 45. Values outside that range give results
     * outside 0..100.
     */
    public int getRssiLevel() {
        return (int) ((rssi + 127f) * 100f / 147f);
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * A null address is returned as an empty string; getName has no such guard.
     */
    public String getAddress() {
        return Address == null ? "" : Address;
    }

    /**
     * 不含冒号的mac
     */
    public String getAddressWithoutColon() {
        // For example, "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF"; the English locale keeps the
        // case mapping independent of the device language.
        return Address == null ? "" : Address.replace(":", "").toUpperCase(Locale.ENGLISH);
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Needs at least twelve characters once colons are removed, otherwise charAt or substring
     * throws. For "12:34:56:78:9a:bc", the characters 1 to 8 alternate with the eight CHANNEL_ID
     * characters and "9abc" follows, giving 20 characters in total.
     */
    public String getBDAsrDeviceId() {//百度识别器自定义ID：MAC地址前8位与CHANNEL_ID逐字符交错，再接上后4位
        if (Address == null) {
            return "";
        }
        final String address = Address.replace(":", "").toLowerCase(Locale.ENGLISH);
        final StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            stringBuilder.append(address.charAt(i));
            stringBuilder.append(CHANNEL_ID.charAt(i));
        }
        stringBuilder.append(address.substring(8, 12));

        LogUtils.logDebug("getAddressWithoutSymbol address:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here needs a matching read at the same position in the Parcel constructor.
     * Fields not written here come back with their declared defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Address);
        dest.writeString(jieLiOtaInterruptDeviceAddress);
        dest.writeInt(rssi);
        dest.writeByte((byte) (mtkDevice ? 1 : 0));
        dest.writeByte((byte) (isRtkDevice ? 1 : 0));
        dest.writeByte((byte) (isJieLiDevice ? 1 : 0));
        dest.writeByte((byte) (isJieLiOtaInterruptDevice ? 1 : 0));
        dest.writeString(firmversion);
        dest.writeString(firmwareVersionInfo);
        dest.writeInt(firmwarePlatform);
        dest.writeInt((firmwareComplete ? 1 : 0));
        dest.writeList(uuidList);
    }
}
