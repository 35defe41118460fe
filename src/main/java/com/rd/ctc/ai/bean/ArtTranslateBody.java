/*
 * Plain mutable holder whose five fields start at their Java defaults, null strings and type 0.
 * Each field is read and written only through its own getter and setter, and none of them checks
 * or changes the value it is given.
 */
package com.rd.ctc.ai.bean;

/**
 * A translation request: text, source and target language codes, the request type and the
 * trace id.
 */
public class ArtTranslateBody {
    private String text;
    private String from;
    private String to;
    private int type;
    private String tid;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
