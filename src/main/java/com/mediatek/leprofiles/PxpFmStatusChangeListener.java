/*
 * Callback that PxpFmStatusRegister invokes, with no arguments, after an alert level or find-me
 * status is set.
 */
package com.mediatek.leprofiles;

public interface PxpFmStatusChangeListener {
    public void onStatusChanged();
}
