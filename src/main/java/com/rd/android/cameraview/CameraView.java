/*
 * Hosts a full-size SurfaceView and drives one android.hardware.Camera for it. start opens the
 * camera of the chosen facing (or the first camera), chooses preview and picture sizes, sets the
 * display rotation and starts the preview; it runs on attach, and stop releases the camera on
 * detach. If the surface appears after the camera opened, surfaceCreated attaches the preview
 * then. takePicture allows one capture at a time and restarts the preview after the JPEG arrives;
 * enabled preview frames go to both callback overloads.
 */
package com.rd.android.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.SortedSet;

/**
 * Shows the camera's preview and takes pictures, through the android.hardware.Camera API. The
 * camera opens when the view is attached to a window and is released when it is detached.
 */
@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout implements SurfaceHolder.Callback {
    public static final int FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public static final AspectRatio DEFAULT_ASPECT_RATIO = AspectRatio.of(4, 3);

    /** Told about each picture and, while frames are wanted, each preview frame. */
    public interface Callback {
        void onPictureTaken(@NonNull CameraView view, @NonNull byte[] data);

        void onPreviewByteBack(@NonNull CameraView view, @NonNull byte[] data);

        void onPreviewByteBack(@NonNull CameraView view, @NonNull byte[] data, int width, int height);
    }

    private final SurfaceView surfaceView;
    /**
     * Refilled by choose on every start, from the supported sizes of the camera just opened.
     */
    private final SizeMap previewSizes = new SizeMap();
    private final SizeMap pictureSizes = new SizeMap();
    private Callback callback;
    private Camera camera;
    private int facing = FACING_BACK;
    /**
     * Set by enablePhotoPreview; while it is true, start installs the frame callback on each newly
     * opened camera.
     */
    private boolean previewFrames;
    /**
     * Read by the frame callback for the width and height it reports; null when the camera offered
     * no preview sizes.
     */
    private Size previewSize;
    /**
     * True from takePicture until its JPEG arrives or stop runs, so a second request in between is
     * dropped.
     */
    private boolean capturing;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int getFacing() {
        return facing;
    }

    /** Switches to the front or back camera, reopening it when it is open. */
    public void setFacing(int facing) {
        if (this.facing == facing) {
            return;
        }
        this.facing = facing;
        if (camera != null) {
            stop();
            start();
        }
    }

    /** Preview frames are delivered to the callback from now on. */
    public void enablePhotoPreview() {
        previewFrames = true;
        if (camera != null) {
            setPreviewCallback();
        }
    }

    public boolean isCameraOpened() {
        return camera != null;
    }

    public void start() {
        if (camera != null) {
            return;
        }
        int id = cameraId();
        if (id < 0) {
            return;
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            // If the camera can't be opened, the view stays closed and isCameraOpened returns
            // false.
            camera = null;
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        previewSize = choose(previewSizes, parameters.getSupportedPreviewSizes());
        Size pictureSize = choose(pictureSizes, parameters.getSupportedPictureSizes());
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
        }
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(displayOrientation());
        if (previewFrames) {
            setPreviewCallback();
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException ignored) {
            // The surface is not ready yet; surfaceCreated sets it.
        }
        camera.startPreview();
    }

    public void stop() {
        if (camera != null) {
            // The frame callback is removed before the preview stops and the camera is released;
            // capturing is reset so a picture lost to stop doesn't block the next one.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            capturing = false;
            camera = null;
        }
    }

    /** Takes a picture; the JPEG bytes reach the callback and the preview goes on. */
    public void takePicture() {
        if (camera == null || capturing) {
            return;
        }
        capturing = true;
        camera.takePicture(null, null, (data, cam) -> {
            capturing = false;
            if (callback != null && data != null) {
                callback.onPictureTaken(this, data);
            }
            // The camera may have been stopped while the picture was taken, so the preview
            // restarts only on a camera that is still open.
            if (camera != null) {
                camera.startPreview();
            }
        });
    }

    /**
     * Degrees a taken picture must be turned to stand upright on this screen, or -1 when no camera
     * is known.
     */
    public int getPictureOrientation() {
        int id = cameraId();
        if (id < 0) {
            return -1;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        int degrees = screenRotation();
        // A back camera with orientation 90 on a screen at 0 gives 90; a front camera with
        // orientation 270 on a screen at 90 gives (270 + 90) % 360 = 0.
        return info.facing == FACING_FRONT ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
    }

    private int displayOrientation() {
        int id = cameraId();
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        int degrees = screenRotation();
        if (info.facing == FACING_FRONT) {
            // A front camera with orientation 270 on a screen at 0 gives (360 - 270) % 360 = 90;
            // the outer % 360 turns 360 into 0 when the inner sum is 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private int screenRotation() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private int cameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // No camera of that facing: a device with only a front camera, asked for the back one,
        // gets camera 0; -1 comes back only when there is no camera at all.
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    /** The largest size of the default 4:3 ratio, else the largest of the first ratio found. */
    private static Size choose(SizeMap map, java.util.List<Camera.Size> supported) {
        // Cleared first so sizes of a previously opened camera don't mix in; null comes back when
        // the camera lists no sizes.
        map.clear();
        if (supported == null) {
            return null;
        }
        for (Camera.Size size : supported) {
            map.add(new Size(size.width, size.height));
        }
        if (map.isEmpty()) {
            return null;
        }
        SortedSet<Size> sizes = map.sizes(DEFAULT_ASPECT_RATIO);
        if (sizes == null) {
            // If no sizes come back for 4:3, the first ratio the map yields is used instead.
            sizes = map.sizes(map.ratios().iterator().next());
        }
        return sizes.last();
    }

    private void setPreviewCallback() {
        camera.setPreviewCallback((data, cam) -> {
            // Frames are skipped while no preview size is chosen; each frame goes to both
            // overloads, the second with the preview's width and height.
            if (callback != null && data != null && previewSize != null) {
                callback.onPreviewByteBack(this, data);
                callback.onPreviewByteBack(this, data, previewSize.getWidth(), previewSize.getHeight());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // If the camera opened before this surface existed, the preview is attached and started
        // now.
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException ignored) {
                // The preview stays dark; pictures still work.
            }
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    }
}
