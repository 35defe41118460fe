package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;

import com.rd.tengfei.bdnotification.databinding.ViewDataPickerBinding;

import java.util.List;

/**
 * Picks one value of a list on a wheel, under a title and beside its unit. Confirm closes the
 * dialog and hands on the value and its position.
 */
public class DataPickerDialog extends Dialog {
    public ViewDataPickerBinding binding;
    private final List<String> data;

    public DataPickerDialog(Context context, List<String> data, String title, String unit,
                            OnDataPickedListener dataListener, OnPositionPickedListener positionListener) {
        super(context);
        this.data = data;
        binding = ViewDataPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvPickerTitle.setText(title);
        binding.tvPickerUnit.setText(unit);
        binding.npData.setDisplayedValues(null);
        binding.npData.setMinValue(0);
        binding.npData.setMaxValue(Math.max(0, data.size() - 1));
        binding.npData.setDisplayedValues(data.isEmpty() ? null : data.toArray(new String[0]));
        binding.npData.setWrapSelectorWheel(false);
        binding.tvPickerConfirm.setOnClickListener(v -> {
            dismiss();
            if (data.isEmpty()) return;
            int position = binding.npData.getValue();
            if (dataListener != null) dataListener.onDataPicked(data.get(position));
            if (positionListener != null) positionListener.onPositionPicked(position);
        });
    }

    /**
     * Shows the dialog with the wheel on position, kept within the list.
     */
    public void showAtPosition(int position) {
        binding.npData.setValue(Math.max(0, Math.min(position, data.size() - 1)));
        show();
    }

    public interface OnDataPickedListener {
        void onDataPicked(String data);
    }

    public interface OnPositionPickedListener {
        void onPositionPicked(int position);
    }
}
