/*
 * Single-method callback that receives a selected photo's path as a String.
 */
package com.rd.tengfei.dialog.photo.callback;

public interface OnQrCodePhotoCallback {

    void onQrCodePhotoSelected(String path);

}
