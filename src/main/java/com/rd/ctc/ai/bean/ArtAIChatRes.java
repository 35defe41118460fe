/*
 * Wraps a chat reply: an ArtAIChatData payload plus the qid, type and path strings and two int
 * flags. The getters and setters only read and write fields, so nothing ties ended or
 * need_clear_history to any range.
 */
package com.rd.ctc.ai.bean;

public class ArtAIChatRes {

    private ArtAIChatData data;
    /**
     * Stored as an int rather than a boolean, and an unset value reads as 0.
     */
    private int ended;
    private int need_clear_history;
    private String path;
    private String qid;
    private String type;

    public ArtAIChatData getData() {
        return data;
    }

    public int getEnded() {
        return ended;
    }

    public int getNeed_clear_history() {
        return need_clear_history;
    }

    public String getPath() {
        return path;
    }

    public String getQid() {
        return qid;
    }

    public String getType() {
        return type;
    }

    public void setData(ArtAIChatData data) {
        this.data = data;
    }

    public void setEnded(int ended) {
        this.ended = ended;
    }

    public void setNeed_clear_history(int need_clear_history) {
        this.need_clear_history = need_clear_history;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setType(String type) {
        this.type = type;
    }

}
