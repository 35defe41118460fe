package com.rd.baeslibrary.permission.callback;

import com.rd.baeslibrary.permission.data.RDPermissionEnum;

/**
 * Told once per request whether every permission of the requested kind was granted.
 */
public interface PermissionListener {
    void onPermissionResult(RDPermissionEnum permissionEnum, boolean isAllGranted);
}
