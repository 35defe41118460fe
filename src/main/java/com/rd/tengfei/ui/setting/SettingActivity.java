/*
 * Lists the app's settings rows: two unit rows that open a two-choice picker, and rows that open
 * the account, permission and background-guide screens. A unit choice goes into the Bluetooth
 * preferences, then both units go to the presenter, and the row hints are redrawn from storage.
 * The account row appears only when accounts are enabled in the function config, and the language
 * row is hidden.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;
import android.view.View;

import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdpresenter.presenter.personal.SettingPresenter;
import com.rd.rdpresenter.view.personal.SettingView;
import com.rd.rdpresenter.utils.FunctionConfig;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySettingBinding;
import com.rd.tengfei.dialog.DataPickerDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.Arrays;

/**
 * The app's settings: units of measure and temperature (stored and sent to the watch), the
 * permissions of the watch's phone features, how to keep the app running in the background, and
 * the account page when accounts are on.
 */
public class SettingActivity extends BasePresenterActivity<SettingPresenter, ActivitySettingBinding> implements SettingView {

    @Override
    public ActivitySettingBinding createBinding() {
        return ActivitySettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.init(this, R.string.setting, true);
        binding.unitItem.setName(R.string.unit);
        binding.tempItem.setName(R.string.temperature_unit);
        binding.accountAndSecurityItem.setName(R.string.account_and_security);
        binding.permissionsSettingItem.setName(R.string.permissions_setting);
        binding.backGuiderItem.setName(R.string.background_guider);
        binding.accountAndSecurityItem.setVisibility(FunctionConfig.getInstance().isAccountEnabled() ? View.VISIBLE : View.GONE);
        binding.langItem.setVisibility(View.GONE);
        binding.unitItem.setOnClickListener(v -> pickUnit(false));
        binding.tempItem.setOnClickListener(v -> pickUnit(true));
        binding.accountAndSecurityItem.setOnClickListener(v -> openActivity(AccountSecurityActivity.class, false));
        binding.permissionsSettingItem.setOnClickListener(v -> openActivity(PermissionsSettingActivity.class, false));
        binding.backGuiderItem.setOnClickListener(v -> openActivity(BackgroundGuiderActivity.class, false));
    }

    @Override
    public void initData() {
        showUnits();
    }

    private void showUnits() {
        // Hints are read back from storage, so they show what is stored rather than what the user
        // picked.
        binding.unitItem.setHint(getString(getBleSpUtils().getUnitMeasure() == UnitEnum.Imperial ? R.string.imperial_units : R.string.metric_units));
        binding.tempItem.setHint(getString(getBleSpUtils().getUnitTemp() == UnitEnum.Fahrenheit ? R.string.fahrenheit : R.string.celsius));
    }

    /**
     * Picks the unit of measure (metric/imperial) or of temperature (Celsius/Fahrenheit); a new
     * choice is stored and both units go to the watch.
     */
    private void pickUnit(boolean temp) {
        // units and names are parallel arrays, and the picked index selects from both, so 1 means
        // Fahrenheit or Imperial.
        UnitEnum[] units = temp ? new UnitEnum[]{UnitEnum.Celsius, UnitEnum.Fahrenheit} : new UnitEnum[]{UnitEnum.Metric, UnitEnum.Imperial};
        String[] names = temp ? new String[]{getString(R.string.celsius), getString(R.string.fahrenheit)}
                : new String[]{getString(R.string.metric_units), getString(R.string.imperial_units)};
        // The unit in force before the dialog opens; it sets the starting row and lets a choice
        // that changes nothing be skipped.
        UnitEnum current = temp ? getBleSpUtils().getUnitTemp() : getBleSpUtils().getUnitMeasure();
        // The dialog opens at current.getValue(), used as the row index, so each unit's value must
        // equal its place in the array above.
        new DataPickerDialog(this, Arrays.asList(names), getString(temp ? R.string.temperature_unit : R.string.unit), "", null,
                position -> {
                    // Picking the unit already in force returns here, so nothing is stored or
                    // sent.
                    if (units[position] == current) return;
                    if (temp) {
                        getBleSpUtils().setUnitTemp(units[position]);
                    } else {
                        getBleSpUtils().setUnitMeasure(units[position]);
                    }
                    // Both units are sent each time, whichever one changed, as read back after the
                    // store.
                    presenter.isSameUnit(getBleSpUtils().getUnitMeasure(), getBleSpUtils().getUnitTemp());
                    showUnits();
                }).showAtPosition(current.getValue());
    }
}
