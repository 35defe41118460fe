/*
 * Text colour tool bar of the image editor. It inflates its layout and hands its colour views to
 * LayoutEditImgGraffiti.bindColors, which forwards plain colours, custom colours and shade values
 * to listeners typed by that class's interfaces. A 0..100 bar is forwarded to a
 * LayoutDigitWatchDial alpha listener. Each listener field is read when its event fires, so it may
 * be set at any time.
 */
package com.rd.tengfei.ui.watchdial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutEditimgTextcolorBinding;

/**
 * The text page's colour row (as on the graffiti page) and its 0..100 bar (sb_alphet).
 */
public class LayoutEditImgTextcolor extends ConstraintLayout {
    public LayoutEditimgTextcolorBinding binding;
    public LayoutEditImgGraffiti.OnSelectColorListener colorListener;
    public LayoutEditImgGraffiti.OnSelectSaturationListener saturationListener;
    public LayoutDigitWatchDial.OnSelectAlphaListener alphaListener;

    public LayoutEditImgTextcolor(@NonNull Context context) {
        this(context, null);
    }

    public LayoutEditImgTextcolor(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutEditimgTextcolorBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_editimg_textcolor, this));
        // Requires this layout to hold the same v_color1..v_color9 ids that bindColors looks up on
        // this root.
        LayoutEditImgGraffiti.bindColors(this, binding.vColor10, binding.csTextcolor, binding.csSaturation,
                color -> {
                    if (colorListener != null) colorListener.onColorSelected(color);
                }, color -> {
                    if (colorListener != null) colorListener.onColorChanged(color);
                }, (value, isSaturation) -> {
                    if (saturationListener != null) saturationListener.onSaturationChanged(value, isSaturation);
                });
        // Reports the raw progress 0..100, including changes made in code.
        binding.sbAlphet.setMax(100);
        binding.sbAlphet.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (alphaListener != null) alphaListener.onAlphaChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Same effect as setting the public field.
     */
    public void setOnSelectColorListener(LayoutEditImgGraffiti.OnSelectColorListener listener) {
        this.colorListener = listener;
    }

    public void setOnSelectSaturationListener(LayoutEditImgGraffiti.OnSelectSaturationListener listener) {
        this.saturationListener = listener;
    }

    public void setOnSelectAlphaListener(LayoutDigitWatchDial.OnSelectAlphaListener listener) {
        this.alphaListener = listener;
    }
}
