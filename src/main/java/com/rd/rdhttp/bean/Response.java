/*
 * Generic wrapper for a server reply: a status code and message sit beside a payload of type T,
 * and paged lists also carry the next page number.
 */
package com.rd.rdhttp.bean;

/**
 * 服务器返回的统一格式: code / message / data (paged lists also nextPage, 0 on the last page)
 */
public class Response<T> {

    private int code;

    private String message;

    /**
     * Null until set; its type is fixed by the T chosen at each use.
     */
    private T data;

    /**
     * As an int it is 0 whenever the reply leaves it unset, the same value the class comment gives
     * for the last page.
     */
    private int nextPage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }
}
