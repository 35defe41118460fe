/*
 * Inflates the pointer overlay and keeps two single-choice selections of its own. One is the
 * colour slot in index, with its selection marks; the other is the checked scale among the scale
 * beans. Ten colour slots route through onColorSlotClick, which updates index and the marks before
 * telling colorListener. The hue, shade and alpha bars are forwarded directly. A private adapter
 * draws the scales list in a horizontal RecyclerView and toggles checked flags on click.
 * setCustomScaleData must fill the list before any scale appears.
 */
package com.rd.tengfei.ui.watchdial.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdutils.UnitUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutPointerWatchdialBinding;
import com.rd.tengfei.ui.watchdial.bean.CustomDialBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pointer overlay of the custom photo dial: the dial's scales (one may be checked), the scale's
 * colour (nine fixed colours and a custom one with hue and shade bars) and the alpha bar. Same
 * toggles as {@link LayoutDigitWatchDial}: a second click on the selected item clears it.
 */
public class LayoutPointerWatchDial extends ConstraintLayout {
    public interface OnSelectColorListener {
        void onColorChanged(int color);

        void onColorSelected(int color);
    }

    public interface OnSelectSaturationListener {
        /**
         * isBright is true above the shade bar's middle.
         */
        void onSaturationChanged(float saturation, boolean isBright);
    }

    public interface OnSelectAlphaListener {
        void onAlphaChanged(int alpha);
    }

    public interface OnSelectScaleListener {
        void onScaleSelected(int index, boolean isChecked);
    }

    /**
     * Nine plain colours; the length 9 is also the index of the custom slot.
     */
    private static final int[] PURE_COLORS = {R.color.watchdail_purecolor1, R.color.watchdail_purecolor2,
            R.color.watchdail_purecolor3, R.color.watchdail_purecolor4, R.color.watchdail_purecolor5,
            R.color.watchdail_purecolor6, R.color.watchdail_purecolor7, R.color.watchdail_purecolor8,
            R.color.watchdail_purecolor9};

    public LayoutPointerWatchdialBinding mBinding;
    public OnSelectColorListener colorListener;
    public OnSelectSaturationListener saturationListener;
    public OnSelectAlphaListener alphaListener;
    public OnSelectScaleListener scaleListener;
    /** Selected colour slot 0..9 (9 is the custom one), -1 when none. */
    public int index = -1;
    /**
     * A new list, but it holds the caller's bean objects, so the checked flags set here change
     * those same beans.
     */
    private final List<CustomDialBean> scales = new ArrayList<>();

    public LayoutPointerWatchDial(@NonNull Context context) {
        this(context, null);
    }

