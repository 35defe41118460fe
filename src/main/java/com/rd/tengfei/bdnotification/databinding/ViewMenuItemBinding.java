/*
 * Wraps one menu row under a RelativeLayout root: an image, a name, a point view, a more arrow, a
 * SwitchCompat, a hint text and a line view. Both inflate overloads load R.layout.view_menu_item
 * and pass its root to bind, which looks up the seven children in declaration order. If any child
 * is absent, bind throws with that child's resource name, so a returned binding always holds every
 * view. The fields are final and set only by the constructor.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ViewMenuItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView menuImage;

    @NonNull
    public final TextView menuName;

    /**
     * Typed as a plain View, so only generic View calls such as visibility work on it without a
     * cast.
     */
    @NonNull
    public final View menuPoint;

    @NonNull
    public final ImageView menuMore;

    /**
     * This is the AndroidX SwitchCompat, so a layout using a different switch class at this id
     * fails the type assumption in bind.
     */
    @NonNull
    public final SwitchCompat menuSwitch;

    @NonNull
    public final TextView menuHint;

    @NonNull
    public final View menuLine;

    public ViewMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView menuImage, @NonNull TextView menuName, @NonNull View menuPoint, @NonNull ImageView menuMore, @NonNull SwitchCompat menuSwitch, @NonNull TextView menuHint, @NonNull View menuLine) {
        this.rootView = rootView;
        this.menuImage = menuImage;
        this.menuName = menuName;
        this.menuPoint = menuPoint;
        this.menuMore = menuMore;
        this.menuSwitch = menuSwitch;
        this.menuHint = menuHint;
        this.menuLine = menuLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the RelativeLayout root that bind
        // searches and casts.
        View root = inflater.inflate(R.layout.view_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMenuItemBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run menu_image, menu_name, menu_point, menu_more, menu_switch, menu_hint,
        // menu_line, and each stops the block on null. For example, a layout missing only
        // menu_hint ends with id equal to R.id.menu_hint.
        missingId: {
            id = R.id.menu_image;
            ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
            if (menuImage == null) break missingId;

            id = R.id.menu_name;
            TextView menuName = ViewBindings.findChildViewById(rootView, id);
            if (menuName == null) break missingId;

            id = R.id.menu_point;
            View menuPoint = ViewBindings.findChildViewById(rootView, id);
            if (menuPoint == null) break missingId;

            id = R.id.menu_more;
            ImageView menuMore = ViewBindings.findChildViewById(rootView, id);
            if (menuMore == null) break missingId;

            id = R.id.menu_switch;
            SwitchCompat menuSwitch = ViewBindings.findChildViewById(rootView, id);
            if (menuSwitch == null) break missingId;

            id = R.id.menu_hint;
            TextView menuHint = ViewBindings.findChildViewById(rootView, id);
            if (menuHint == null) break missingId;

            id = R.id.menu_line;
            View menuLine = ViewBindings.findChildViewById(rootView, id);
            if (menuLine == null) break missingId;

            // The cast requires the layout root to be a RelativeLayout, matching the return type
            // of getRoot.
            return new ViewMenuItemBinding((RelativeLayout) rootView, menuImage, menuName, menuPoint, menuMore, menuSwitch, menuHint, menuLine);
        }
        // The resource name is looked up only on failure, so a successful bind never touches
        // Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
