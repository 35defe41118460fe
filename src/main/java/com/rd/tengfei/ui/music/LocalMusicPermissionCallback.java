/*
 * Opens LocalMusicActivity from the given MusicListActivity once a permission request reports
 * success, and does nothing when the check fails.
 */
package com.rd.tengfei.ui.music;

import android.content.Intent;

import com.rd.baeslibrary.permission.data.RDPermissionEnum;

import k4.PermissionCallback;

class LocalMusicPermissionCallback implements PermissionCallback {

    private final MusicListActivity activity;

    LocalMusicPermissionCallback(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(RDPermissionEnum permission, boolean checkResult) {
        if(!checkResult){
            return;
        }
        activity.startActivity(new Intent(activity, LocalMusicActivity.class));
    }
}
