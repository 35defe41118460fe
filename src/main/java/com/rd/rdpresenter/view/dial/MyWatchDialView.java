/*
 * Receives watch-dial list results for display. Every callback has an empty default body, so an
 * implementer overrides only those it needs.
 */
package com.rd.rdpresenter.view.dial;

import com.rd.rdhttp.bean.other.DialData;

import java.util.ArrayList;

public interface MyWatchDialView {
    default void showLoading(){

    }

    default void showDialList(ArrayList<DialData> list){

    }

    default void hideLoading(){

    }

    default void showDialNames(String[] names) {

    }

    /**
     * 表盘是空的
     */
    default void onDialEmpty(){

    }

    default void onRefreshComplete(){

    }
}
