package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

/**
 * The face of an NFC card: a solid colour or a picture from a file, drawn with rounded corners.
 */
public class SelectBgView extends NiceImageView {
    public SelectBgView(Context context) {
        this(context, null);
    }

    public SelectBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setBgColor(int color) {
        setImageDrawable(new ColorDrawable(color));
    }

    public void setBgUrl(String path) {
        Glide.with(getContext()).load(path).into(this);
    }
}
