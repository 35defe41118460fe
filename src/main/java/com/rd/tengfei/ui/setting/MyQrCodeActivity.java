/*
 * Fills the card from stored data only: the user saved in the Bluetooth preferences, the avatar,
 * and today's step record from the database. The presenter is called once everything local is on
 * screen.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.rdpresenter.presenter.personal.MyQrCodePresenter;
import com.rd.rdpresenter.view.personal.MyQrCodeView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityMyQrCodeBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import java.util.Locale;

/**
 * The user's card (from the Me tab's level and code item): avatar, nickname, account and the
 * day's steps; it asks the watch for the current steps.
 */
public class MyQrCodeActivity extends BasePresenterActivity<MyQrCodePresenter, ActivityMyQrCodeBinding> implements MyQrCodeView {

    @Override
    public ActivityMyQrCodeBinding createBinding() {
        return ActivityMyQrCodeBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public MyQrCodePresenter createPresenter() {
        return new MyQrCodePresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.init(this, R.string.my_qr_code, true);
    }

    @Override
    public void initData() {
        UserBean user = getBleSpUtils().getUser();
        UserAccountUnity.loadAvatar(this, binding.ivAvatar);
        binding.tvNickName.setText(user.getNickName());
        // An empty or null account shows the not-set text rather than a blank line.
        binding.tvAccount.setText(StringUtils.isEmptyOrNull(user.getAccount()) ? getString(R.string.not_set) : user.getAccount());
        showTodaySteps();
        // Runs only after the stored user and steps have been drawn.
        presenter.sendQrCode();
    }

    /** The day's latest step record of the bound watch, in the chosen unit of distance. */
    private void showTodaySteps() {
        StepBean step = WatchStepDB.getDayStepFirst(getBleSpUtils().getCacheDeviceMac(), DateUtils.getTodayDate());
        // With no record for this watch today, the step, calorie and distance fields keep whatever
        // the layout shows.
        if (step == null) return;
        boolean imperial = getBleSpUtils().getUnitMeasure() == UnitEnum.Imperial;
        binding.tvStep.setText(String.valueOf(step.getWatchStep()));
        // Locale.ENGLISH keeps a decimal point whatever the phone's language, so 123.456 shows as
        // 123.46.
        binding.tvCalories.setText(String.format(Locale.ENGLISH, "%.2f", step.getWatchCalorie()));
        // The distance text and its unit label use the same imperial flag, so the number and the
        // mi or km label always agree.
        binding.tvDistance.setText(StringUtils.formatDistance(step.getWatchDistance(), imperial));
        binding.tvDistanceUnit.setText(imperial ? R.string.mi_str : R.string.km_str);
    }
}
