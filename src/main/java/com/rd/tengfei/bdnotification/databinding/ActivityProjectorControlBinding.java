/*
 * Keeps typed references to the root and ten named children of the activity_projector_control
 * layout. inflate builds the tree from that layout, optionally adds it to a parent and then
 * delegates to bind; bind can also be called on its own for an existing tree. bind looks each
 * child up by id in a fixed order and constructs the object only once all ten are found. Otherwise
 * it throws NullPointerException naming the first missing id. The fields are final, so one
 * instance always refers to the tree it was bound with.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityProjectorControlBinding implements ViewBinding {
    /**
     * getRoot returns this field, which is the same View object that was handed to bind, only
     * cast.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomSheet;

    @NonNull
    public final ConstraintLayout clBack;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final ConstraintLayout clMenu;

    @NonNull
    public final ConstraintLayout clStartStop;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Like every field here, this is non-null after construction, because bind stops before the
     * constructor when the lookup for its id returns null.
     */
    @NonNull
    public final ImageView ivVolumeAdd;

    @NonNull
    public final ImageView ivVolumeSubtract;

    @NonNull
    public final TitleBarItem titleBarItem;

    @NonNull
    public final View vDivider;

    public ActivityProjectorControlBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomSheet, @NonNull ConstraintLayout clBack,
            @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMenu,
            @NonNull ConstraintLayout clStartStop, @NonNull FrameLayout frameLayout,
            @NonNull ImageView ivVolumeAdd, @NonNull ImageView ivVolumeSubtract,
            @NonNull TitleBarItem titleBarItem, @NonNull View vDivider) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.clBack = clBack;
        this.clMain = clMain;
        this.clMenu = clMenu;
        this.clStartStop = clStartStop;
        this.frameLayout = frameLayout;
        this.ivVolumeAdd = ivVolumeAdd;
        this.ivVolumeSubtract = ivVolumeSubtract;
        this.titleBarItem = titleBarItem;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's own layout attributes have no container to form
     * layout parameters from until the view is added somewhere.
     */
    @NonNull
    public static ActivityProjectorControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProjectorControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_projector_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProjectorControlBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // The labeled block gives every failed lookup one exit: each break skips the constructor
        // call and lands on the error path with id set to the id just tried.
        missingId: {
            id = R.id.bottom_sheet;
            LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.cl_back;
            ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
            if (clBack == null) {
                break missingId;
            }

            id = R.id.cl_main;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.cl_menu;
            ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
            if (clMenu == null) {
                break missingId;
            }

            // Ids are checked in this order, so if both cl_startStop and iv_volume_add were
            // absent, only cl_startStop would be named in the exception.
            id = R.id.cl_startStop;
            ConstraintLayout clStartStop = ViewBindings.findChildViewById(rootView, id);
            if (clStartStop == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.iv_volume_add;
            ImageView ivVolumeAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivVolumeAdd == null) {
                break missingId;
            }

            id = R.id.iv_volume_subtract;
            ImageView ivVolumeSubtract = ViewBindings.findChildViewById(rootView, id);
            if (ivVolumeSubtract == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // All ten lookups have succeeded here. The cast of rootView assumes the layout's top
            // element is a ConstraintLayout, and a different top element throws
            // ClassCastException.
            return new ActivityProjectorControlBinding((ConstraintLayout) rootView, bottomSheet,
                    clBack, clMain, clMenu, clStartStop, frameLayout, ivVolumeAdd, ivVolumeSubtract,
                    titleBarItem, vDivider);
        }
        // getResourceName throws Resources.NotFoundException if id is not a known resource, and
        // that exception would then take the place of the missing-view message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
