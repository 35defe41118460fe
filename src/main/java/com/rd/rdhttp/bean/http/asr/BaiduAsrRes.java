/*
 * Response to a speech-recognition call, with an error number and message, corpus_no and sn
 * strings, and a list of result strings.
 */
package com.rd.rdhttp.bean.http.asr;

import java.util.List;

public class BaiduAsrRes {
    private String corpus_no;
    private String err_msg;
    private int err_no;
    /**
     * Null until set, so reading entries without a null check can throw.
     */
    private List<String> result;
    private String sn;

    public String getCorpus_no() {
        return corpus_no;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public int getErr_no() {
        return err_no;
    }

    public List<String> getResult() {
        return result;
    }

    public String getSn() {
        return sn;
    }

    public void setCorpus_no(String corpus_no) {
        this.corpus_no = corpus_no;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public void setErr_no(int err_no) {
        this.err_no = err_no;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
