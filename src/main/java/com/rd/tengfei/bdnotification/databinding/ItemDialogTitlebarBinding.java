/*
 * Holds typed references into the item_dialog_titlebar layout: a LinearLayout root wrapping a
 * title RelativeLayout with left, name and right parts. inflate reads the layout and delegates to
 * bind. bind resolves the four children in a fixed order, then either returns the holder or throws
 * on the first ID it cannot find.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ItemDialogTitlebarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final RelativeLayout rightLayout;

  public ItemDialogTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleLayout, @NonNull LinearLayout leftLayout,
      @NonNull TextView titleName, @NonNull RelativeLayout rightLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.leftLayout = leftLayout;
    this.titleName = titleName;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent's layout parameters without adding the view.
    // The explicit addView then attaches it only when the caller asks, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_dialog_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogTitlebarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so at any break id names exactly the child that
    // was not found.
    missingId: {
      // The titleLayout field is read from R.id.title, not from an ID matching its own name. A
      // change to that ID in the layout must be mirrored here.
      id = R.id.title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_left;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_right;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all four children are found. A root of another type
      // throws ClassCastException only at this point.
      return new ItemDialogTitlebarBinding((LinearLayout) rootView, titleLayout, leftLayout,
          titleName, rightLayout);
    }
    // getResourceName turns the failing integer into its package:type/entry name. For example, if
    // only title_right is missing, the message ends with the id/title_right entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
