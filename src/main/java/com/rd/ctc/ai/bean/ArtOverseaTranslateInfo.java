/*
 * Holds one translation record as five strings: from and to, src and dst, and text. Every accessor
 * only stores or returns its field, so unset values read as null and nothing checks that from
 * differs from to.
 */
package com.rd.ctc.ai.bean;

public class ArtOverseaTranslateInfo {

    private String dst;
    private String from;
    private String src;
    private String text;
    private String to;

    public String getDst() {
        return dst;
    }

    public String getFrom() {
        return from;
    }

    public String getSrc() {
        return src;
    }

    public String getText() {
        return text;
    }

    public String getTo() {
        return to;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTo(String to) {
        this.to = to;
    }

}
