/*
 * Wraps the dialog_num_select layout. inflate turns the layout into views, and bind finds the
 * picker (np_target) and the title bar (title_item) under the root. The result holds the root and
 * both children, and getRoot returns the root for use as dialog content. If either child is
 * missing, bind throws instead of returning a half-filled object.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.rdutils.view.pickerview.LoopView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.DialogTitlebarItem;

public final class DialogNumSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoopView numberPicker;

  @NonNull
  public final DialogTitlebarItem titleItem;

  public DialogNumSelectBinding(@NonNull LinearLayout rootView, @NonNull LoopView numberPicker,
      @NonNull DialogTitlebarItem titleItem) {
    this.rootView = rootView;
    this.numberPicker = numberPicker;
    this.titleItem = titleItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here, so a given parent only supplies layout params and the branch
    // below does the adding. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_num_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumSelectBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the most recent lookup, so a break reports exactly the child that
    // was not found. np_target is checked before title_item.
    missingId: {
      id = R.id.np_target;
      LoopView numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.title_item;
      DialogTitlebarItem titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      // This cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogNumSelectBinding((LinearLayout) rootView, numberPicker, titleItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
