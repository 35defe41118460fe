/*
 * Shows one day's blood sugar readings as a line chart with minimum, highest, average and sum
 * labels, and runs a device measurement with a progress dialog. Data flows from
 * presenter.loadDayData(date) back into showBSList and showPartDay; it reloads on initData, on a
 * date pick and on a MySqlEvent with state 1018 or 1019. A measurement starts from the NumDialog
 * choice: a 4-byte command is sent, the dialog turns non-cancellable and a 30 s timeout is posted
 * on the shared handler. A matching MySqlEvent or a STATE_BS_MEASURE_ERROR_Event cancels that
 * timeout and shows the result. After a success, the dialog is dismissed 2 s later.
 */
package com.rd.tengfei.ui.history.bs.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.rdbluetooth.bean.BSCalibrationBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.event.other.STATE_BS_MEASURE_ERROR_Event;
import com.rd.rdbluetooth.event.other.STATE_GET_BS_CALIBRATION_Event;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdlitepal.bean.history.BSPartDayBean;
import com.rd.rdlitepal.bean.table.BSBean;
import com.rd.rdpresenter.presenter.history.BSDetailsPresenter;
import com.rd.rdpresenter.view.history.BSDetailsView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.FragmentBsDetailsLayoutBinding;
import com.rd.tengfei.dialog.BsMeasureDialog;
import com.rd.tengfei.dialog.NumDialog;
import com.rd.tengfei.ui.base.BasePresenterFragment;
import com.rd.tengfei.ui.history.bs.BSCalibrationActivity1;
import com.rd.tengfei.ui.history.bs.MeasureListener;
import com.rd.tengfei.view.linechartview.BSLineChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * BloodSugarDetailsFragment
 *
 */
public class BSDetailsFragment extends BasePresenterFragment<BSDetailsPresenter, FragmentBsDetailsLayoutBinding> implements BSDetailsView {
    private static final String TAG = "BloodSugarDetailsFragment";
    /**
     * BloodSugarLineChartView
     */
    public BSLineChartView chartView;
    /**
     * bsMeasureDialog
     */
    public BsMeasureDialog measureDialog;
    /**
     * Starts as today's date and is replaced by each date-picker selection, formatted with
     * DateUtils.formatDateEnglish; both initData and update load the day held here.
     */
    public String date = DateUtils.getTodayDate();


    public NumDialog numDialog;


    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs the fragment. It carries timeoutTask and dismissTask, and onDestroy sets it
     * to null, so nothing may post to it after that.
     */
    public Handler handler = new Handler();
    /**
     * Told true when a measurement command is sent, and false when a measurement ends by success
     * or error; it is null with the no-argument constructor, so every call is guarded.
     */
    public MeasureListener listener;

    public BSDetailsFragment() {
    }

    /**
     * The listener is kept only in this field, not in the arguments bundle, so an instance Android
     * recreates through the no-argument constructor has a null listener.
     */
    public BSDetailsFragment(MeasureListener listener) {
        this.listener = listener;
    }

    /**
     * Needs binding.lineChartView, and must run before data arrives, since showPartDay and
     * showBSList use chartView.
     */
    private void initChart() {
        chartView = new BSLineChartView(binding.lineChartView, getContext());
        chartView.setLineColor(R.color.color_FFF47258);
    }

