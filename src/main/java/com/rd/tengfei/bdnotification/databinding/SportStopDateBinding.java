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

/**
 * A view binding class for the layout sport_stop_date.xml.
 * Provides direct reference to views by ID.
 */
public final class SportStopDateBinding implements ViewBinding {

    /**
     * Root view of the layout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * TextView for displaying the date.
     */
    @NonNull
    public final TextView tvDate;

    /**
     * Constructor that initializes the SportStopDateBinding instance.
     *
     * @param rootView The root view of the layout.
     * @param tvDate   TextView for displaying the date.
     */
    public SportStopDateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate) {
        // Stores the views as given; no null checks are made here, so bind is the path that
        // guarantees both are present.
        this.rootView = rootView;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for SportStopDateBinding.
     *
     * @param inflater The LayoutInflater object.
     * @return A newly created SportStopDateBinding instance.
     */
    @NonNull
    public static SportStopDateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes are not turned into layout params until
        // the view is added to a container.
        return inflateAttach(inflater, null, false);
    }

    /**
     * Inflates the layout for SportStopDateBinding and attaches it to the parent if attachToParent is true.
     *
     * @param inflater       The LayoutInflater object.
     * @param parent         The parent ViewGroup.
     * @param attachToParent Whether to attach to the parent.
     * @return A newly created SportStopDateBinding instance.
     */
    @NonNull
    public static SportStopDateBinding inflateAttach(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent but attachToRoot false lets the inflater build layout params from parent
        // while still returning the layout root, which bind needs.
        @NonNull View root = inflater.inflate(R.layout.sport_stop_date, parent, false);
        // If attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given View to a new SportStopDateBinding instance.
     *
     * @param rootView The root view.
     * @return A newly created SportStopDateBinding instance.
     */
    @NonNull
    public static SportStopDateBinding bind(@NonNull View rootView) {

        // id always holds the last ID tried, so after a break the message names the missing view.
        int id;
        missingId:
        {
            id = R.id.tv_date;
            @Nullable TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // Assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new SportStopDateBinding((LinearLayout) rootView, tvDate);
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
