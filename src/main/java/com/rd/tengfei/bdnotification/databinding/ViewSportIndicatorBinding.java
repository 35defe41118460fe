package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

/**
 * This class provides direct references to views in the view_sport_indicator layout file.
 * Allows accessing views directly without findViewById().
 */
public final class ViewSportIndicatorBinding implements ViewBinding {

    /**
     * The root view of the view_sport_indicator layout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * View for sport indicator.
     */
    @NonNull
    public final View indicator;

    /**
     * TextView for bike sport indicator.
     */
    @NonNull
    public final TextView tvBike;

    /**
     * TextView for cli sport indicator.
     */
    @NonNull
    public final TextView tvCli;

    /**
     * TextView for run sport indicator.
     */
    @NonNull
    public final TextView tvRun;

    /**
     * TextView for walk sport indicator.
     */
    @NonNull
    public final TextView tvWalk;

    /**
     * Constructor to initialize the ViewSportIndicatorBinding with views.
     *
     * @param rootView   The root view of the layout.
     * @param indicator  The sport indicator view.
     * @param tvBike     TextView for bike sport indicator.
     * @param tvCli      TextView for cli sport indicator.
     * @param tvRun      TextView for run sport indicator.
     * @param tvWalk     TextView for walk sport indicator.
     */
    public ViewSportIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator,
                                     @NonNull TextView tvBike, @NonNull TextView tvCli,
                                     @NonNull TextView tvRun, @NonNull TextView tvWalk) {
        // Stores the views as given; no null checks are made here, so bind is the path that
        // guarantees all six are present.
        this.rootView = rootView;
        this.indicator = indicator;
        this.tvBike = tvBike;
        this.tvCli = tvCli;
        this.tvRun = tvRun;
        this.tvWalk = tvWalk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the ViewSportIndicatorBinding from the given LayoutInflater.
     *
     * @param inflater The LayoutInflater object.
     * @return ViewSportIndicatorBinding instance.
     */
    @NonNull
    public static ViewSportIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes are not turned into layout params until
        // the view is added to a container.
        return inflateAttach(inflater, null, false);
    }

    /**
     * Inflates the ViewSportIndicatorBinding from the given LayoutInflater and attaches it to the
     * parent ViewGroup.
     *
     * @param inflater       The LayoutInflater object.
     * @param parent         The parent ViewGroup to attach the layout to.
     * @param attachToParent Whether the layout should be attached to the parent ViewGroup.
     * @return ViewSportIndicatorBinding instance.
     */
    @NonNull
    public static ViewSportIndicatorBinding inflateAttach(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Passing parent but attachToRoot false lets the inflater build layout params from parent
        // while still returning the layout root, which bind needs.
        @NonNull View root = inflater.inflate(R.layout.view_sport_indicator, parent, false);
        // If attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views from the provided root view to the corresponding fields in the
     * ViewSportIndicatorBinding.
     *
     * @param rootView The root view of the layout.
     * @return ViewSportIndicatorBinding instance with initialized views.
     * @throws NullPointerException if any required view is missing.
     */
    @NonNull
    public static ViewSportIndicatorBinding bind(@NonNull View rootView) {
        // id always holds the last ID tried, so after a break the exception names exactly the
        // first view that was not found.
        int id;
        missingId:
        {
            // indicator is typed as a plain View, so any view carrying this ID satisfies it; only
            // its absence fails.
            id = R.id.indicator;
            @Nullable View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // The four labels are looked up in this order; a view with one of these IDs that is
            // not a TextView throws ClassCastException on assignment instead of the missing-view
            // error.
            id = R.id.tv_bike;
            @Nullable TextView tvBike = ViewBindings.findChildViewById(rootView, id);
            if (tvBike == null) {
                break missingId;
            }

            id = R.id.tv_cli;
            @Nullable TextView tvCli = ViewBindings.findChildViewById(rootView, id);
            if (tvCli == null) {
                break missingId;
            }

            id = R.id.tv_run;
            @Nullable TextView tvRun = ViewBindings.findChildViewById(rootView, id);
            if (tvRun == null) {
                break missingId;
            }

            id = R.id.tv_walk;
            @Nullable TextView tvWalk = ViewBindings.findChildViewById(rootView, id);
            if (tvWalk == null) {
                break missingId;
            }

            // Assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new ViewSportIndicatorBinding((ConstraintLayout) rootView,
                    indicator, tvBike, tvCli, tvRun, tvWalk);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
