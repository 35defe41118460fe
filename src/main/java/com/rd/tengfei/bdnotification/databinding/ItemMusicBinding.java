/*
 * Inflates the item_music layout, or wraps an existing one, and holds its LinearLayout root and
 * five required children in public final fields. One of them is a SlideLayout; the others are a
 * music ConstraintLayout, an ImageView, a TextView and a delete ConstraintLayout. Both inflate
 * overloads end in bind, which builds the object only when every id resolves and otherwise throws
 * naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.rdutils.view.SlideLayout;

import com.rd.tengfei.bdnotification.R;

public final class ItemMusicBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * SlideLayout comes from an outside library; this class only finds it by id and stores it.
     */
    @NonNull
    public final SlideLayout slideLayout;

    @NonNull
    public final ConstraintLayout clMusic;

    @NonNull
    public final ImageView ivMusic;

    @NonNull
    public final TextView tvMusicName;

    @NonNull
    public final ConstraintLayout clDelete;

    /**
     * Stores the references in argument order, which must match the call at the end of bind.
     */
    public ItemMusicBinding(@NonNull LinearLayout rootView, @NonNull SlideLayout slideLayout, @NonNull ConstraintLayout clMusic, @NonNull ImageView ivMusic, @NonNull TextView tvMusicName, @NonNull ConstraintLayout clDelete) {
        this.rootView = rootView;
        this.slideLayout = slideLayout;
        this.clMusic = clMusic;
        this.ivMusic = ivMusic;
        this.tvMusicName = tvMusicName;
        this.clDelete = clDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no LayoutParams from its layout_ attributes here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so this returns the item root for bind; the root is added to
        // parent by hand just below only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks here with id set to the view that was not found; e.g. a layout without
        // cl_delete passes the first four lookups and then reports cl_delete.
        missingId: {
            id = R.id.slide_layout;
            // The generic lookup casts on assignment, so a view under slide_layout that is not a
            // SlideLayout throws ClassCastException here rather than being reported as missing.
            SlideLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
            if (slideLayout == null) break missingId;

            id = R.id.cl_music;
            ConstraintLayout clMusic = ViewBindings.findChildViewById(rootView, id);
            if (clMusic == null) break missingId;

            id = R.id.iv_music;
            ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMusic == null) break missingId;

            id = R.id.tv_music_name;
            TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicName == null) break missingId;

            id = R.id.cl_delete;
            ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
            if (clDelete == null) break missingId;

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemMusicBinding((LinearLayout) rootView, slideLayout, clMusic, ivMusic, tvMusicName, clDelete);
        }
        // Turns the missing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
