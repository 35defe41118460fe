/*
 * Inflates a title bar layout and builds its two side buttons in code: a gray cancel text in
 * leftLayout and an accent-coloured confirm text in rightLayout. The buttons are made once and
 * kept in final fields, so listeners set later attach to those same views.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemDialogTitlebarBinding;

/**
 * The title row of a picker dialog: cancel on the left, the title in the middle, confirm on the
 * right.
 */
public class DialogTitlebarItem extends FrameLayout {
    public ItemDialogTitlebarBinding binding;
    public final TextView cancelText;
    public final TextView confirmText;

    public DialogTitlebarItem(Context context) {
        this(context, null);
    }

    public DialogTitlebarItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ItemDialogTitlebarBinding.inflate(LayoutInflater.from(context), this, true);
        // Final fields must be assigned in the constructor, and the one-argument constructor
        // delegates here, so both buttons exist on every path.
        cancelText = button(R.string.cancel, R.color.color_text_gray);
        binding.leftLayout.addView(cancelText);
        confirmText = button(R.string.confirm, R.color.act_color);
        binding.rightLayout.addView(confirmText);
    }

    private TextView button(@StringRes int text, int colorRes) {
        TextView view = new TextView(getContext());
        // 16 dp of side padding and 8 dp top and bottom widen each text's touch area; e.g. density
        // 3 gives 48 px and 24 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText(text);
        view.setTextColor(getResources().getColor(colorRes, null));
        return view;
    }

    /**
     * Only the middle title is set here; the button texts stay as the cancel and confirm resources
     * unless changed through the public fields.
     */
    public void setTitle(String title) {
        binding.titleName.setText(title);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelText.setOnClickListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmText.setOnClickListener(listener);
    }
}
