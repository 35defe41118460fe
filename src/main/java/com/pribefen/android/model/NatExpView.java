/*
 * Ad view whose drawing is handed to a NatExpCall callback set after construction. render passes
 * the container on to that callback, and getAdSourceType returns the type fixed in the
 * constructor.
 */
package com.pribefen.android.model;

import android.view.View;
import android.view.ViewGroup;

/**
 * 自渲染最终类型
 */
public class NatExpView implements ExpView {

    public interface NatExpCall {
        void render(ViewGroup adContainer);
    }

    private NatExpCall natExpCall;
    int type;
    public NatExpView(int type){
        this.type = type;
    }

    @Override
    public int getAdSourceType() {
        return type;
    }

    @Override
    public void render(ViewGroup adContainer) {
        // Until setNatExpCall has supplied a callback, render does nothing.
        if (natExpCall != null) {
            natExpCall.render(adContainer);
        }
    }

    @Override
    public View getView() {
        return null;
    }

    public void setNatExpCall(NatExpCall natExpCall) {
        this.natExpCall = natExpCall;
    }

    public NatExpCall getNatExpCall() {
        return natExpCall;
    }
}
