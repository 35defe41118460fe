/*
 * Holds speech synthesis settings that ArtText2AudioSilkyBody carries next to its text: string
 * options, a language, and int options such as pitch, speed and volume. Every accessor only stores
 * or returns its field, so no range is enforced, unset ints read as 0 and unset strings as null.
 */
package com.rd.ctc.ai.bean;

public class ArtText2AudioSilkyConfig {

    private String aue;
    private String auf;
    private int bgs;
    private String language;
    private int pitch;
    private String rdn;
    private String reg;
    private int sfl;
    private int speed;
    private String tte;
    /**
     * The annotation sits on the private field only; getVcn and setVcn are not annotated, so
     * callers of them get no deprecation warning and the value is still stored and returned.
     */
    @Deprecated
    private String vcn;
    private int volume;

    public String getAue() {
        return aue;
    }

    public String getAuf() {
        return auf;
    }

    public int getBgs() {
        return bgs;
    }

    public String getLanguage() {
        return language;
    }

    public int getPitch() {
        return pitch;
    }

    public String getRdn() {
        return rdn;
    }

    public String getReg() {
        return reg;
    }

    public int getSfl() {
        return sfl;
    }

    public int getSpeed() {
        return speed;
    }

    public String getTte() {
        return tte;
    }

    public String getVcn() {
        return vcn;
    }

    public int getVolume() {
        return volume;
    }

    public void setAue(String aue) {
        this.aue = aue;
    }

    public void setAuf(String auf) {
        this.auf = auf;
    }

    public void setBgs(int bgs) {
        this.bgs = bgs;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setRdn(String rdn) {
        this.rdn = rdn;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    public void setSfl(int sfl) {
        this.sfl = sfl;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTte(String tte) {
        this.tte = tte;
    }

    public void setVcn(String vcn) {
        this.vcn = vcn;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

}
