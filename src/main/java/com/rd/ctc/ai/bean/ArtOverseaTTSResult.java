/*
 * Holds a speech synthesis reply with a status, a message and an ArtRows that carries the voice
 * URL.
 */
package com.rd.ctc.ai.bean;

import android.text.TextUtils;

/*
 * 海外语音合成的Model
 * */
public class ArtOverseaTTSResult {

    private String status="";//success
    private String message;
    private ArtRows rows;


    public String getMessage() {
        return message;
    }

    public ArtRows getRows() {
        return rows;
    }

    public String getStatus() {
        return status;
    }

    /**
     * TextUtils.equals tolerates null on either side and matches case-sensitively, so "Success" or
     * a null status gives false.
     */
    public boolean isSuccess(){
        return TextUtils.equals(status,"success");
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public void setRows(ArtRows rows) {
        this.rows = rows;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
