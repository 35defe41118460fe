/*
 * Exposes the views of the item_ebook_titlebar layout through one holder whose fields are final.
 * It holds a LinearLayout root, a tips icon, the title RelativeLayout, a left image and two
 * TextViews for the title and edit action. Both inflate overloads end in bind. bind requires all
 * five children under the root and otherwise throws NullPointerException naming the first absent
 * one.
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

public final class ItemEbookTitlebarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView tips;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView editText;

  public ItemEbookTitlebarBinding(@NonNull LinearLayout rootView, @NonNull ImageView tips,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView leftImage,
      @NonNull TextView titleName, @NonNull TextView editText) {
    this.rootView = rootView;
    this.tips = tips;
    this.titleLayout = titleLayout;
    this.leftImage = leftImage;
    this.titleName = titleName;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEbookTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEbookTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so parent only shapes its layout parameters. The conditional
    // addView attaches it and assumes parent is non-null in that case.
    View root = inflater.inflate(R.layout.item_ebook_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEbookTitlebarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_tips, title, title_left, title_name, tv_edit. That order decides
    // which ID the error reports when several are missing, e.g. with both title and tv_edit
    // absent, title is reported.
    missingId: {
      id = R.id.iv_tips;
      ImageView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // title_left is read here as an ImageView, whereas the dialog title bar binding reads the
      // same ID as a LinearLayout. Each layout must declare it with the matching type, or the
      // generic lookup fails with ClassCastException at this assignment.
      id = R.id.title_left;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed.
      return new ItemEbookTitlebarBinding((LinearLayout) rootView, tips, titleLayout, leftImage,
          titleName, editText);
    }
    // Reached only after a break, with id holding the ID whose lookup returned null.
    // getResourceName converts it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
