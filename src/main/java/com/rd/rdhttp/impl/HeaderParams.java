/*
 * Supplies the common headers that the interceptors add to outgoing requests.
 */
package com.rd.rdhttp.impl;

import java.util.HashMap;

/**
 * 公共请求头
 */
public interface HeaderParams {

    void addHeader(String key, String value);

    HashMap<String, String> getHeaders();
}
