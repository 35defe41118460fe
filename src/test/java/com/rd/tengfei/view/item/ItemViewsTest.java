/*
 * Inflates the about, main and tab layouts through their view bindings in a Robolectric activity
 * and drives the item views inside them. It checks the title bar's title, right text and back
 * image, and a menu row's arrow, switch and dot. It also checks the music controller's play state
 * and listener calls, and a few setters on the main tabs' items.
 */
package com.rd.tengfei.view.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityAboutBinding;
import com.rd.tengfei.bdnotification.databinding.ActivityMainBinding;
import com.rd.tengfei.bdnotification.databinding.FragmentMainDeviceBinding;
import com.rd.tengfei.bdnotification.databinding.FragmentMainHomeBinding;
import com.rd.tengfei.bdnotification.databinding.FragmentMainMeBinding;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeStepBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The about screen's layout, inflated through its binding with the title bar and menu rows. */
@RunWith(RobolectricTestRunner.class)
public class ItemViewsTest {

    /**
     * The one-element array carries the binding back beside the returned activity. The binding
     * becomes the content view, so its items sit in a real activity.
     */
    private AppCompatActivity startAbout(ActivityAboutBinding[] out) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        out[0] = ActivityAboutBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(out[0].getRoot());
        return activity;
    }

    @Test
    public void titleBarShowsTitleAndItsBackImageFinishesTheScreen() {
        ActivityAboutBinding[] b = new ActivityAboutBinding[1];
        AppCompatActivity activity = startAbout(b);
        TitleBarItem bar = b[0].titleBarItem;

        // true asks for the back image, and the title is set from the string resource.
        bar.initTitle(activity, R.string.confirm, true);
        assertEquals(activity.getString(R.string.confirm), bar.binding.titleName.getText().toString());

        List<String> clicks = new ArrayList<>();
        bar.setRightText(R.string.cancel);
        // The listener reads getRightText at click time, so the recorded string shows the text set
        // just before.
        bar.setOnTitleTextClickListener(v -> clicks.add(bar.getRightText()));
        bar.binding.titleText.performClick();
        assertEquals(List.of(activity.getString(R.string.cancel)), clicks);

        bar.binding.leftImage.performClick();
        // Clicking the back image finishes the activity that was passed to initTitle.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleBarWithoutBackHidesTheBackImage() {
        ActivityAboutBinding[] b = new ActivityAboutBinding[1];
        AppCompatActivity activity = startAbout(b);
        b[0].titleBarItem.initTitle(activity, R.string.confirm, false);
        assertEquals(View.GONE, b[0].titleBarItem.binding.leftImage.getVisibility());
        // performClick calls a click listener even on a gone view, so this shows that the click
        // does not finish the screen, not only that the image is hidden.
        b[0].titleBarItem.binding.leftImage.performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void menuRowShowsSwitchInPlaceOfArrowOnceChecked() {
        ActivityAboutBinding[] b = new ActivityAboutBinding[1];
        startAbout(b);
        MenuItem row = b[0].miVersion;
        // The row starts unchecked: the arrow shows and the switch is hidden.
        assertEquals(View.VISIBLE, row.binding.menuMore.getVisibility());
        assertEquals(View.GONE, row.binding.menuSwitch.getVisibility());

        // Checking swaps them, putting the switch in place of the arrow.
        row.setCheck(true);
        assertTrue(row.isCheck());
        assertEquals(View.GONE, row.binding.menuMore.getVisibility());
        assertEquals(View.VISIBLE, row.binding.menuSwitch.getVisibility());

        // The point flag reads back as it was set, either way.
        row.setPoint(true);
        assertTrue(row.getPoint());
        row.setPoint(false);
        assertFalse(row.getPoint());
    }

    @Test
    public void playButtonTurnsBetweenPlayAndPauseAndLastReachesEachScreensCallback() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutMusicPlayController controller = new LayoutMusicPlayController(activity);
        List<String> calls = new ArrayList<>();
        controller.setOnPlayListener(new LayoutMusicPlayController.OnPlayListener() {
            @Override public void onPlay() { calls.add("play"); }
            @Override public void onPause() { calls.add("pause"); }
            @Override public void onPrevious() { calls.add("previous"); }
            @Override public void onNext() { calls.add("next"); }
        });
        // The same play image toggles: the first click plays and the second pauses.
        controller.binding.ivPlay.performClick();
        assertTrue(controller.isPlaying());
        controller.binding.ivPlay.performClick();
        assertFalse(controller.isPlaying());
        // The last and next images reach onPrevious and onNext.
        controller.binding.ivMusicLast.performClick();
        controller.binding.ivMusicNext.performClick();
        assertEquals(List.of("play", "pause", "previous", "next"), calls);

        // This listener overrides only onPlay, onPause and onPlayLast, and the first one left out
        // onPlayLast. So the interface has default bodies for onPrevious, onNext and onPlayLast.
        controller.setOnPlayListener(new LayoutMusicPlayController.OnPlayListener() {
            @Override public void onPlay() { }
            @Override public void onPause() { }
            @Override public void onPlayLast() { calls.add("playLast"); }
        });
        controller.binding.ivMusicLast.performClick();
        // Once onPlayLast is overridden, the last image reaches it.
        assertEquals("playLast", calls.get(calls.size() - 1));
    }

    @Test
    public void mainScreenAndItsTabsInflateWithTheirItemViews() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        android.view.LayoutInflater inflater = activity.getLayoutInflater();
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        FragmentMainDeviceBinding device = FragmentMainDeviceBinding.inflate(inflater);
        FragmentMainMeBinding me = FragmentMainMeBinding.inflate(inflater);
        FragmentMainHomeBinding home = FragmentMainHomeBinding.inflate(inflater);
        ItemMainHomeStepBinding step = ItemMainHomeStepBinding.inflate(inflater);
        activity.setContentView(main.getRoot());

        // An empty image list must be accepted without failure.
        device.dialAndMedal.setShowImage(new ArrayList<>());
        me.meLevelCodeItem.setLevel("LV 1", R.mipmap.user_level1);
        assertEquals("LV 1", me.meLevelCodeItem.binding.tvLevel.getText().toString());
        // Progress above 100 is clamped to 100.
        step.stepProgress.setProgress(150);
        assertEquals(100, step.stepProgress.getProgress());
        assertTrue(home.getRoot() != null);
    }
}
