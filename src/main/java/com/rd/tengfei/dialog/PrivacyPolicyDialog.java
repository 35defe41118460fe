package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutPrivacyPolicyDialogBinding;

/**
 * Asks the user at first start to agree to the user agreement and privacy policy. Agree and
 * refuse close the dialog; the policy text opens the policy and leaves the dialog up.
 */
public class PrivacyPolicyDialog extends Dialog {
    public LayoutPrivacyPolicyDialogBinding binding;
    private OnDialogButtonClickListener listener;

    public PrivacyPolicyDialog(Context context) {
        super(context);
        binding = LayoutPrivacyPolicyDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // As wide as the screen allows, so the title and text wrap at the width they are measured at.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.tvTitle.setText(R.string.privacy_policy_title);
        binding.tvPrivacyPolicy.setText(R.string.privacy_policy_dialog_text);
        binding.btAgree.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onAgree();
        });
        binding.btRefuse.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onDisagree();
        });
        binding.tvPrivacyPolicy.setOnClickListener(v -> {
            if (listener != null) listener.onViewPolicy();
        });
    }

    public void setListener(OnDialogButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogButtonClickListener {
        void onAgree();

        void onViewPolicy();

        void onDisagree();
    }
}
