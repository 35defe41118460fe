package com.rd.tengfei.ui.setting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.view.LayoutInflater;

import com.rd.rdbluetooth.event.other.STATE_CAMERA_OFF_Event;
import com.rd.rdbluetooth.event.other.STATE_CAMERA_TAKE_Event;
import com.rd.rdpresenter.presenter.device.CameraPresenter;
import com.rd.rdpresenter.view.device.CameraView;
import com.rd.rdutils.LogUtils;
import com.rd.tengfei.bdnotification.databinding.ActivityCameraBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.io.ByteArrayOutputStream;

/**
 * The watch's remote shutter: the phone's camera, a picture taken when the watch asks
 * (STATE_CAMERA_TAKE) or the shutter button is tapped; closing the screen closes the camera on
 * the watch unless the watch closed it. Watches that show the preview get each frame as a
 * picture while none is on its way. Opened by CameraService on the watch's camera event, or from
 * the Device tab.
 */
public class CameraActivity extends BasePresenterActivity<CameraPresenter, ActivityCameraBinding>
        implements CameraView {

    @Override
    public ActivityCameraBinding createBinding() {
        return ActivityCameraBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public CameraPresenter createPresenter() {
        return new CameraPresenter(this);
    }

    @Override
    public void initView() {
        addEvent(handler -> {
            handler.registerEventHandler(STATE_CAMERA_TAKE_Event.class, event -> binding.camera.takePicture());
            // The watch closed its camera itself: no close command goes back to it.
            handler.registerEventHandler(STATE_CAMERA_OFF_Event.class, event -> presenter.setDevicesClosed(true));
            return null;
        });
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivTakePhoto.setOnClickListener(v -> binding.camera.takePicture());
        binding.ivFacing.setOnClickListener(v -> binding.camera.setFacing(
                binding.camera.getFacing() == com.rd.android.cameraview.CameraView.FACING_FRONT
                        ? com.rd.android.cameraview.CameraView.FACING_BACK : com.rd.android.cameraview.CameraView.FACING_FRONT));
    }

    @Override
    public void initData() {
        if (getChangesDeviceEvent3() != null && getChangesDeviceEvent3().getDevicePlatform() != null
                && getChangesDeviceEvent3().getDevicePlatform().isSupportPhotoPreview()) {
            binding.camera.setOnPreviewCallback((width, height, data) -> {
                if (!presenter.isSending()) {
                    presenter.sendPhoto(toBitmap(data, width, height),
                            binding.camera.getFacing() == com.rd.android.cameraview.CameraView.FACING_FRONT);
                }
            });
        }
    }

    /** A preview frame (NV21) as a bitmap. */
    public static Bitmap toBitmap(byte[] nv21, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 80, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getPermissionHelper().hasCameraPermission()) {
            binding.camera.start();
        } else {
            getPermissionHelper().requestCamera((type, granted) -> {
                if (granted) binding.camera.start();
            });
        }
    }

    @Override
    protected void onPause() {
        binding.camera.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        binding.camera.onDestroy();
        super.onDestroy();
    }

    /** Called while the presenter closes; the screen is already going. */
    @Override
    public void showLoading3() {
    }

    @Override
    public void onSendFileFail() {
        LogUtils.logDebug("CameraActivity preview push failed");
    }

    @Override
    public void onSendFileProgress(int curTime, int total) {
    }

    @Override
    public void onSendFileSuccess() {
    }
}
