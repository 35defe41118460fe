/*
 * Wraps the activity_qr_code_set layout in an object with typed final references to its
 * LinearLayout root and eight children: three buttons, an EditText, an ImageView, a plain View, a
 * nested LinearLayout and a TitleBarItem. Callers get an instance from inflate, which builds the
 * tree and then calls bind, or from bind on a tree inflated elsewhere. bind resolves the children
 * by id one after another and returns the instance only if all eight exist. The first absent child
 * makes it throw with that id's resource name.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityQrCodeSetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btClear;

    @NonNull
    public final Button btReplace;

    @NonNull
    public final Button btSave;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivQrCode;

    /**
     * This field is typed as plain View, so any element class at line_et passes the lookup,
     * whereas the other fields require their declared class.
     */
    @NonNull
    public final View lineEt;

    @NonNull
    public final LinearLayout lrButton;

    @NonNull
    public final TitleBarItem titleBarItem;

    /**
     * Takes the children in the same order that bind finds them; it neither checks nor looks up
     * anything itself.
     */
    public ActivityQrCodeSetBinding(@NonNull LinearLayout rootView, @NonNull Button btClear,
            @NonNull Button btReplace, @NonNull Button btSave, @NonNull EditText etName,
            @NonNull ImageView ivQrCode, @NonNull View lineEt, @NonNull LinearLayout lrButton,
            @NonNull TitleBarItem titleBarItem) {
        this.rootView = rootView;
        this.btClear = btClear;
        this.btReplace = btReplace;
        this.btSave = btSave;
        this.etName = etName;
        this.ivQrCode = ivQrCode;
        this.lineEt = lineEt;
        this.lrButton = lrButton;
        this.titleBarItem = titleBarItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQrCodeSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrCodeSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false whatever attachToParent is, so the view is added at most once, by
        // the addView below.
        View root = inflater.inflate(R.layout.activity_qr_code_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQrCodeSetBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        // A failed lookup breaks out of this block, which skips the return and falls through to
        // the exception with id still set.
        missingId: {
            id = R.id.bt_clear;
            Button btClear = ViewBindings.findChildViewById(rootView, id);
            if (btClear == null) {
                break missingId;
            }

            id = R.id.bt_replace;
            Button btReplace = ViewBindings.findChildViewById(rootView, id);
            if (btReplace == null) {
                break missingId;
            }

            id = R.id.bt_save;
            Button btSave = ViewBindings.findChildViewById(rootView, id);
            if (btSave == null) {
                break missingId;
            }

            // etName is looked up only after all three buttons are found; if bt_save is missing,
            // et_name is never looked up.
            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.iv_qr_code;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.line_et;
            View lineEt = ViewBindings.findChildViewById(rootView, id);
            if (lineEt == null) {
                break missingId;
            }

            id = R.id.lr_button;
            LinearLayout lrButton = ViewBindings.findChildViewById(rootView, id);
            if (lrButton == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            return new ActivityQrCodeSetBinding((LinearLayout) rootView, btClear, btReplace, btSave,
                    etName, ivQrCode, lineEt, lrButton, titleBarItem);
        }
        // For a missing lr_button, the message is the base text followed by the full name in
        // package:id/lr_button form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
