/*
 * Inflates the item_music1 layout, or wraps an existing one, and keeps its LinearLayout root with
 * three required children: a ConstraintLayout container, an ImageView and a TextView. Both inflate
 * overloads go through bind. bind constructs the object only when all three ids resolve, and
 * otherwise throws naming the first missing id.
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

import com.rd.tengfei.bdnotification.R;

public final class ItemMusic1Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    /**
     * iv_music and tv_music_name are the same id names that ItemMusicBinding uses, but each
     * binding searches only below its own root, so the two do not mix.
     */
    @NonNull
    public final ImageView ivMusic;

    @NonNull
    public final TextView tvMusicName;

    /**
     * Assigns the arguments unchanged; bind supplies them after its null checks.
     */
    public ItemMusic1Binding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView ivMusic, @NonNull TextView tvMusicName) {
        this.rootView = rootView;
        this.container = container;
        this.ivMusic = ivMusic;
        this.tvMusicName = tvMusicName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusic1Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes give no LayoutParams at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMusic1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the item root, which bind then casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.item_music1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusic1Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order container, iv_music, tv_music_name; the first null breaks out
        // with id naming that view.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;

            id = R.id.iv_music;
            ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMusic == null) break missingId;

            id = R.id.tv_music_name;
            TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicName == null) break missingId;

            // Throws ClassCastException here if the root is not a LinearLayout.
            return new ItemMusic1Binding((LinearLayout) rootView, container, ivMusic, tvMusicName);
        }
        // Builds the message from the resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
