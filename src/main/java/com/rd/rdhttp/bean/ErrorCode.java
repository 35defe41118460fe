/*
 * Maps numeric result codes from the server to named constants, each with a code and a Chinese
 * display message. getErrorCode is the lookup, and any code it does not list becomes NetworkError.
 */
package com.rd.rdhttp.bean;

/**
 * 服务器返回码
 */
public enum ErrorCode {
    Ok(200, "OK"),
    NetworkError(2, "NetworkError"),
    // 没有登录
    NOT_LOGIN_ERROR(1401, "用户未登录"),

    NOT_USERNAME_ERROR(1402, "用户不存在"),
    LOGIN_EXPPIRED(1403, "登录已过期，请重新登录"),
    USERNAME_ERROR(1404, "账号已注册"),
    USERNAME_PWD_ERROR(1405, "账号密码错误"),

    VALID_CODE_ERROR(1408, "验证码错误"),
    //token无效或不存在
    TOKEN_ERR(1406, "token无效或不存在"),
    NO_ROLE_ERROR(1407, "该用户已绑定");
    private int code;
    private String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    // 未知的返回码按网络错误处理
    public static ErrorCode getErrorCode(int code) {
        // Each check compares against the constant's current getCode(), not a literal, so a code
        // changed through setCode is what gets matched. For example, 1406 reaches TOKEN_ERR after
        // eight failed checks.
        if (code == Ok.getCode()) {
            return Ok;
        } else if (code == ErrorCode.NetworkError.getCode()) {
            return NetworkError;
        } else if (code == ErrorCode.NOT_LOGIN_ERROR.getCode()) {
            return NOT_LOGIN_ERROR;
        } else if (code == ErrorCode.NOT_USERNAME_ERROR.getCode()) {
            return NOT_USERNAME_ERROR;
        } else if (code == ErrorCode.LOGIN_EXPPIRED.getCode()) {
            return LOGIN_EXPPIRED;
        } else if (code == ErrorCode.USERNAME_ERROR.getCode()) {
            return USERNAME_ERROR;
        } else if (code == ErrorCode.USERNAME_PWD_ERROR.getCode()) {
            return USERNAME_PWD_ERROR;
        } else if (code == ErrorCode.VALID_CODE_ERROR.getCode()) {
            return VALID_CODE_ERROR;
        } else if (code == ErrorCode.TOKEN_ERR.getCode()) {
            return TOKEN_ERR;
        } else if (code == ErrorCode.NO_ROLE_ERROR.getCode()) {
            return NO_ROLE_ERROR;
        } else {
            // Any unlisted code, such as 500 or 0, lands here and is reported as NetworkError, the
            // same constant as code 2.
            return NetworkError;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Each enum constant is a single shared instance, so this changes the code seen by every
     * holder of the constant and by getErrorCode from then on.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
