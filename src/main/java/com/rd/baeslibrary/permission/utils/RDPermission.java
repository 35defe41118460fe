/*
 * Turns the permission screen's result callbacks into one PermissionListener call tagged with the
 * permission group given at construction: true when all are granted, false when denied.
 */
package com.rd.baeslibrary.permission.utils;

import com.rd.baeslibrary.permission.callback.PermissionCallback;
import com.rd.baeslibrary.permission.callback.PermissionListener;
import com.rd.baeslibrary.permission.data.RDPermissionEnum;
import com.rd.rdutils.LogUtils;

public class RDPermission implements PermissionCallback {
    private final PermissionListener listener;
    private final RDPermissionEnum permissionEnum;

    public RDPermission(PermissionListener listener, RDPermissionEnum permissionEnum) {
        this.listener = listener;
        this.permissionEnum = permissionEnum;
    }

    @Override
    public void onClose() {
        // Closing only logs; the listener gets no result in this case.
        LogUtils.log("RDPermission onClose");
    }

    @Override
    public void onAllGranted() {
        listener.onPermissionResult(permissionEnum,true);
    }

    @Override
    public void onDenied() {
        listener.onPermissionResult(permissionEnum,false);
    }
}
