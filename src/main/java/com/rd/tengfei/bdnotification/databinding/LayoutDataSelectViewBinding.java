/*
 * Binds the layout_data_select_view layout and exposes a title TextView and a value TextView under
 * a root typed only as View. Both inflate overloads end in bind. bind looks up tv_title and then
 * tv_value. It returns a binding holding all three views. Otherwise it throws an exception naming
 * the first child id that was not found.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutDataSelectViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValue;

    /**
     * rootView is kept as a plain View, so the binding places no type requirement on the root.
     */
    public LayoutDataSelectViewBinding(@NonNull View rootView, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDataSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDataSelectViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent lends layout params; the addView below attaches only when asked and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_data_select_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDataSelectViewBinding bind(@NonNull View rootView) {
        // id follows the current lookup, so the message after the labeled block names the view
        // that was missing.
        int id;
        missingId: {
            id = R.id.tv_title;
            // findChildViewById searches only below the root; if the root is not a ViewGroup
            // nothing can be found, and tv_title is reported as missing.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) break missingId;

            // The cast to View always succeeds, so any root type is accepted once both children
            // exist.
            return new LayoutDataSelectViewBinding((View) rootView, tvTitle, tvValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
