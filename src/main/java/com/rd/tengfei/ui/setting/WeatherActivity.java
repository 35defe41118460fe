/*
 * Shows current weather and a forecast list, and lets the user switch weather sync to the watch on
 * or off. A presenter loads weather for the current device event and the saved location, then
 * calls back into onWeatherLoading, showWeatherList, showWeatherError or onFail, which swap
 * between the weather panel and a no-data panel. The device event handler and the switch toggle
 * both use cached app weather from BleSpUtils when it is non-empty, and otherwise ask the
 * presenter to reload. The locationState field, set by the result callbacks, decides what the
 * shared refresh/turn-on button does.
 */
package com.rd.tengfei.ui.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.WatchBean;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.other.STATE_SET_WEATHER_START_Event;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdhttp.bean.http.device.WeatherNowRes;
import com.rd.rdhttp.bean.other.WeatherData;
import com.rd.rdhttp.utils.WeatherCodeDesc;
import com.rd.rdmap.location.MapSpUtils;
import com.rd.rdpresenter.presenter.device.WeatherPresenter;
import com.rd.rdpresenter.view.device.WeatherView;
import com.rd.rdutils.GpsTool;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.UnitUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.adapter.WeatherAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityWeatherBinding;
import com.rd.tengfei.dialog.DialogListener;
import com.rd.tengfei.dialog.WaitDialog1;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.utils.WeatherUtils;
import com.rd.tengfei.view.CustomDecoration;

import java.util.List;
import java.util.Locale;

