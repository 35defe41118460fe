// Stand-in for com.mediatek.leprofiles.tip.TimeListener of the MediaTek SmartDevice SDK (no registry
// serves it): told of each marked time stamp.
package com.mediatek.leprofiles.tip;

public interface TimeListener {
    void onTimeUpdate(long time, int adjustReason);
}
