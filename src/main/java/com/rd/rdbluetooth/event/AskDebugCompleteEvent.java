/*
 * Event pairing an integer type code with a finished flag. The AD_TYPE constants name codes 0 to
 * 5, but the constructor and setType accept any int without checking it.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class AskDebugCompleteEvent extends EventBean {
    private final String TAG = "AskDebugCompleteEvent";
    private int type;
    private boolean finished;
    /**
     * The six codes run consecutively from 0 to 5, so a receiver switching on getType gets no
     * match for any other value.
     */
    public static final int AD_TYPE_SLEEP = 0;
    public static final int AD_TYPE_ECG = 1;
    public static final int AD_TYPE_HEART = 2;
    public static final int AD_TYPE_STEP = 3;
    public static final int AD_TYPE_GET_CRASHLOG = 4;
    public static final int AD_TYPE_CLEAR_CRASHLOG = 5;

    public AskDebugCompleteEvent(int type, boolean finished) {
        this.type = type;
        this.finished = finished;
    }

    public int getType() {
        return type;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setType(int type) {
        this.type = type;
    }
}
