package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.tengfei.bdnotification.databinding.ViewDialAndMedalBinding;

import java.util.List;

/**
 * Three thumbnails of the dials on the watch (iv_1 to iv_3, in the order of the list).
 */
public class DialAndMedalItem extends FrameLayout {
    public ViewDialAndMedalBinding binding;

    public DialAndMedalItem(Context context) {
        this(context, null);
    }

    public DialAndMedalItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewDialAndMedalBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Shows the first three dials' images; a thumbnail without a dial is cleared.
     */
    public void setShowImage(List<DialData> dials) {
        ImageView[] images = {binding.iv1, binding.iv2, binding.iv3};
        for (int i = 0; i < images.length; i++) {
            if (i < dials.size()) {
                Glide.with(getContext()).load(dials.get(i).getImagePath()).into(images[i]);
            } else {
                images[i].setImageDrawable(null);
            }
        }
    }

    public void setImageOnClickListener(View.OnClickListener listener) {
        binding.iv1.setOnClickListener(listener);
        binding.iv2.setOnClickListener(listener);
        binding.iv3.setOnClickListener(listener);
    }
}
