package com.rd.baeslibrary.permission.callback;

/**
 * Outcome of one MyHiPermission request: all granted, some denied, or the explanation dialog
 * closed before anything was asked.
 */
public interface PermissionCallback {
    void onClose();

    void onAllGranted();

    void onDenied();
}
