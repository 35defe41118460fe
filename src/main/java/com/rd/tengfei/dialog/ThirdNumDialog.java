/*
 * Builds its whole layout in code: a centred title, a row of three equally wide number pickers,
 * and cancel and OK buttons. The first two wheels get their items in the constructor. The third is
 * filled later by setThirdData, which also sets the confirm listener; showDialog then places all
 * three wheels and shows the dialog. Each wheel's value is an index into its list, and that index
 * is how the strings passed to the change and confirm listeners are found.
 */
package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Picks a value on each of three wheels (for the AI chat's to-dos: a date, an hour and a minute).
 * Turning one of the first two wheels reports both of their items; confirm closes the dialog and
 * hands on the three items and their indexes; cancel just closes it.
 */
public class ThirdNumDialog extends Dialog {
    private final NumberPicker first;
    private final NumberPicker second;
    private final NumberPicker third;
    /**
     * The lists are kept so that a wheel's index can be turned back into the string it displays.
     */
    private List<String> firstItems;
    private List<String> secondItems;
    private List<String> thirdItems;
    private OnConfirmListener confirmListener;

    public ThirdNumDialog(Context context, String title, String firstUnit, String secondUnit, List<String> firstItems,
                          List<String> secondItems, OnChangeListener changeListener, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        LinearLayout wheels = new LinearLayout(context);
        first = picker(context, wheels, firstItems);
        second = picker(context, wheels, secondItems);
        // The third wheel starts with no items; setThirdData gives it its range and labels.
        third = picker(context, wheels, null);
        root.addView(wheels);
        // One listener is shared by the first two wheels: turning either one reports both current
        // strings, so the caller always sees the pair together, whichever wheel moved.
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> {
            if (changeListener != null) {
                changeListener.onChange(firstItems.get(first.getValue()), this.secondItems.get(second.getValue()));
            }
        };
        first.setOnValueChangedListener(onChange);
        second.setOnValueChangedListener(onChange);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        // Uses cancel() rather than dismiss(), so the dialog's cancel handling runs and no confirm
        // is reported.
        cancel.setOnClickListener(v -> cancel());
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            dismiss();
            // Nothing is reported until setThirdData has supplied both the third wheel's items and
            // the listener.
            if (confirmListener != null && thirdItems != null) {
                confirmListener.onConfirm(this.firstItems.get(first.getValue()), this.secondItems.get(second.getValue()),
                        thirdItems.get(third.getValue()), first.getValue(), second.getValue(), third.getValue());
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    private static NumberPicker picker(Context context, LinearLayout parent, List<String> items) {
        NumberPicker picker = new NumberPicker(context);
        setItems(picker, items);
        // A width of 0 with weight 1 makes the three wheels split the row's width equally.
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * A null or empty list leaves the picker as it was. The displayed values are cleared before
     * the range changes, so the picker never checks or reads the new range against the old,
     * possibly shorter array. For example, moving from 3 to 5 items would otherwise index past the
     * old three labels.
     */
    private static void setItems(NumberPicker picker, List<String> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
    }

    /** The third wheel's items and what confirm reports to. */
    public void setThirdData(List<String> items, OnConfirmListener listener) {
        thirdItems = items;
        confirmListener = listener;
        setItems(third, items);
    }

    /** Shows the dialog with the wheels on these indexes. */
    public void showDialog(int firstIndex, int secondIndex, int thirdIndex) {
        first.setValue(firstIndex);
        second.setValue(secondIndex);
        third.setValue(thirdIndex);
        show();
    }

    public void showWithSelection(int firstIndex, int secondIndex, int thirdIndex) {
        showDialog(firstIndex, secondIndex, thirdIndex);
    }

    public interface OnChangeListener {
        void onChange(String first, String second);
    }

    public interface OnConfirmListener {
        void onConfirm(String first, String second, String third, int firstIndex, int secondIndex, int thirdIndex);
    }
}
