/*
 * Holds one translation result: the source text, its translation, a phonetic transcription, a
 * pronunciation string and a free-form note, each a plain String with its own getter and setter.
 */
package com.rd.rdpresenter.bean;

public class TranslateBean {
    public String original;
    public String translated;

    public String phonetic;    // 音标

    public String pronunciation;    // 发音

    public String note;

    /**
     * All five fields start as empty strings, so the getters return non-null values unless a
     * setter has been passed null.
     */
    public TranslateBean() {
        original = "";
        translated = "";
        note = "";
        phonetic = "";
        pronunciation = "";
    }

    public String getTranslated() {
        return translated;
    }

    public String getOriginal() {
        return original;
    }

    public String getNote() {
        return note;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setTranslated(String translated) {
        this.translated = translated;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }
}
