/*
 * Robolectric tests of jobs that cross the utility modules. The find-phone alert drives the system
 * vibrator, and ShareTool and the home tab's share button start a chooser around an ACTION_SEND
 * intent. RxUtils runs work off the main thread and hands the result back on it. The home-tab test
 * drives the whole app through StartRunner, which launches it, taps views as a finger would and
 * follows the activities they open.
 */
package com.rd.rdutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import com.rd.rdutils.music.PlayAlert;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;
import com.rd.rdutils.share.ShareTool;
import com.rd.rdhttp.server.LocalServer;
import com.rd.tengfei.StartRunner;
import com.rd.tengfei.bdnotification.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** Find-phone alarm, text and home-tab screenshot sharing and background work handed back to the main thread. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so code that asks AppProvider for the application gets the
        // Robolectric one.
        AppProvider.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void findPhoneAlarmVibratesUntilStopped() {
        Context app = RuntimeEnvironment.getApplication();
        PlayAlert alert = PlayAlert.getInstance();
        alert.init(app);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        alert.setPlaying(true);
        assertTrue(alert.isPlaying());
        // The vibrator's Robolectric shadow tells whether the alert is vibrating; stopping the
        // alert must turn it off again.
        assertTrue(shadowOf(vibrator).isVibrating());
        alert.setPlaying(false);
        assertFalse(alert.isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void shareTextOpensTheShareSheet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ShareTool(activity).shareText(activity, "hello", "AI chat");
        // shareText starts a chooser, and the intent being shared travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Job: the home tab's share button shares a screenshot of the tab as a picture. */
    @Test
    public void homeTabSharesItsScreenshot() throws Exception {
        LocalServer.start();
        Activity main = StartRunner.click(StartRunner.launch(), "bt_agree");
        // drain discards the activities that start-up launched, so the next started activity read
        // below is the one the share tap opens.
        StartRunner.drain();
        StartRunner.tap(main.findViewById(R.id.iv_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backgroundResultReachesMainThread() throws Exception {
        AtomicReference<String> worker = new AtomicReference<>();
        AtomicReference<String> done = new AtomicReference<>();
        RxUtils.execute(new RxCallbackWithData<String>() {
            @Override
            public String doInBackground(String data) {
                worker.set(Thread.currentThread().getName());
                return data + "!";
            }

            @Override
            public void onComplete(String result) {
                done.set(result + "@" + (Looper.myLooper() == Looper.getMainLooper()));
            }
        }, "day");
        // Polls for up to 60 s of wall clock. Each pass idles the main looper so the onComplete
        // posted there can run. On timeout, done stays null and the asserts fail.
        long end = System.currentTimeMillis() + 60000;
        while (done.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(worker.get());
        // A worker name different from the test thread's shows that doInBackground ran elsewhere.
        // "day" plus "!", then true from the main-looper check, gives "day!@true".
        assertFalse(worker.get().equals(Thread.currentThread().getName()));
        assertEquals("day!@true", done.get());
    }
}
