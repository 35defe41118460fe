/*
 * Binds the layout_date_selector layout, exposing a week TextView, a date TextView and an
 * ImageView under a root held as a plain View. Each inflate overload ends in bind. bind resolves
 * week_text, date_text and history_more_icon in that order. It returns a binding holding all four
 * views. On the first lookup that comes back null, it throws an exception naming that id.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutDateSelectorBinding implements ViewBinding {
    /**
     * Held as View, so bind accepts any root type and never casts it to something narrower.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView weekText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView historyMoreIcon;

    public LayoutDateSelectorBinding(@NonNull View rootView, @NonNull TextView weekText, @NonNull TextView dateText, @NonNull ImageView historyMoreIcon) {
        this.rootView = rootView;
        this.weekText = weekText;
        this.dateText = dateText;
        this.historyMoreIcon = historyMoreIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is created detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; the manual addView below
        // attaches on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_date_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDateSelectorBinding bind(@NonNull View rootView) {
        // When a break leaves the labeled block, id still holds the id whose lookup returned null.
        int id;
        missingId: {
            // Lookup order decides the report: with both week_text and history_more_icon missing,
            // only week_text is named.
            id = R.id.week_text;
            TextView weekText = ViewBindings.findChildViewById(rootView, id);
            if (weekText == null) break missingId;

            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) break missingId;

            id = R.id.history_more_icon;
            ImageView historyMoreIcon = ViewBindings.findChildViewById(rootView, id);
            // A null here means no descendant of the root carries history_more_icon; the root
            // itself is not checked.
            if (historyMoreIcon == null) break missingId;

            return new LayoutDateSelectorBinding((View) rootView, weekText, dateText, historyMoreIcon);
        }
        // getResourceName expands the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
