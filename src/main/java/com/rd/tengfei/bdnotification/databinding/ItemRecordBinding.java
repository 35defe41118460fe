/*
 * Binds the item_record layout. The LinearLayout root holds a ConstraintLayout and two TextViews,
 * a name and a duration. inflate creates the tree and hands it to bind. bind resolves cl_record,
 * tv_name and tv_duration in that order, and on the first one it cannot find it stops and throws
 * an exception carrying that id's resource name. Otherwise the binding keeps all four views for
 * the caller.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ItemRecordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clRecord;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvDuration;

    public ItemRecordBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clRecord, @NonNull TextView tvName, @NonNull TextView tvDuration) {
        this.rootView = rootView;
        this.clRecord = clRecord;
        this.tvName = tvName;
        this.tvDuration = tvDuration;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater only borrows parent's layout params; the explicit
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.item_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordBinding bind(@NonNull View rootView) {
        // The lookup order sets which id is reported: if both tv_name and tv_duration are absent,
        // only tv_name appears in the message.
        int id;
        missingId: {
            id = R.id.cl_record;
            ConstraintLayout clRecord = ViewBindings.findChildViewById(rootView, id);
            if (clRecord == null) break missingId;

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) break missingId;

            // Reached only when all three lookups returned non-null views; the root must be a
            // LinearLayout or the cast throws.
            return new ItemRecordBinding((LinearLayout) rootView, clRecord, tvName, tvDuration);
        }
        // getResourceName turns the numeric id left in id into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
