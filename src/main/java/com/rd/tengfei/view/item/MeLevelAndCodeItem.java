package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.LayoutMeLevelCodeItemBinding;

/**
 * The user's level badge and a QR-code button on the Me tab.
 */
public class MeLevelAndCodeItem extends FrameLayout {
    public LayoutMeLevelCodeItemBinding binding;

    public MeLevelAndCodeItem(Context context) {
        this(context, null);
    }

    public MeLevelAndCodeItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutMeLevelCodeItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setLevel(String level, int imageRes) {
        binding.tvLevel.setText(level);
        binding.ivLevelImage.setImageResource(imageRes);
    }

    public void setMeLevelAndQrCodeItemListener(MeLevelAndCodeItemListener listener) {
        binding.lrLevel.setOnClickListener(v -> listener.onLevelClick());
        binding.lrQcCode.setOnClickListener(v -> listener.onQrCodeClick());
    }

    public interface MeLevelAndCodeItemListener {
        void onQrCodeClick();

        void onLevelClick();
    }
}
