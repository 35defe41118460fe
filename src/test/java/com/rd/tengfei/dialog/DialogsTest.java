/*
 * Exercises four dialogs under Robolectric, each on a freshly built AppCompatActivity: the privacy
 * dialog's three buttons, the wait dialog's timeout, the prompt dialog's confirm and cancel, and
 * the number picker's preselection. Buttons are pressed through StartRunner.tap on the dialog's
 * binding views. Time moves only when the main looper is idled, so timeouts fire exactly where the
 * test advances the clock.
 */
package com.rd.tengfei.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.rd.tengfei.StartRunner;
import com.rd.tengfei.bdnotification.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Each call builds and sets up a new activity, so no two dialogs share a host.
     */
    private AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void privacyDialogRoutesAgreeViewAndRefuse() {
        List<String> calls = new ArrayList<>();
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity());
        dialog.setListener(new PrivacyPolicyDialog.OnDialogButtonClickListener() {
            @Override public void onAgree() { calls.add("agree"); }
            @Override public void onViewPolicy() { calls.add("view"); }
            @Override public void onDisagree() { calls.add("disagree"); }
        });
        dialog.show();
        // Viewing the policy reports "view" and leaves the dialog open; refusing reports
        // "disagree" and closes it.
        StartRunner.tap(dialog.binding.tvPrivacyPolicy);
        assertTrue(dialog.isShowing());
        StartRunner.tap(dialog.binding.btRefuse);
        assertFalse(dialog.isShowing());
        dialog.show();
        StartRunner.tap(dialog.binding.btAgree);
        // One recorded call per tap, in tap order.
        assertEquals(List.of("view", "disagree", "agree"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void waitDialogClosesAndCallsBackWhenItsTimeoutRunsOut() {
        WaitDialog dialog = new WaitDialog(activity());
        int[] timeouts = {0};
        dialog.setTimeOutCallback(() -> timeouts[0]++);
        // 15 s timeout; the text view shows the string resource, "Confirm" in the default locale.
        dialog.showWithTimeout(R.string.confirm, 15_000);
        assertEquals("Confirm", dialog.binding.tvText.getText().toString());

        // Ten of the fifteen seconds pass.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Without reset the first end time holds; with it the clock starts again.
        dialog.showMessageResWithReset(R.string.cancel, 15_000, false);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertEquals(1, timeouts[0]);

        // The delayed show starts a new 15 s clock; at 10 s the reset restarts it, so 10 s later
        // it is still 5 s short and the dialog shows.
        dialog.showMessageResWithDelay(R.string.cancel, 15_000);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        dialog.showMessageResWithReset(R.string.cancel, 15_000, true);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(dialog.isShowing());
        // Idling well past the restarted end time after dismiss leaves the count at 1, so
        // dismissing also drops the pending timeout.
        dialog.dismiss();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, timeouts[0]);
    }

    @Test
    public void promptDialogTellsConfirmAndCancel() {
        List<Boolean> answers = new ArrayList<>();
        PromptDialog dialog = new PromptDialog(activity(), true);
        dialog.setContent(R.string.confirm);
        dialog.setOnSelectListener(answers::add);
        dialog.showDialog();
        StartRunner.tap(dialog.binding.confirmText);
        dialog.showDialog();
        // cancel takes the dialog's cancel path; idling the looper delivers its callback before
        // the assert, so false follows the confirm's true.
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true, false), answers);
    }

    @Test
    public void numDialogOpensOnTheCurrentValueAndConfirmsThePickedOne() {
        List<String> picked = new ArrayList<>();
        NumDialog dialog = new NumDialog(activity(), Arrays.asList("5s", "10s", "15s"), "", "", picked::add);
        dialog.setSelectedText("10s");
        // The dialog is already showing without a show call in this test.
        assertTrue(dialog.isShowing());
        // "10s" is index 1 of the three options.
        assertEquals(1, dialog.getSelectedIndex());
        StartRunner.tap(dialog.binding.titleItem.confirmText);
        assertFalse(dialog.isShowing());

        dialog.setSelectedText("missing");
        // A text not in the list falls back to index 0.
        assertEquals(0, dialog.getSelectedIndex());
        StartRunner.tap(dialog.binding.titleItem.cancelText);
        // Cancel adds nothing, so only the first confirm's "10s" is recorded.
        assertEquals(List.of("10s"), picked);
    }
}
