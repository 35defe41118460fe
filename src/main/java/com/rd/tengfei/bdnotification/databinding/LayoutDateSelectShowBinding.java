/*
 * Binds the layout_date_select_show layout, exposing a LinearLayout content area and a date
 * TextView under a root held as a plain View. inflate builds the tree and hands it to bind. bind
 * finds content_layout and then date_text. It returns the binding when both are present. If either
 * is missing, it throws an exception naming the first child id it could not locate.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutDateSelectShowBinding implements ViewBinding {
    /**
     * Typed as View, so getRoot offers no layout-specific methods and bind never casts the root to
     * a narrower type.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView dateText;

    public LayoutDateSelectShowBinding(@NonNull View rootView, @NonNull LinearLayout contentLayout, @NonNull TextView dateText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDateSelectShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent-derived layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDateSelectShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent shapes layout params only; the explicit addView attaches when attachToParent is
        // true and requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_date_select_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDateSelectShowBinding bind(@NonNull View rootView) {
        // id is reassigned per lookup so the error path can report the child that was absent.
        int id;
        missingId: {
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            // Search covers the root's descendants, not the root, so the root cannot serve as
            // content_layout.
            if (contentLayout == null) break missingId;

            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) break missingId;

            return new LayoutDateSelectShowBinding((View) rootView, contentLayout, dateText);
        }
        // Example: if content_layout is found but date_text is not, the message ends with the full
        // resource name of R.id.date_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
