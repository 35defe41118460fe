/*
 * AI authorization response that wraps an AIAuthData payload with an int code, a success flag and
 * a long timestamp.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class AIAuthRes {
    private int code;
    private AIAuthData data;

    /**
     * success and code are independent fields that default to false and 0, and nothing here keeps
     * them consistent.
     */
    private boolean success;
    private long timestamp;

    public int getCode() {
        return code;
    }

    public AIAuthData getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(AIAuthData data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
