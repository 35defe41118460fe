/*
 * Binds the item_main_home_temp layout, whose root must be a LinearLayout, to its two TextViews:
 * inflate creates the tree from that layout, and bind finds tv_temp and tv_temp_end under the root
 * and throws if either is absent.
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

public final class ItemMainHomeTempBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvTempEnd;

    public ItemMainHomeTempBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTemp,
            @NonNull TextView tvTempEnd) {
        this.rootView = rootView;
        this.tvTemp = tvTemp;
        this.tvTempEnd = tvTempEnd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainHomeTempBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainHomeTempBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_main_home_temp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainHomeTempBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            // Example: if both views are missing, the break here leaves id as R.id.tv_temp and the
            // message names only that view; tv_temp_end is never looked up.
            if (tvTemp == null) break missingId;

            id = R.id.tv_temp_end;
            TextView tvTempEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvTempEnd == null) break missingId;

            return new ItemMainHomeTempBinding((LinearLayout) rootView, tvTemp, tvTempEnd);
        }
        // Reached only through a break, so id always holds the ID of a failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
