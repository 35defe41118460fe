/*
 * Shows one check box per weekday, each ticked from the matching bit of the weeks value passed in.
 * On Confirm it rebuilds the value from the boxes and passes it to the callback; Cancel only
 * closes the dialog.
 */
package com.rd.tengfei.ui.clock;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.DialogClockWeekBinding;

import java.util.function.IntConsumer;

/**
 * Picks the days a reminder repeats on, as the watch keeps them: bits 0-5 Monday to Saturday,
 * bit 6 Sunday. Confirm hands the bits on.
 */
public class ClockWeekDialog extends Dialog {
    public final DialogClockWeekBinding binding;
    private final CheckBox[] boxes;

    public ClockWeekDialog(Context context, int weeks, IntConsumer onConfirm) {
        super(context);
        binding = DialogClockWeekBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        boxes = new CheckBox[]{binding.ckMon, binding.ckTues, binding.ckWed, binding.ckThur,
                binding.ckFri, binding.ckSat, binding.ckSun};
        int[] names = {R.string.weak_monday, R.string.weak_tuesday, R.string.weak_wednesday,
                R.string.weak_thursday, R.string.weak_friday, R.string.weak_saturday, R.string.weak_sunday};
        // Box i stands for bit i, so weeks 65 (bits 0 and 6) ticks Monday and Sunday.
        for (int i = 0; i < 7; i++) {
            boxes[i].setText(names[i]);
            boxes[i].setChecked((weeks & (1 << i)) != 0);
        }
        binding.tvCancel.setText(R.string.cancel);
        binding.tvConfirm.setText(R.string.confirm);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            onConfirm.accept(getWeeks());
        });
    }

    public int getWeeks() {
        int weeks = 0;
        // Unticked boxes leave their bits at 0, so with nothing ticked the result is 0.
        for (int i = 0; i < 7; i++) if (boxes[i].isChecked()) weeks |= 1 << i;
        return weeks;
    }
}
