/*
 * Holds typed references to the root and seven required children of the
 * activity_projector_control1 layout, so callers can reach them without repeated id lookups.
 * Callers either call inflate, which builds the view tree from that layout and hands it to bind,
 * or call bind directly on a tree they already have. bind resolves each child by id beneath the
 * root and passes all of them, with the root, to the constructor. If any child is absent, bind
 * throws rather than returning a partial object. All references are final, so an instance stays
 * tied to the tree it was bound from.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.LayoutRemoteControlBottom;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityProjectorControl1Binding implements ViewBinding {
    /**
     * The root must be a ConstraintLayout: bind casts the tree's top view to this type, so a
     * layout whose top element is another class fails there with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clControl;

    /**
     * This field's type is the project's own view class, and findChildViewById casts to the
     * declared field type, so a different class at this id makes the assignment in bind throw
     * ClassCastException.
     */
    @NonNull
    public final LayoutRemoteControlBottom layoutRemoteControlBottom;

    @NonNull
    public final ConstraintLayout llButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TitleBarItem titleBarItem;

    @NonNull
    public final View vDivider;

    /**
     * Stores the given views without checking them; the NonNull annotations only state the
     * contract that bind upholds.
     */
    public ActivityProjectorControl1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clControl,
            @NonNull LayoutRemoteControlBottom layoutRemoteControlBottom,
            @NonNull ConstraintLayout llButton, @NonNull RecyclerView recyclerView,
            @NonNull ScrollView scrollView, @NonNull TitleBarItem titleBarItem,
            @NonNull View vDivider) {
        this.rootView = rootView;
        this.clControl = clControl;
        this.layoutRemoteControlBottom = layoutRemoteControlBottom;
        this.llButton = llButton;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleBarItem = titleBarItem;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProjectorControl1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProjectorControl1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while always inflating with attachToRoot false lets the inflater build
        // layout parameters from parent without adding the view, so attaching is done separately
        // below. When attachToParent is true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.activity_projector_control1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProjectorControl1Binding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.cl_control;
            ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
            if (clControl == null) {
                break missingId;
            }

            id = R.id.layoutRemoteControlBottom;
            LayoutRemoteControlBottom layoutRemoteControlBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutRemoteControlBottom == null) {
                break missingId;
            }

            id = R.id.ll_button;
            ConstraintLayout llButton = ViewBindings.findChildViewById(rootView, id);
            if (llButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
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

            return new ActivityProjectorControl1Binding((ConstraintLayout) rootView, clControl,
                    layoutRemoteControlBottom, llButton, recyclerView, scrollView, titleBarItem,
                    vDivider);
        }
        // This line is reached only by a break, so id still holds the lookup that failed; for a
        // missing v_divider the message ends with the full resource name in package:id/v_divider
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
