/*
 * Builds typed references to the views of the item_bs_reference_layout layout. It has the same
 * shape as the details binding: a LinearLayoutCompat root and one text, fasting, looked up from
 * the inflated tree. bind throws a NullPointerException naming the id when that text is missing.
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

public final class ItemBsReferenceLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView fasting;

  public ItemBsReferenceLayoutBinding(@NonNull LinearLayoutCompat root, @NonNull TextView fasting) {
    this.root = root;
    this.fasting = fasting;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemBsReferenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBsReferenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching. The later addView needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_bs_reference_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBsReferenceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // fasting is the only lookup, so it is the only id the exception below can report.
      id = R.id.fasting;
      TextView fasting = ViewBindings.findChildViewById(rootView, id);
      if (fasting == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, and any other root type throws a
      // ClassCastException.
      return new ItemBsReferenceLayoutBinding((LinearLayoutCompat) rootView, fasting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
