package com.mediatek.leprofiles.anp;

import android.content.Context;

/**
 * AlertDetector is a base class, where stand a category of information.
 * Each AlertDetector instance keeps a type and two counters, and reports
 * changes of them to its CategoryListener.
 **/
class AlertDetector {

    private static final String TAG = "[BluetoothAns]BluetoothAnsDetector";

    private static final boolean TRACE_ENABLED = true;

    public Context context;
    public CategoryListener listener = null;
    public int countOne = 0;
    public int countTwo = 0;

    public byte type;

    public AlertDetector(Context context) {
        this.context = context;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public final byte getType() {
        return type;
    }

    public final int getCountOne() {
        return countOne;
    }

    public final int getCountTwo() {
        return countTwo;
    }

    public final void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    public final void detachListener() {
        listener = null;
    }

    public final void notifyValue(String description, int event) {
        if (listener != null) {
            listener.updateValue(type, event);
        }
    }

    public final void notifyLabel(String label) {
        if (listener != null) {
            listener.updateLabel(type, label);
        }
    }
}
