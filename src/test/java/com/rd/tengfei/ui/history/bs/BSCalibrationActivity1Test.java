package com.rd.tengfei.ui.history.bs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.rd.rdbluetooth.bean.BSCalibrationBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.reposity.DeviceRepo;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdnordic.bean.agreement.NordicBean;
import com.rd.rdnordic.listener.BleMcuListener;
import com.rd.rdnordic.main.BleMcuHelper;
import com.rd.rdutils.AppProvider;
import com.rd.rdutils.mmkv.MMKVUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.rd.blelibrary.bean.BleSendBean;

import java.util.Arrays;
import java.util.Queue;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Blood-sugar calibration: the saved values are listed and sent to the watch (02 1a). */
@RunWith(RobolectricTestRunner.class)
public class BSCalibrationActivity1Test {
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        DeviceRepo.getInstance().notifyDevice(new ChangesDeviceEvent()); // the watch goes away
        BleMcuHelper.getInstance().getDefaultDataHandler().getQueue().clear();
    }

    private static BSCalibrationBean calibration(float low, float high, int type, float value) {
        BSCalibrationBean bean = new BSCalibrationBean();
        bean.setLowerLimit(low);
        bean.setUpperLimit(high);
        bean.setDataType(type);
        bean.setValue(value);
        return bean;
    }

    @Test
    public void savedCalibrationsAreListedAndSentToTheWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.init(app);
        MMKVUtils.getInstance().init(app);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        BleMcuHelper.getInstance().initBleMcuHelper(app, new BleMcuListener() {
            @Override
            public void onConnectChange(int status) {
            }

            @Override
            public void notifyDeviceEnableNotification(int state) {
            }

            @Override
            public void onReceive(NordicBean bean) {
            }
        });
        ChangesDeviceEvent event = new ChangesDeviceEvent();
        BleStatus status = new BleStatus();
        status.setState(BleStatus.state_authenticated);
        event.setBleStatus(status);
        BleBase device = new BleBase();
        device.setRtkDevice(true);
        event.setBleBase(device);
        DeviceEventCenter.getInstance(); // it keeps the last event the service reports
        DeviceRepo.getInstance().notifyDevice(event);
        Queue<?> queue = BleMcuHelper.getInstance().getDefaultDataHandler().getQueue();
        queue.clear();
        BleSpUtils.getInstance().saveBsCalibration(Arrays.asList(calibration(3.9f, 6.1f, 0, 5.0f), calibration(4.4f, 7.8f, 2, 6.2f)));

        BSCalibrationActivity1 activity = Robolectric.buildActivity(BSCalibrationActivity1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.binding.rvData.getAdapter().getItemCount());

        activity.binding.btCalibration.performClick();
        long end = System.currentTimeMillis() + 30000;
        while (queue.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10);
        byte[] frame = ((BleSendBean) queue.peek()).getData();
        // after the 6-byte header: 02 1a, then the count and each (low, high, type, value), tenths
        assertArrayEquals(new byte[]{2, 26, 1, 2, 39, 61, 0, 50, 44, 78, 2, 62},
                Arrays.copyOfRange(frame, 6, 18));
        assertTrue(activity.isFinishing());
    }
}
