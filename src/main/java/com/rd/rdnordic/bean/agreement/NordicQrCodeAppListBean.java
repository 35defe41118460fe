/*
 * Sorts the QR-code entries in an int-array packet into separate lists and reads an optional byte
 * limit. Each entry is a code element followed by a flag element. Entries flagged with bit 7 go to
 * nucleicAcidCodeList. The rest go to carList and payList or to appList, depending on the packet's
 * sort flag.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*二维码应用列表*/
public class NordicQrCodeAppListBean extends NordicBean {

    /**
     * 统一排序
     */
    public boolean typeSort = false;

    /**
     * 实时配置 最大字节数： 默认 255
     */
    public int maxBytesLen = 255;

    /** 不统一排序 */
    public String[] appList;
    public String[] carList;
    public String[] payList;

    /** 核酸码 会单独发 普通排序 */
    public String[] nucleicAcidCodeList;

    public NordicQrCodeAppListBean(int[] byteData) {
        super(NordicBeanEnum.QrCodeAppList);

        LogUtils.logFileOnly("MainMeFragment NordicQrCodeAppListBean---收到的数据长度=" + byteData.length);
        for (int i = 0; i < byteData.length; i++) {
            LogUtils.logFileOnly("MainMeFragment NordicQrCodeAppListBean---i=" + i + "---数据=" + byteData[i]);
        }

        // A packet shorter than four elements, or too short for all size entries, returns before
        // the arrays are assigned; all four list getters then give null.
        if (byteData.length < 4) return;
        typeSort = byteData[2] == 1;

        int size = byteData[3];

        //如果数据长度不完整，直接返回
        if (byteData.length < (4 + size * 2) ) return;

        List<String> apps = new ArrayList<>();
        List<String> cars = new ArrayList<>();
        List<String> payApps = new ArrayList<>();
        List<String> nucleicAcidCodes = new ArrayList<>();
        // Entry i sits at elements 4 + 2i and 5 + 2i, so with size 2 the entries use elements 4 to
        // 7.
        for (int i = 0; i < size; i++) {
            String code = String.valueOf(byteData[4 + i * 2]);
            //bit7  1为核酸码属性(普通二维码按顺序)；0为通行码属性
            if (StringUtils.isBitSet(byteData[5 + i * 2], 7)) {
                //核酸码二维码
                nucleicAcidCodes.add(code);
            } else if (typeSort) {
                //通行码二维码
                if (StringUtils.isBitSet(byteData[5 + i * 2], 0)) {
                    // Bits 0 and 1 are tested independently, so one code can land in both carList
                    // and payList, and a code with neither bit set is dropped.
                    cars.add(code);
                }
                if (StringUtils.isBitSet(byteData[5 + i * 2], 1)) {
                    payApps.add(code);
                }
            } else {
                //普通二维码
                apps.add(code);
            }
        }
        appList = apps.toArray(new String[0]);
        carList = cars.toArray(new String[0]);
        payList = payApps.toArray(new String[0]);
        nucleicAcidCodeList = nucleicAcidCodes.toArray(new String[0]);

        //如果数据长度不完整，直接返回
        if (byteData.length < 4 + size * 2 + 2) return;
        int index = 4 + size * 2;
        // The limit needs two more elements right after the entries, at 8 and 9 when size is 2;
        // only a positive value replaces the default of 255.
        int maxBytesLen = ByteUtils.readBigEndianShortFromInts(byteData, index);
        if (maxBytesLen > 0) {
            this.maxBytesLen = maxBytesLen;
        }

    }

    /**
     * Formats each byte as two uppercase hex digits plus a space, so {0x0A, (byte) 0xFF} gives "0A
     * FF ". Null or empty input gives an empty string.
     */
    public static String byteToString(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder str = new StringBuilder(data.length);
        for (byte b : data) {
            str.append(String.format(Locale.ENGLISH, "%02X ", b));
        }
        return str.toString();
    }

    public String[] getCarList() {
        return carList;
    }

    public String[] getList() {
        return appList;
    }

    public int getMaxBytesLen() {
        return maxBytesLen;
    }

    public String[] getNucleicAcidCodeList() {
        return nucleicAcidCodeList;
    }

    public String[] getPayList() {
        return payList;
    }

    public boolean isTypeSort() {
        return typeSort;
    }
}
