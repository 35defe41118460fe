/*
 * Holds one inflated copy of the phone-input row layout, with its LinearLayout root and the
 * LayoutTranslate child found by id. inflate builds the view tree and passes it to bind, which
 * casts the root and looks up the child once, so callers read the fields instead of searching the
 * tree again.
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
import com.rd.tengfei.view.LayoutTranslate;

/**
 * Holds the views of R.layout.item_phone_input_translatecontent (the translate screen's
 * phone-input row).
 */
public final class ItemPhoneInputTranslatecontentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutTranslate layoutTranslate;

  /**
   * The root must be a LinearLayout, or the cast throws ClassCastException; findViewById also
   * matches the root itself if it carries the id.
   */
  private ItemPhoneInputTranslatecontentBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.layoutTranslate = root.findViewById(R.id.layoutTranslate);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneInputTranslatecontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params from it; attaching is
    // then done by hand, and only that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_phone_input_translatecontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneInputTranslatecontentBinding bind(@NonNull View rootView) {
    return new ItemPhoneInputTranslatecontentBinding(rootView);
  }
}
