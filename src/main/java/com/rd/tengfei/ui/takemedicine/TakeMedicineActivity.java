/*
 * Lists the stored medicine reminders under one on/off switch. onResume asks the presenter to load
 * the setting, and showTakeMedicine then replaces takeMedicine and the list, so edits saved on the
 * edit screen appear on return. Toggling or deleting changes takeMedicine first, sends it through
 * send, and undoes the change in memory when the send fails. Adding or tapping a reminder opens
 * EditTakeMedicineActivity with an index, where -1 means new. numberReminders is shared with that
 * screen, so both number the reminders and set their count the same way before sending.
 */
package com.rd.tengfei.ui.takemedicine;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdbluetooth.bean.TakeMedicineBean;
import com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean;
import com.rd.rdpresenter.presenter.device.TakeMedicinePresenter;
import com.rd.rdpresenter.view.device.TakeMedicineView;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.adapter.TakeMedicineAdapter;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityTakeMedicineBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 吃药提醒: the watch's medicine reminders, switched on or off as a whole; a tap edits one, the
 * swipe menu deletes it. Every change is framed to the watch and then kept locally.
 */
public class TakeMedicineActivity extends BasePresenterActivity<TakeMedicinePresenter, ActivityTakeMedicineBinding>
        implements TakeMedicineView, OnItem2ClickListener {
    /** The watch's frame holds six reminders. */
    public static final int MAX_REMINDERS = 6;
    /**
     * The extra names the reminder to edit; -1 means a new one.
     */
    public static final String INDEX_KEY = "TAKE_MEDICINE_INDEX";

    /**
     * Stays empty until the presenter answers through showTakeMedicine.
     */
    public TakeMedicineBean takeMedicine = new TakeMedicineBean();
    public TakeMedicineAdapter adapter;

    @Override
    public ActivityTakeMedicineBinding createBinding() {
        return ActivityTakeMedicineBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public TakeMedicinePresenter createPresenter() {
        return new TakeMedicinePresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.take_medicine, true);
        binding.menuItem.binding.tvName.setText(R.string.take_medicine);
        // Starts empty and is filled by showTakeMedicine.
        adapter = new TakeMedicineAdapter(this, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.tvAdd.setText(R.string.take_medicine_add);
        binding.menuItem.binding.switch1.setOnClickListener(v -> {
            // By the time the click runs, the switch has already flipped, and its new state
            // becomes enable. If the send fails, both are flipped back; for example, on to off
            // then failure leaves enable true and the switch checked.
            takeMedicine.setEnable(binding.menuItem.binding.switch1.isChecked());
            if (!send(takeMedicine)) {
                takeMedicine.setEnable(!takeMedicine.isEnable());
                binding.menuItem.binding.switch1.setChecked(takeMedicine.isEnable());
            }
        });
        binding.clAdd.setOnClickListener(v -> {
            // The list is capped at six, the number of reminders the watch's frame holds.
            if (takeMedicine.getBeans().size() >= MAX_REMINDERS) {
                RDToast.showToastRes(R.string.take_medicine_max);
                return;
            }
            edit(-1);
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The edit screen saves what it changed, so the list is read again on return.
        presenter.loadTakeMedicine();
    }

    @Override
    public void showTakeMedicine(TakeMedicineBean bean) {
        // Later toggles and deletes work on the loaded bean.
        takeMedicine = bean;
        binding.menuItem.binding.switch1.setChecked(bean.isEnable());
        adapter.setClockList(bean.getBeans());
    }

    public void edit(int index) {
        // Only the position is passed; the edit screen reads the stored setting itself.
        startActivity(new Intent(this, EditTakeMedicineActivity.class).putExtra(INDEX_KEY, index));
    }

    @Override
    public void onItemClick(int pos) {
        edit(pos);
    }

    @Override
    public void onItemSecondaryClick(int pos) {
        // The reminder is removed before sending so the frame lacks it. If the send fails, it goes
        // back at the same position and the list is renumbered. For example, deleting position 1
        // of 3 sends indices 0 and 1 with count 2; after a failure the list is 0, 1, 2 with count
        // 3 again.
        NordicTakeMedicineClockBean removed = takeMedicine.getBeans().remove(pos);
        if (!send(takeMedicine)) {
            takeMedicine.getBeans().add(pos, removed);
            numberReminders(takeMedicine);
        }
        // The adapter is refreshed after both success and failure.
        adapter.notifyDataSetChanged();
    }

    /** Numbers the reminders by their place and sets the count the watch's frame carries. */
    public static void numberReminders(TakeMedicineBean bean) {
        // Each reminder's index becomes its list position, and the count becomes the list size.
        // Three reminders get indices 0, 1, 2 and clockNum 3.
        List<NordicTakeMedicineClockBean> beans = bean.getBeans();
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setIndex(i);
        }
        bean.setClockNum(beans.size());
    }

    /** Sends the whole setting and keeps it once the watch link took it. */
    public boolean send(TakeMedicineBean bean) {
        // Renumbering before every send keeps the indices in list order after a delete.
        numberReminders(bean);
        if (!presenter.sendTakeMedicine(bean)) {
            RDToast.showToastRes(R.string.not_connected);
            return false;
        }
        // The setting is stored locally only once the presenter accepted it, so a failed send
        // leaves the stored setting as it was.
        getBleSpUtils().saveTakeMedicine(bean);
        RDToast.showToastRes(R.string.save_success);
        return true;
    }
}
