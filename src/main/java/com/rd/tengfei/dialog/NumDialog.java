package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.rd.tengfei.bdnotification.databinding.DialogNumSelectBinding;

import java.util.List;

/**
 * Picks one item of a list on a wheel. Confirm closes the dialog and hands on the picked item
 * (with the unit, if one is given); cancel just closes it.
 */
public class NumDialog extends Dialog {
    public DialogNumSelectBinding binding;
    private List<String> items;
    private final String unit;

    public NumDialog(Context context, List<String> items, String title, String unit, OnSelectListener listener) {
        super(context);
        this.unit = unit;
        binding = DialogNumSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleItem.setTitle(title);
        setItems(items);
        binding.titleItem.setOnCancelClickListener(v -> dismiss());
        binding.titleItem.setOnConfirmClickListener(v -> {
            dismiss();
            if (listener != null && !this.items.isEmpty()) {
                listener.onSelect(this.items.get(getSelectedIndex()) + (TextUtils.isEmpty(unit) ? "" : unit));
            }
        });
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
        binding.numberPicker.setItems(items);
    }

    public int getSelectedIndex() {
        return binding.numberPicker.getSelectedItem();
    }

    /**
     * Shows the dialog with the wheel on index.
     */
    public void showWithSelected(int index) {
        binding.numberPicker.setCurrentPosition(index);
        show();
    }

    /**
     * Shows the dialog with the wheel on the item equal to text (the first item if none is).
     */
    public void setSelectedText(String text) {
        showWithSelected(Math.max(0, items.indexOf(text)));
    }

    public interface OnSelectListener {
        void onSelect(String selected);
    }
}
