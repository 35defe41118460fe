/*
 * Inflates or wraps the activity_record_play layout and holds its root ConstraintLayout and six
 * child views as final fields. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout, optionally adds the root to a parent and passes it to bind. bind looks each
 * child up by id and either builds the holder or throws, naming the first id it could not find.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityRecordPlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ProgressBar playProgressBar;

    @NonNull
    public final TitleBarItem titleBarItem;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvName;

    /**
     * bind null-checks every child before calling this, so direct callers must supply non-null
     * views of the matching layout themselves.
     */
    public ActivityRecordPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlay,
            @NonNull ProgressBar playProgressBar, @NonNull TitleBarItem titleBarItem,
            @NonNull TextView tvCurrentTime, @NonNull TextView tvDuration, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivPlay = ivPlay;
        this.playProgressBar = playProgressBar;
        this.titleBarItem = titleBarItem;
        this.tvCurrentTime = tvCurrentTime;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecordPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecordPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply layout params, while addView below
        // attaches the root at most once; attaching here would instead return the parent, not the
        // layout root that bind needs.
        View root = inflater.inflate(R.layout.activity_record_play, parent, false);
        // A true flag with a null parent fails at parent.addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecordPlayBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups follow this fixed order, so with several views missing only the earliest is
        // reported: if tv_duration and tv_name are both absent, id still holds R.id.tv_duration
        // when the block is left.
        missingId: {
            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.playProgressBar;
            ProgressBar playProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (playProgressBar == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            id = R.id.tv_currentTime;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ActivityRecordPlayBinding((ConstraintLayout) rootView, ivPlay,
                    playProgressBar, titleBarItem, tvCurrentTime, tvDuration, tvName);
        }
        // getResourceName turns the numeric id into a readable package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
