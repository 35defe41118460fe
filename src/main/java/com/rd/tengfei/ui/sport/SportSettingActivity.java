/*
 * Edits the session settings held by SportTool. initData reads them once to set the three
 * switches. Each switch tap reloads the setting, changes one flag and saves the whole setting. The
 * target row opens the target screen, which saves to the same store.
 */
package com.rd.tengfei.ui.sport;

import com.rd.rdmap.sport.SportTool;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.rdpresenter.presenter.sport.SportSettingPresenter;
import com.rd.rdpresenter.view.sport.SportSettingView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySportSettingBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.item.MenuItem;

/**
 * Sport settings (the session screen's title-bar gear): the target, auto pause, keep the screen on
 * and vibrate at the target, kept with SportTool for the session screen's next resume.
 */
public class SportSettingActivity extends BasePresenterActivity<SportSettingPresenter, ActivitySportSettingBinding> implements SportSettingView {
    private SportSettingBean setting;

    @Override
    public ActivitySportSettingBinding createBinding() {
        return ActivitySportSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public SportSettingPresenter createPresenter() {
        return new SportSettingPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.sport_setting, true);
        binding.automaticPauseItem.setName(R.string.sport_auto_pause);
        binding.screenAlwaysOn.setName(R.string.sport_screen_always_on);
        binding.vibratorSetting.setName(R.string.sport_vibrator);
        binding.movingTarget.setName(R.string.sport_target);
        binding.movingTarget.setOnClickListener(v -> openActivity(SportTargetActivity.class, false));
        // The countdown and map rows are not offered on this screen.
        binding.countdownSettings.setVisibility(android.view.View.GONE);
        binding.mapSettings.setVisibility(android.view.View.GONE);
    }

    @Override
    public void initData() {
        setting = SportTool.getSportSetting();
        bindSwitch(binding.automaticPauseItem, setting.isAutoPause(), () -> setting.setAutoPause(binding.automaticPauseItem.isCheck()));
        bindSwitch(binding.screenAlwaysOn, setting.isScreenBright(), () -> setting.setScreenBright(binding.screenAlwaysOn.isCheck()));
        bindSwitch(binding.vibratorSetting, setting.isVibrator(), () -> setting.setVibrator(binding.vibratorSetting.isCheck()));
    }

    /**
     * Sets the switch from the stored flag. Then, on each tap, it reloads the setting, applies
     * that one switch's flag and saves, so every tap is stored at once.
     */
    private void bindSwitch(MenuItem item, boolean checked, Runnable apply) {
        item.setCheck(checked);
        item.setSwitchOnClickListener(v -> {
            setting = SportTool.getSportSetting(); // the target screen may have changed it
            apply.run();
            SportTool.saveSportSetting(setting);
        });
    }
}
