package com.rd.tengfei.ui.clock;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdpresenter.presenter.device.AlarmPresenter;
import com.rd.rdpresenter.view.device.AlarmView;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityAlarmClockBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * The watch's alarms (Device tab → mi_notify_alarm): listed from what the watch last reported or
 * the app last sent; switching one on/off or deleting it sends the whole list to the watch, and
 * Add or a row opens {@link EditAlarmClockActivity}. The watch keeps at most {@link #MAX_CLOCKS}.
 */
public class AlarmClockActivity extends BasePresenterActivity<AlarmPresenter, ActivityAlarmClockBinding>
        implements AlarmView, AlarmClockAdapter.Listener {
    public static final int MAX_CLOCKS = 5;
    public ClockBean clockBean = new ClockBean();
    public AlarmClockAdapter adapter;

    @Override
    public ActivityAlarmClockBinding createBinding() {
        return ActivityAlarmClockBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public AlarmPresenter createPresenter() {
        return new AlarmPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.alarm_clock, true);
        binding.titleBarItem.setRightText(R.string.alarm_add);
        binding.titleBarItem.setOnTitleTextClickListener(v -> {
            if (clockBean.getClocks().size() >= MAX_CLOCKS) {
                RDToast.showToastRes(R.string.alarm_max);
            } else {
                onEdit(-1);
            }
        });
        adapter = new AlarmClockAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from editing, the stored list holds the change.
        presenter.loadAlarm();
    }

    @Override
    public void showAlarmClock(ClockBean bean) {
        clockBean = bean;
        adapter.setClocks(bean.getClocks());
    }

    @Override
    public void onEdit(int position) {
        startActivity(new Intent(this, EditAlarmClockActivity.class).putExtra(EditAlarmClockActivity.INDEX_KEY, position));
    }

    @Override
    public void onDelete(int position) {
        if (position < 0 || !send(position, null)) return;
        clockBean.getClocks().remove(position);
        getBleSpUtils().saveWatchClock(clockBean);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onSwitch(int position, boolean check) {
        if (position < 0) return;
        ClockBean.clock clock = clockBean.getClocks().get(position);
        clock.setClockCheck(check);
        if (send(position, clock)) {
            getBleSpUtils().saveWatchClock(clockBean);
        } else {
            clock.setClockCheck(!check);
            adapter.notifyItemChanged(position);
        }
    }

    /** Sends the list with position replaced by clock (removed when null); false when no watch is connected. */
    public boolean send(int position, ClockBean.clock clock) {
        if (getChangesDeviceEvent3() == null || !getChangesDeviceEvent3().getBleStatus().isAuthenticated()) {
            RDToast.showToastRes(R.string.not_connected);
            return false;
        }
        ClockBean out = new ClockBean();
        out.getClocks().addAll(clockBean.getClocks());
        if (clock == null) out.getClocks().remove(position);
        else out.getClocks().set(position, clock);
        return presenter.sendAlarm(out);
    }
}
