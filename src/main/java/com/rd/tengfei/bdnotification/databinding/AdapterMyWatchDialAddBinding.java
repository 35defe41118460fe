/*
 * Holds typed references into the adapter_my_watch_dial_add layout: a ConstraintLayout root plus a
 * nested ConstraintLayout, an ImageView and a TextView. The inflate overloads produce the view
 * tree and pass it to bind. bind resolves the three children by id and, if any is absent, throws
 * with the missing id's name.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class AdapterMyWatchDialAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id imageView, which is read as a ConstraintLayout rather than as an
   * image view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView addIcon;

  /**
   * Filled from the view with id textView.
   */
  @NonNull
  public final TextView label;

  public AdapterMyWatchDialAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView addIcon, @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.addIcon = addIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyWatchDialAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyWatchDialAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_my_watch_dial_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyWatchDialAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      // The cast must match the view's actual class in this layout; a mismatch throws
      // ClassCastException, which neither the null check nor the missing-id message covers.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView addIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and getRoot returns that same object with the same
      // type.
      return new AdapterMyWatchDialAddBinding((ConstraintLayout) rootView, container, addIcon,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
