/*
 * Callback reporting which background style the user selected.
 */
package com.rd.tengfei.ui.watchdial.fragment;

public interface onBackgroundListener {

    void onBackgroundSelected(int style);
}
