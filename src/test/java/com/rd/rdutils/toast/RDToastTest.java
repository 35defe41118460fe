/*
 * Checks RDToast through Robolectric's ShadowToast. Text shown from a worker thread reaches the
 * main thread, a typed toast shows its string resource in a TextView, and empty text shows no
 * toast.
 */
package com.rd.rdutils.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.rdutils.AppProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Toasts shown from any thread, plain and typed. */
@RunWith(RobolectricTestRunner.class)
public class RDToastTest {

    @Before
    public void setUp() {
        AppProvider.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void textFromWorkerThreadShowsOnMainThread() throws Exception {
        Thread worker = new Thread(() -> RDToast.showText("synced"));
        worker.start();
        worker.join();
        // join makes sure showText has returned; idling the main looper then runs the toast that
        // was posted there.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("synced", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedToastShowsTextOnColouredBox() {
        RDToast.showError(android.R.string.cancel);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(RuntimeEnvironment.getApplication().getString(android.R.string.cancel),
                ((TextView) toast.getView()).getText().toString());
    }

    @Test
    public void emptyTextShowsNothing() {
        RDToast.show("");
        // Robolectric resets ShadowToast between tests, so null proves the empty text was dropped.
        assertNull(ShadowToast.getLatestToast());
    }
}
