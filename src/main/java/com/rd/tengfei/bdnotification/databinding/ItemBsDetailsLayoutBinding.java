/*
 * Builds typed references to the views of the item_bs_details_layout layout: a LinearLayoutCompat
 * root with a single text, fasting. inflate creates the tree and calls bind. bind requires that
 * one child and throws a NullPointerException naming it when it is absent.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ItemBsDetailsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView fasting;

  public ItemBsDetailsLayoutBinding(@NonNull LinearLayoutCompat root, @NonNull TextView fasting) {
    this.root = root;
    this.fasting = fasting;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemBsDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBsDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters, and attaching is done separately below. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_bs_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBsDetailsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // With one required child, a break here always leaves id equal to R.id.fasting.
      id = R.id.fasting;
      TextView fasting = ViewBindings.findChildViewById(rootView, id);
      if (fasting == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws a ClassCastException at this cast.
      return new ItemBsDetailsLayoutBinding((LinearLayoutCompat) rootView, fasting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
