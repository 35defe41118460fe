/*
 * Gathers phone-side settings to send: a system code that defaults to 0, a time-unit value, a
 * screen-on duration, and the current language as both an index and a code.
 */
package com.rd.rdnordic.bean.other;

import com.rd.rdnordic.utils.RDNordicLanguageUtils;
import com.rd.rdutils.lang.LanguageUtils;

public class NordicPhoneSettingBean {

    private int phoneSystem=0;
    private int timeUnit;
    private String languageCode="";
    /**
     * Both language values are read once per instance: the index here as the field initializes,
     * and the code in the constructor. A later locale change shows up only after a new
     * construction or a setter call.
     */
    private int language=RDNordicLanguageUtils.getLanguageIndex();
    private int brightTime;

    public NordicPhoneSettingBean(int timeUnit, int brightTime) {
        this.languageCode = LanguageUtils.getLanguageCode();
        this.brightTime = brightTime;
        this.timeUnit = timeUnit;
    }

    public int getBrightTime() {
        return brightTime;
    }

    public int getLanguage() {
        return language;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public int getPhoneSystem() {
        return phoneSystem;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    public void setBrightTime(int brightTime) {
        this.brightTime = brightTime;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setPhoneSystem(int phoneSystem) {
        this.phoneSystem = phoneSystem;
    }

    public void setTimeUnit(int timeUnit) {
        this.timeUnit = timeUnit;
    }
}
