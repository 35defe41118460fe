/*
 * Gives typed access to the views of the adapter_take_medicine_clock layout. inflate builds the
 * layout and passes its root to bind, which checks three child ids in order and returns a binding
 * or throws naming the first one absent. The container field is the root itself, cast once, so
 * rootView and container point at the same ConstraintLayout.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.rdutils.view.SlideLayout;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.MenuItem;

public final class AdapterTakeMedicineClockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout linDel;

  @NonNull
  public final MenuItem miTime;

  @NonNull
  public final SlideLayout slideLayout;

  public AdapterTakeMedicineClockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout linDel,
      @NonNull MenuItem miTime, @NonNull SlideLayout slideLayout) {
    this.rootView = rootView;
    this.container = container;
    this.linDel = linDel;
    this.miTime = miTime;
    this.slideLayout = slideLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTakeMedicineClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTakeMedicineClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.adapter_take_medicine_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTakeMedicineClockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-id message.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.lin_del;
      LinearLayout linDel = ViewBindings.findChildViewById(rootView, id);
      if (linDel == null) {
        break missingId;
      }

      id = R.id.mi_time;
      MenuItem miTime = ViewBindings.findChildViewById(rootView, id);
      if (miTime == null) {
        break missingId;
      }

      id = R.id.slideLayout;
      SlideLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideLayout == null) {
        break missingId;
      }

      return new AdapterTakeMedicineClockBinding((ConstraintLayout) rootView, container, linDel,
          miTime, slideLayout);
    }
    // Reached only through a break, with id holding the failed lookup; for example mi_time when
    // lin_del was found but mi_time was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
