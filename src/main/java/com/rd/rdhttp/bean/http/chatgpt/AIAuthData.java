/*
 * Payload of the AI authorization response: an encoded data string and an int nextTime, neither of
 * which is decoded or interpreted here.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class AIAuthData {
    private String encData;
    private int nextTime;

    public String getEncData() {
        return encData;
    }

    public int getNextTime() {
        return nextTime;
    }

    public void setEncData(String encData) {
        this.encData = encData;
    }

    public void setNextTime(int nextTime) {
        this.nextTime = nextTime;
    }
}
