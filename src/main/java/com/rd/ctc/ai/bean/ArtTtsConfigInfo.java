/*
 * Pairs a language with a vcn string; both names match fields in ArtText2AudioSilkyConfig, but
 * nothing here copies values between the two types.
 */
package com.rd.ctc.ai.bean;

public class ArtTtsConfigInfo {

    private String language;
    private String vcn;

    public String getLanguage() {
        return language;
    }

    public String getVcn() {
        return vcn;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setVcn(String vcn) {
        this.vcn = vcn;
    }
}
