/*
 * Fills the home-screen temperature card. The unit label follows the stored temperature setting on
 * every call. The value is either 0 for missing data or the bean's reading with one decimal,
 * passed through UnitUtils.celsiusToFahrenheit when Fahrenheit is chosen. Tapping the card opens
 * TempActivity.
 */
package com.rd.tengfei.adapter.home;

import android.widget.TextView;

import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.UnitUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeTempBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.TempActivity;

import java.util.Locale;

public class MainHomeTempViewHolder extends MainHomeBaseViewHolder {
    public final TextView tempText;
    public final TextView unitText;

    public MainHomeTempViewHolder(BaseFragmentActivity activity, ItemMainHomeTempBinding binding) {
        super(activity, binding.getRoot());
        tempText = binding.tvTemp;
        unitText = binding.tvTempEnd;

        itemView.setOnClickListener(view -> activity.openActivity(TempActivity.class, false));

    }

    /**
     * Uses the same no-data test as the step card: null, empty address or zero watch date.
     */
    public final boolean isBeanInvalid(TempBean bean) {
        return bean == null || StringUtils.isEmpty(bean.getAddress()) || bean.getWatchDate() == 0L;
    }

    /**
     * The unit label is set before the data check, so it matches the setting even when no reading
     * exists.
     */
    public void updateTemp(TempBean bean) {
        UnitEnum unit = BleSpUtils.getInstance().getUnitTemp();
        if (unit == UnitEnum.Fahrenheit) {
            unitText.setText(R.string.unit_fahrenheit);
        } else {
            unitText.setText(R.string.unit_celsius);
        }
        if (isBeanInvalid(bean)) {
            // The no-data value is a bare "0" with no decimal, unlike the "%.1f" format used for
            // readings.
            tempText.setText("0");
            LogUtils.logWarn("MainHomeFragment Temp:null");
        } else {
            if (unit == UnitEnum.Fahrenheit) {
                tempText.setText(String.format(Locale.ENGLISH, "%.1f", UnitUtils.celsiusToFahrenheit(bean.getWatchTemp())));
            } else {
                // The stored reading is shown as is when Celsius is chosen, so 36.56 becomes
                // "36.6".
                tempText.setText(String.format(Locale.ENGLISH, "%.1f", bean.getWatchTemp()));
            }
            LogUtils.logWarn("MainHomeFragment Temp:" + bean.getWatchTemp());
        }
    }
}
