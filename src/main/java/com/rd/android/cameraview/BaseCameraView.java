package com.rd.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * A CameraView that is its own callback: each picture taken goes to savePhotoAlbum, preview frames
 * to onPreviewByteBack.
 */
public abstract class BaseCameraView extends CameraView implements CameraView.Callback {

    public BaseCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCallback(this);
    }

    /** Keeps a taken picture (JPEG bytes). */
    public abstract void savePhotoAlbum(byte[] data);

    @Override
    public void onPictureTaken(@NonNull CameraView view, @NonNull byte[] data) {
        savePhotoAlbum(data);
    }

    /** The screen closes: the camera is released. */
    public void onDestroy() {
        stop();
    }
}
