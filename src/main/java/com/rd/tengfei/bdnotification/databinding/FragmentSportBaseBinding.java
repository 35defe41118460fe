/*
 * Wraps the fragment_sport_base layout in typed, non-null references to its root RelativeLayout,
 * two image views and one SportCardViewItem. Both inflate methods end in bind, which finds the
 * three children by id in a fixed order. If all are found it builds the binding; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.SportCardViewItem;

/**
 * A view binding representing an XML layout file.
 */
public final class FragmentSportBaseBinding implements ViewBinding {
  /**
   * getRoot returns this object; bind casts the root to RelativeLayout, so the layout's root must
   * be one or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final SportCardViewItem sportCardViewItem;

  public FragmentSportBaseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGo,
      @NonNull ImageView ivHistory, @NonNull SportCardViewItem sportCardViewItem) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.ivHistory = ivHistory;
    this.sportCardViewItem = sportCardViewItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, is returned and bound; attaching happens
    // in the addView below when asked for.
    View root = inflater.inflate(R.layout.fragment_sport_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportBaseBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // id is set before each lookup and is left unchanged when a lookup breaks out; if iv_history
    // and sportCardViewItem are both missing, the error names iv_history since it is looked up
    // first.
    missingId: {
      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.sportCardViewItem;
      SportCardViewItem sportCardViewItem = ViewBindings.findChildViewById(rootView, id);
      if (sportCardViewItem == null) {
        break missingId;
      }

      return new FragmentSportBaseBinding((RelativeLayout) rootView, ivGo, ivHistory,
          sportCardViewItem);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
