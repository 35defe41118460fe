/*
 * Process-wide singleton that opens or closes the camera screen for the paired watch, gated by the
 * watch's camera switch stored in BleSpUtils. init must run before openCamera or restoreCamera can
 * launch anything, because both skip launching while startActivityUtils is null. destroy closes
 * the screen and drops the instance, so the next getInstance builds a fresh one.
 */
package com.rd.tengfei.service;

import android.content.Context;

import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StartActivityUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.ui.setting.CameraActivity;

public class CameraService {
    public static volatile CameraService instance;
    public StartActivityUtils startActivityUtils;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock keeps two threads from creating two.
     */
    public static CameraService getInstance() {
        if (null == instance) {
            synchronized (CameraService.class) {
                if (null == instance) {
                    instance = new CameraService();
                }
            }
        }
        return instance;
    }

    public void destroy() {
        closeCamera();
        instance = null;
    }

    public void init(Context context) {
        this.startActivityUtils = new StartActivityUtils(context);
    }

    public void openCamera() {
        if (BleSpUtils.getInstance().getWatch().isCamera()) {
            if (null == startActivityUtils) return;
            LogUtils.logDebug("RDApplication.getInstance().currentActivity()=" + RDApplication.getInstance().currentActivity());
            // Skips a second launch when the camera screen is already in front, so repeated watch
            // commands do not stack copies of it.
            if (RDApplication.getInstance().currentActivity() instanceof CameraActivity) {
                LogUtils.logDebug("openCamera repeat");
                return;
            }
            startActivityUtils.start(CameraActivity.class);
        } else {
            RDToast.show(R.string.camera_is_close);
        }
    }

    public void stopActivityUtils() {
        if (startActivityUtils != null) {
            startActivityUtils.cancel();
        }
    }

    public void closeCamera() {
        RDApplication.getInstance().finishActivity(CameraActivity.class);
        stopActivityUtils();
    }

    public void restoreCamera() {
        if (!BleSpUtils.getInstance().getWatch().isCamera()) {
            RDToast.show(R.string.camera_is_close);
            return;
        }
        if (!(RDApplication.getInstance().currentActivity() instanceof CameraActivity)) {
            if (startActivityUtils != null) {
                startActivityUtils.start(CameraActivity.class);
            }
        }
    }

}
