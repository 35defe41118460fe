/*
 * Inflates the item_chatgpt_img layout, or wraps an existing one, and keeps its LinearLayout root
 * and thirteen required child views as public final fields. Both inflate overloads finish in bind.
 * bind checks the ids in a fixed order and constructs the object only when all of them resolve,
 * and otherwise throws naming the first id that is absent.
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

public final class ItemChatgptImgBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * ivImage, ivContent and image are three distinct ImageViews found under the ids iv_image,
     * iv_content and image; each one must exist in the layout.
     */
    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView ivModelIcon;

    @NonNull
    public final ImageView ivPortrait;

    /**
     * These fields use the same id names as in ItemChatPlayBinding, but the lookups search only
     * below this binding's own root, so the two layouts do not interfere.
     */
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
     * Assigns the arguments in order; bind is the caller that guarantees each one is non-null.
     */
    public ItemChatgptImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull ImageView ivContent, @NonNull ImageView image, @NonNull ImageView ivModelIcon, @NonNull ImageView ivPortrait, @NonNull LinearLayout layoutTodo, @NonNull TextView tvTodo, @NonNull LinearLayout layoutShare, @NonNull ConstraintLayout clAdd, @NonNull TextView tvAdd, @NonNull ConstraintLayout clShare, @NonNull TextView todo, @NonNull TextView cancel) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivContent = ivContent;
        this.image = image;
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
    public static ItemChatgptImgBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root's layout_ attributes produce no
        // LayoutParams at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatgptImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so this returns the layout root, which bind needs; if
        // attachToParent is true, the root is added to parent by hand just below.
        View root = inflater.inflate(R.layout.item_chatgpt_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatgptImgBinding bind(@NonNull View rootView) {
        int id;
        // On each miss the break skips the constructor call and leaves id set to the missing
        // view's id; e.g. if iv_image and iv_content are found but image is not, the message names
        // image.
        missingId: {
            id = R.id.iv_image;
            // findChildViewById searches the views below rootView for the id, and the generic
            // return type means a view of another class throws ClassCastException on this
            // assignment.
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) break missingId;

            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) break missingId;

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) break missingId;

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

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) break missingId;

            // Reached only when all thirteen lookups succeeded; the root itself must be a
            // LinearLayout for this cast to pass.
            return new ItemChatgptImgBinding((LinearLayout) rootView, ivImage, ivContent, image, ivModelIcon, ivPortrait, layoutTodo, tvTodo, layoutShare, clAdd, tvAdd, clShare, todo, cancel);
        }
        // Converts the int id to its resource name so the thrown message reads as the missing id
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
