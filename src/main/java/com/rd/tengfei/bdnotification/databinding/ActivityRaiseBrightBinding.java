/*
 * Collects typed references to the views of the activity_raise_bright layout under its
 * LinearLayout root: a CardView, the project's MenuItem view, two NumberPickers, a TitleBarItem
 * and two TextViews. inflate creates the view tree and passes it to bind. bind looks up the seven
 * children by id, stops at the first one it cannot find and reports it through a
 * NullPointerException; otherwise it constructs the binding. Every field is final and set once, so
 * the binding reflects the tree it was created from.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityRaiseBrightBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView cardViewTime;

    /**
     * MenuItem here is the project's view class imported from its item package, not the Android
     * menu interface with the same simple name; findChildViewById only accepts View subclasses.
     */
    @NonNull
    public final MenuItem menuItem;

    /**
     * npEnd and npStart refer to two separate NumberPicker elements, and bind checks np_end before
     * np_start.
     */
    @NonNull
    public final NumberPicker npEnd;

    @NonNull
    public final NumberPicker npStart;

    @NonNull
    public final TitleBarItem titleBarItem;

    @NonNull
    public final TextView tvMenuItem;

    @NonNull
    public final TextView tvTime;

    public ActivityRaiseBrightBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardViewTime, @NonNull MenuItem menuItem,
            @NonNull NumberPicker npEnd, @NonNull NumberPicker npStart,
            @NonNull TitleBarItem titleBarItem, @NonNull TextView tvMenuItem,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.cardViewTime = cardViewTime;
        this.menuItem = menuItem;
        this.npEnd = npEnd;
        this.npStart = npStart;
        this.titleBarItem = titleBarItem;
        this.tvMenuItem = tvMenuItem;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent set to false, so no parent is needed and
     * nothing is attached.
     */
    @NonNull
    public static ActivityRaiseBrightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRaiseBrightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_raise_bright, parent, false);
        // Attaching happens here rather than in the inflate call above, which always gets
        // attachToRoot false; parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRaiseBrightBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.cardView_time;
            CardView cardViewTime = ViewBindings.findChildViewById(rootView, id);
            if (cardViewTime == null) {
                break missingId;
            }

            id = R.id.menu_item;
            MenuItem menuItem = ViewBindings.findChildViewById(rootView, id);
            if (menuItem == null) {
                break missingId;
            }

            id = R.id.np_end;
            NumberPicker npEnd = ViewBindings.findChildViewById(rootView, id);
            if (npEnd == null) {
                break missingId;
            }

            id = R.id.np_start;
            NumberPicker npStart = ViewBindings.findChildViewById(rootView, id);
            if (npStart == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            id = R.id.tv_menu_item;
            TextView tvMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuItem == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // This line is reached only after all seven lookups returned views. rootView is cast
            // to LinearLayout, which throws ClassCastException if the layout's root is another
            // type.
            return new ActivityRaiseBrightBinding((LinearLayout) rootView, cardViewTime, menuItem,
                    npEnd, npStart, titleBarItem, tvMenuItem, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
