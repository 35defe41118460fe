package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rd.tengfei.bdnotification.R;

/**
 * Binding class for the "viewstub_today" layout.
 */
public final class ViewstubTodayBinding implements ViewBinding {

    /**
     * Any view type is accepted; this binding holds no child views.
     */
    @NonNull
    public final View rootView;

    /**
     * Constructor for ViewstubTodayBinding.
     *
     * @param rootView The root view of the layout.
     */
    public ViewstubTodayBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns a new instance of ViewstubTodayBinding.
     *
     * @param inflater The LayoutInflater object.
     * @return A new instance of ViewstubTodayBinding.
     */
    @NonNull
    public static ViewstubTodayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes are not turned into layout params until
        // the view is added to a container.
        return inflateAttach(inflater, null, false);
    }

    /**
     * Inflates the layout, attaches it to the parent view if provided, and returns a new instance of
     * ViewstubTodayBinding.
     *
     * @param inflater       The LayoutInflater object.
     * @param parent         The parent view to attach the layout to.
     * @param attachToParent Whether to attach the layout to the parent view.
     * @return A new instance of ViewstubTodayBinding.
     */
    @NonNull
    public static ViewstubTodayBinding inflateAttach(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent but attachToRoot false lets the inflater build layout params from parent
        // while still returning the layout root.
        @NonNull View root = inflater.inflate(R.layout.viewstub_today, parent, false);
        // If attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided root view to the layout and returns a new instance of ViewstubTodayBinding.
     *
     * @param rootView The root view of the layout.
     * @return A new instance of ViewstubTodayBinding.
     */
    @NonNull
    public static ViewstubTodayBinding bind(@NonNull View rootView) {
        // The only check made; the view's type and children are never inspected.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No cast, so every non-null view binds.
        return new ViewstubTodayBinding(rootView);
    }
}