    public static BSDetailsFragment newInstance(MeasureListener listener) {
        BSDetailsFragment fragment = new BSDetailsFragment(listener);
        Bundle extras = new Bundle();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public BSDetailsPresenter createPresenter() {
        return new BSDetailsPresenter(this);
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showPartDay(BSPartDayBean partDayBean) {
        // Data is shown only when the highest value is at least 0, the average is above 0 and the
        // list is non-empty; an average of 0 falls to the placeholder branch. The minimum gets its
        // unit from the separate tvBsSymbol view, while the other three values have the unit
        // appended.
        if (partDayBean.getMaxValue() >= 0 && partDayBean.getAverageValue() > 0
                && partDayBean.getBeanList().size() > 0) {
            String mmol_l = getResources().getString(R.string.mmol_l);
            chartView.applyToView();
            binding.lineChartView.setVisibility(View.VISIBLE);
            binding.tvNotData.setVisibility(View.GONE);
            binding.tvBsMinimum.setText(String.valueOf(partDayBean.getMinValue()));
            binding.tvBsSymbol.setText(mmol_l);
            binding.tvBsHigher.setText(partDayBean.getMaxValue() + mmol_l);
            binding.tvBsAverage.setText(partDayBean.getAverageValue() + mmol_l);
            binding.tvBsValue.setText(partDayBean.getSumValue() + mmol_l);
        } else {
            binding.lineChartView.setVisibility(View.GONE);
            binding.tvNotData.setVisibility(View.VISIBLE);
            binding.tvBsMinimum.setText("");
            binding.tvBsSymbol.setText("");
            binding.tvBsHigher.setText("--");
            binding.tvBsAverage.setText("--");
            binding.tvBsValue.setText("--");
        }
    }

    @Override
    public void showBSList(List<BSBean> bsBeansList) {
        // chartView is assigned by initChart at the end of initView, so this must not be reached
        // before initView has run.
        chartView.setData(bsBeansList);

    }

    public View getLayoutView() {
        return binding.getRoot();
    }

    public ChangesDeviceEvent getChangesDeviceEvent() {
        return DeviceEventCenter.Companion.getInstance().getChangesDeviceEvent();
    }

    @Override
    public void initData() {
        presenter.loadDayData(date);
    }

    /**
     * Returns the second command byte for a calibration choice: 39 for index 0 or 1, 44 for index
     * 2 and 0 for anything else. All values fit the signed byte range, so the cast in the
     * NumDialog callback keeps them intact.
     */
    public final float getCalibrationLow(int index) {
        switch (index) {
            case 0:
            case 1:
                return 39;
            case 2:
                return 44;
            default:
                return 0f;
        }
    }

    /**
     * Returns the third command byte: 61 for index 0 or 1, 78 for index 2 and 0 otherwise.
     */
    public final float getCalibrationHigh(int index) {
        switch (index) {
            case 0:
            case 1:
                return 61f;
            case 2:
                return 78f;
            default:
                return 0f;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_measure_bs) {
            // Each getChangesDeviceEvent call fetches from DeviceEventCenter again; the
            // calibration screen opens only when BLE status exists and reports authenticated,
            // otherwise a not-connected toast is shown.
            if (getChangesDeviceEvent() == null || getChangesDeviceEvent().getBleStatus() == null ||
                    !getChangesDeviceEvent().getBleStatus().isAuthenticated()) {
                RDToast.show(R.string.not_connected);
                return;
            }
            requireBaseActivity().launchActivity(BSCalibrationActivity1.class, false);
        }
    }

    private void update() {
        presenter.loadDayData(date);
    }

    /**
     * Only states 1018 and 1019 are handled. The day is reloaded first, and then the pending
     * timeout is cancelled so it cannot overwrite the success result with a failure.
     */
    private void handleEvent(MySqlEvent bloodSugarEvent) {
        if (bloodSugarEvent.getState() == 1019
                || bloodSugarEvent.getState() == 1018) {
            update();
            // Handler.hasCallbacks exists only from API 29, so below that the removal runs unchecked.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || handler.hasCallbacks(timeoutTask)) {
                handler.removeCallbacks(timeoutTask);
            }
            if (measureDialog != null && measureDialog.isShowing()) {
                if (listener != null) {
                    listener.onMeasureStateChanged(false);
                }
                measureDialog.setCancelable(true);
                measureDialog.setCanceledOnTouchOutside(true);
                measureDialog.showResult(true);
                // The auto-dismiss runs on the same handler, so onDestroy can remove it if the
                // fragment goes away within the 2000 ms.
                handler.postDelayed(dismissTask, 2000);
            }
        }
    }

    /**
     * Posted 30000 ms after a command is sent. It shows a failure only if the dialog is still
     * open, so it does nothing once a result has already closed the dialog.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (measureDialog != null && measureDialog.isShowing()) {
                measureDialog.showResult(false);
            }
        }
    };

    public Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            measureDialog.dismiss();
        }
    };

    /**
     * The callbacks are removed before the handler is set to null, so no pending timeout or
     * dismiss runs against a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeCallbacks is a no-op when nothing is posted, so no API 29 check is needed
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(dismissTask);

        handler = null;
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public FragmentBsDetailsLayoutBinding createBinding(@NonNull LayoutInflater layoutInflate, @Nullable ViewGroup container) {
        // Inflates with the fragment's context and no parent, so both the given inflater and the
        // container are ignored.
        return FragmentBsDetailsLayoutBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    public void initView() {
        //监听事件变化
        registerEventHandlers(eventHandler -> {
            eventHandler.registerEventHandler(MySqlEvent.class, mySqlEvent -> handleEvent(mySqlEvent));
            // It mirrors the success path in handleEvent, but here the dialog shows a failure and
            // is not auto-dismissed; the cancelable flags are restored so the user can close it.
            eventHandler.registerEventHandler(STATE_BS_MEASURE_ERROR_Event.class, error -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || handler.hasCallbacks(timeoutTask)) {
                    handler.removeCallbacks(timeoutTask);
                }
                if (listener != null) {
                    listener.onMeasureStateChanged(false);
                }

                measureDialog.setCancelable(true);
                measureDialog.setCanceledOnTouchOutside(true);
                measureDialog.showResult(false);
            });

            // The stored calibration list is reset and sent to presenter.isCalibrationListValid
            // only when its first entry's value differs from that entry's lower limit. For
            // example, if the first entry has value 5.0 and lower limit 4.4, every entry's value
            // is set to its own lower limit. The check looks only at the first entry.
            eventHandler.registerEventHandler(STATE_GET_BS_CALIBRATION_Event.class, calibration -> {
                List<BSCalibrationBean> list=getBleSpUtils().getBSCalibration();
                if(!list.isEmpty()){
                    BSCalibrationBean bean =list.get(0);
                    if(Float.compare(bean.getValue(),bean.getLowerLimit())!=0){
                        for(BSCalibrationBean bs:list){
                            bs.setValue(bs.getLowerLimit());
                        }
                        presenter.isCalibrationListValid(list);
                    }
                }
            });
        });


        binding.btMeasureBs.setOnClickListener(this);
        //选择日期
        binding.dateSelectView.setOnDateChangeListener(date -> {
            this.date = DateUtils.formatDateEnglish(date);
            update();
        });
        //蓝牙测量时的弹出框
        measureDialog = new BsMeasureDialog(getContext2());
        List<String> strings = new ArrayList<>(3);
        strings.add(getString(R.string.device_bg_calibration_1));
        strings.add(getString(R.string.device_bg_calibration_2));
        strings.add(getString(R.string.device_bg_calibration_3));
        numDialog = new NumDialog(getContext2(), strings, "", "", callback -> {
            // An empty callback does nothing. Non-empty text that matches none of the three labels
            // keeps index 0.
            if (!TextUtils.isEmpty(callback)) {
                int index = 0;
                if (callback.equals(strings.get(0))) {
                    index = 0;
                } else if (callback.equals(strings.get(1))) {
                    index = 1;
                } else if (callback.equals(strings.get(2))) {
                    index = 2;
                }
                // The command layout is index, low, high, and then a constant 1; for example,
                // choosing the third label sends {2, 44, 78, 1}.
                byte[] values = new byte[4];
                values[0] = (byte) index;
                values[1] = (byte) getCalibrationLow(index);
                values[2] = (byte) getCalibrationHigh(index);
                values[3] = 1;
                // When sendBsBytes returns false, only the toast is shown: no dialog state changes
                // and no timeout is posted.
                if (presenter.sendBsBytes(values)) {
                    if (listener != null) {
                        listener.onMeasureStateChanged(true);
                    }
                    measureDialog.setCancelable(false);
                    measureDialog.setCanceledOnTouchOutside(false);
                    measureDialog.showMeasuring();
                    handler.postDelayed(timeoutTask, 30000);
                } else {
                    RDToast.show(R.string.not_connected);
                }
            }
        });
        //初始化BSLineChartView
        initChart();

    }
}
