/*
 * Inflates a layout with an add text and a delete text and exposes the binding. Callers set each
 * button's text from a string resource and attach a listener through a one-method interface per
 * button.
 */
package com.rd.tengfei.view.ebook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.rd.tengfei.bdnotification.databinding.LayoutAddDeleteEbookBinding;

/**
 * The add and delete buttons under the e-book and photo lists.
 */
public class LayoutAddDelete extends FrameLayout {
    public LayoutAddDeleteEbookBinding binding;

    public LayoutAddDelete(Context context) {
        this(context, null);
    }

    public LayoutAddDelete(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutAddDeleteEbookBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setOnAddListener(OnAddListener listener) {
        // The listener is wrapped in a click lambda, and a later call replaces it because a view
        // holds one click listener; a null listener only fails when clicked.
        binding.tvAdd.setOnClickListener(v -> listener.onAdd());
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        binding.tvDelete.setOnClickListener(v -> listener.onDelete());
    }

    public void setAddText(@StringRes int res) {
        binding.tvAdd.setText(res);
    }

    public void setDeleteText(@StringRes int res) {
        binding.tvDelete.setText(res);
    }

    /**
     * Separate no-argument callbacks, so callers need not deal with the clicked view that
     * View.OnClickListener passes.
     */
    public interface OnAddListener {
        void onAdd();
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
