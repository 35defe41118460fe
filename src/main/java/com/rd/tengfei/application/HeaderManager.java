/*
 * Keeps request headers in a map that only the first addHeader call creates, so getHeaders returns
 * null until then and removeHeader does nothing before it.
 */
package com.rd.tengfei.application;

import com.rd.rdhttp.impl.HeaderParams;

import java.util.HashMap;

public class HeaderManager implements HeaderParams {


    public HashMap<String, String> headers;


    public void removeHeader(String key) {
        if (headers != null) {
            headers.remove(key);
        }

    }

    @Override
    public void addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>(1);
        }
        headers.put(key, value);


    }

    @Override
    public HashMap<String, String> getHeaders() {
        return headers;
    }
}
