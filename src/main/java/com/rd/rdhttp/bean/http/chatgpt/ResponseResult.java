/*
 * Holds a single answer string, null until set.
 */
package com.rd.rdhttp.bean.http.chatgpt;

/**
 * AI 对话流中的一段回答
 */
public class ResponseResult {

    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
