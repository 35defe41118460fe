package com.rd.tengfei.view.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.LayoutAmapviewBinding;

/**
 * The AMap map of the track and sport screens.
 */
public class LayoutAMapView extends FrameLayout {
    public LayoutAmapviewBinding binding;

    public LayoutAMapView(Context context) {
        this(context, null);
    }

    public LayoutAMapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutAmapviewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
