/*
 * Wraps the picker layout: a title text, a NumberPicker, a unit text and a confirm text, all
 * inside a LinearLayout root. inflate loads R.layout.view_data_picker, adds it to the parent only
 * on request, and hands the root to bind. bind must find all four children or it throws, so every
 * field of a built instance is non-null. Only the views are stored here; the picker's range and
 * values are set by whoever uses the binding.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ViewDataPickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvPickerTitle;

    @NonNull
    public final NumberPicker npData;

    @NonNull
    public final TextView tvPickerUnit;

    @NonNull
    public final TextView tvPickerConfirm;

    public ViewDataPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPickerTitle, @NonNull NumberPicker npData, @NonNull TextView tvPickerUnit, @NonNull TextView tvPickerConfirm) {
        this.rootView = rootView;
        this.tvPickerTitle = tvPickerTitle;
        this.npData = npData;
        this.tvPickerUnit = tvPickerUnit;
        this.tvPickerConfirm = tvPickerConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDataPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDataPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied after inflating rather than passed through, so that root is
        // the layout itself, which bind needs to search.
        View root = inflater.inflate(R.layout.view_data_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDataPickerBinding bind(@NonNull View rootView) {
        int id;
        // The id is assigned before each search, so a break leaves it on the failed view; for
        // example, a layout without np_data ends with id equal to R.id.np_data.
        missingId: {
            id = R.id.tv_picker_title;
            TextView tvPickerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPickerTitle == null) break missingId;

            id = R.id.np_data;
            NumberPicker npData = ViewBindings.findChildViewById(rootView, id);
            if (npData == null) break missingId;

            id = R.id.tv_picker_unit;
            TextView tvPickerUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvPickerUnit == null) break missingId;

            id = R.id.tv_picker_confirm;
            TextView tvPickerConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvPickerConfirm == null) break missingId;

            // Reached only when all four lookups succeeded; the cast requires the root to be a
            // LinearLayout.
            return new ViewDataPickerBinding((LinearLayout) rootView, tvPickerTitle, npData, tvPickerUnit, tvPickerConfirm);
        }
        // The exception is a NullPointerException whose message carries the view's resource name,
        // not its bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
