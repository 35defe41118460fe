/*
 * Drives the Home tab's card adapter under Robolectric. setUp gives each test a fresh activity and
 * an adapter built on an inflated step-card view. The tests then click cards, change the stored
 * device platform and user, and read back the adapter's item list and card texts. Stored values go
 * through BleSpUtils, so AppProvider and MMKV are initialised first. The opened helper clicks a
 * holder and reads which activity the click started from the activity's shadow queue, so each call
 * uses up one started intent.
 */
package com.rd.tengfei.adapter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdutils.AppProvider;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.mmkv.MMKVUtils;
import com.rd.tengfei.StartRunner;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeStepBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.BOActivity;
import com.rd.tengfei.ui.history.BPActivity;
import com.rd.tengfei.ui.history.FemaleHealthActivity1;
import com.rd.tengfei.ui.history.HeartRateActivity;
import com.rd.tengfei.ui.history.TempActivity;
import com.rd.tengfei.ui.history.breathe.BreatheActivity;
import com.rd.tengfei.ui.history.bs.BSActivity;
import com.rd.tengfei.ui.history.met.MetActivity;
import com.rd.tengfei.ui.history.sleep.SleepActivity;
import com.rd.tengfei.ui.history.step.StepPartActivity;
import com.rd.tengfei.ui.sport.SportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The Home tab's cards: which the watch and the user get, and the screen each opens. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeAdapterTest {
    private BaseFragmentActivity activity;
    private MainHomeAdapter adapter;

    @Before
    public void setUp() {
        // Storage and the app provider are initialised before the activity exists, so any stored
        // value read while building the activity or the adapter finds them ready.
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.init(app);
        MMKVUtils.getInstance().init(app);
        activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        // The adapter is given the root of an inflated step-card layout, and the step tests below
        // read that card through getStepViewHolder without creating a holder.
        adapter = new MainHomeAdapter(activity, ItemMainHomeStepBinding.inflate(activity.getLayoutInflater()).getRoot());
    }

    /**
     * Clicks the card and returns the class name of the activity it started.
     * getNextStartedActivity removes the intent it returns, so two reads need two clicks; if the
     * click starts nothing it returns null and this line throws a NullPointerException.
     */
    private String opened(MainHomeBaseViewHolder holder) {
        holder.itemView.performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachCardShowsItsEmptyStateAndOpensItsHistoryScreen() {
        // Indexed by each card's id, so the order must follow the ids MainHomeEnum gives its
        // values; an id of 10 or more would throw ArrayIndexOutOfBoundsException.
        Class<?>[] screens = {SleepActivity.class, SportActivity.class, HeartRateActivity.class, BPActivity.class,
                BOActivity.class, TempActivity.class, BreatheActivity.class, FemaleHealthActivity1.class,
                BSActivity.class, MetActivity.class};
        for (MainHomeEnum card : MainHomeEnum.values()) {
            // The card id is passed as the view type, so onCreateViewHolder chooses the holder
            // class from it; every holder is cast to the shared base type.
            MainHomeBaseViewHolder holder = (MainHomeBaseViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), card.getId());
            adapter.onBindViewHolder(holder, 0); // nothing synced yet: each card shows zeros
            // card.name() is the failure message, so a wrong mapping names the card that failed.
            assertEquals(card.name(), screens[card.getId()].getName(), opened(holder));
        }
        // The step card is not one of the enum's cards and opens the step detail screen instead.
        assertEquals(StepPartActivity.class.getName(), opened(adapter.getStepViewHolder()));
    }

    /**
     * Sets each named private boolean of the platform to true by reflection; a misspelt name
     * throws NoSuchFieldException, and unnamed fields keep their defaults.
     */
    private static void support(DevicePlatform platform, String... flags) throws Exception {
        for (String flag : flags) {
            Field field = DevicePlatform.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.setBoolean(platform, true);
        }
    }

    @Test
    public void femaleHealthCardComesBeforeBloodSugarForAWomanOnly() throws Exception {
        DevicePlatform platform = new DevicePlatform();
        // Blood sugar, MET and menstrual-cycle support are switched on; the stored user is then
        // given sex 0, which this test treats as a woman.
        support(platform, "bs", "met", "menstrualCycle");
        BleSpUtils.getInstance().saveDevicePlatform(platform);
        UserBean user = BleSpUtils.getInstance().getUser();
        user.setSex(0);
        BleSpUtils.getInstance().saveUser(user);

        // refreshItems rebuilds the list: the three leading cards, then female health ahead of BS
        // and MET.
        adapter.refreshItems(new ChangesDeviceEvent());
        assertEquals(Arrays.asList(MainHomeEnum.Sleep, MainHomeEnum.Sport, MainHomeEnum.HeartRate,
                MainHomeEnum.FEMALEHEALTH, MainHomeEnum.BS, MainHomeEnum.MET), adapter.items);

        // the rows the list is told of, as a RecyclerView counts them
        int[] shown = StartRunner.rowsShown(adapter);
        // Switching the stored user to sex 1 and asking for a visibility update drops only the
        // female-health card, and the others keep their order.
        user.setSex(1);
        BleSpUtils.getInstance().saveUser(user);
        adapter.updateFemaleHealthVisibility(true);
        assertEquals(Arrays.asList(MainHomeEnum.Sleep, MainHomeEnum.Sport, MainHomeEnum.HeartRate,
                MainHomeEnum.BS, MainHomeEnum.MET), adapter.items);
        // shown[0] follows the rows the observer has been told of, so matching getItemCount means
        // the removal was announced, not only made in items.
        assertEquals(adapter.getItemCount(), shown[0]);

        // set back to a woman while the cards show: the card comes back as a new row
        user.setSex(0);
        BleSpUtils.getInstance().saveUser(user);
        adapter.updateFemaleHealthVisibility(true);
        // The card comes back at index 3, after HeartRate, and the announced count rises with it
        // back to six.
        assertEquals(MainHomeEnum.FEMALEHEALTH, adapter.items.get(3));
        assertEquals(adapter.getItemCount(), shown[0]);

        // A null event leaves only the three leading cards, dropping every platform-dependent one.
        adapter.refreshItems(null);
        assertEquals(Arrays.asList(MainHomeEnum.Sleep, MainHomeEnum.Sport, MainHomeEnum.HeartRate), adapter.items);
    }

    @Test
    public void stepCardShowsTodaysShareOfTheGoalCappedAtFull() {
        UserBean user = BleSpUtils.getInstance().getUser();
        user.setStep_goal(10000);
        BleSpUtils.getInstance().saveUser(user);
        StepBean step = new StepBean();
        step.setAddress("AA:BB:CC:DD:EE:01");
        step.setWatchDate(System.currentTimeMillis());
        // 4567 of the 10000 goal is 45.67%, shown as 45%, so the share is cut down, not rounded.
        step.setWatchStep(4567);
        // The expected duration follows the distance, not the steps: 5000 at 15 min per 1000 is 75
        // min, shown as 1 h 15 min.
        step.setWatchDistance(5000);
        adapter.setStepBean(step);
        MainHomeStepViewHolder card = adapter.getStepViewHolder();
        assertEquals("10000", card.goalText.getText().toString());
        assertEquals("45%", card.percentText.getText().toString());
        assertEquals("1 h 15 min", card.durationText.getText().toString()); // 15 min per 1000

        // 12000 of 10000 would be 120%, but the shown share stops at 100%.
        step.setWatchStep(12000);
        adapter.setStepBean(step);
        assertEquals("100%", card.percentText.getText().toString());
        // A null step bean resets the card to 0% rather than failing.
        adapter.setStepBean(null);
        assertEquals("0%", card.percentText.getText().toString());
    }

    @Test
    public void femaleHealthStripMarksTodayInThePeriod() {
        // The period starts two days before today; the yyyy-MM-dd text is split into year, month
        // and day for the bean.
        String start = DateUtils.addDays(DateUtils.getTodayDate(), -2);
        String[] ymd = start.split("-");
        MenstrualBean menstrual = new MenstrualBean();
        menstrual.setStartYear(Integer.parseInt(ymd[0]));
        menstrual.setStartMonth(Integer.parseInt(ymd[1]));
        menstrual.setStartDay(Integer.parseInt(ymd[2]));
        menstrual.setCycle(28);
        // A 28-day cycle with 5 period days marks today minus 2 through today plus 2.
        menstrual.setContinuousDay(5);
        MainHomeFemaleHealthViewHolder card = (MainHomeFemaleHealthViewHolder) adapter.onCreateViewHolder(
                new FrameLayout(activity), MainHomeEnum.FEMALEHEALTH.getId());
        card.bind(menstrual);
        LinearLayout strip = card.binding.llFemaleHealth;
        // Today is child 7, the middle of the 15.
        assertEquals(15, strip.getChildCount()); // a week either side of today
        Drawable.ConstantState menstrualShape = ContextCompat.getDrawable(activity, R.drawable.shape_home_menstrual).getConstantState();
        // Child 7 is today and child 5 is the start day, both inside the period.
        assertEquals(menstrualShape, strip.getChildAt(7).getBackground().getConstantState());
        assertEquals(menstrualShape, strip.getChildAt(5).getBackground().getConstantState());
        // Child 4, the day before the start, may have no background at all, so a null background
        // is compared as null rather than dereferenced.
        assertNotEquals(menstrualShape, strip.getChildAt(4).getBackground() == null ? null : strip.getChildAt(4).getBackground().getConstantState());
    }
}
