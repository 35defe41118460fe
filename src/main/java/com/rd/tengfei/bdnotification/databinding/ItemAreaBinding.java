/*
 * Builds typed references to the views of the item_area layout, whose root is a LinearLayout
 * holding a line image, an item container and three texts (name, number, tag). The inflate
 * overloads create the tree and delegate to bind. bind fetches the five children in order and
 * throws a NullPointerException naming the first id it cannot find, so no binding exists with an
 * unset field.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ItemAreaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtTag;

  /**
   * All six views are stored as given. Callers other than bind must pass views that belong to the
   * same item_area tree.
   */
  public ItemAreaBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLine,
      @NonNull RelativeLayout rlItem, @NonNull TextView txtName, @NonNull TextView txtNum,
      @NonNull TextView txtTag) {
    this.rootView = rootView;
    this.imgLine = imgLine;
    this.rlItem = rlItem;
    this.txtName = txtName;
    this.txtNum = txtNum;
    this.txtTag = txtTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. parent only shapes the layout parameters, and addView
    // below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is recorded before its lookup, so a break leaves id set to the child that was
      // missing. Lookups start at img_line and end at txt_tag.
      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_num;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_tag;
      TextView txtTag = ViewBindings.findChildViewById(rootView, id);
      if (txtTag == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if bind is given a view of
      // another type.
      return new ItemAreaBinding((LinearLayout) rootView, imgLine, rlItem, txtName, txtNum, txtTag);
    }
    // For example, if only txt_num is absent, the first three lookups succeed and id equals
    // R.id.txt_num when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
