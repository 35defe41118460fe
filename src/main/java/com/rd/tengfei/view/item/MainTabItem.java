package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.ItemMainTabBinding;

/**
 * One tab of the main screen's bottom bar: a check box icon over its name.
 */
public class MainTabItem extends FrameLayout {
    public ItemMainTabBinding binding;

    public MainTabItem(Context context) {
        this(context, null);
    }

    public MainTabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ItemMainTabBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
