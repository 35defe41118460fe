/*
 * Base for typed API holders: the constructor sets retrofit first, so createService can use it to
 * fill api.
 */
package com.rd.rdhttp.impl;

import com.rd.rdhttp.utils.RetrofitDial;

import retrofit2.Retrofit;

public abstract class DialImpl<A> {
    public Retrofit retrofit;
    public A api;

    public DialImpl() {
        retrofit = RetrofitDial.buildRetrofit();
        api = createService();
    }

    public abstract A createService();
}
