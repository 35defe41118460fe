/*
 * Drives the app's custom views inside a Robolectric activity and checks what a user would see. It
 * covers a value row that opens a picker dialog, a grouped list adapter, and a press-and-hold
 * button timed on the main looper. It also covers a dial view re-attached to its parent, a grid
 * decoration's last-row test, and the height of a long screenshot of a two-column list.
 */
package com.rd.tengfei.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rd.tengfei.dialog.DataPickerDialog;
import com.rd.tengfei.utils.HomeRecyclerViewScreenshot;
import com.rd.tengfei.view.group.GroupRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * setup() runs the activity through create, start and resume, so views built on it have a live
     * context and can show dialogs.
     */
    private AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void dataSelectRowPicksAValueInItsDialogAndShowsItWithTheUnit() {
        DataSelectView row = new DataSelectView(activity());
        row.setData(new ArrayList<>(Arrays.asList("10", "20", "30")));
        row.setTitle("Goal");
        row.setSingularUnit("min");
        // Position 1 selects "20", and the dialog opens on that index.
        row.setDefaultPosition(1);
        List<String> changes = new ArrayList<>();
        row.setOnDataChangeListener(changes::add);

        row.performClick();
        DataPickerDialog dialog = row.dialog;
        assertTrue(dialog.isShowing());
        assertEquals(1, dialog.binding.npData.getValue());
        // Index 2 is "30". Confirming closes the dialog, sends the value once to the listener and
        // shows it with the unit appended without a space.
        dialog.binding.npData.setValue(2);
        dialog.binding.tvPickerConfirm.performClick();

        assertFalse(dialog.isShowing());
        assertEquals(List.of("30"), changes);
        assertEquals("30min", row.binding.tvValue.getText().toString());
    }

    @Test
    public void groupAdapterKeepsGroupOrderAndMarksEachGroupsFirstItem() {
        GroupRecyclerAdapter<String, Integer> adapter = new GroupRecyclerAdapter<String, Integer>(activity()) {
            @Override
            public RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void bindViewHolder(RecyclerView.ViewHolder holder, Integer item, int position) {
            }
        };
        LinkedHashMap<String, List<Integer>> groups = new LinkedHashMap<>();
        groups.put("2026/11", Arrays.asList(1, 2));
        groups.put("2026/12", Arrays.asList(3));
        // The second argument orders the groups, so 2026/12 comes first although it was put into
        // the map second.
        adapter.resetGroups(groups, Arrays.asList("2026/12", "2026/11"));

        // The count is items only, 3, with no header rows. Positions 0 and 1 each open a group,
        // and 2 continues 2026/11.
        assertEquals(3, adapter.getItemCount());
        assertEquals(Integer.valueOf(3), adapter.getItem(0));
        assertTrue(adapter.isGroupStart(0));
        assertTrue(adapter.isGroupStart(1));
        assertFalse(adapter.isGroupStart(2));
        // Removing the 3 empties 2026/12, so position 0 now belongs to 2026/11 and is its first
        // item.
        adapter.removeItem(0);
        assertEquals("2026/11", adapter.getGroup(0));
        assertTrue(adapter.isGroupStart(0));
    }

    @Test
    public void holdButtonFinishesOnlyWhenHeldLongEnough() {
        AppCompatActivity activity = activity();
        RoundAnimationView button = new RoundAnimationView(activity);
        activity.setContentView(button);
        List<String> calls = new ArrayList<>();
        button.setOnRecordListener(new RoundAnimationView.OnRecordListener() {
            @Override public void onRecordFinish() { calls.add("finish"); }
            @Override public void onRecordCancel() { calls.add("cancel"); }
        });
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The button is held for 500 ms, short of the hold time, so the release cancels.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 0, 0, 0));
        // The extra two seconds show that no late finish follows the cancel.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(List.of("cancel"), calls);

        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Held for HOLD_MS with no release, the button finishes on its own.
        ShadowLooper.idleMainLooper(RoundAnimationView.HOLD_MS, TimeUnit.MILLISECONDS);
        assertEquals(List.of("cancel", "finish"), calls);
    }

    @Test
    public void dialViewHasItsDateOverlayAgainWhenItRejoinsTheScreen() {
        AppCompatActivity activity = activity();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        EditWatchDialView dial = new EditWatchDialView(activity);
        dial.setDrawDefaultDateTime(true);
        root.addView(dial);
        root.removeView(dial); // as a pager or back stack does
        root.addView(dial);
        // The bitmap must be usable after the second attach, whatever the detach did to it.
        assertFalse(dial.defaultDateBitmap.isRecycled());
    }

    @Test
    public void staggeredGridLeavesOutTheBottomStripOnlyUnderItsLastRow() {
        RecyclerView list = new RecyclerView(activity());
        list.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        ItemGridLeftRightDecoration decoration = new ItemGridLeftRightDecoration(list.getContext());
        // With three spans and six items, position 2 ends the first row (0 to 2) and position 3
        // starts the last (3 to 5).
        assertFalse(decoration.isLastRow(list, 2, 3, 6));
        assertTrue(decoration.isLastRow(list, 3, 3, 6));
    }

    @Test
    public void homeScreenshotIsTallEnoughForItsLongerColumn() {
        int[] heights = {100, 10, 10, 100}; // the first goes left, the other three right
        RecyclerView list = new RecyclerView(activity());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // setMinimumHeight gives each row the height listed in heights.
                holder.itemView.setMinimumHeight(heights[position]);
            }

            @Override
            public int getItemCount() {
                return heights.length;
            }
        });
        // Laid out at 200 by 400 so the list has a size before the capture.
        list.layout(0, 0, 200, 400);
        Bitmap shot = new HomeRecyclerViewScreenshot().captureLongScreenshot(list, new Paint(), Color.WHITE);
        // The left column is 100 and the right is 10 + 10 + 100 = 120; the bitmap takes the taller
        // column.
        assertEquals(120, shot.getHeight());
    }
}
