/*
 * Runs a countdown on the main thread. initData reads the seconds from the sport setting, then
 * tick shows the current number, decrements it and reposts itself every second. When the count
 * reaches zero, it starts the session screen for the sport kind read in initView and closes
 * itself.
 */
package com.rd.tengfei.ui.sport;

import android.os.Handler;
import android.os.Looper;

import com.rd.rdmap.sport.SportTool;
import com.rd.rdmap.sport.enums.SportModelEnum;
import com.rd.rdpresenter.presenter.sport.SportCountDownPresenter;
import com.rd.rdpresenter.view.sport.SportCountDownView;
import com.rd.tengfei.bdnotification.databinding.ActivityCountdownPageBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * The count-down before a phone sport (the sport tabs' start button): counts the set seconds
 * (sport setting's zeroCount) down to 1, then starts the session screen for the same sport.
 */
public class SportTheCountdownActivity extends BasePresenterActivity<SportCountDownPresenter, ActivityCountdownPageBinding> implements SportCountDownView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SportModelEnum sportModel;
    private int count;

    @Override
    public ActivityCountdownPageBinding createBinding() {
        return ActivityCountdownPageBinding.inflate(getLayoutInflater());
    }

    @Override
    public SportCountDownPresenter createPresenter() {
        return new SportCountDownPresenter(this);
    }

    @Override
    public void initView() {
        sportModel = SportTool.getSportModelFromActivity(this);
    }

    @Override
    public void initData() {
        count = SportTool.getSportSetting().getZeroCount();
        tick();
    }

    private void tick() {
        // With zeroCount 3 the screen shows 3, 2 and 1 one second apart, and starts the session
        // one second after the 1. A count of 0 or less starts it at once.
        if (count <= 0) {
            SportTool.startSportActivity(this, SportStartActivity.class, sportModel);
            finish();
            return;
        }
        // Post-decrement: the current value is shown, and the next tick sees one less.
        binding.timeText.setText(String.valueOf(count--));
        handler.postDelayed(this::tick, 1000);
    }

    @Override
    public boolean isBackBlocked() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick, so a destroyed screen never starts the session.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
