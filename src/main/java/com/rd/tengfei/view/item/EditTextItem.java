package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.LayoutEditTextBinding;

/**
 * An input field in a card with a button that clears it.
 */
public class EditTextItem extends FrameLayout {
    public LayoutEditTextBinding binding;

    public EditTextItem(Context context) {
        this(context, null);
    }

    public EditTextItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutEditTextBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivClear.setOnClickListener(v -> binding.etName.setText(""));
    }

    public EditText getEditText() {
        return binding.etName;
    }

    public String getText() {
        return binding.etName.getText().toString();
    }
}
