package com.rd.tengfei.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.ViewMenuItemBinding;

/**
 * One row of a settings list: an icon, a name, a red point for news, a hint on the right and
 * either a "more" arrow or a switch, over a bottom line.
 */
public class MenuItem extends FrameLayout {
    public ViewMenuItemBinding binding;

    public MenuItem(Context context) {
        this(context, null);
    }

    public MenuItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewMenuItemBinding.inflate(LayoutInflater.from(context), this, true);
        // The row's name as the layout gives it (android:text).
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        binding.menuName.setText(a.getText(0));
        a.recycle();
        // The whole row takes the click until a caller gives the switch a listener of its own.
        binding.menuSwitch.setClickable(false);
    }

    public void setName(int res) {
        binding.menuName.setText(res);
    }

    public void setName(String name) {
        binding.menuName.setText(name);
    }

    public void setHint(String hint) {
        binding.menuHint.setText(hint);
    }

    public String getHint() {
        return binding.menuHint.getText().toString();
    }

    public void setImage(int res) {
        binding.menuImage.setImageResource(res);
        binding.menuImage.setVisibility(VISIBLE);
    }

    public void setImageDrawable(Drawable drawable) {
        binding.menuImage.setImageDrawable(drawable);
        binding.menuImage.setVisibility(VISIBLE);
    }

    public void setImageVisibility(boolean visible) {
        binding.menuImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLineVisibility(boolean visible) {
        binding.menuLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The red point beside the name, shown while there is something new behind the row.
     */
    public void setPoint(boolean point) {
        binding.menuPoint.setVisibility(point ? VISIBLE : GONE);
    }

    public boolean getPoint() {
        return binding.menuPoint.getVisibility() == VISIBLE;
    }

    /**
     * Shows the switch in place of the arrow and sets its state.
     */
    public void setCheck(boolean check) {
        binding.menuSwitch.setChecked(check);
        binding.menuSwitch.setVisibility(VISIBLE);
        binding.menuMore.setVisibility(GONE);
    }

    public boolean isCheck() {
        return binding.menuSwitch.isChecked();
    }

    public void setSwitchVisibility(int visibility) {
        binding.menuSwitch.setVisibility(visibility);
    }

    public void setSwitchOnClickListener(View.OnClickListener listener) {
        binding.menuSwitch.setClickable(true);
        binding.menuSwitch.setOnClickListener(listener);
    }

    public void setMore(boolean more) {
        binding.menuMore.setVisibility(more ? VISIBLE : GONE);
    }

    /**
     * Blinks the name for durationMs, e.g. while the watch is being found.
     */
    public void startBlink(long durationMs) {
        AlphaAnimation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(250);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount((int) (durationMs / 250) - 1);
        binding.menuName.startAnimation(blink);
    }
}
