package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.view.ChLoadingView;

import com.rd.tengfei.bdnotification.R;

/**
 * Every field is final and is set once in the constructor, so a binding stays tied to the one view
 * tree it was made for.
 */
public final class ItemChatGptNewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivModelIcon;

    @NonNull
    public final ImageView ivPortrait;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ChLoadingView loadingView;

    @NonNull
    public final ProgressBar progressBar;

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

    /**
     * This constructor stores views the caller has already found and checks nothing; bind is the
     * path that checks each view before calling it.
     */
    public ItemChatGptNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivModelIcon, @NonNull ImageView ivPortrait, @NonNull TextView tvContent, @NonNull ChLoadingView loadingView, @NonNull ProgressBar progressBar, @NonNull LinearLayout layoutTodo, @NonNull TextView tvTodo, @NonNull LinearLayout layoutShare, @NonNull ConstraintLayout clAdd, @NonNull TextView tvAdd, @NonNull ConstraintLayout clShare) {
        this.rootView = rootView;
        this.ivModelIcon = ivModelIcon;
        this.ivPortrait = ivPortrait;
        this.tvContent = tvContent;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.layoutTodo = layoutTodo;
        this.tvTodo = tvTodo;
        this.layoutShare = layoutShare;
        this.clAdd = clAdd;
        this.tvAdd = tvAdd;
        this.clShare = clShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatGptNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatGptNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params can be generated for that parent, but
        // the inflater never attaches the view. Attaching happens only below, and only when asked.
        View root = inflater.inflate(R.layout.item_chat_gpt_new, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatGptNewBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched, so the failure path after the block can name it.
        int id;
        // This is a labeled block: a missing view breaks out of it to the throw below and skips
        // the return. A complete lookup returns from inside the block.
        missingId: {
            id = R.id.iv_model_icon;
            // findChildViewById searches the root's descendants at any depth, but it does not
            // match the root itself.
            ImageView ivModelIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivModelIcon == null) break missingId;

            id = R.id.iv_portrait;
            ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
            if (ivPortrait == null) break missingId;

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;

            id = R.id.loading_view;
            ChLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) break missingId;

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;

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

            // This cast requires the inflated root to be a LinearLayout.
            return new ItemChatGptNewBinding((LinearLayout) rootView, ivModelIcon, ivPortrait, tvContent, loadingView, progressBar, layoutTodo, tvTodo, layoutShare, clAdd, tvAdd, clShare);
        }
        // Turns the numeric id into its resource name, of the form package:id/cl_share, for the
        // error message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any required view fails here at bind time, with its name in the
        // message, rather than later when the field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
