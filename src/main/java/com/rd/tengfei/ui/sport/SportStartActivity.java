/*
 * Runs a live, phone-tracked workout screen. It starts the tracking service and receives
 * SportEvent updates through the handler registered in initView, then refreshes the distance,
 * pace, calorie, time and GPS views from them. Pause, resume, lock and the long-press finish all
 * go through changeSportStatus, which records the previous and new status, posts a
 * SportStatusEvent and pushes a PhoneSportBean to a phone-sport device. Saves go through the
 * presenter on timer multiples of 300 seconds and once more on the final event, after which
 * onSportStarted closes the screen. sportSetting is loaded in onResume, and the tick, target and
 * auto-pause code reads it.
 */
package com.rd.tengfei.ui.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.maps.model.LatLng;
import com.rd.rdbluetooth.bean.PhoneSportBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdmap.sport.SportTool;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.rdmap.sport.enums.SportModelEnum;
import com.rd.rdmap.sport.enums.SportStatusEnum;
import com.rd.rdmap.sport.enums.TargetEnum;
import com.rd.rdmap.sport.event.SportDataEvent;
import com.rd.rdmap.sport.event.SportEvent;
import com.rd.rdmap.sport.event.SportStatusEvent;
import com.rd.rdpresenter.presenter.sport.SportStartPresenter;
import com.rd.rdpresenter.view.sport.SportStartView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.SportUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.mmkv.RdSpUtils;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySportStartBinding;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.RoundAnimationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SportStartActivity extends BasePresenterActivity<SportStartPresenter, ActivitySportStartBinding> implements View.OnClickListener, SportStartView {
    private static final String TAG = "SportStartActivity";
    public Vibrator vibrator;
    public UnitEnum unit;
    public SportModelEnum sportModel;

    public UserBean user;
    public SportSettingBean sportSetting;
    public SelectDialog endDialog, saveDialog;
    public WaitDialog waitDialog;

    public SportEvent sportEvent;
    /**
     * Minimum saved distance, checked by canSaveSport against getMile() divided by 1000 and
     * rounded to two decimals: a mile value of 20 gives 0.02 and saves, while 10 gives 0.01 and
     * does not.
     */
    public final float distanceThreshold = 0.02f;
    /**
     * Starts non-null so that the updateSportData call in initData can render zeros before any
     * event. Each state 2 and state 3 event replaces it with the event's data, which may be null.
     */
    public SportDataEvent sportData = new SportDataEvent();
    /**
     * Replaced wholesale by each state 6 event and passed to the presenter with every save.
     */
    public List<LatLng> latLngList = new ArrayList<>();
    /**
     * Elapsed seconds from the latest state 4 tick. The periodic save, the time target and the
     * device bean all use it.
     */
    public int sportTime = 0;
    /**
     * Set when the state 1 event arrives and sent as the session date in saves and device beans.
     * It stays 0 if no start event came.
     */
    public long sportDate = 0;
    /**
     * Returned by isSportRunning. onStartReady clears it, and saveSportData sets it again before
     * handing data to the presenter.
     */
    public boolean active = true;
    public SportStatusEnum status = SportStatusEnum.start;
    /**
     * previousStatus and status are both sent in every SportStatusEvent, so listeners see the
     * transition, not just the new state.
     */
    public SportStatusEnum previousStatus = SportStatusEnum.stop;
    /**
     * Records whether the session was running when it was last started or paused. start sets it
     * true and suspend sets it false; lock and stop leave it as is, so unlocking and the lock case
     * in sendSportDataToDevice can restore the right state.
     */
    public boolean wasRunning = true;
    /**
     * While true, showRunningState and suspendSport skip their panel switching so the unlock
     * slider stays visible. The settings button is also ignored.
     */
    public boolean locked = false;
    /**
     * Only handleAutoPause sets it, so a pause the user made by hand is never lifted
     * automatically.
     */
    public boolean autoPaused = false; // track auto pause state
    /**
     * Once set, checkTargetReached returns early, so the alert fires at most once per screen
     * instance.
     */
    public boolean targetReached = false; // track target reached state
    /**
     * Calorie captured when the user confirms ending the session; the state 3 handler writes it
     * back into the final data when it is above zero.
     */
    public double savedCalorie = 0.0;

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    private void initExtras() {

    }

    @SuppressLint("DefaultLocale")
    private void updateSportData() {
        SportDataEvent data = sportData;
        if (data == null) return;

        // Pace comes from getCurrentSpeed and is converted only in imperial mode. The distance
        // text passes the same imperial flag to mmToMetersText.
        String pace = data.getCurrentSpeed();
        if (unit == UnitEnum.Imperial) {
            pace = SportUtils.toImperialPace(pace);
            binding.homeDistanceNumber.setText(StringUtils.mmToMetersText(sportData.getMile(), true));
            binding.homeDistanceNumberUp.setText(R.string.mi_str);
            binding.homePaceTextTvUp.setText(R.string.unit_min_mi_no);
        } else {
            binding.homeDistanceNumber.setText(StringUtils.mmToMetersText(sportData.getMile(), false));
            binding.homeDistanceNumberUp.setText(R.string.km_str);
            binding.homePaceTextTvUp.setText(R.string.realtime_minutes_km_no);
        }
        // An empty or null pace, whether converted or not, is shown as 0'00''.
        if (StringUtils.isEmptyOrNull(pace)) {
            pace = "0'00''";
        }
        binding.homePaceTv.setText(pace);
        // The English locale keeps a dot as the decimal separator whatever the device locale is,
        // so 3.5 always shows as 3.50.
        binding.homeKalTv.setText(String.format(Locale.ENGLISH, "%.2f", sportData.getCalorie()));
    }

    private void setupTitleBar() {
        int titleName = R.string.sport_bottom_title;
        // Any model not listed keeps the generic sport title.
        switch (sportModel) {
            case Run:
                titleName = R.string.running;
                break;
            case Go:
                titleName = R.string.walking;
                break;
            case Cycling:
                titleName = R.string.riding;
                break;
            case Mountaineering:
                titleName = R.string.cilmbing;
                break;
            case IndoorRunning:
                titleName = R.string.inroom;
                break;
        }
        binding.titleBarItem.initTitle(this, titleName, false, false, R.color.sport_start_nav_bar_color);
        binding.titleBarItem.setLeftImage(R.mipmap.white_left);
        binding.titleBarItem.setTitleNameTextColor(R.color.white);

        binding.titleBarItem.setImageView1Resource(R.mipmap.white_setting);
        binding.titleBarItem.setOnImageView1ClickListener(view -> {
            if (locked) return;
            openActivity(SportSettingActivity.class, false);
        });
    }
    /**
     * Returns false when the event carries no device platform, so callers treat an unknown device
     * as not a phone-sport device.
     */
    public final boolean isPhoneSportDevice(ChangesDeviceEvent changesDeviceEvent) {
        DevicePlatform mDevicePlatform = changesDeviceEvent.getDevicePlatform();
        if (mDevicePlatform == null) return false;
        return mDevicePlatform.isPhoneSport();
    }

    /**
     * The image level is passed straight to the drawable. Levels 0 and 1 show the weak-signal
     * text, and 2 or above shows the strong-signal text.
     */
    private void updateGpsSignal(int signal) {
        binding.trajectoryGpsImageView.setImageLevel(signal);
        if (signal <= 1) {
            binding.trajectoryGpsTextView.setText(R.string.weak_gps_signal_weak);
        } else {
            binding.trajectoryGpsTextView.setText(R.string.weak_gps_signal_strong);
        }
    }

    @Override
    public void initData() {
        // sportModel must already have been set by initView, since the icon switch below reads it.
        if (sportModel == SportModelEnum.IndoorRunning) {
            binding.outdoorrunMap.setVisibility(View.GONE);
        }
        setSportModelIcon(sportModel);
        endDialog = new SelectDialog(this);
        endDialog.setMessageRes(R.string.endSaveRunData);
        // Used when there is nothing worth saving. Confirming records the current calorie value,
        // or 0 when there is no data, and moves to stop.
        endDialog.setOnSelectListener(isConfirm -> {
            if (isConfirm) {
                savedCalorie = sportData != null ? sportData.getCalorie() : 0.0;
                changeSportStatus(SportStatusEnum.stop);
            }
        });
        saveDialog = new SelectDialog(this);
        saveDialog.setMessageRes(R.string.saveRunData);
        // stopSport shows this dialog only when canSaveSport is true, so sportData was non-null
        // when it opened.
        saveDialog.setOnSelectListener(isConfirm -> {
            if (isConfirm) {
                savedCalorie = sportData.getCalorie();
                LogUtils.logErrorMessage("SportStartActivity---stop()长按结束运动---SportStatusEnum.stop---开始保存运动数据，stopCalories="+savedCalorie);
                changeSportStatus(SportStatusEnum.stop);
            }
        });

        waitDialog = new WaitDialog(this);
        waitDialog.setCanCancel(false);
        updateSportData();
        presenter.checkDevice(this);
    }

    @Override
    public void initView() {
        // Dispatches on the event state: 1 start, 2 live data, 3 final data, 4 timer tick, 5 GPS
        // signal, 6 track points. Any other state is ignored.
        addEvent(handler -> {
            handler.registerEventHandler(SportEvent.class, sportEvent -> {
                this.sportEvent = sportEvent;
                LogUtils.logDebug("SportStartActivity sportEvent");
                switch (this.sportEvent.getState()) {
                    case 1:
                        sportDate = DateUtils.getCurrentSecondMillis();
                        showRunningState();
                        break;
                    case 2:
                        sportData = this.sportEvent.getSportEventData();
                        updateSportData();
                        // After new data, the target check and the device push both work from the
                        // refreshed sportData.
                        checkTargetReached();
                        sendSportDataToDevice();
                        break;
                    case 3:
                        sportData = this.sportEvent.getSportEventData();
                        // Replaces the final event's calorie with the value captured when the stop
                        // was confirmed, so the saved record matches what the user saw. If state 3
                        // arrives without a captured value, the event's own calorie is kept.
                        if (sportData != null && savedCalorie > 0) {
                            sportData.setCalorie(savedCalorie);
                        }
                        updateSportData();
                        saveSportData(true);
                        break;
                    case 4:
                        sportTime = this.sportEvent.getSportTime();
                        binding.homeTimeTv.setText(DateUtils.formatSecondsDuration(sportTime));
                        // Saves at 300, 600, 900 seconds and so on, and also at 0 if a tick
                        // reports it. saveSportData only saves when canSaveSport holds, with
                        // isStop false, so the screen stays open.
                        if (sportTime % 300 == 0) {
                            saveSportData(false);
                        }
                        checkTargetReached();
                        // Runs on every tick, so auto pause reacts at most once per second of
                        // reported time.
                        handleAutoPause(this.sportEvent.getPhoneStaticTime());
                        break;
                    case 5:
                        updateGpsSignal(this.sportEvent.getGpsSignal());
                        break;
                    case 6:
                        latLngList = this.sportEvent.getPointsList();
                        LogUtils.logDebug("SportStartActivity latLngList size:" + latLngList.size());
                        break;
                }
            });
            return null;
        });
        initExtras();
        unit = getBleSpUtils().getUnitMeasure();
        sportModel = SportTool.getSportModelFromActivity(this);
        user = getBleSpUtils().getUser();
        // The user is read from stored preferences and must be non-null here. Its weight and
        // height go to the tracking service.
        SportTool.startService(this, sportModel, user.getWeight(), user.getHeight());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        setupTitleBar();
        bindRecordListeners();
    }

    /**
     * The status change happens even while locked, so resuming during a lock still reports start
     * and sets wasRunning.
     */
    private void showRunningState() {
        if (!locked) {
            binding.activityOutdoorrunCoreLl.setVisibility(View.GONE);
            binding.sliderRl.setVisibility(View.GONE);
            binding.llSuspend.setVisibility(View.VISIBLE);
        }
        changeSportStatus(SportStatusEnum.start);
    }

    /**
     * The finish button calls stopSport only when its record gesture completes. The slider, shown
     * while locked, calls toggleLock. Cancelled gestures do nothing.
     */
    private void bindRecordListeners() {
        binding.outdoorrunSuspendIb.setOnClickListener(this);
        binding.outdoorrunStartIb.setOnClickListener(this);
        binding.outdoorrunLockscreenIb.setOnClickListener(this);
        binding.outdoorrunMap.setOnClickListener(this);
        binding.outdoorrunFinishIb.setOnRecordListener(new RoundAnimationView.OnRecordListener() {
            @Override
            public void onRecordFinish() {
                stopSport();
            }

            @Override
            public void onRecordCancel() {

            }
        });

        binding.slider.setOnRecordListener(new RoundAnimationView.OnRecordListener() {
            @Override
            public void onRecordFinish() {
                toggleLock();
            }

            @Override
            public void onRecordCancel() {

            }
        });
    }

    /**
     * Ends the session: it marks it inactive, stops the service and sends one stop status if one
     * was not already sent. sportSetting must be non-null here, which it is once onResume has run.
     */
    @Override
    public void onStartReady() {
        active = false;
        SportTool.stopService(this);

        // Without this guard, a confirmed end followed by onDestroy would post a second stop event
        // and a second stop command to the device.
        if (status != SportStatusEnum.stop) {
            changeSportStatus(SportStatusEnum.stop);
        }
        if (sportSetting.isScreenBright()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen ends the session: the service stops (after a save, or without one).
        onStartReady();
        super.onDestroy();
    }

    @Override
    public boolean isSportRunning() {
        return active;
    }

    /**
     * Chooses the dialog. With no data, or with distance below the threshold, the user can only
     * end without saving. Otherwise the save dialog is shown.
     */
    private void stopSport() {
        if (sportData == null) {
            endDialog.show();
            LogUtils.logFileOnly("SportStartActivity---stop()长按结束运动---当前没有数据，stopNotData.show()");
            return;
        }
        if (canSaveSport()) {
            saveDialog.show();
            LogUtils.logFileOnly("SportStartActivity---stop()长按结束运动---开始保存运动数据，stopSaveData.show()");
        } else {
            endDialog.show();
            LogUtils.logFileOnly("SportStartActivity---stop()长按结束运动---当前没有数据，stopNotData.show()---222");
        }
    }

    /**
     * Runs only when auto pause is enabled. A value of 15 or more static seconds pauses, and
     * suspendSport is called again on each such tick. When a later tick reports, say, 3 seconds,
     * showRunningState resumes the session, but only if this method made the pause.
     */
    public final void handleAutoPause(int phoneStaticTime) {
        if (!sportSetting.isAutoPause()) return;

        if (phoneStaticTime >= 15) {
            autoPaused = true;
            suspendSport();
        } else if (autoPaused) {
            autoPaused = false;
            showRunningState();
        }
    }

    public final boolean canSaveSport() {
        if (sportData == null) return false;
        // For example, a mile value of 1234 becomes 1.234 and then 1.23 after rounding, which
        // passes the 0.02 threshold.
        float distance = StringUtils.roundFloat(sportData.getMile() / 1000f, 2);
        return distance >= distanceThreshold;
    }

    /**
     * Unlocking restores full opacity and clickability, then returns to the running or paused
     * layout according to wasRunning. Locking hides both control panels, shows the slider, dims
     * and disables the lock and map buttons, and reports lock status.
     */
    public final void toggleLock() {
        locked = !locked;
        if (!locked) {
            binding.titleBarItem.setImageView1Alpha(1);
            binding.outdoorrunLockscreenIb.setAlpha(1);
            binding.outdoorrunMap.setAlpha(1);
            binding.outdoorrunLockscreenIb.setClickable(true);
            binding.outdoorrunMap.setClickable(true);
            if (wasRunning) {
                showRunningState();
            } else {
                suspendSport();
            }
        } else {
            binding.activityOutdoorrunCoreLl.setVisibility(View.GONE);
            binding.llSuspend.setVisibility(View.GONE);
            binding.sliderRl.setVisibility(View.VISIBLE);
            binding.titleBarItem.setImageView1Alpha(0.5f);
            binding.outdoorrunLockscreenIb.setAlpha(0.5f);
            binding.outdoorrunMap.setAlpha(0.5f);
            binding.outdoorrunLockscreenIb.setClickable(false);
            binding.outdoorrunMap.setClickable(false);
            changeSportStatus(SportStatusEnum.lock);
        }
    }

    /**
     * Opens the stop page only for an authenticated phone-sport device, and returns if no device
     * event exists. When the stored firmware platform is "6" and the session is savable, any model
     * opens it, indoor running included. Otherwise indoor running opens nothing.
     */
    public final void openStopPage() {
        ChangesDeviceEvent changesDeviceEvent = DeviceEventCenter.getInstance().getChangesDeviceEvent();
        if (null == changesDeviceEvent) return;
        boolean isPhoneSportDevice = isPhoneSportDevice(changesDeviceEvent);
        if (isPhoneSportDevice && changesDeviceEvent.getBleStatus().isAuthenticated()) {
            if (RdSpUtils.getInstance().getFirmwarePlatform().equalsIgnoreCase("6") && canSaveSport()) {
                Intent intent = new Intent(getContext2(), SportStopActivity1.class);
                intent.putExtra("SPORT_MODEL_EVENT_KEY", sportModel);
                intent.putExtra("SPORT_DATE_EVENT_KEY", sportDate);
                startActivity(intent);
                return;
            }
            if (sportModel != SportModelEnum.IndoorRunning) {
                Intent intent = new Intent(getContext2(), SportStopActivity1.class);
                intent.putExtra("SPORT_MODEL_EVENT_KEY", sportModel);
                intent.putExtra("SPORT_DATE_EVENT_KEY", sportDate);
                startActivity(intent);
            }
        }
    }

    public final void checkTargetReached() {
        if (sportData == null || targetReached) return;
        int toastResId = 0;
        // A setting model other than these three leaves toastResId at 0, so nothing fires.
        switch (sportSetting.getModel()) {
            case TimeTarget:
                // The target is in minutes. A target of 30 fires once sportTime reaches 1800
                // seconds.
                if (sportTime >= sportSetting.getTarget(TargetEnum.TimeTarget) * 60) {
                    toastResId = R.string.target_runtime;
                }
                break;
            case DistanceTarget:
                float finalMeters = StringUtils.mmToRoundedMeters(sportData.getMile(), false);
                // In imperial mode the distance is converted with the imperial flag before it is
                // compared, so the target is read in the user's unit.
                float distanceToCheck = (unit == UnitEnum.Imperial)
                        ? StringUtils.mmToRoundedMeters(sportData.getMile(), true)
                        : finalMeters;
                if (distanceToCheck >= sportSetting.getTarget(TargetEnum.DistanceTarget)) {
                    toastResId = R.string.target_goal;
                }
                break;
            case CalorieTarget:
                if (sportData.getCalorie() >= sportSetting.getTarget(TargetEnum.CalorieTarget)) {
                    toastResId = R.string.target_calorie;
                }
                break;
        }
        // A non-zero resource id marks the target as reached, vibrates once for 500 ms with no
        // delay if vibration is enabled (a repeat index of -1 means no repeat), and shows the
        // toast.
        if (toastResId != 0) {
            targetReached = true;
            if (sportSetting.isVibrator()) {
                long[] pattern = {0, 500};
                vibrator.vibrate(pattern, -1);
            }
            RDToast.showToast(toastResId);
        }
    }

    /**
     * Every call posts the status pair and then pushes device data, even when newStatus equals the
     * current status.
     */
    public final void changeSportStatus(SportStatusEnum newStatus) {
        previousStatus = status;
        status = newStatus;
        if (newStatus == SportStatusEnum.start) {
            wasRunning = true;
        } else if (newStatus == SportStatusEnum.suspend) {
            wasRunning = false;
        }
        SportStatusEvent event = new SportStatusEvent();
        event.setSportStatusEnum(status);
        event.setBefSportStatusEnum(previousStatus);
        EventDispatcher.getInstance().post(event);
        LogUtils.logErrorMessage("SportStartActivity---sportStatusChange---发送运动数据到设备sendSportData()---");
        sendSportDataToDevice();
    }

    /**
     * If the session is not savable, only the stop save closes the screen and periodic saves do
     * nothing. The stop save shows the non-cancelable wait dialog, which onSportStarted dismisses.
     */
    public final void saveSportData(boolean isStop) {
        if (canSaveSport()) {
            if (isStop) {
                waitDialog.showMessage(R.string.progress_dialog_message);
            }
            active = true;
            presenter.saveSport(
                    sportModel.value(),
                    sportDate,
                    sportTime,
                    sportData,
                    latLngList,
                    isStop
            );
        } else {
            if (isStop) {
                finish();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.outdoorrun_suspend_ib) {
            suspendSport();
        } else if (v.getId() == R.id.outdoorrun_start_ib) {
            showRunningState();
        } else if (v.getId() == R.id.outdoorrun_lockscreen_ib) {
            toggleLock();
        } else if (v.getId() == R.id.outdoorrun_map) {
            // Passes the latest SportEvent, which is still null before the first event arrives.
            Intent intent = new Intent(this, GdMapActivity1.class);
            intent.putExtra("SPORT_DATA_EVENT_KEY", sportEvent);
            startActivity(intent);
        }
    }

    /**
     * Mirrors showRunningState: it shows the resume and finish panel unless locked, and always
     * reports suspend.
     */
    public final void suspendSport() {
        if (!locked) {
            binding.activityOutdoorrunCoreLl.setVisibility(View.VISIBLE);
            binding.llSuspend.setVisibility(View.GONE);
            binding.sliderRl.setVisibility(View.GONE);
        }
        changeSportStatus(SportStatusEnum.suspend);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for the back key, so default back navigation does not run. The
        // screen closes only through the finish paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) return false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logErrorMessage("SportStartActivity onResume---");
        // Reloaded on every resume so that changes made in SportSettingActivity, such as target,
        // auto pause and screen brightness, take effect.
        sportSetting = SportTool.getSportSetting();
        if (sportSetting.isScreenBright()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Sends nothing when there is no device event, when the device is not a phone-sport device, or
     * when there is no sport data.
     */
    public final void sendSportDataToDevice() {
        ChangesDeviceEvent changesDeviceEvent = DeviceEventCenter.getInstance().getChangesDeviceEvent();
        if (changesDeviceEvent == null){
            LogUtils.logErrorMessage("SportStartActivity---sendSportData---发送运动数据到设备---return,111");
            return;
        }
        if (!isPhoneSportDevice(changesDeviceEvent)) {
            LogUtils.logErrorMessage("SportStartActivity---sendSportData---发送运动数据到设备---return,222");
            return;
        }
        if (null == sportData){
            LogUtils.logErrorMessage("SportStartActivity---sendSportData---发送运动数据到设备---return,333");
            return;
        }
        PhoneSportBean bean = new PhoneSportBean();
        bean.setSportDate(sportDate);
        bean.setSportTime(sportTime);
        bean.setSportDistance(sportData.getMile());
        // Calories are sent as an integer in hundredths: 12.34 becomes 1234.
        bean.setSportCalorie((int) StringUtils.roundDouble(sportData.getCalorie() * 100, 0));
        bean.setSportPace(SportUtils.paceToSeconds(sportData.getCurrentSpeed()));

        // Cycling sends step count and aveBp as zero; every other model sends the tracked values.
        switch (sportModel) {
            case Cycling:
                bean.setSportStep(0);
                bean.setAveBp(0);
                break;
            default:
                bean.setSportStep(sportData.getStep());
                bean.setAveBp(sportData.getAveBp());
                break;
        }
        // record state sent to the device: 1 = running, 0 = paused
        switch (status) {
            case suspend:
                presenter.sendSportData(0,sportModel.value(),bean);
                break;
            case start:
                presenter.sendSportData(1,sportModel.value(),bean);
                break;
            // On any firmware platform other than "6", a stop always sends the status command with
            // the savable flag. On platform "6" it is sent only when the session is too short to
            // save, so a savable session sends nothing here.
            case stop:
                LogUtils.logErrorMessage("SportStartActivity---sendSportData---发送运动数据到设备---case stop---isSave()="+this.canSaveSport()+"---sportModelEnum.value()="+sportModel.value() +
                 "---bean.getSportStep()="+bean.getSportStep()+"---bean.getSportCalorie()="+ bean.getSportCalorie()+"---bean.getSportDistance()="+ bean.getSportDistance()+
                 "---bean.getSportTime()="+ bean.getSportTime());
                if (!RdSpUtils.getInstance().getFirmwarePlatform().equalsIgnoreCase("6")) {
                    LogUtils.logErrorMessage("SportStartActivity---sendSportData---发送运动数据到设备---case stop---当前为非707设备，发送0341命令");
                    presenter.sendSportStatus(canSaveSport(), sportModel.value(), bean);
                } else {
                    if (!canSaveSport()) {
                        LogUtils.logErrorMessage("SportStartActivity---sendSportData---发送运动数据到设备---case stop---当前为707设备，但运动数据太少，发送0341运动结束命令");
                        presenter.sendSportStatus(canSaveSport(), sportModel.value(), bean);
                    }else {
                        LogUtils.logErrorMessage("SportStartActivity---sendSportData---发送运动数据到设备---case stop---当前为707设备，可以保存运动数据，不发送0341命令");
                    }
                }
                break;
            case lock:
                // While locked, the device is told running or paused according to the state before
                // the lock.
                presenter.sendSportData(wasRunning ? 1 : 0,sportModel.value(),bean);
                break;
        }
    }

    public final void setSportModelIcon(SportModelEnum sportModelEnum) {
        // Models not listed keep whatever icon the layout already shows.
        switch (sportModelEnum) {
            case Run:
                binding.ivTitle.setImageResource(R.mipmap.sport_white_run);
                break;
            case IndoorRunning:
                binding.ivTitle.setImageResource(R.mipmap.sport_white_indoor);
                break;
            case Go:
                binding.ivTitle.setImageResource(R.mipmap.sport_white_go);
                break;
            case Cycling:
                binding.ivTitle.setImageResource(R.mipmap.sport_white_cyclling);
                break;
            case Mountaineering:
                binding.ivTitle.setImageResource(R.mipmap.sport_white_mountaineering);
                break;
        }
    }

    @Override
    public void onSportStarted() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        openStopPage();
        finish();
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public SportStartPresenter createPresenter() {
        return new SportStartPresenter(this);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent3() {
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }

    @Override
    public ActivitySportStartBinding createBinding() {
        return ActivitySportStartBinding.inflate(LayoutInflater.from(this));
    }
}
