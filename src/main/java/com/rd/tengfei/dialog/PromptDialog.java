package com.rd.tengfei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.StringRes;

import com.rd.tengfei.bdnotification.databinding.DialogPromptBinding;

/**
 * A message with one confirm button. The select listener hears true when the user confirms and
 * false when a cancelable dialog is cancelled.
 */
public class PromptDialog extends Dialog {
    public DialogPromptBinding binding;
    private OnSelectListener onSelectListener;

    public PromptDialog(Context context, boolean cancelable) {
        super(context);
        binding = DialogPromptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // As wide as the screen allows, so the message wraps at the width it is measured at.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shown from a service (the find-phone prompt): a window over other apps.
        if (!(context instanceof Activity)) getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        binding.confirmText.setOnClickListener(v -> {
            dismiss();
            if (onSelectListener != null) onSelectListener.onSelect(true);
        });
        setOnCancelListener(d -> {
            if (onSelectListener != null) onSelectListener.onSelect(false);
        });
    }

    public void setContent(@StringRes int res) {
        binding.messageText.setText(res);
    }

    public void setMessage(@StringRes int res) {
        setContent(res);
    }

    public void setMessageColor(int color) {
        binding.messageText.setTextColor(color);
    }

    public void showDialog() {
        if (!isShowing()) show();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(boolean confirmed);
    }
}
