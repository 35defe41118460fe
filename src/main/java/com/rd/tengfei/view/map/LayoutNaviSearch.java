package com.rd.tengfei.view.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.LayoutNaviSearchBinding;

/**
 * The departure and destination fields with the go button of the navigation search.
 */
public class LayoutNaviSearch extends FrameLayout {
    private final LayoutNaviSearchBinding binding;

    public LayoutNaviSearch(Context context) {
        this(context, null);
    }

    public LayoutNaviSearch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutNaviSearchBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public LayoutNaviSearchBinding getBinding() {
        return binding;
    }
}
