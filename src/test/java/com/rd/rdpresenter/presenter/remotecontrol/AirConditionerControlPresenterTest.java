/*
 * Checks how the presenter picks the remote that still needs IR codes. It walks the device list
 * saved in app storage in order and returns the first device that no stored code entry matches. An
 * entry matches on type (the device id), brand and model. If every device matches, the presenter
 * returns null. With no code entries, the first device is chosen.
 */
package com.rd.rdpresenter.presenter.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.bean.http.remotecontrol.IrData;
import com.rd.rdhttp.bean.http.remotecontrol.KeyRes;
import com.rd.rdhttp.bean.http.remotecontrol.RcDetail;
import com.rd.rdnordic.bean.agreement.RemoteControlDeviceBean;
import com.rd.rdpresenter.FakeView;
import com.rd.rdpresenter.view.remotecontrol.AirConditionerControlView;
import com.rd.rdutils.mmkv.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** Which of the watch's remotes still lacks its IR codes: matched on device type, brand and model. */
@RunWith(RobolectricTestRunner.class)
public class AirConditionerControlPresenterTest {

    /**
     * The device type goes into the device id, which is what the presenter compares against a code
     * entry's type.
     */
    private static RemoteControlDeviceBean device(String type, String brand, String model) {
        RemoteControlDeviceBean d = new RemoteControlDeviceBean();
        d.setDeviceId(type);
        d.setBrandId(brand);
        d.setModelId(model);
        return d;
    }

    @Test
    public void firstRemoteWithoutItsCodesIsTheOneToSync() {
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication());
        // The first model is "k1 " with a trailing space. The assertion below still treats it as
        // matching "k1", so the comparison tolerates that space.
        BleSpUtils.getInstance().saveRemoteControlDeviceList(Arrays.asList(
                device("1", "b1", "k1 "), device("5", "b1", "k1"), device("5", "b2", "k2")));
        AirConditionerControlPresenter presenter = new AirConditionerControlPresenter(
                new FakeView().of(AirConditionerControlView.class, RuntimeEnvironment.getApplication()));
        KeyRes desc = new KeyRes();
        desc.setBrand("b1");
        desc.setKfid("k1");
        RcDetail stored = new RcDetail();
        // Type 1 matches only the first device; the second has the same brand and model but type
        // 5.
        stored.setType(1);
        stored.setDesc(desc);
        IrData irData = new IrData();
        irData.setRc_detail(Collections.singletonList(stored));

        // the air conditioner (type 1) has its codes; the fan of the same brand and model does not
        assertEquals("5", presenter.resolveDeviceBean(irData).getDeviceId());
        // With no code entries, no device is covered and the first in the list is returned.
        assertEquals("1", presenter.resolveDeviceBean(new IrData()).getDeviceId());
        BleSpUtils.getInstance().saveRemoteControlDeviceList(Collections.singletonList(device("1", "b1", "k1")));
        // Once the only saved device is covered, nothing is left to sync.
        assertNull(presenter.resolveDeviceBean(irData));
    }
}
