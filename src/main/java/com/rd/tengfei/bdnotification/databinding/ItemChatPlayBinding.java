/*
 * Inflates the item_chat_play layout, or wraps an existing one, and holds its LinearLayout root
 * and twenty-one required child views in public final fields. The two inflate overloads lead to
 * bind, which searches for the ids one by one in a fixed order. bind builds the object only when
 * every id resolves, and otherwise throws naming the first id that is absent.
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

import com.rd.tengfei.view.item.LayoutMusicPlayController;

import com.rd.tengfei.bdnotification.R;

public final class ItemChatPlayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView title;

    /**
     * tv_sub_text1, tv_sub_text2, tv_subtext1, tv_subtext2, sub_text1 and sub_text2 are six
     * separate ids, and bind requires each of them; a layout that has only one spelling fails in
     * bind.
     */
    @NonNull
    public final TextView tvSubText1;

    @NonNull
    public final TextView tvSubText2;

    @NonNull
    public final TextView tvSubtext1;

    @NonNull
    public final TextView tvSubtext2;

    @NonNull
    public final TextView subText1;

    @NonNull
    public final TextView subText2;

    /**
     * Three separate LayoutMusicPlayController views, under the ids play_controller,
     * music_controller and music_play_controller; all three must be present.
     */
    @NonNull
    public final LayoutMusicPlayController playController;

    @NonNull
    public final LayoutMusicPlayController musicController;

    @NonNull
    public final LayoutMusicPlayController musicPlayController;

    @NonNull
    public final ImageView ivModelIcon;

    @NonNull
    public final ImageView ivPortrait;

    @NonNull
    public final LinearLayout layoutTodo;

    @NonNull
    public final TextView tvTodo;

    @NonNull
    public final LinearLayout layoutShare;

    @NonNull
    public final ConstraintLayout clAdd;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final ConstraintLayout clShare;

    @NonNull
    public final TextView todo;

    @NonNull
    public final TextView cancel;

    /**
     * The argument order must match the call at the end of bind; every argument is a view type, so
     * a swap of two TextViews would still compile and would put each view in the wrong field.
     */
    public ItemChatPlayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView title, @NonNull TextView tvSubText1, @NonNull TextView tvSubText2, @NonNull TextView tvSubtext1, @NonNull TextView tvSubtext2, @NonNull TextView subText1, @NonNull TextView subText2, @NonNull LayoutMusicPlayController playController, @NonNull LayoutMusicPlayController musicController, @NonNull LayoutMusicPlayController musicPlayController, @NonNull ImageView ivModelIcon, @NonNull ImageView ivPortrait, @NonNull LinearLayout layoutTodo, @NonNull TextView tvTodo, @NonNull LinearLayout layoutShare, @NonNull ConstraintLayout clAdd, @NonNull TextView tvAdd, @NonNull ConstraintLayout clShare, @NonNull TextView todo, @NonNull TextView cancel) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.title = title;
        this.tvSubText1 = tvSubText1;
        this.tvSubText2 = tvSubText2;
        this.tvSubtext1 = tvSubtext1;
        this.tvSubtext2 = tvSubtext2;
        this.subText1 = subText1;
        this.subText2 = subText2;
        this.playController = playController;
        this.musicController = musicController;
        this.musicPlayController = musicPlayController;
        this.ivModelIcon = ivModelIcon;
        this.ivPortrait = ivPortrait;
        this.layoutTodo = layoutTodo;
        this.tvTodo = tvTodo;
        this.layoutShare = layoutShare;
        this.clAdd = clAdd;
        this.tvAdd = tvAdd;
        this.clShare = clShare;
        this.todo = todo;
        this.cancel = cancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root has no LayoutParams until a
        // caller adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams for the
        // parent type while still returning the inflated root; attaching it directly would return
        // parent instead, and the LinearLayout cast in bind would then apply to the wrong view.
        View root = inflater.inflate(R.layout.item_chat_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatPlayBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a shared failure exit: any null lookup breaks to the throw
        // after it, with id still naming the view that was not found.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;

            id = R.id.tv_sub_text1;
            TextView tvSubText1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubText1 == null) break missingId;

            id = R.id.tv_sub_text2;
            TextView tvSubText2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubText2 == null) break missingId;

            id = R.id.tv_subtext1;
            TextView tvSubtext1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtext1 == null) break missingId;

            id = R.id.tv_subtext2;
            TextView tvSubtext2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtext2 == null) break missingId;

            id = R.id.sub_text1;
            TextView subText1 = ViewBindings.findChildViewById(rootView, id);
            if (subText1 == null) break missingId;

            id = R.id.sub_text2;
            TextView subText2 = ViewBindings.findChildViewById(rootView, id);
            if (subText2 == null) break missingId;

            // findChildViewById is generic, so the cast to LayoutMusicPlayController happens on
            // this assignment; if the view with this id has a different class, this line throws
            // ClassCastException instead of reporting a missing view.
            id = R.id.play_controller;
            LayoutMusicPlayController playController = ViewBindings.findChildViewById(rootView, id);
            if (playController == null) break missingId;

            id = R.id.music_controller;
            LayoutMusicPlayController musicController = ViewBindings.findChildViewById(rootView, id);
            if (musicController == null) break missingId;

            id = R.id.music_play_controller;
            LayoutMusicPlayController musicPlayController = ViewBindings.findChildViewById(rootView, id);
            if (musicPlayController == null) break missingId;

            id = R.id.iv_model_icon;
            ImageView ivModelIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivModelIcon == null) break missingId;

            id = R.id.iv_portrait;
            ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
            if (ivPortrait == null) break missingId;

            id = R.id.layout_todo;
            LinearLayout layoutTodo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTodo == null) break missingId;

            id = R.id.tv_todo;
            TextView tvTodo = ViewBindings.findChildViewById(rootView, id);
            if (tvTodo == null) break missingId;

            id = R.id.layout_share;
            LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
            if (layoutShare == null) break missingId;

            id = R.id.cl_add;
            ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
            if (clAdd == null) break missingId;

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) break missingId;

            id = R.id.cl_share;
            ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
            if (clShare == null) break missingId;

            id = R.id.todo;
            TextView todo = ViewBindings.findChildViewById(rootView, id);
            if (todo == null) break missingId;

            // cancel is checked last, so it is reported as missing only when all twenty earlier
            // ids have been found.
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) break missingId;

            // The cast succeeds only if the inflated or supplied root is a LinearLayout; any other
            // root type throws ClassCastException here.
            return new ItemChatPlayBinding((LinearLayout) rootView, tvTitle, title, tvSubText1, tvSubText2, tvSubtext1, tvSubtext2, subText1, subText2, playController, musicController, musicPlayController, ivModelIcon, ivPortrait, layoutTodo, tvTodo, layoutShare, clAdd, tvAdd, clShare, todo, cancel);
        }
        // getResourceName turns the int id back into its package:id/entry name so the message
        // shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
