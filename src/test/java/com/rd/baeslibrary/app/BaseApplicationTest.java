/*
 * Tests BaseApplication's activity tracking, its MMKV setup in onCreate, and how init passes
 * platform support to the Bluetooth layer. Robolectric builds the nested App as the application
 * before each test, so onCreate has already run. App claims JieLi support only and returns a
 * filter list the test can set. It also records every activity passed to onAddAct and onRemoveAct.
 * Activities are driven through their lifecycle with ActivityController, and app.currentActivity,
 * finishActivity and exitApp are checked against it.
 */
package com.rd.baeslibrary.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import com.rd.rdbluetooth.utils.BLEInitUtils;
import com.rd.rdnordic.platform.jieli.RDJieLiBase;
import com.rd.rdutils.mmkv.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplicationTest.App.class)
public class BaseApplicationTest {

    /** Only JieLi is supported, with the filter a test sets; the test watches onAddAct/onRemoveAct. */
    public static class App extends BaseApplication {
        /**
         * Each activity BaseApplication reports as added is stored here in order.
         */
        final List<Activity> added = new ArrayList<>();
        final List<Activity> removed = new ArrayList<>();
        /**
         * Left null until a test sets it; init reads it through getJlFilterUUID.
         */
        String[] jlUuids;

        @Override public boolean isSupportRtk() { return false; }
        @Override public boolean isSupportJl() { return true; }
        @Override public boolean isSupportMtk() { return false; }
        @Override public String[] getJlFilterUUID() { return jlUuids; }
        @Override public String[] getRtkFilterUUID() { return null; }
        @Override public String[] getMtkFilterUUID() { return null; }
        @Override public String getBuglyAppId() { return null; }
        @Override public boolean isUploadCrashReport() { return false; }
        @Override public void onAddAct(Activity act) { added.add(act); }
        @Override public void onRemoveAct(Activity act) { removed.add(act); }
        @Override public String getNotificationClassName() { return Activity.class.getName(); }
        @Override public int getAppIcon() { return 0; }
        @Override public int getSportTitleText() { return 0; }
        @Override public int getRunningText() { return 0; }
    }

    public static class First extends Activity {
    }

    public static class Second extends Activity {
    }

    @Test
    public void tracksActivitiesFinishesByClassAndExits() {
        // The cast holds only because @Config names App as the application class.
        App app = (App) RuntimeEnvironment.getApplication();
        assertNull(app.currentActivity());
        ActivityController<First> first = Robolectric.buildActivity(First.class).setup();
        ActivityController<Second> second = Robolectric.buildActivity(Second.class).setup();
        // Second was set up last, so it is the current activity.
        assertEquals(second.get(), app.currentActivity());
        // Back in front on resume, though created first.
        first.pause().resume();
        assertEquals(first.get(), app.currentActivity());

        // Only activities of the given class are finished; First keeps running.
        app.finishActivity(Second.class);
        assertTrue(second.get().isFinishing());
        assertTrue(!first.get().isFinishing());
        // Destroying Second is what reports it to onRemoveAct; finishing alone does not.
        second.pause().stop().destroy();
        // Resuming First again did not add it a second time: each activity is added once, in
        // creation order.
        assertEquals(List.of(first.get(), second.get()), app.added);
        assertEquals(List.of(second.get()), app.removed);

        app.exitApp();
        assertTrue(first.get().isFinishing());
        // exitApp finishes the remaining activity and then kills the process; ShadowProcess
        // records the kill instead of performing it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void settingsStoreIsReadyAfterOnCreate() {
        // The app reads its consent flag from MMKV before init(); onCreate must have opened it.
        MMKVUtils.getInstance().put("key_test", true);
        // The stored true comes back in place of the false default, so the MMKV store is open.
        assertTrue(MMKVUtils.getInstance().get("key_test", false));
    }

    @Test
    public void initHandsTheSupportedPlatformsAndTheirFiltersToTheBluetoothLayer() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The filter has to be set before init, since init hands it to the JieLi layer.
        app.jlUuids = new String[]{"0000ae00-0000-1000-8000-00805f9b34fb"};
        app.init();

        // A device advertising a UUID in the filter counts as JieLi, and one outside it does not.
        assertTrue(RDJieLiBase.isJieLiDevice(List.of(UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb"))));
        assertFalse(RDJieLiBase.isJieLiDevice(List.of(UUID.fromString("00002222-0000-1000-8000-00805f9b34fb"))));
        // Both platforms App reports as unsupported stay disabled in BLEInitUtils.
        assertFalse(BLEInitUtils.getInstance().isMtkEnabled());
        assertFalse(BLEInitUtils.getInstance().isRealTekEnabled());
    }
}
