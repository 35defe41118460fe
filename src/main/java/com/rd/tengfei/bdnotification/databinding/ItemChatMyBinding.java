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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.view.ChLoadingView;

import com.rd.tengfei.bdnotification.R;

/**
 * Fields are final and are assigned only by the constructor. A binding is made once per inflated
 * item and stays with that view tree.
 */
public final class ItemChatMyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView ivPortrait;

    @NonNull
    public final ChLoadingView loadingView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView todo;

    /**
     * Takes the views as found; only bind verifies that each one exists before building an
     * instance.
     */
    public ItemChatMyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView textContent, @NonNull ImageView ivHeader, @NonNull ImageView ivAvatar, @NonNull ImageView avatar, @NonNull ImageView ivPortrait, @NonNull ChLoadingView loadingView, @NonNull ProgressBar progressBar, @NonNull TextView todo) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.textContent = textContent;
        this.ivHeader = ivHeader;
        this.ivAvatar = ivAvatar;
        this.avatar = avatar;
        this.ivPortrait = ivPortrait;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.todo = todo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params from the XML are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so the layout is never attached during
        // inflation. It is added below instead, only when asked.
        View root = inflater.inflate(R.layout.item_chat_my, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMyBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id that was not found.
        int id;
        // Breaking out of this labeled block skips the successful return and falls through to the
        // error. Only a run in which all nine lookups succeed returns from inside.
        missingId: {
            id = R.id.tv_content;
            // The search covers the root's descendants at any depth but excludes the root view
            // itself.
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;

            id = R.id.text_content;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) break missingId;

            id = R.id.iv_header;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) break missingId;

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missingId;

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) break missingId;

            id = R.id.iv_portrait;
            ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
            if (ivPortrait == null) break missingId;

            id = R.id.loading_view;
            ChLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) break missingId;

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;

            id = R.id.todo;
            TextView todo = ViewBindings.findChildViewById(rootView, id);
            if (todo == null) break missingId;

            // Fails with ClassCastException unless the layout's root is a LinearLayout.
            return new ItemChatMyBinding((LinearLayout) rootView, tvContent, textContent, ivHeader, ivAvatar, avatar, ivPortrait, loadingView, progressBar, todo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException here means the inflated layout is missing a view this binding
        // requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
