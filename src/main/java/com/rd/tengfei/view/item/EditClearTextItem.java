/*
 * Inflates an input layout with a text field and a clear icon, wires the icon to empty the field,
 * and sets the placeholder hint from resources.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutEditTextBinding;

/**
 * An input field in a card with a button that clears it.
 */
public class EditClearTextItem extends FrameLayout {
    public LayoutEditTextBinding binding;

    public EditClearTextItem(Context context) {
        this(context, null);
    }

    public EditClearTextItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutEditTextBinding.inflate(LayoutInflater.from(context), this, true);
        // Clicking the icon replaces the field's text with an empty one, so the hint set below
        // shows again.
        binding.ivClear.setOnClickListener(v -> binding.etName.setText(""));
        binding.etName.setHint(R.string.input_name_placeholder);
    }
}
