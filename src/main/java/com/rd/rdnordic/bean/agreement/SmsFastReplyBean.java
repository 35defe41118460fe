/*
 * Parses a quick-reply frame. Byte 1 gives the reply length in bytes, the UTF-16LE reply text
 * starts at byte 2, and after it come a length byte and a UTF-8 phone number. Each part is decoded
 * only when all its bytes are present. smsId is never set here and stays 0.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;

import java.nio.charset.StandardCharsets;

public class SmsFastReplyBean extends NordicBean {
    public String sms = "";
    public int smsId = 0;
    public String phoneNume = "";

    public SmsFastReplyBean(byte[] array) {
        super(NordicBeanEnum.SmsFastReply);
        if (array.length <= 2) return;
        byte[] messageNameByte = new byte[array[1] & 0xFF];
        LogUtils.logDebug(" SmsFastReplyBean dataLength:"+ array.length);
        int i = 2;
        int smsLength =  array[1] & 0xFF;
        LogUtils.logDebug(" SmsFastReplyBean smsLength:"+ smsLength);
        // The whole reply must fit, e.g. smsLength 6 needs at least 8 bytes; otherwise sms stays
        // empty.
        if(array.length >= i + smsLength){
            System.arraycopy(array, 2, messageNameByte, 0, messageNameByte.length);
            sms = ByteUtils.bytesToString(messageNameByte, StandardCharsets.UTF_16LE);
            LogUtils.logDebug(" SmsFastReplyBean sms:"+ sms);
        }

        // The check is strict so that the phone length byte at index 2 + smsLength exists.
        if(array.length > i + smsLength){
            int phone_lenth = (array[i + smsLength] & 0xFF);
            LogUtils.logDebug(" SmsFastReplyBean phoneLenth:"+ phone_lenth);
            // e.g. smsLength 6 with phone length 11 needs at least 2 + 6 + 1 + 11 = 20 bytes.
            if(array.length >= i + smsLength+1+phone_lenth){
                byte[] phone_byte = new byte[phone_lenth];
                System.arraycopy(array, i + smsLength+1, phone_byte, 0, phone_byte.length);
                LogUtils.logDebug(" SmsFastReplyBean phoneNume hex:"+ ByteUtils.bytesToSpacedHex(phone_byte));
                phoneNume = ByteUtils.bytesToString(phone_byte, StandardCharsets.UTF_8);
                LogUtils.logDebug(" SmsFastReplyBean phoneNume:"+ phoneNume);
            }
        }
    }
    public String getPhoneNume() {
        return phoneNume;
    }

    public String getSms() {
        return sms;
    }

    public int getSmsId() {
        return smsId;
    }
}
