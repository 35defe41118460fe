/*
 * Request body for cancelling an account, with userId, userName and a code as strings. Unset
 * fields stay null, and by default Gson leaves null fields out when it serialises.
 */
package com.rd.rdhttp.bean.http.user;

/**
 * 注销账号
 */
public class AccountCancellationReq {

    private String userId;

    private String userName;

    private String code;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
