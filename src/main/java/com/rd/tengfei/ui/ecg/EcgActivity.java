/*
 * initData calls start, which clears the samples, hides the bottom buttons and asks the presenter
 * to switch ECG on; the measure-again button runs the same start. EcgEvents from the handler
 * registered in initView are moved to the UI thread and handled in onEcgEvent according to their
 * state.
 */
package com.rd.tengfei.ui.ecg;

import android.view.LayoutInflater;
import android.view.View;

import com.rd.rdbluetooth.event.EcgEvent;
import com.rd.rdpresenter.presenter.history.EcgPresenter;
import com.rd.rdpresenter.view.history.EcgView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityEcgBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Live ECG: switches the watch's ECG on and draws the samples it streams (EcgEvent 3) with the
 * heart rate, until the watch reports the measurement stopped (EcgEvent 2). Leaving the screen
 * switches it off (EcgPresenter.onDestroy).
 */
public class EcgActivity extends BasePresenterActivity<EcgPresenter, ActivityEcgBinding> implements EcgView {
    /**
     * These are the values EcgEvent.getState reports; any other state is ignored.
     */
    public static final int STATE_STARTED = 1;
    public static final int STATE_STOPPED = 2;
    public static final int STATE_SAMPLES = 3;

    /**
     * A single list holds the whole measurement: each sample event appends to it and hands the
     * same list to the view again, so the trace grows until start clears it.
     */
    public final List<Integer> samples = new ArrayList<>();

    @Override
    public ActivityEcgBinding createBinding() {
        return ActivityEcgBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public EcgPresenter createPresenter() {
        return new EcgPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.ecg, true);
        binding.tvRepeatCheck.setText(R.string.ecg_measure_again);
        binding.tvFinish.setText(R.string.ecg_done);
        binding.tvRepeatCheck.setOnClickListener(v -> start());
        binding.linerFinish.setOnClickListener(v -> finish());
        addEvent(handler -> {
            handler.registerEventHandler(EcgEvent.class, event -> runOnUiThread(() -> onEcgEvent(event)));
            return null;
        });
    }

    @Override
    public void initData() {
        start();
    }

    public void start() {
        samples.clear();
        binding.ecgView.setData(samples);
        binding.linerBottom.setVisibility(View.GONE);
        binding.tvState.setText(R.string.ecg_measuring);
        presenter.setEcgEnabled(true);
    }

    public void onEcgEvent(EcgEvent event) {
        if (event.getState() == STATE_SAMPLES) {
            // A sample event that carries no samples still redraws the view and updates the heart
            // rate shown.
            if (event.getEcgList() != null) samples.addAll(event.getEcgList());
            binding.ecgView.setData(samples);
            binding.tvState.setText(getString(R.string.ecg_heart_rate, event.getEcgHeartRate()));
        } else if (event.getState() == STATE_STARTED) {
            binding.linerBottom.setVisibility(View.GONE);
        } else if (event.getState() == STATE_STOPPED) {
            binding.tvState.setText(R.string.ecg_finished);
            // Showing the bottom buttons lets the user measure again or finish.
            binding.linerBottom.setVisibility(View.VISIBLE);
        }
    }
}
