package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

/**
 * A view binding for the view_card_type layout.
 */
public final class ViewCardTypeBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * TextView representing the NFC type.
     */
    @NonNull
    public final TextView nfcType;

    /**
     * ImageView representing the type icon.
     */
    @NonNull
    public final ImageView typeImg;

    /**
     * TextView representing the type name.
     */
    @NonNull
    public final TextView typeName;

    /**
     * Constructor for view binding.
     *
     * @param rootView  The root view of the layout.
     * @param nfcType   TextView for NFC type.
     * @param typeImg   ImageView for type icon.
     * @param typeName  TextView for type name.
     */
    public ViewCardTypeBinding(@NonNull LinearLayout rootView,
                               @NonNull TextView nfcType,
                               @NonNull ImageView typeImg,
                               @NonNull TextView typeName) {
        // Stores the views as given; no null checks are made here, so bind is the path that
        // guarantees every view is present.
        this.rootView = rootView;
        this.nfcType = nfcType;
        this.typeImg = typeImg;
        this.typeName = typeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the view_card_type layout.
     *
     * @param inflater The LayoutInflater object.
     * @return ViewCardTypeBinding instance.
     */
    @NonNull
    public static ViewCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes are not turned into layout params until
        // the view is added to a container.
        return inflateAttach(inflater, null, false);
    }

    /**
     * Inflates the view_card_type layout and attaches it to the parent.
     *
     * @param inflater       The LayoutInflater object.
     * @param parent         The parent view.
     * @param attachToParent Whether to attach to the parent view.
     * @return ViewCardTypeBinding instance.
     */
    @NonNull
    public static ViewCardTypeBinding inflateAttach(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing parent but attachToRoot false lets the inflater build layout params from parent
        // while still returning the layout root, which bind needs.
        @NonNull View root = inflater.inflate(R.layout.view_card_type, parent, false);
        // If attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the view_card_type layout views.
     *
     * @param rootView The root view of the layout.
     * @return ViewCardTypeBinding instance.
     */
    @NonNull
    public static ViewCardTypeBinding bind(@NonNull View rootView) {
        // id always holds the last ID tried, so the exception names the first missing view.
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first absent view.
            id = R.id.nfc_type;
            @Nullable TextView nfcType = ViewBindings.findChildViewById(rootView, id);
            if (nfcType == null) {
                break missingId;
            }

            id = R.id.type_img;
            @Nullable ImageView typeImg = ViewBindings.findChildViewById(rootView, id);
            if (typeImg == null) {
                break missingId;
            }

            id = R.id.type_name;
            @Nullable TextView typeName = ViewBindings.findChildViewById(rootView, id);
            if (typeName == null) {
                break missingId;
            }

            // Assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new ViewCardTypeBinding((LinearLayout) rootView, nfcType, typeImg,
                    typeName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
