/*
 * Wraps a title bar under a RelativeLayout root: a left image, a title name, two more images, a
 * title text and a line view. inflate loads R.layout.view_title_bar and passes its root to bind.
 * bind resolves all six children by id and throws on the first that is absent. The holder keeps
 * the views only; it sets no text or click handlers.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ViewTitleBarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final TextView titleName;

    /**
     * Declared and looked up before imageView1; the constructor's parameter order follows the same
     * sequence, so callers building one by hand must pass imageView3 third.
     */
    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View titleLine;

    public ViewTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImage, @NonNull TextView titleName, @NonNull ImageView imageView3, @NonNull ImageView imageView1, @NonNull TextView titleText, @NonNull View titleLine) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.titleName = titleName;
        this.imageView3 = imageView3;
        this.imageView1 = imageView1;
        this.titleText = titleText;
        this.titleLine = titleLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params at inflation; adding the view to the parent is a
        // separate step below.
        View root = inflater.inflate(R.layout.view_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTitleBarBinding bind(@NonNull View rootView) {
        int id;
        // Search order is left_image, title_name, image_view3, image_view1, title_text,
        // title_line; id always holds the id of the lookup that just ran.
        missingId: {
            id = R.id.left_image;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) break missingId;

            id = R.id.title_name;
            TextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName == null) break missingId;

            id = R.id.image_view3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) break missingId;

            id = R.id.image_view1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) break missingId;

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;

            id = R.id.title_line;
            View titleLine = ViewBindings.findChildViewById(rootView, id);
            if (titleLine == null) break missingId;

            // Built only when all six views were found; the cast needs a RelativeLayout root.
            return new ViewTitleBarBinding((RelativeLayout) rootView, leftImage, titleName, imageView3, imageView1, titleText, titleLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
