/*
 * Result of an account cancellation: an int code, which is 0 until set, and a data string from the
 * response.
 */
package com.rd.rdhttp.bean.http.user;

/**
 * 注销账号结果
 */
public class AccountCancellationRes {

    private int code;

    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
