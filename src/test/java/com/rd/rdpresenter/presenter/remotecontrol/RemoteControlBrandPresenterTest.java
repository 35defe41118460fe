/*
 * Adds one IR model of type 7 to the local server, asks the presenter for brands, and reads the
 * list the presenter hands to the view. The test polls the main looper until showBrandList is
 * recorded, then inspects that call's first argument.
 */
package com.rd.rdpresenter.presenter.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rd.rdhttp.bean.http.remotecontrol.BrandRes;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdpresenter.FakeView;
import com.rd.rdpresenter.view.remotecontrol.RemoteControlBrandView;
import com.rd.rdutils.mmkv.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteControlBrandPresenterTest {

    @Test
    @SuppressWarnings("unchecked")
    public void showsTheBrandsOfTheIrCloudForTheDeviceType() {
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication());
        // The server starts before the model is added, so the brand request has something to find.
        LocalServer.start();
        LocalServer.addIrModel(7, "Fan", "b7", "Breeze", "k7", Collections.singletonMap("1", "38000,900,450"));
        FakeView fake = new FakeView();
        new RemoteControlBrandPresenter(fake.of(RemoteControlBrandView.class, RuntimeEnvironment.getApplication()))
                .loadBrands("0", "7");
        long end = System.currentTimeMillis() + 30000;
        while (fake.last("showBrandList") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // The list is the first argument of the latest showBrandList call; the cast is unchecked
        // because the arguments are recorded as Object.
        List<BrandRes> brands = (List<BrandRes>) fake.lastArgs("showBrandList")[0];
        assertEquals(1, brands.size());
        assertEquals("Breeze", brands.get(0).getBn());
    }
}
