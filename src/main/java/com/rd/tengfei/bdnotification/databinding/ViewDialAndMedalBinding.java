/*
 * Wraps a LinearLayout holding three NiceImageView children, found by the ids iv_1, iv_2 and iv_3.
 * inflate loads R.layout.view_dial_and_medal and always finishes through bind, which checks the
 * children in that order. Any child that is absent makes bind throw instead of returning a partial
 * binding.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.view.NiceImageView;

import com.rd.tengfei.bdnotification.R;

public final class ViewDialAndMedalBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final NiceImageView iv1;

    @NonNull
    public final NiceImageView iv2;

    @NonNull
    public final NiceImageView iv3;

    public ViewDialAndMedalBinding(@NonNull LinearLayout rootView, @NonNull NiceImageView iv1, @NonNull NiceImageView iv2, @NonNull NiceImageView iv3) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialAndMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialAndMedalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params, and the view is added to it below when
        // asked; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_dial_and_medal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialAndMedalBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is left early by break on the first null lookup, with id still set to
        // that view's id for the error message.
        missingId: {
            id = R.id.iv_1;
            NiceImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) break missingId;

            id = R.id.iv_2;
            NiceImageView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) break missingId;

            id = R.id.iv_3;
            NiceImageView iv3 = ViewBindings.findChildViewById(rootView, id);
            if (iv3 == null) break missingId;

            // The field names follow the ids: iv1 is R.id.iv_1, and so on. The cast needs a
            // LinearLayout root.
            return new ViewDialAndMedalBinding((LinearLayout) rootView, iv1, iv2, iv3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
