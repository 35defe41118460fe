package com.rd.tengfei.ui.watchdial.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.baeslibrary.colorseekbar.ColorSeekBar;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutEditImgGraffitiBinding;

/**
 * The graffiti panel of the image editor: pen or eraser, undo and redo, pen size, nine colour
 * slots and a tenth that opens the hue and shade bars.
 */
public class LayoutEditImgGraffiti extends ConstraintLayout {
    public interface OnPenEraserListener {
        /** 0 is the pen, 1 the eraser. */
        void onPenEraserSelected(int position);
    }

    public interface OnUndoListener {
        void onUndo();
    }

    public interface OnRedoListener {
        void onRedo();
    }

    public interface OnSelectSizeListener {
        void onSizeSelected(int value);
    }

    public interface OnSelectColorListener {
        void onColorSelected(int color);

        void onColorChanged(int color);
    }

    public interface OnSelectSaturationListener {
        void onSaturationChanged(float value, boolean isSaturation);
    }

    public LayoutEditImgGraffitiBinding binding;
    private OnPenEraserListener penEraserListener;
    private OnUndoListener undoListener;
    private OnRedoListener redoListener;
    private OnSelectSizeListener sizeListener;
    private OnSelectColorListener colorListener;
    private OnSelectSaturationListener saturationListener;

    public LayoutEditImgGraffiti(@NonNull Context context) {
        this(context, null);
    }

    public LayoutEditImgGraffiti(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutEditImgGraffitiBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_edit_img_graffiti, this));
        binding.ivPen.setOnClickListener(v -> {
            if (penEraserListener != null) penEraserListener.onPenEraserSelected(0);
        });
        binding.ivEraser.setOnClickListener(v -> {
            if (penEraserListener != null) penEraserListener.onPenEraserSelected(1);
        });
        binding.ivUndo.setOnClickListener(v -> {
            if (undoListener != null) undoListener.onUndo();
        });
        binding.ivRedo.setOnClickListener(v -> {
            if (redoListener != null) redoListener.onRedo();
        });
        binding.sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (sizeListener != null) sizeListener.onSizeSelected(seekBar.getProgress());
            }
        });
        initColors(context, new View[]{binding.vColor1, binding.vColor2, binding.vColor3, binding.vColor4, binding.vColor5,
                        binding.vColor6, binding.vColor7, binding.vColor8, binding.vColor9, binding.vColor10},
                new ImageView[]{binding.vColor1Select, binding.vColor2Select, binding.vColor3Select, binding.vColor4Select,
                        binding.vColor5Select, binding.vColor6Select, binding.vColor7Select, binding.vColor8Select,
                        binding.vColor9Select, binding.vColor10Select},
                binding.csTextcolor, binding.csSaturation, () -> colorListener, () -> saturationListener);
    }

    interface Source<T> {
        T get();
    }

    /**
     * Slots 1 to 9 report their colour; slot 10 shows the hue bar (reported as it moves, starting
     * from red) and the shade bar (0-50 darkens, 50-100 lightens). Shared with LayoutEditImgTextcolor.
     */
    static void initColors(Context context, View[] slots, ImageView[] marks, ColorSeekBar hueBar, ColorSeekBar shadeBar,
                           Source<OnSelectColorListener> colors, Source<OnSelectSaturationListener> shades) {
        int[] colorIds = {R.color.watchdail_purecolor1, R.color.watchdail_purecolor2, R.color.watchdail_purecolor3,
                R.color.watchdail_purecolor4, R.color.watchdail_purecolor5, R.color.watchdail_purecolor6,
                R.color.watchdail_purecolor7, R.color.watchdail_purecolor8, R.color.watchdail_purecolor9};
        for (int i = 0; i < slots.length; i++) {
            int slot = i;
            slots[i].setOnClickListener(v -> {
                for (ImageView mark : marks) mark.setVisibility(GONE);
                marks[slot].setVisibility(VISIBLE);
                boolean custom = slot == slots.length - 1;
                hueBar.setVisibility(custom ? VISIBLE : GONE);
                shadeBar.setVisibility(custom ? VISIBLE : GONE);
                int color = custom ? Color.RED : context.getResources().getColor(colorIds[slot]);
                if (custom) {
                    hueBar.setProgress(0);
                    shadeBar.setColorSeeds(new int[]{Color.BLACK, Color.RED, Color.WHITE});
                    shadeBar.setProgress(50);
                }
                if (colors.get() != null) colors.get().onColorSelected(color);
            });
        }
        hueBar.setOnColorChangeListener((progress, color) -> {
            shadeBar.setColorSeeds(new int[]{Color.BLACK, hueBar.getColor(), Color.WHITE});
            if (colors.get() != null) colors.get().onColorChanged(hueBar.getColor());
        });
        shadeBar.setOnColorChangeListener((progress, color) -> {
            if (shades.get() == null) return;
            if (progress <= 50) {
                shades.get().onSaturationChanged(progress / 50f, false);
            } else {
                shades.get().onSaturationChanged((100 - progress) / 50f, true);
            }
        });
    }

    public void setUndoImgRes(int resId) {
        binding.ivUndo.setImageResource(resId);
    }

    public void setRedoImgRes(int resId) {
        binding.ivRedo.setImageResource(resId);
    }

    public void setOnPenEraserListener(OnPenEraserListener listener) {
        penEraserListener = listener;
    }

    public void setOnUndoListener(OnUndoListener listener) {
        undoListener = listener;
    }

    public void setOnRedoListener(OnRedoListener listener) {
        redoListener = listener;
    }

    public void setOnSelectSizeListener(OnSelectSizeListener listener) {
        sizeListener = listener;
    }

    public void setOnSelectColorListener(OnSelectColorListener listener) {
        colorListener = listener;
    }

    public void setOnSelectSaturationListener(OnSelectSaturationListener listener) {
        saturationListener = listener;
    }
}