    public LayoutPointerWatchDial(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutPointerWatchdialBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_pointer_watchdial, this));
        // Ten slots, the last being the custom one; each lambda captures its own slot number.
        View[] slots = colorSlots();
        for (int i = 0; i < slots.length; i++) {
            final int slot = i;
            slots[i].setOnClickListener(v -> onColorSlotClick(slot));
        }
        mBinding.csTextcolor.setOnColorChangeListener((position, alphaPosition) -> {
            // Reports the bar's current colour from getColor rather than the callback arguments.
            if (colorListener != null) colorListener.onColorChanged(mBinding.csTextcolor.getColor());
        });
        // 0-50 darkens, 51-100 brightens, as in LayoutDigitWatchDial
        mBinding.csSaturation.setOnColorChangeListener((position, alphaPosition) -> {
            if (saturationListener == null) return;
            if (position <= 50) {
                saturationListener.onSaturationChanged(position / 50f, false);
            } else {
                // Mirrors the lower half: position 80 gives (100 - 80) / 50 = 0.4 with isBright
                // true, and 100 gives 0.
                saturationListener.onSaturationChanged((100 - (float) position) / 50, true);
            }
        });
        // No maximum is set here, so the range comes from the layout or the SeekBar default.
        mBinding.sbAlphet.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
        // Horizontal list, not reversed.
        mBinding.dialScaleRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mBinding.dialScaleRecyclerView.setAdapter(new ScaleAdapter());
    }

    private View[] colorSlots() {
        return new View[]{mBinding.vColor1, mBinding.vColor2, mBinding.vColor3, mBinding.vColor4, mBinding.vColor5,
                mBinding.vColor6, mBinding.vColor7, mBinding.vColor8, mBinding.vColor9, mBinding.vColor10};
    }

    private View[] colorMarks() {
        return new View[]{mBinding.vColor1Select, mBinding.vColor2Select, mBinding.vColor3Select, mBinding.vColor4Select,
                mBinding.vColor5Select, mBinding.vColor6Select, mBinding.vColor7Select, mBinding.vColor8Select,
                mBinding.vColor9Select, mBinding.vColor10Select};
    }

    private void onColorSlotClick(int slot) {
        // Hiding every mark first keeps at most one visible.
        for (View mark : colorMarks()) mark.setVisibility(GONE);
        boolean custom = slot == PURE_COLORS.length;
        // false when the clicked slot is already selected, which turns the click into a deselect.
        boolean select = index != slot;
        // The hue and shade bars show only while the custom slot is being selected; a plain slot
        // or a deselect hides them.
        mBinding.csTextcolor.setVisibility(custom && select ? VISIBLE : GONE);
        mBinding.csSaturation.setVisibility(custom && select ? VISIBLE : GONE);
        // Deselecting reports white and leaves index at -1; e.g. clicking slot 3 twice first
        // reports purecolor4, then white.
        if (!select) {
            index = -1;
            if (colorListener != null) colorListener.onColorSelected(getResources().getColor(R.color.white));
            return;
        }
        index = slot;
        colorMarks()[slot].setVisibility(VISIBLE);
        if (custom) {
            // the custom slot starts from pure red: hue bar at 0, shade bar black-red-white at its middle
            if (colorListener != null) colorListener.onColorSelected(Color.RED);
            mBinding.csTextcolor.setProgress(0);
            mBinding.csSaturation.setColorSeeds(new int[]{Color.BLACK, Color.RED, Color.WHITE});
            mBinding.csSaturation.setProgress(50);
        } else if (colorListener != null) {
            // Slot i of 0..8 reports PURE_COLORS[i].
            colorListener.onColorSelected(getResources().getColor(PURE_COLORS[slot]));
        }
    }

    public LayoutPointerWatchdialBinding getBinding() {
        return mBinding;
    }

    public void setAlphetVisibility(boolean isShow) {
        mBinding.clAlphet.setVisibility(isShow ? VISIBLE : GONE);
    }

    /** The dial's scale pictures to choose from; none is checked. */
    public void setCustomScaleData(List<CustomDialBean> data) {
        // Replaces the whole list; passing an empty list leaves the strip empty.
        scales.clear();
        scales.addAll(data);
        // Every new set starts unchecked, also on the caller's beans.
        for (CustomDialBean bean : scales) bean.setChecked(false);
        mBinding.dialScaleRecyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setCustomScaleVisibility(boolean isShow) {
        mBinding.dialScaleLayout.setVisibility(isShow ? VISIBLE : GONE);
        mBinding.dialScaleRecyclerView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setCustomScaleColorVisibility(boolean isShow) {
        mBinding.colorLayout.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setOnSelectAlphaListener(OnSelectAlphaListener listener) {
        alphaListener = listener;
    }

    public void setOnSelectColorListener(OnSelectColorListener listener) {
        colorListener = listener;
    }

    public void setOnSelectSaturationListener(OnSelectSaturationListener listener) {
        saturationListener = listener;
    }

    public void setOnSelectScaleListener(OnSelectScaleListener listener) {
        scaleListener = listener;
    }

    private class ScaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Items are built in code as 56dp squares; the padding of 4 is in pixels, not dp.
            ImageView image = new ImageView(parent.getContext());
            int size = UnitUtils.dp2px(parent.getContext(), 56f);
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setPadding(4, 4, 4, 4);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CustomDialBean bean = scales.get(position);
            ImageView image = (ImageView) holder.itemView;
            image.setImageBitmap(bean.getBitmap());
            image.setBackgroundResource(bean.isChecked() ? R.drawable.bg_red_10 : R.drawable.bg_gray_10);
            image.setOnClickListener(v -> {
                // Reads the position at click time, so the index is current even after the list
                // has been rebound.
                int index = holder.getBindingAdapterPosition();
                // Toggle: clicking the checked item unchecks everything, and clicking another item
                // checks only that one.
                boolean checked = !scales.get(index).isChecked();
                for (CustomDialBean other : scales) other.setChecked(false);
                scales.get(index).setChecked(checked);
                // Rebinds all items, so the item that was checked before loses its red background.
                notifyDataSetChanged();
                // Called after the flags are updated: checked false means no scale is now
                // selected.
                if (scaleListener != null) scaleListener.onScaleSelected(index, checked);
            });
        }

        @Override
        public int getItemCount() {
            return scales.size();
        }
    }
}
