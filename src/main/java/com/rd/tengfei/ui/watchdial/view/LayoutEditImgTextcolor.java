package com.rd.tengfei.ui.watchdial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutEditimgTextcolorBinding;

/**
 * The text panel's colour part: the same colour slots and bars as the graffiti panel, plus the
 * alpha (spacing) bar.
 */
public class LayoutEditImgTextcolor extends ConstraintLayout {
    public LayoutEditimgTextcolorBinding binding;
    private LayoutEditImgGraffiti.OnSelectColorListener colorListener;
    private LayoutEditImgGraffiti.OnSelectSaturationListener saturationListener;
    private LayoutDigitWatchDial.OnSelectAlphaListener alphaListener;

    public LayoutEditImgTextcolor(@NonNull Context context) {
        this(context, null);
    }

    public LayoutEditImgTextcolor(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutEditimgTextcolorBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_editimg_textcolor, this));
        LayoutEditImgGraffiti.initColors(context, new View[]{binding.vColor1, binding.vColor2, binding.vColor3, binding.vColor4,
                        binding.vColor5, binding.vColor6, binding.vColor7, binding.vColor8, binding.vColor9, binding.vColor10},
                new ImageView[]{binding.vColor1Select, binding.vColor2Select, binding.vColor3Select, binding.vColor4Select,
                        binding.vColor5Select, binding.vColor6Select, binding.vColor7Select, binding.vColor8Select,
                        binding.vColor9Select, binding.vColor10Select},
                binding.csTextcolor, binding.csSaturation, () -> colorListener, () -> saturationListener);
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

    public void setOnSelectColorListener(LayoutEditImgGraffiti.OnSelectColorListener listener) {
        colorListener = listener;
    }

    public void setOnSelectSaturationListener(LayoutEditImgGraffiti.OnSelectSaturationListener listener) {
        saturationListener = listener;
    }

    public void setOnSelectAlphaListener(LayoutDigitWatchDial.OnSelectAlphaListener listener) {
        alphaListener = listener;
    }
}
