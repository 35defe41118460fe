/*
 * Preview row for one health value on the photo dial. It shows an icon plus six digit image views
 * that are bound from the layout. setTextColor tints the icon and all six digits together, and
 * setVisibityNum shows only the first few digits.
 */
package com.rd.tengfei.ui.watchdial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutHealthFunction1Binding;

/**
 * The health function shown on the custom photo dial's preview: its icon and up to six value
 * digits, tinted in the dial's digit colour.
 */
public class LayoutHealthFunction1 extends ConstraintLayout {
    public LayoutHealthFunction1Binding binding;
    public LinearLayout valueLayout;
    public ImageView imageView;

    public LayoutHealthFunction1(@NonNull Context context) {
        this(context, null);
    }

    public LayoutHealthFunction1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutHealthFunction1Binding.bind(LayoutInflater.from(context).inflate(R.layout.layout_health_function1, this));
        valueLayout = binding.valueLayout;
        imageView = binding.healthIcon;
    }

    /**
     * A new array on every call, always in order 1 to 6, which is the order setVisibityNum counts
     * in.
     */
    private ImageView[] valueIcons() {
        return new ImageView[]{binding.valueIcon1, binding.valueIcon2, binding.valueIcon3,
                binding.valueIcon4, binding.valueIcon5, binding.valueIcon6};
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setTextColor(int color) {
        // ImageView.setColorFilter(int) tints with SRC_ATOP, so the images keep their shapes and
        // take the single colour.
        imageView.setColorFilter(color);
        for (ImageView icon : valueIcons()) icon.setColorFilter(color);
    }

    /** Shows the first num value digits. */
    public void setVisibityNum(int num) {
        ImageView[] icons = valueIcons();
        // Shows a prefix: 3 shows digits 1-3 and hides 4-6; 0 or less hides all; 6 or more shows
        // all.
        for (int i = 0; i < icons.length; i++) icons[i].setVisibility(i < num ? VISIBLE : GONE);
    }
}
