/*
 * Holds one language setting, a language string plus auto-detect and enabled flags, as public
 * fields that the getters and setters read and write with no checks or defaults.
 */
package com.rd.rdutils.lang.bean;

public class LangBean {
    public String language;
    public boolean autoDetect;
    public boolean enabled;

    public String getLanguage() {
        return language;
    }

    public boolean isAutoDetect() {
        return autoDetect;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setAutoDetect(boolean autoDetect) {
        this.autoDetect = autoDetect;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
