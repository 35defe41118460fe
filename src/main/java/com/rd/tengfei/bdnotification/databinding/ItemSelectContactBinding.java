/*
 * Binds the item_select_contact layout. Its LinearLayout root holds a CardView, a selection
 * ImageView and two TextViews for name and phone number. inflate produces the tree and hands it to
 * bind. bind resolves the four children in order: card_view, iv_select, tv_name, tv_phone_number.
 * It builds the binding only when all four are found. Otherwise it throws an exception naming the
 * first id in that order that is absent below the root.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ItemSelectContactBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhoneNumber;

    public ItemSelectContactBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull ImageView ivSelect, @NonNull TextView tvName, @NonNull TextView tvPhoneNumber) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivSelect = ivSelect;
        this.tvName = tvName;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached and receives no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives correct layout params; the addView
        // below attaches only on request and then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_select_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectContactBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so when a break exits the labeled block it names
        // exactly the view that was missing.
        int id;
        missingId: {
            // findChildViewById searches below rootView only, so an id set on the root itself
            // would not be found here.
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) break missingId;

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) break missingId;

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;

            id = R.id.tv_phone_number;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) break missingId;

            // All four children were found; the cast requires the layout's root to be a
            // LinearLayout.
            return new ItemSelectContactBinding((LinearLayout) rootView, cardView, ivSelect, tvName, tvPhoneNumber);
        }
        // Example: if card_view and iv_select exist but tv_name does not, id is R.id.tv_name and
        // tv_phone_number is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
