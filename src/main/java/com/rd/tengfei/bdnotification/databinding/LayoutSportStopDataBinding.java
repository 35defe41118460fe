/*
 * Binds the layout_sport_stop_data layout, a LinearLayout root holding two children with IDs
 * layout1 and layout2, to typed fields. inflate creates the view tree and hands it to bind. bind
 * looks up both children and wraps each one in its own SportStopDataItemBinding, so callers reach
 * the item views through layout1 and layout2 instead of raw View references.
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

import com.rd.tengfei.bdnotification.R;

public final class LayoutSportStopDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding built by SportStopDataItemBinding.bind from the child with ID layout1, not from
   * the root; layout2 is built the same way from its own child.
   */
  @NonNull
  public final SportStopDataItemBinding layout1;

  @NonNull
  public final SportStopDataItemBinding layout2;

  public LayoutSportStopDataBinding(@NonNull LinearLayout rootView,
      @NonNull SportStopDataItemBinding layout1, @NonNull SportStopDataItemBinding layout2) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportStopDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportStopDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take the root's layout parameters
    // from the parent without attaching it. Attaching is left to the step below, so attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_sport_stop_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportStopDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout1;
      View layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }
      SportStopDataItemBinding binding_layout1 = SportStopDataItemBinding.bind(layout1);

      id = R.id.layout2;
      View layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }
      SportStopDataItemBinding binding_layout2 = SportStopDataItemBinding.bind(layout2);

      return new LayoutSportStopDataBinding((LinearLayout) rootView, binding_layout1,
          binding_layout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
