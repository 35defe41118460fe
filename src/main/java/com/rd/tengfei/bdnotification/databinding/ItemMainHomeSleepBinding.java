/*
 * Binds the sleep item layout to typed view references: an inflate call builds the view tree from
 * R.layout.item_main_home_sleep and passes its root to bind, which finds twelve TextViews by ID
 * under that root and hands them, with the root cast to LinearLayout, to the constructor. Callers
 * may also call bind directly on a view inflated elsewhere, and both routes end in the same
 * checks. The object holds only final references and keeps no other state, so a missing view fails
 * once, at bind time, with its ID named.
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

public final class ItemMainHomeSleepBinding implements ViewBinding {
    /**
     * Top view of the inflated layout and the value getRoot returns; the twelve TextViews below
     * were all found under it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvDeepSleepH;

    @NonNull
    public final TextView tvDeepSleepHor;

    @NonNull
    public final TextView tvDeepSleepM;

    @NonNull
    public final TextView tvDeepSleepMin;

    @NonNull
    public final TextView tvLightSleepH;

    @NonNull
    public final TextView tvLightSleepHor;

    @NonNull
    public final TextView tvLightSleepM;

    @NonNull
    public final TextView tvLightSleepMin;

    @NonNull
    public final TextView tvSleepTimeH;

    @NonNull
    public final TextView tvSleepTimeHor;

    @NonNull
    public final TextView tvSleepTimeM;

    @NonNull
    public final TextView tvSleepTimeMin;

    /**
     * Stores the given views without any check; bind calls this only after every lookup succeeded,
     * so code calling it directly must itself supply non-null views from the same layout.
     */
    public ItemMainHomeSleepBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeepSleepH,
            @NonNull TextView tvDeepSleepHor, @NonNull TextView tvDeepSleepM,
            @NonNull TextView tvDeepSleepMin, @NonNull TextView tvLightSleepH,
            @NonNull TextView tvLightSleepHor, @NonNull TextView tvLightSleepM,
            @NonNull TextView tvLightSleepMin, @NonNull TextView tvSleepTimeH,
            @NonNull TextView tvSleepTimeHor, @NonNull TextView tvSleepTimeM,
            @NonNull TextView tvSleepTimeMin) {
        this.rootView = rootView;
        this.tvDeepSleepH = tvDeepSleepH;
        this.tvDeepSleepHor = tvDeepSleepHor;
        this.tvDeepSleepM = tvDeepSleepM;
        this.tvDeepSleepMin = tvDeepSleepMin;
        this.tvLightSleepH = tvLightSleepH;
        this.tvLightSleepHor = tvLightSleepHor;
        this.tvLightSleepM = tvLightSleepM;
        this.tvLightSleepMin = tvLightSleepMin;
        this.tvSleepTimeH = tvSleepTimeH;
        this.tvSleepTimeHor = tvSleepTimeHor;
        this.tvSleepTimeM = tvSleepTimeM;
        this.tvSleepTimeMin = tvSleepTimeMin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainHomeSleepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainHomeSleepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so it returns the layout root itself rather than
        // the parent; passing parent still lets it build layout parameters for that root.
        View root = inflater.inflate(R.layout.item_main_home_sleep, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must then be non-null or this
            // call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainHomeSleepBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names exactly the view that
        // was missing.
        int id;
        missingId: {
            id = R.id.tv_deep_sleep_h;
            TextView tvDeepSleepH = ViewBindings.findChildViewById(rootView, id);
            if (tvDeepSleepH == null) break missingId;

            id = R.id.tv_deep_sleep_hor;
            TextView tvDeepSleepHor = ViewBindings.findChildViewById(rootView, id);
            // Example: with tv_deep_sleep_h present but tv_deep_sleep_hor absent, id is
            // R.id.tv_deep_sleep_hor when this break runs, the error names that view, and no later
            // lookup is tried.
            if (tvDeepSleepHor == null) break missingId;

            id = R.id.tv_deep_sleep_m;
            TextView tvDeepSleepM = ViewBindings.findChildViewById(rootView, id);
            if (tvDeepSleepM == null) break missingId;

            id = R.id.tv_deep_sleep_min;
            TextView tvDeepSleepMin = ViewBindings.findChildViewById(rootView, id);
            if (tvDeepSleepMin == null) break missingId;

            id = R.id.tv_light_sleep_h;
            TextView tvLightSleepH = ViewBindings.findChildViewById(rootView, id);
            if (tvLightSleepH == null) break missingId;

            id = R.id.tv_light_sleep_hor;
            TextView tvLightSleepHor = ViewBindings.findChildViewById(rootView, id);
            if (tvLightSleepHor == null) break missingId;

            id = R.id.tv_light_sleep_m;
            TextView tvLightSleepM = ViewBindings.findChildViewById(rootView, id);
            if (tvLightSleepM == null) break missingId;

            id = R.id.tv_light_sleep_min;
            TextView tvLightSleepMin = ViewBindings.findChildViewById(rootView, id);
            if (tvLightSleepMin == null) break missingId;

            id = R.id.tv_sleep_time_h;
            TextView tvSleepTimeH = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepTimeH == null) break missingId;

            id = R.id.tv_sleep_time_hor;
            TextView tvSleepTimeHor = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepTimeHor == null) break missingId;

            id = R.id.tv_sleep_time_m;
            TextView tvSleepTimeM = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepTimeM == null) break missingId;

            id = R.id.tv_sleep_time_min;
            TextView tvSleepTimeMin = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepTimeMin == null) break missingId;

            return new ItemMainHomeSleepBinding((LinearLayout) rootView, tvDeepSleepH, tvDeepSleepHor,
                    tvDeepSleepM, tvDeepSleepMin, tvLightSleepH, tvLightSleepHor, tvLightSleepM,
                    tvLightSleepMin, tvSleepTimeH, tvSleepTimeHor, tvSleepTimeM, tvSleepTimeMin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull promise of bind; the resource name above makes the
        // message show the layout entry instead of a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