public class WeatherActivity extends BasePresenterActivity<WeatherPresenter
        , ActivityWeatherBinding> implements WeatherView {
    /**
     * 15 * 1000 = 15000, passed to the wait dialog in onWeatherLoading; when it runs out, the
     * timeout callback only writes a debug log.
     */
    private static final int TIME_OUT_READ = 15 * 1000;//wait_data_timeout

    public WeatherAdapter adapter;

    public static String TAG = "WeatherActivity";
    public WaitDialog1 waitDialog;
    /**
     * Set by showWeatherError to NO_PERMISSION or NOT_OPEN_LOCATION and reset to NORMAL by
     * showWeatherList; read only by the tvRefresh click handler.
     */
    public int locationState = NORMAL;

    private static final int NORMAL = 0;
    private static final int NO_PERMISSION = 1;
    private static final int NOT_OPEN_LOCATION = 2;
    /**
     * Filled lazily by ensureWatchBean; syncWeatherSwitch writes the toggled weather flag into it
     * and persists it with saveWatch.
     */
    public WatchBean watchBean;

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Must run before syncWeatherSwitch, which dereferences watchBean.
        ensureWatchBean();
        // true only mirrors the stored setting onto the switch, with no toggle, no connection
        // check and no save.
        syncWeatherSwitch(true);
        // The initial load passes false, while every user-triggered reload in this class passes
        // true.
        presenter.loadWeather(getChangesDeviceEvent3(), MapSpUtils.getInstance().getLocation(), false);
    }

    @Override
    public void initView() {
        addEvent(handler -> {
            // Ignored while the switch is off; a non-empty cached weather list is shown directly,
            // and only an empty or missing cache triggers a presenter reload.
            handler.registerEventHandler(STATE_SET_WEATHER_START_Event.class, event -> {
                if (!binding.menuItem.isCheck()) return;
                WeatherNowRes weather = BleSpUtils.getInstance().getAppWeatherNow();
                if (weather != null && weather.getData() != null && !weather.getData().isEmpty()) {
                    showWeatherData(weather.getData());
                    return;
                }
                presenter.loadWeather(getChangesDeviceEvent3(), MapSpUtils.getInstance().getLocation(), true);
            });
            return null;
        });
        binding.titleBarItem.initTitle(this, R.string.weather, true);
        binding.menuItem.setOnClickListener(this);
        binding.tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text doubles as state. Refresh text reloads, and turn-on text acts on
                // locationState. With NORMAL state and turn-on text nothing happens, but the two
                // showX methods always set text and state together.
                String text = binding.tvRefresh.getText().toString();
                if (TextUtils.equals(text, getResources().getString(R.string.common_refresh))) {
                    presenter.loadWeather(getChangesDeviceEvent3(), MapSpUtils.getInstance().getLocation(), true);
                } else if (TextUtils.equals(binding.tvRefresh.getText().toString(),
                        getResources().getString(R.string.turn_on))) {
                    if (locationState == NO_PERMISSION) {
                        // A reload only follows a granted permission; a denial leaves the panel as
                        // it is.
                        getPermissionHelper().requestLocationForBle((type, granted) -> { if (granted) presenter.loadWeather(getChangesDeviceEvent3(), MapSpUtils.getInstance().getLocation(), true); });
                    } else if (locationState == NOT_OPEN_LOCATION) {
                        // No reload is started here, so the weather stays unloaded until the user
                        // taps again or triggers another load.
                        getPermissionHelper().openLocationSettings(WeatherActivity.this);
                    }
                }
            }
        });
        // Reloads with whatever location MapSpUtils has stored; this handler itself does not
        // request a new position.
        binding.ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //定位 更新
                presenter.loadWeather(getChangesDeviceEvent3(), MapSpUtils.getInstance().getLocation(), true);
            }
        });
        waitDialog = new WaitDialog1(this);
        waitDialog.setCancelOutside(false);
        // The timeout does not change the view, so the panel keeps whatever state it had before
        // loading.
        waitDialog.setOnTimeOutCallback(new DialogListener.OnTimeOutCallback() {
            @Override
            public void onTimeOut() {
                LogUtils.logDebug(TAG + " onTimeOut");
            }
        });
        WatchBean watch = BleSpUtils.getInstance().getWatch();
        // The panel is hidden if there is no device event, the device platform has no weather
        // support, or the stored watch has weather turned off. For example, a connected platform
        // with weather support but a watch flag of false still hides it.
        if ((getChangesDeviceEvent3() == null || !getChangesDeviceEvent3().getDevicePlatform().isWeather()) || !watch.isWeather()) {
            if (binding.clWeather.getVisibility() != View.GONE) {
                binding.clWeather.setVisibility(View.GONE);
            }
        }
    }

    /*-----------Presenter-----------*/
    @Override
    public WeatherPresenter createPresenter() {
        return new WeatherPresenter(this);
    }

    @Override
    public ActivityWeatherBinding createBinding() {
        return ActivityWeatherBinding.inflate(LayoutInflater.from(this));
    }

    /*-----------View-----------*/

    @Override
    public Context getContext2() {
        return this;
    }

    /**
     * Precondition: data is non-empty, because entry 0 is read as the current conditions, and each
     * caller checks this first. The adapter and divider are created on the first call only, so the
     * decoration is added just once.
     */
    private void showWeatherData(List<WeatherData> data) {
        if (adapter == null) {
            adapter = new WeatherAdapter(WeatherActivity.this, data);
            CustomDecoration dividerItemDecoration =
                    new CustomDecoration(WeatherActivity.this, DividerItemDecoration.VERTICAL,
                            R.drawable.divider_white, (int) getResources().getDimension(R.dimen.dp_1));
            dividerItemDecoration.setLeftOffset(0);
            dividerItemDecoration.setRightOffset(0);
            binding.recyclerView.addItemDecoration(dividerItemDecoration);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext2(),
                    RecyclerView.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            // Later calls reuse the existing adapter and swap its list instead of stacking new
            // decorations.
            adapter.setData(data);
        }
        if (binding.clNoData.getVisibility() != View.GONE) {
            binding.clNoData.setVisibility(View.GONE);
        }
        if (binding.clWeather.getVisibility() != View.VISIBLE) {
            binding.clWeather.setVisibility(View.VISIBLE);
        }
        binding.tvCity.setText(data.get(0).getLocation());//城市
        // An unparsable condition code becomes 0 before it is mapped to a weather type.
        int weatherType = WeatherCodeDesc.getWeatherType(StringUtils.parseIntOrZero(data.get(0).getCondCode()));
        binding.tvWeather.setText(WeatherUtils.getWeatherText(this, weatherType));
        binding.ivWeather.setImageResource(WeatherUtils.getWeatherImageRes(this, weatherType));
        // Temperature strings must parse as floats, since Float.parseFloat throws otherwise. In
        // Celsius mode tmpMin "18.4" and tmpMax "25.6" round to "18/26" plus the Celsius unit
        // string. The Fahrenheit branch converts and rounds to 0 decimals in one call instead.
        if (getBleSpUtils().getUnitTemp() == UnitEnum.Fahrenheit) {
            binding.tvLowHighTemp.setText(String.format(Locale.ENGLISH, "%.0f/%.0f%s",
                    UnitUtils.celsiusToFahrenheit(Float.parseFloat(data.get(0).getTmpMin()), 0),
                    UnitUtils.celsiusToFahrenheit(Float.parseFloat(data.get(0).getTmpMax()), 0),
                    getResources().getString(com.rd.tengfei.bdnotification.R.string.unit_fahrenheit))
            );//温度
            binding.tvTemp.setText(String.format(Locale.ENGLISH, "%.0f",
                    UnitUtils.celsiusToFahrenheit(Float.parseFloat(data.get(0).getTmp()), 0)));//实时温度
            binding.tvTempUnit.setText(getResources().getString(com.rd.tengfei.bdnotification.R.string.unit_fahrenheit));//温度
        } else {
            binding.tvLowHighTemp.setText(String.format(Locale.ENGLISH, "%.0f/%.0f%s",
                    StringUtils.roundFloat(Float.parseFloat(data.get(0).getTmpMin()), 0),
                    StringUtils.roundFloat(Float.parseFloat(data.get(0).getTmpMax()), 0),
                    getResources().getString(com.rd.tengfei.bdnotification.R.string.unit_celsius))
            );//温度
            binding.tvTemp.setText(String.format(Locale.ENGLISH, "%.0f",
                    StringUtils.roundFloat(Float.parseFloat(data.get(0).getTmp()), 0)));//实时温度
            binding.tvTempUnit.setText(getResources().getString(com.rd.tengfei.bdnotification.R.string.unit_celsius));//温度
        }
        // Wind speed is converted by kmhToMps and shown with a literal "m/s" suffix.
        binding.tvSpeed.setText(WeatherUtils.kmhToMps(Float.parseFloat(data.get(0).getWindSpeed())) + "m/s");//风速
        binding.tvDirection.setText(WeatherUtils.getWindDirection(data.get(0).getWindDir()));//风向
        binding.tvHumidity.setText(data.get(0).getHumidity() + "%");//湿度
        binding.tvIllumination.setText(WeatherUtils.getUvLevelText(WeatherActivity.this, data.get(0).getUv()));
        // The title is filled with the number of entries, so a list of 7 days gives "7".
        binding.tvWeatherForcast.setText(String.format(Locale.ENGLISH, getResources()
                .getString(R.string.weather_num_title), String.valueOf(data.size())));
    }

    /**
     * Only switches visibility; the message and button text come from showNoNetwork or
     * showLocationUnavailable, which callers invoke right after.
     */
    private void showErrorView() {
        if (binding.clNoData.getVisibility() != View.VISIBLE) {
            binding.clNoData.setVisibility(View.VISIBLE);
        }
        if (binding.clWeather.getVisibility() != View.GONE) {
            binding.clWeather.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWeatherLoading() {
        // The empty message leaves only the spinner; it closes on dismissWaitDialog or after
        // TIME_OUT_READ.
        waitDialog.showDialog("", TIME_OUT_READ);
    }

    @Override
    public void showWeatherError() {
        dismissWaitDialog();
        showErrorView();
        // Permission plus GPS gives NORMAL and the no-network text with a refresh button.
        // Permission without GPS gives NOT_OPEN_LOCATION, and no permission gives NO_PERMISSION;
        // both show the turn-on button.
        if (getPermissionHelper().hasLocationPermission()) {//有权限
            if (GpsTool.checkGpsOrPrompt(this)) {
                locationState = NORMAL;
                showNoNetwork();
            } else {
                locationState = NOT_OPEN_LOCATION;
                showLocationUnavailable();
            }
        } else {
            locationState = NO_PERMISSION;
            showLocationUnavailable();
        }
    }

    @Override
    public void showWeatherList(List<WeatherData> data, boolean needToast) {
        // Reset before the empty check, so an empty result still leaves the button in refresh
        // mode.
        locationState = NORMAL;
        dismissWaitDialog();
        if (data == null || data.isEmpty()) {
            LogUtils.logErrorMessage(TAG + " data = null || isEmpty");
            showErrorView();
            showNoNetwork();
            return;
        }
        // If the switch was turned off while loading, the result is dropped; the dialog is already
        // closed and the panel stays hidden.
        if (!binding.menuItem.isCheck()) return;
        if (needToast) RDToast.showToast(getResources().getString(R.string.updated));
        showWeatherData(data);
    }

    public final void dismissWaitDialog() {
        // The null check covers calls before initView creates the dialog; the isShowing check
        // keeps repeated callbacks harmless.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public final void ensureWatchBean() {
        if (watchBean == null) {
            watchBean = getBleSpUtils().getWatch();
        }
    }

    public final void syncWeatherSwitch(boolean isLoadCache) {
        if (isLoadCache) {
            binding.menuItem.setCheck(watchBean.isWeather());
            return;
        }
        // Toggling needs a connected or authenticated device; otherwise only a toast appears, and
        // neither the switch nor the stored setting changes.
        ChangesDeviceEvent deviceEvent = getChangesDeviceEvent3();
        // only states 1 and 3 count as connected
        if (deviceEvent == null || (deviceEvent.getBleStatus().getState() != BleStatus.state_connected
                && deviceEvent.getBleStatus().getState() != BleStatus.state_authenticated)) {
            RDToast.showToastRes(R.string.not_connected);
            return;
        }
        // The switch is flipped before the panel update, so every later isCheck() call sees the
        // new value.
        binding.menuItem.setCheck(!binding.menuItem.isCheck());
        // Turning on shows cached weather or reloads; turning off only hides the panel and leaves
        // the no-data panel as it was.
        if (binding.menuItem.isCheck()) {
            WeatherNowRes weather = BleSpUtils.getInstance().getAppWeatherNow();
            if (weather != null && weather.getData() != null && !weather.getData().isEmpty()) {
                showWeatherData(weather.getData());
            } else {
                presenter.loadWeather(getChangesDeviceEvent3(), MapSpUtils.getInstance().getLocation(), true);
            }
        } else {
            if (binding.clWeather.getVisibility() != View.GONE) {
                binding.clWeather.setVisibility(View.GONE);
            }
        }

        // The presenter gets the new value first, then the flag is saved into watchBean and
        // persisted. The success toast is shown without checking any result from refreshWeather.
        presenter.refreshWeather(binding.menuItem.isCheck());
        RDToast.showToastRes(R.string.save_success);
        watchBean.setWeather(binding.menuItem.isCheck());
        getBleSpUtils().saveWatch(watchBean);
    }

    @Override
    public void onFail() {
        // Same panel as a weather error but without the permission and GPS checks, so
        // locationState keeps its previous value.
        dismissWaitDialog();
        showErrorView();
        showNoNetwork();
    }

    public final void showLocationUnavailable() {
        // Pairs the message with turn-on text, which makes the button act on locationState.
        binding.tvNoData.setText(getResources().getString(R.string.location_unavailable_tips));
        binding.tvRefresh.setText(getResources().getString(R.string.turn_on));
    }

    public final void showNoNetwork() {
        // Pairs the message with refresh text, which makes the button reload.
        binding.tvNoData.setText(getResources().getString(R.string.common_no_network));
        binding.tvRefresh.setText(getResources().getString(R.string.common_refresh));
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the menu item toggles weather.
        super.onClick(v);
        if (v.getId() == com.rd.tengfei.bdnotification.R.id.menu_item) {
            syncWeatherSwitch(false);
        }
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent3() {
        // Read fresh from the singleton on each call; initView and syncWeatherSwitch check the
        // result for null before using it.
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }
}
