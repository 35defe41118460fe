/*
 * Binds the adapter_my_watch_dial layout: a ConstraintLayout root with a NiceImageView and two
 * TextViews, title and subtitle. Callers inflate it through either inflate overload or bind an
 * existing root. Either way, bind checks each child in order and returns the binding only when all
 * three are present.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.NiceImageView;

public final class AdapterMyWatchDialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Uses the id imageView, the same id the add-dial layout reads as a ConstraintLayout; the type
   * here is fixed by this layout alone.
   */
  @NonNull
  public final NiceImageView image;

  /**
   * title comes from id textView and subtitle from id textView1.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public AdapterMyWatchDialBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView image, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyWatchDialBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a container and no
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyWatchDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_my_watch_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyWatchDialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      NiceImageView image = (NiceImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new AdapterMyWatchDialBinding((ConstraintLayout) rootView, image, title, subtitle);
    }
    // Reached only through a break, so id is the lookup that returned null; getResourceName turns
    // it into a full name, such as textView1's when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
