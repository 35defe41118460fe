/*
 * Reads a two-byte big-endian count from bytes 2 and 3, then takes that many bytes from index 4 as
 * a US-ASCII string.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.LogUtils;

import java.nio.charset.StandardCharsets;

/**
 * 设备支持语言
 */
public class DeviceSupportLanguageBean extends NordicBean {
    private static final String TAG = "DeviceSupportLanguageBean";

    public int languageCount=0;
    public String languages="";

    public DeviceSupportLanguageBean(byte[] data) {
        super(NordicBeanEnum.SupportLanguage);

        if (data.length<4){
            return;
        }

        languageCount = ((data[2] << 8) & 0xff00) | (data[3] & 0xff);
        LogUtils.debug(TAG+" num:"+languageCount);

        // A zero count leaves languages as the empty string it was initialized to.
        if (languageCount<=0){
            return;
        }

        // The count is used as a byte length and is capped at the bytes present, so a count of 10
        // with only 6 bytes after the header yields a 6-character string.
        int length=Math.min(languageCount, data.length-4);
        byte[] languageBytes=new byte[length];
        System.arraycopy(data,4,languageBytes,0,length);

        try {
            languages=new String(languageBytes, StandardCharsets.US_ASCII);
            LogUtils.debug(TAG+" languages:"+languages);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }
}
