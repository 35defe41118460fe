/*
 * Tool bar of the graffiti page. It inflates its layout into itself and forwards each control's
 * events to optional public listener fields. Every lambda reads its field when the event fires, so
 * listeners can be set or replaced at any time after construction. The pen, eraser, undo and redo
 * clicks and the size bar are wired in the constructor. The colour row and the colour and shade
 * bars are wired by the static bindColors, which LayoutEditImgTextcolor also calls with its own
 * views.
 */
package com.rd.tengfei.ui.watchdial.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.baeslibrary.colorseekbar.ColorSeekBar;
import com.rd.rdutils.UnitUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutEditImgGraffitiBinding;

/**
 * The graffiti page's tools: pen and eraser, undo and redo, the pen size bar and the colour row
 * (nine plain colours, the tenth opens the colour and shade bars).
 */
public class LayoutEditImgGraffiti extends ConstraintLayout {
    /** Plain colours of v_color1 to v_color9. */
    static final int[] COLORS = {R.color.watchdail_purecolor1, R.color.watchdail_purecolor2,
            R.color.watchdail_purecolor3, R.color.watchdail_purecolor4, R.color.watchdail_purecolor5,
            R.color.watchdail_purecolor6, R.color.watchdail_purecolor7, R.color.watchdail_purecolor8,
            R.color.watchdail_purecolor9};
    /**
     * Parallel to COLORS: slot i gets COLORS[i], so both arrays must keep the same length and
     * order, and the root passed to bindColors must contain every one of these ids.
     */
    static final int[] COLOR_VIEWS = {R.id.v_color1, R.id.v_color2, R.id.v_color3, R.id.v_color4,
            R.id.v_color5, R.id.v_color6, R.id.v_color7, R.id.v_color8, R.id.v_color9};

    public LayoutEditImgGraffitiBinding binding;
    public OnPenEraserListener penEraserListener;
    public OnUndoListener undoListener;
    public OnRedoListener redoListener;
    public OnSelectSizeListener sizeListener;
    public OnSelectColorListener colorListener;
    public OnSelectSaturationListener saturationListener;

    public LayoutEditImgGraffiti(@NonNull Context context) {
        this(context, null);
    }

    public LayoutEditImgGraffiti(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children to it; bind then
        // looks them up.
        binding = LayoutEditImgGraffitiBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_edit_img_graffiti, this));
        // 0 is the pen, 1 the eraser.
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
        // The progress 0..99 reaches the listener raw, and any mapping to a pen width is left to
        // it. onProgressChanged also fires for changes made in code, because fromUser is ignored.
        binding.sbSize.setMax(99);
        binding.sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (sizeListener != null) sizeListener.onSizeSelected(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Adapts the three bindColors callbacks to this view's listener fields.
        bindColors(this, binding.vColor10, binding.csTextcolor, binding.csSaturation,
                color -> {
                    if (colorListener != null) colorListener.onColorSelected(color);
                }, color -> {
                    if (colorListener != null) colorListener.onColorChanged(color);
                }, (value, isSaturation) -> {
                    if (saturationListener != null) saturationListener.onSaturationChanged(value, isSaturation);
                });
    }

    /**
     * Joins a colour row to its listeners: a plain colour is picked at once; the tenth slot shows
     * the colour bar, whose colour then reaches changed and resets the shade bar to it; the shade
     * bar gives 0..1 toward black (false) below its middle, toward white (true) above.
     */
    static void bindColors(View root, View custom, ColorSeekBar colorBar, ColorSeekBar shadeBar,
                           ColorCallback selected, ColorCallback changed, OnSelectSaturationListener shade) {
        for (int i = 0; i < COLOR_VIEWS.length; i++) {
            // A new local per pass, so each click lambda below keeps its own slot's colour.
            int color = root.getResources().getColor(COLORS[i]);
            View view = root.findViewById(COLOR_VIEWS[i]);
            view.setBackgroundColor(color);
            view.setMinimumHeight(UnitUtils.dp2px(root.getContext(), 24f));
            view.setOnClickListener(v -> selected.onColor(color));
        }
        // Both bars stay hidden until the custom slot is clicked; bindColors shows them but never
        // hides them again.
        colorBar.setVisibility(GONE);
        shadeBar.setVisibility(GONE);
        custom.setBackgroundResource(R.mipmap.ic_custom_color);
        custom.setMinimumHeight(UnitUtils.dp2px(root.getContext(), 24f));
        custom.setOnClickListener(v -> {
            colorBar.setVisibility(VISIBLE);
            shadeBar.setVisibility(VISIBLE);
        });
        // Reseeds the shade bar to black, then the picked colour, then white, and puts it back in
        // the middle, so the shade always starts from the exact colour just reported.
        colorBar.setOnColorChangeListener((progress, color) -> {
            shadeBar.setColorSeeds(new int[]{Color.BLACK, colorBar.getColor(), Color.WHITE});
            shadeBar.setProgress(50);
            changed.onColor(colorBar.getColor());
        });
        // Value is 1 at the middle and 0 at either end: progress 20 gives (0.4, false), 50 gives
        // (1.0, false), 80 gives (0.4, true), and 100 gives (0, true).
        shadeBar.setOnColorChangeListener((progress, color) -> {
            if (progress <= 50) {
                shade.onSaturationChanged(progress / 50f, false);
            } else {
                shade.onSaturationChanged((100 - progress) / 50f, true);
            }
        });
    }

    /**
     * Package-private; lets bindColors serve both this view and LayoutEditImgTextcolor without
     * knowing either's listener types.
     */
    interface ColorCallback {
        void onColor(int color);
    }

    /**
     * Changes only the icon; the click still calls undoListener.
     */
    public void setUndoImgRes(int resId) {
        binding.ivUndo.setImageResource(resId);
    }

    public void setRedoImgRes(int resId) {
        binding.ivRedo.setImageResource(resId);
    }

    /**
     * These setters do the same as assigning the public fields.
     */
    public void setOnPenEraserListener(OnPenEraserListener listener) {
        this.penEraserListener = listener;
    }

    public void setOnUndoListener(OnUndoListener listener) {
        this.undoListener = listener;
    }

    public void setOnRedoListener(OnRedoListener listener) {
        this.redoListener = listener;
    }

    public void setOnSelectSizeListener(OnSelectSizeListener listener) {
        this.sizeListener = listener;
    }

    public void setOnSelectColorListener(OnSelectColorListener listener) {
        this.colorListener = listener;
    }

    public void setOnSelectSaturationListener(OnSelectSaturationListener listener) {
        this.saturationListener = listener;
    }

    public interface OnPenEraserListener {
        void onPenEraserSelected(int position);
    }

    public interface OnUndoListener {
        void onUndo();
    }

    public interface OnRedoListener {
        void onRedo();
    }

    /**
     * value is the raw size bar progress, 0..99.
     */
    public interface OnSelectSizeListener {
        void onSizeSelected(int value);
    }

    /**
     * Plain slots call onColorSelected; the custom colour bar calls onColorChanged on every move.
     */
    public interface OnSelectColorListener {
        void onColorSelected(int color);

        void onColorChanged(int color);
    }

    /**
     * value comes from the shade bar; isSaturation is true above its middle, toward white.
     */
    public interface OnSelectSaturationListener {
        void onSaturationChanged(float value, boolean isSaturation);
    }
}
