/*
 * Holds one prompt word string, null until set.
 */
package com.rd.rdhttp.bean.http.chatgpt;

/**
 * AI 引导词
 */
public class CueWordRes {

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
