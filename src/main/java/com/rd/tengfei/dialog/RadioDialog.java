/*
 * Keeps one travel type chosen among four rows. Each row's click goes through select, which
 * records the type, marks only that row selected and fully opaque, and dims the rest. The confirm
 * button dismisses the dialog and passes the recorded type to the radio listener. The caller can
 * hide the motorbike and car rows before showing the dialog.
 */
package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import com.rd.tengfei.bdnotification.databinding.DialogRadioBinding;

/**
 * Picks how to travel to a destination: walk (0), ride (1), motorbike (2) or drive (3); the
 * motorbike and car rows show only when the watch supports them. Confirm closes the dialog and
 * hands on the picked type.
 */
public class RadioDialog extends Dialog {
    public static final int TYPE_WALK = 0;
    public static final int TYPE_RIDE = 1;
    public static final int TYPE_MOTO = 2;
    public static final int TYPE_DRIVE = 3;
    public DialogRadioBinding binding;
    private DialogListener.RadioDialogListener listener;
    /**
     * Starts at walk; the constructor's call to select(TYPE_WALK) makes the rows match this value.
     */
    private int selectType = TYPE_WALK;

    public RadioDialog(Context context, boolean cancelable) {
        super(context);
        binding = DialogRadioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(cancelable);
        binding.walkLayout.setOnClickListener(v -> select(TYPE_WALK));
        binding.rideLayout.setOnClickListener(v -> select(TYPE_RIDE));
        binding.motoLayout.setOnClickListener(v -> select(TYPE_MOTO));
        binding.driveLayout.setOnClickListener(v -> select(TYPE_DRIVE));
        binding.confirmText.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onRadioSelected(selectType);
        });
        select(TYPE_WALK);
    }

    /**
     * Example: select(TYPE_RIDE) sets selectType to 1 and marks only the ride row selected at
     * alpha 1, while the walk, moto and drive rows drop to 0.5.
     */
    private void select(int type) {
        selectType = type;
        binding.walkLayout.setSelected(type == TYPE_WALK);
        binding.rideLayout.setSelected(type == TYPE_RIDE);
        binding.motoLayout.setSelected(type == TYPE_MOTO);
        binding.driveLayout.setSelected(type == TYPE_DRIVE);
        binding.walkLayout.setAlpha(type == TYPE_WALK ? 1f : 0.5f);
        binding.rideLayout.setAlpha(type == TYPE_RIDE ? 1f : 0.5f);
        binding.motoLayout.setAlpha(type == TYPE_MOTO ? 1f : 0.5f);
        binding.driveLayout.setAlpha(type == TYPE_DRIVE ? 1f : 0.5f);
    }

    /**
     * This only changes visibility: a type already picked stays in selectType even when its row is
     * hidden.
     */
    public void setSupportMotoNavi(boolean support) {
        binding.motoLayout.setVisibility(support ? View.VISIBLE : View.GONE);
    }

    public void setSupportCarNavi(boolean support) {
        binding.driveLayout.setVisibility(support ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes the title into the layout's own text view instead of the window title.
     */
    @Override
    public void setTitle(@StringRes int titleRes) {
        binding.titleText.setText(titleRes);
    }

    public void setRadioDialogListener(DialogListener.RadioDialogListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        if (!isShowing()) show();
    }
}
