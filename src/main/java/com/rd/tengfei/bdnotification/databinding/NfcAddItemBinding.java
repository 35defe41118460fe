/*
 * Wraps the nfc_add_item layout, whose root LinearLayout is exposed twice, as rootView and as
 * container. Unlike the other bindings here, bind looks up no child ids: it only rejects a null
 * view and casts it.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rd.tengfei.bdnotification.R;

public final class NfcAddItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  public NfcAddItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfcAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfcAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nfc_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfcAddItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Casting null succeeds in Java, so without this check a null root would be stored in both
      // fields.
      throw new NullPointerException("rootView");
    }

    // container and rootView hold the same object, so changes through either affect one view; a
    // root of another type fails here with ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new NfcAddItemBinding((LinearLayout) rootView, container);
  }
}
