/*
 * Edits one medicine reminder inside the stored TakeMedicineBean and then sends the whole setting
 * to the watch. initData reads the index extra and either takes the existing reminder or builds a
 * new one with every weekday bit set. Times are edited in a copy held by the adapter, while
 * weekdays are written straight onto the reminder. save checks the title and times, copies them
 * into the reminder and appends a new one. It then renumbers the list and stores it locally only
 * when the presenter reports the send went out; otherwise a new reminder is taken out again and
 * Save is re-enabled.
 */
package com.rd.tengfei.ui.takemedicine;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdbluetooth.bean.TakeMedicineBean;
import com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean;
import com.rd.rdpresenter.presenter.device.EditTakeMedicinePresenter;
import com.rd.rdpresenter.view.EditTakeMedicineView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.mmkv.RdSpUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.adapter.EditTakeMedicineAdapter;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityEditTakeMedicineBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.utils.DataListUtils;

import java.util.ArrayList;

/**
 * One medicine reminder: its title (up to 20 characters), up to six times a day and, on watches
 * that keep them, its weekdays. Opened with {@link TakeMedicineActivity#INDEX_KEY}, -1 for a new
 * one.
 */
public class EditTakeMedicineActivity extends BasePresenterActivity<EditTakeMedicinePresenter, ActivityEditTakeMedicineBinding>
        implements EditTakeMedicineView, OnItem2ClickListener {
    /**
     * The add button refuses a seventh time: it only shows a toast once the adapter already holds
     * this many.
     */
    public static final int MAX_TIMES = 6;
    /**
     * save cuts a longer title to this many characters. Nothing limits the title while it is being
     * typed.
     */
    public static final int MAX_TITLE = 20;

    /**
     * This is the stored setting read in initData. A new reminder joins its list only inside save.
     */
    public TakeMedicineBean takeMedicine;
    /**
     * For an existing reminder this is the element read from takeMedicine's list; for a new one it
     * is a fresh bean.
     */
    public NordicTakeMedicineClockBean clock;
    /**
     * -1 means a new reminder; otherwise it is the reminder's position in takeMedicine's list.
     */
    public int index;
    /**
     * Holds the working list of times. These reach clock only at save.
     */
    public EditTakeMedicineAdapter adapter;

    @Override
    public ActivityEditTakeMedicineBinding createBinding() {
        return ActivityEditTakeMedicineBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public EditTakeMedicinePresenter createPresenter() {
        return new EditTakeMedicinePresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.take_medicine, true);
        adapter = new EditTakeMedicineAdapter(this);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.tvAdd.setText(R.string.add_time);
        binding.cvAdd.setOnClickListener(v -> {
            // The adapter's item count is the number of times, so the limit is checked against
            // what is on screen.
            if (adapter.getItemCount() >= MAX_TIMES) {
                RDToast.showToastRes(R.string.take_medicine_times_max);
                return;
            }
            // -1 asks pickTime for a new time rather than a change.
            pickTime(-1);
        });
        binding.menuWeeks.setName(R.string.repeat);
        // Only watches that keep a weekday byte per reminder show the repeat row.
        binding.menuWeeks.setVisibility(RdSpUtils.getInstance().isRepeatSettingTakeMedicine() ? View.VISIBLE : View.GONE);
        binding.menuWeeks.setOnClickListener(v -> pickWeeks());
        binding.btSave.setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        // A missing extra means a new reminder.
        index = getIntent().getIntExtra(TakeMedicineActivity.INDEX_KEY, -1);
        takeMedicine = getBleSpUtils().getTakeMedicine();
        // An index outside the stored list is treated as new. index is reset to -1 so that save
        // appends the reminder.
        if (index >= 0 && index < takeMedicine.getBeans().size()) {
            clock = takeMedicine.getBeans().get(index);
        } else {
            index = -1;
            clock = new NordicTakeMedicineClockBean();
            // 127 sets bits 0 to 6, so a new reminder repeats every day.
            clock.setWeeks(127);
        }
        binding.editClearTextItem.binding.etName.setText(clock.getTitle());
        // The adapter gets its own list. Adding or removing times therefore leaves clock's list
        // alone until save.
        adapter.setClocks(new ArrayList<>(clock.getList()));
        adapter.notifyDataSetChanged();
        // The hint is built from the weekday bits.
        binding.menuWeeks.setHint(DataListUtils.describeWeekdays(this, clock.getWeeks()));
    }

    /**
     * Picks a new time (position -1) or changes the one at position; a time already in the list
     * is refused.
     */
    public void pickTime(int position) {
        // old is the time being changed; it is null when a new time is picked.
        NordicTakeMedicineClockBean.ClockBean old = position < 0 ? null : adapter.getClocks().get(position);
        new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            // Keeping an entry's own time is not a duplicate. For example, editing 08:00 and
            // choosing 08:00 passes, but choosing 12:30 while 12:30 is listed shows the duplicate
            // toast.
            boolean same = old != null && old.getHours() == hourOfDay && old.getMinutes() == minute;
            if (!same && adapter.containsTime(hourOfDay, minute)) {
                RDToast.showToastRes(R.string.take_medicine_same_time);
                return;
            }
            // The old bean is removed and a new one is inserted in order, rather than edited in
            // place. The bean objects shared with clock's list therefore stay unchanged.
            if (old != null) adapter.getClocks().remove(old);
            NordicTakeMedicineClockBean.ClockBean bean = new NordicTakeMedicineClockBean.ClockBean();
            bean.setHours(hourOfDay);
            bean.setMinutes(minute);
            adapter.insertSorted(bean);
        }, old == null ? 8 : old.getHours(), old == null ? 0 : old.getMinutes(), DateUtils.is24HourFormat(this)).show();
    }

    public void pickWeeks() {
        // Bits 0-5 are Monday to Saturday, bit 6 Sunday.
        String[] names = {
                getString(R.string.weak_monday), getString(R.string.weak_tuesday), getString(R.string.weak_wednesday),
                getString(R.string.weak_thursday), getString(R.string.weak_friday), getString(R.string.weak_saturday),
                getString(R.string.weak_sunday)};
        // The dialog's check marks start from clock's weekday bits. For example, weeks 65 (bits 0
        // and 6) checks Monday and Sunday.
        boolean[] checked = new boolean[7];
        for (int i = 0; i < 7; i++) checked[i] = (clock.getWeeks() & (1 << i)) != 0;
        new AlertDialog.Builder(this)
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    // The bits are rebuilt from the check marks. Monday and Friday give 1 | 16 =
                    // 17.
                    int weeks = 0;
                    for (int i = 0; i < 7; i++) if (checked[i]) weeks |= 1 << i;
                    clock.setWeeks(weeks);
                    binding.menuWeeks.setHint(DataListUtils.describeWeekdays(this, weeks));
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void save() {
        // The title is trimmed first, so a title of only spaces counts as empty.
        String title = binding.editClearTextItem.binding.etName.getText().toString().trim();
        if (title.isEmpty()) {
            RDToast.showToastRes(R.string.input_cannot_empty);
            return;
        }
        // A reminder needs at least one time.
        if (adapter.getItemCount() == 0) {
            RDToast.showToastRes(R.string.take_medicine_no_time);
            return;
        }
        // For example, a 25-character title keeps its first 20 characters.
        if (title.length() > MAX_TITLE) title = title.substring(0, MAX_TITLE);
        clock.setTitle(title);
        // The frame gives the title's length in UTF-16LE bytes.
        clock.setTitleLength(title.length() * 2);
        // The adapter's times become the reminder's list only now.
        clock.setList(new ArrayList<>(adapter.getClocks()));
        // Only a new reminder is appended; an existing one is already in the list.
        if (index < 0) takeMedicine.getBeans().add(clock);
        // Save stays disabled while sending and is re-enabled only when sending fails.
        setSaveEnabled(false);
        // The list is renumbered and its count set before the frame is built, so a newly appended
        // reminder gets the last index.
        TakeMedicineActivity.numberReminders(takeMedicine);
        // On failure only a new reminder is taken back out. Nothing is written locally.
        if (!presenter.sendTakeMedicine(takeMedicine)) {
            RDToast.showToastRes(R.string.not_connected);
            if (index < 0) takeMedicine.getBeans().remove(clock);
            setSaveEnabled(true);
            return;
        }
        // The setting is stored locally only after the presenter accepted the send.
        getBleSpUtils().saveTakeMedicine(takeMedicine);
        RDToast.showToastRes(R.string.save_success);
        finish();
    }

    @Override
    public void setSaveEnabled(boolean isEnable) {
        binding.btSave.setEnabled(isEnable);
    }

    @Override
    public void onItemClick(int pos) {
        // Tapping a time opens the picker to change it.
        pickTime(pos);
    }

    @Override
    public void onItemSecondaryClick(int pos) {
        // Removal happens only in the adapter's list; it reaches the reminder at save.
        adapter.removeClock(pos);
    }
}
