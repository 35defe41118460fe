package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.ItemMainHomeTitleBinding;

/**
 * The home tab's title: the watch's connection state with refresh and share buttons.
 */
public class MainHomeTitleItem extends FrameLayout {
    public ItemMainHomeTitleBinding binding;

    public MainHomeTitleItem(Context context) {
        this(context, null);
    }

    public MainHomeTitleItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ItemMainHomeTitleBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * The refresh and share buttons report their taps (ids iv_refresh, iv_share) to listener.
     */
    public void init(View.OnClickListener listener) {
        binding.ivRefresh.setOnClickListener(listener);
        binding.ivShare.setOnClickListener(listener);
    }
}
