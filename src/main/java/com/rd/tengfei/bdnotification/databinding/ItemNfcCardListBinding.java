/*
 * Inflates the item_nfc_card_list layout, or wraps an existing one, and keeps its LinearLayout
 * root with two required children, a SelectBgView and a TextView for the card name. Both inflate
 * overloads pass the root to bind. bind returns the binding only if both ids are found and
 * otherwise throws naming the missing one.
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

import com.rd.tengfei.view.SelectBgView;

import com.rd.tengfei.bdnotification.R;

public final class ItemNfcCardListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SelectBgView selectBgView;

    @NonNull
    public final TextView cardName;

    /**
     * Stores the two views and the root as given; bind checks them for null beforehand.
     */
    public ItemNfcCardListBinding(@NonNull LinearLayout rootView, @NonNull SelectBgView selectBgView, @NonNull TextView cardName) {
        this.rootView = rootView;
        this.selectBgView = selectBgView;
        this.cardName = cardName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNfcCardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNfcCardListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item root comes back for bind; it is attached to parent by
        // hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_nfc_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNfcCardListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This id is spelled selectBgView in camel case while card_name uses underscores, so a
            // layout must use exactly these two spellings for bind to succeed.
            id = R.id.selectBgView;
            // A view with this id that is not a SelectBgView throws ClassCastException on this
            // assignment.
            SelectBgView selectBgView = ViewBindings.findChildViewById(rootView, id);
            if (selectBgView == null) break missingId;

            id = R.id.card_name;
            TextView cardName = ViewBindings.findChildViewById(rootView, id);
            if (cardName == null) break missingId;

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemNfcCardListBinding((LinearLayout) rootView, selectBgView, cardName);
        }
        // The resource name of the failed id becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
