/*
 * Holds a list of cue words and a token as a mutable bean. Neither field is initialised, so both
 * read as null until set, and setCueWords keeps the caller's list itself.
 */
package com.rd.rdhttp.bean.http.chatgpt.renderhint;

import java.util.List;

/**
 * 转录语音，聊天提示
 */
public class RenderHintPayload {
    private List<String> cueWords;
    private String token;

    public List<String> getCueWords() {
        return cueWords;
    }

    public String getToken() {
        return token;
    }

    public void setCueWords(List<String> cueWords) {
        this.cueWords = cueWords;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
