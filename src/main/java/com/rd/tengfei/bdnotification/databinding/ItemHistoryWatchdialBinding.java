/*
 * Wraps the item_history_watchdial layout, a ConstraintLayout root with a NiceImageView and a
 * TextView, in a binding object. inflate creates the view tree and hands it to bind. bind requires
 * both children and throws naming the first missing one.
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

public final class ItemHistoryWatchdialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so any change made through either field acts on the one
   * root view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final NiceImageView image;

  @NonNull
  public final TextView textView;

  public ItemHistoryWatchdialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull NiceImageView image,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.image = image;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryWatchdialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryWatchdialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout parameters but left unattached. It is added to
    // parent only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_history_watchdial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryWatchdialBinding bind(@NonNull View rootView) {
    // The root layout doubles as the container layout.
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;

    // The root was already cast above, so a root of another type fails with ClassCastException
    // before any missing-ID check runs.
    int id;
    missingId: {
      // imageView is searched first and textView second. If both are absent, the exception names
      // imageView.
      id = R.id.imageView;
      NiceImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as containerLayout.
      return new ItemHistoryWatchdialBinding((ConstraintLayout) rootView, containerLayout, image,
          textView);
    }
    // Only a failed lookup reaches here, and id still holds that lookup's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
