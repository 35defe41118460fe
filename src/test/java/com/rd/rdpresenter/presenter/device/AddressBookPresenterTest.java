package com.rd.rdpresenter.presenter.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rd.rdbluetooth.bean.AddressBookBean;
import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.reposity.DeviceRepo;
import com.rd.rdutils.StringUtils;
import com.rd.blelibrary.bean.BleSendBean;
import com.rd.rdnordic.main.BleMcuHelper;
import com.rd.rdpresenter.FakeView;
import com.rd.rdpresenter.view.device.AddressBookView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** The address book goes to an authenticated watch as a count frame, then one frame per contact. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookPresenterTest {

    private static void watch(int state) {
        ChangesDeviceEvent event = new ChangesDeviceEvent();
        BleBase base = new BleBase();
        base.setRtkDevice(true);
        event.setBleBase(base);
        BleStatus status = new BleStatus();
        status.setState(state);
        event.setBleStatus(status);
        DeviceEventCenter.getInstance();
        DeviceRepo.getInstance().notifyDevice(event);
    }

    private static AddressBookBean book(String... namesAndNumbers) {
        AddressBookBean bean = new AddressBookBean();
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            AddressBookBean.Contact c = new AddressBookBean.Contact();
            c.setName(namesAndNumbers[i]);
            c.setPhoneNumber(namesAndNumbers[i + 1]);
            bean.getContacts().add(c);
        }
        return bean;
    }

    private static String queued(BleMcuHelper.DefaultDataHandler handler) throws Exception {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (BleSendBean b : handler.getQueue()) all.write(b.getData());
        return new String(all.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** one contact's frame payload: 1-based index, the two field lengths, the fixed-size fields */
    private static String entry(int index, String name, String number) {
        byte[] n = StringUtils.toFixedBytes(name), p = StringUtils.toFixedBytes(number);
        return "\u0000" + (char) index + (char) n.length + (char) p.length
                + new String(n, StandardCharsets.ISO_8859_1) + new String(p, StandardCharsets.ISO_8859_1);
    }

    @After
    public void dropQueuedFrames() {
        BleMcuHelper.getInstance().getDefaultDataHandler().getQueue().clear();
    }

    @Test
    public void contactListIsFramedForTheWatch() throws Exception {
        BleMcuHelper.DefaultDataHandler handler = BleMcuHelper.getInstance().getDefaultDataHandler();
        handler.getQueue().clear();
        watch(BleStatus.state_authenticated);
        AddressBookPresenter presenter = new AddressBookPresenter(
                new FakeView().of(AddressBookView.class, RuntimeEnvironment.getApplication()));

        assertTrue(presenter.pushAddressBook(book("Alice", "5550101", "Bob", "5550102")));
        long end = System.currentTimeMillis() + 30000;
        while (!queued(handler).contains("Bob") && System.currentTimeMillis() < end) Thread.sleep(20);

        String sent = queued(handler);
        // the count frame (command 03 38, two contacts), then contact 1 and contact 2
        int count = sent.indexOf("\u0003\u0038\u0000\u0002");
        int alice = sent.indexOf(entry(1, "Alice", "5550101"));
        int bob = sent.indexOf(entry(2, "Bob", "5550102"));
        assertTrue(sent, count >= 6 && alice > count && bob > alice);
    }

    @Test
    public void nothingIsSentWhileTheWatchIsNotAuthenticated() throws Exception {
        BleMcuHelper.DefaultDataHandler handler = BleMcuHelper.getInstance().getDefaultDataHandler();
        handler.getQueue().clear();
        watch(BleStatus.state_connecting);
        new AddressBookPresenter(new FakeView().of(AddressBookView.class, RuntimeEnvironment.getApplication()))
                .pushAddressBook(book("Alice", "5550101"));
        Thread.sleep(300);
        assertEquals(-1, queued(handler).indexOf("\u0003\u0038"));
    }
}
