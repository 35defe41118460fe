package com.rd.tengfei;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.main.BluetoothLeService;
import com.rd.rdbluetooth.main.adapter.BleAdapter;
import com.rd.rdbluetooth.search.SearchBle;
import com.rd.rdhttp.server.LocalServer;
import com.rd.rdnordic.main.BleMcuHelper;
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.music.MusicPlayService;
import com.rd.tengfei.ui.ads.SplashActivity;
import com.rd.tengfei.ui.setting.SearchDeviceActivity;
import com.rd.watch.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The start command: under Robolectric (RDApplication is the manifest's application) it launches the
 * launcher, agrees to the privacy policy, follows the app to its main screen and draws each tab to
 * target/start/*.png; it binds the stand-in watch from the Device tab and draws each tab again (*-bound.png).
 * -Dscreen=tab_me,mi_setting then clicks those views (resource ids), as the user would, and draws each
 * screen they open; a class name instead opens that screen with the Intent its menu entry builds (for
 * entries this build hides).
 *     mvn -B test -Dtest=StartRunner [-Dscreen=id,id,...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartRunner {
    private static final File OUT = new File("target/start");

    @Test
    public void start() throws Exception {
        LocalServer.start();
        Activity activity = launch();
        shoot(activity, "splash");
        activity = click(activity, "bt_agree");
        for (String state : new String[]{"", "-bound"}) {
            if (!state.isEmpty()) bind(activity);
            for (String tab : new String[]{"tab_device", "tab_home", "tab_me"}) {
                shoot(click(activity, tab), activity.getClass().getSimpleName() + "-" + tab + state);
            }
        }
        for (String id : System.getProperty("screen", "").split(",")) {
            if (id.isEmpty()) continue;
            activity = click(activity, id);
            shoot(activity, id);
        }
    }

    /** The app's music player service, as Android created it for launch's binding. */
    public static ServiceController<MusicPlayService> music;

    /** The launcher's MAIN intent, as the home screen sends it; bindService gets the service's binder, as on Android. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at the process start; Robolectric leaves them out.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        music = Robolectric.buildService(MusicPlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayService.class), music.get().onBind(null));
        music.create();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Binds the stand-in watch as the user does: the Device tab's watch → the search screen → a tap
     * on the watch it found; Android then runs the Bluetooth service the tap started.
     */
    public static StandInWatch bind(Activity main) throws Exception {
        return bind(main, false);
    }

    /** bind, with a JieLi watch when jieli (the stand-in's JieLi mode). */
    public static StandInWatch bind(Activity main, boolean jieli) throws Exception {
        StandInWatch watch = new StandInWatch("AA:BB:CC:DD:EE:02", "W2");
        if (jieli) com.rd.watch.JieliWatchKt.offerJieli(watch);
        return bind(main, watch);
    }

    /** bind, with that watch (e.g. one offered in MTK mode). */
    public static StandInWatch bind(Activity main, StandInWatch watch) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        // The phone has NFC, on (the Device tab's NFC entry needs it beside the watch's feature).
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        shadowOf(watch.getDevice()).setCreatedBond(true); // the user accepts the pairing the app asks for (a watch with BLE bond 24)
        click(main, "tab_device");
        SearchDeviceActivity search = (SearchDeviceActivity) click(main, "status_view");
        await(() -> SearchBle.getShared().getScanning());
        watch.advertise();
        await(() -> search.adapter.getItemCount() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the list is laid out
        shoot(search, "search");
        while (shadowOf(app).getNextStartedService() != null) ;
        tap(search.binding.recyclerView.getChildAt(0));
        bluetooth = Robolectric.buildService(BluetoothLeService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        follow(search);
        await(() -> !((RDApplication) app).isDeviceEventNullOrAuthenticated());
        // The app's own sync (RDNordicSyncDataUtils.syncData, the history asked last) ends before a job's command (60 s at
        // most, the clock running): the history asked (0A 01 0F), the sync stopped (BleAdapter.stopSync), the send queue
        // empty; a JieLi watch's system up (its files read). Meanwhile the phone's system makes the pairing the app asks for
        // (bonded). An MTK watch syncs on its own link, at once.
        BleAdapter adapter = BleAdapter.getInstance();
        BleBase base = adapter.deviceEvent.getBleBase();
        java.util.Queue<?> queue = BleMcuHelper.getInstance().getDefaultDataHandler().getQueue();
        if (base != null && base.isMcuAgmDevice()) awaitRunning(() -> { bonded(watch.getDevice());
            return watch.getWritten().stream().anyMatch(f -> f.length > 8 && f[6] == 0x0A && f[7] == 0x01 && f[8] == 0x0F)
                && !adapter.getCmdSyncing() && queue.isEmpty()
                && (!base.isJieLiDevice() || JLWatchSystemManager.getInstance().isInitWatchOK()); });
        return watch;
    }

    /**
     * As the phone's system does once the pairing the app asked for (createBond) is made: the device among the bonded
     * ones, and ACTION_BOND_STATE_CHANGED with the device and its state to the app's receivers, on the main thread.
     * Whether the device is bonded (and the app told).
     */
    public static boolean bonded(BluetoothDevice device) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) return false;
        if (!bonded.add(device)) return true;
        shadowOf(adapter).setBondedDevices(bonded);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        return true;
    }

    /** The controller of the activity in front (the one launch or follow returned last). */
    public static ActivityController<? extends Activity> controller;

    /** Forgets the activities started so far, so the next one started is the one an action leads to. */
    public static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** The Bluetooth service bind started, as Android runs it. */
    public static ServiceController<BluetoothLeService> bluetooth;

    /**
     * Runs the app, its clock too (100 ms a step), until done holds (at most 60 s of wall clock). As Android does, the
     * running Bluetooth service takes the start commands the app sends it (those heading the started services).
     */
    public static void awaitRunning(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            for (Intent next; bluetooth != null && (next = app.peekNextStartedService()) != null && next.getComponent() != null
                    && BluetoothLeService.class.getName().equals(next.getComponent().getClassName()); )
                bluetooth.get().onStartCommand(app.getNextStartedService(), 0, 2);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The rows a RecyclerView counts from what the adapter tells it: [0] follows each insert, remove and full refresh. */
    public static int[] rowsShown(RecyclerView.Adapter<?> adapter) {
        int[] shown = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                shown[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                shown[0] -= itemCount;
            }
        });
        return shown;
    }

    /** Runs the main looper until done holds (at most 60 s of wall clock), for answers from the server's thread. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }

    /**
     * Taps the view with that id in the showing dialog, else in the activity, as a finger does (tap), lets the app
     * run for 8 s and returns the activity it opened (built as Android would), or the same one.
     */
    public static Activity click(Activity activity, String id) throws Exception {
        if (id.contains(".")) { // a screen's class: opened with the Intent its menu entry builds
            drain();
            activity.startActivity(new Intent(activity, Class.forName(id)));
            return follow(activity);
        }
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(res) : null;
        if (view == null) view = activity.findViewById(res);
        if (view == null) throw new IllegalArgumentException("no view " + id + " on " + activity);
        drain();
        tap(view);
        return follow(activity);
    }

    /**
     * A finger's tap on the view: down and up at the centre of what shows of it, sent through its window (to what lies
     * on top there, as on a screen). A view that lies partly or wholly out of sight is first brought into view by the
     * lists and scroll views that hold it, as her swipe does. Fails on a view with no area on screen.
     */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper(); // laid out
        Rect shown = new Rect();
        if (view.isShown() && (!view.getGlobalVisibleRect(shown) || shown.width() < view.getWidth() || shown.height() < view.getHeight())) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            ShadowLooper.idleMainLooper();
        }
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || shown.isEmpty())
            throw new AssertionError("a finger can't reach " + view + ": it shows nothing on screen");
        tapAt(view.getRootView(), shown.exactCenterX(), shown.exactCenterY());
    }

    /** A finger's tap at (x, y) of the window: down and up sent through it, to what lies on top there. */
    public static void tapAt(View window, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper(); // the click that the up posted
    }

    public static Activity follow(Activity activity) throws Exception {
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return activity;
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = controller;
        controller = Robolectric.buildActivity(cls, next).setup();
        // As on Android, a screen that finished itself on the way is stopped and destroyed.
        if (previous != null && previous.get() == activity && activity.isFinishing()) previous.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Draws what the screen shows (the activity, or the dialog over it) to target/start/NAME.png. */
    public static void shoot(Activity activity, String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        OUT.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(OUT, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
