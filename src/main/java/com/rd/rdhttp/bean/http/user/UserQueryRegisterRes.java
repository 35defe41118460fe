/*
 * Answer to whether an account is already registered: an int code and a register flag, which is
 * false until set.
 */
package com.rd.rdhttp.bean.http.user;

/**
 * 账号是否已注册
 */
public class UserQueryRegisterRes {

    private int code;

    private boolean register;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }
}
