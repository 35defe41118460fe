/*
 * Generic envelope for one streamed message, carrying a typed data payload, the question id, a
 * type string and an end flag.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class BaseStreamResponse<T> {
    private T data;
    /**
     * Int flag that is 1 for the final message and 0 otherwise. It defaults to 0, so an unset
     * value reads as not ended.
     */
    private int ended;// 是否结束，1：是 0：否
    private String qid;//当前问答ID
    private String type;// debug消息：  debug

    public T getData() {
        return data;
    }

    public int getEnded() {
        return ended;
    }

    public String getQid() {
        return qid;
    }

    public String getType() {
        return type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setEnded(int ended) {
        this.ended = ended;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
