/*
 * Two-bar colour picker: the first bar chooses a hue, and the second blends that hue toward black
 * or white. A hue change reseeds the second bar's gradient and recentres it before reporting the
 * colour. Moves on the second bar are turned into a 0–1 strength plus a flag for which side of the
 * middle they are on. resetColorPicker returns both bars to their starting state.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.baeslibrary.colorseekbar.OnColorChangeListener;
import com.rd.tengfei.bdnotification.databinding.LayoutColorSaturationBinding;

public class LayoutColorSaturation extends ConstraintLayout {
    public OnSelectColorListener onSelectColorListener;

    public OnSelectSaturationListener onSelectSaturationListener;

    public LayoutColorSaturationBinding binding;

    public LayoutColorSaturation(@NonNull Context context) {
        this(context, null);
    }

    public LayoutColorSaturation(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayoutColorSaturation(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(2131493157, this);
        binding = LayoutColorSaturationBinding.bind(view);
        binding.csTextcolor.setOnColorChangeListener(new OnColorChangeListener() {
            @Override
            public void onColorChange(int progress, int color) {
                // The gradient runs black, picked colour, white, so the middle of the bar is the
                // pure hue.
                int[] colorSeeds = {Color.parseColor("#000000"), color, Color.parseColor("#FFFFFF")};
                binding.csSaturation.setColorSeeds(colorSeeds);
                // Recentred at 50 so each new hue starts unblended.
                binding.csSaturation.setProgress(50);
                if (onSelectColorListener != null) {
                    // Reports the hue bar's own getColor() rather than the callback's color
                    // argument.
                    onSelectColorListener.onColorSelected(binding.csTextcolor.getColor());
                }
            }
        });
        binding.csSaturation.setOnColorChangeListener(new OnColorChangeListener() {
            @Override
            public void onColorChange(int progress, int color) {
                if (onSelectSaturationListener != null) {
                    // Progress 0–50 maps to progress/50 on the black side; 51–100 maps to (100 −
                    // progress)/50 with the flag true. For example, 25 gives 0.5 and false, 75
                    // gives 0.5 and true, and 50 gives 1.0 and false.
                    if (progress <= 50) {
                        onSelectSaturationListener.onSaturationChanged(((float) progress) / 50f, false);
                    } else {
                        onSelectSaturationListener.onSaturationChanged((100 - (float) progress) / 50f, true);
                    }
                }
            }
        });
    }

    public interface OnSelectSaturationListener {
        void onSaturationChanged(float value, boolean isGreaterThan50);
    }

    public void setOnSelectColorListener(OnSelectColorListener onSelectColorListener) {
        this.onSelectColorListener = onSelectColorListener;
    }

    public void setOnSelectSaturationListener(OnSelectSaturationListener onSelectSaturationListener) {
        this.onSelectSaturationListener = onSelectSaturationListener;
    }

    public interface OnSelectColorListener {
        void onColorSelected(int color);
    }

    public void resetColorPicker() {
        binding.csTextcolor.setProgress(0);
        // The hue bar goes back to 0 and the saturation gradient is rebuilt around red, then
        // recentred at 50 as a hue change does.
        int[] colorSeeds = {Color.parseColor("#000000"), Color.parseColor("#ff0000"), Color.parseColor("#FFFFFF")};
        binding.csSaturation.setColorSeeds(colorSeeds);
        binding.csSaturation.setProgress(50);
    }
}
