/*
 * Chat request body combining a DataReq and a DcsDataReq with a mode, pid, qid and userId.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class BaiduChatGPTReq {
    private DataReq data;
    /**
     * Named in snake_case, so a serializer that maps fields by name emits it as dcs_data.
     */
    private DcsDataReq dcs_data;

    private int mode;
    /**
     * Public, unlike the other fields, so it can be written directly as well as through setPid.
     */
    public String pid;
    private String qid;
    private String userId;

    public DataReq getData() {
        return data;
    }

    public DcsDataReq getDcs_data() {
        return dcs_data;
    }

    public int getMode() {
        return mode;
    }

    public String getPid() {
        return pid;
    }

    public String getQid() {
        return qid;
    }

    public String getUserId() {
        return userId;
    }

    public void setData(DataReq data) {
        this.data = data;
    }

    public void setDcs_data(DcsDataReq dcs_data) {
        this.dcs_data = dcs_data;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
