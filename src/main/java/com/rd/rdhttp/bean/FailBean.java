/*
 * Carries a failed request's error code and message, and prints both in toString so a failure can
 * be logged in one line.
 */
package com.rd.rdhttp.bean;

/**
 * 请求失败信息
 */
public class FailBean {

    /**
     * Starts as NetworkError, so a bean whose code is never set still reports a network failure;
     * message stays null until set.
     */
    private ErrorCode errorCode = ErrorCode.NetworkError;

    private String message;

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "FailBean{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}
