/*
 * Holds five string values, each with a plain getter and setter and no default, so every one is
 * null until its setter runs. Nothing here checks or combines them; they are stored and returned
 * as given.
 */
package com.rd.rdhttp.bean.other;

/**
 * Describe:Token
 */
public class TokenData {

    private String ai;
    private String ks;
    private String st;
    private String bn;
    private String ep;

    public String getAi() {
        return ai;
    }

    public String getBn() {
        return bn;
    }

    public String getEp() {
        return ep;
    }

    public String getKs() {
        return ks;
    }

    public String getSt() {
        return st;
    }

    public void setAi(String ai) {
        this.ai = ai;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public void setKs(String ks) {
        this.ks = ks;
    }

    public void setSt(String st) {
        this.st = st;
    }
}
