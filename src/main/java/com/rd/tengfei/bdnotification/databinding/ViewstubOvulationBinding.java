package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rd.tengfei.bdnotification.R;

/**
 * A ViewBinding object for the 'viewstub_ovulation.xml' layout.
 */
public final class ViewstubOvulationBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    public final ImageView rootView;

    /**
     * The layout root is the only view bound; there are no child views to hold.
     */
    public ViewstubOvulationBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    /**
     * @return The root view of the layout.
     */
    @NonNull
    @Override
    public ImageView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns a binding object.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A binding object for the layout.
     */
    @NonNull
    public static ViewstubOvulationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes are not turned into layout params until
        // the view is added to a container.
        return inflateAttach(inflater, null, false);
    }

    /**
     * Inflates the layout and returns a binding object. Optionally attaches the layout to a parent
     * view.
     *
     * @param inflater       The LayoutInflater used to inflate the layout.
     * @param parent         The parent view.
     * @param attachToParent Whether to attach the layout to the parent view.
     * @return A binding object for the layout.
     */
    @NonNull
    public static ViewstubOvulationBinding inflateAttach(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Passing parent but attachToRoot false lets the inflater build layout params from parent
        // while still returning the layout root.
        @NonNull View root = inflater.inflate(R.layout.viewstub_ovulation, parent, false);
        // If attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout to a view hierarchy.
     *
     * @param rootView The root view.
     * @return A binding object.
     * @throws NullPointerException if the rootView is null.
     */
    @NonNull
    public static ViewstubOvulationBinding bind(@NonNull View rootView) {
        // With no child lookups to fail first, this is the only check on the input.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself must be an ImageView; any other view throws ClassCastException.
        return new ViewstubOvulationBinding((ImageView) rootView);
    }
}
