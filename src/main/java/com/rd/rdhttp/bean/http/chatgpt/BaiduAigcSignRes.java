/*
 * Signature response holding a client id and a sign string, both null until set and passed through
 * without processing.
 */
package com.rd.rdhttp.bean.http.chatgpt;

/**
 * @Description 百度AIGC签名
 */
public class BaiduAigcSignRes {
    private String clientId;
    private String sign;

    public String getClientId() {
        return clientId;
    }

    public String getSign() {
        return sign;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
