/*
 * Holds typed references to five BreatheTimeItem views, a SwitchCompat and two TextViews inside an
 * inflated layout with a LinearLayout root. The inflate overloads produce the tree and pass it to
 * bind, which resolves all eight IDs in sequence. bind constructs the binding only when each one
 * is found; otherwise it throws with the resource name of the first absent view. The fields are
 * final, so nothing changes after construction.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.BreatheTimeItem;

public final class LayoutBreatheBomItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BreatheTimeItem itemFive;

  @NonNull
  public final BreatheTimeItem itemFour;

  @NonNull
  public final BreatheTimeItem itemOne;

  @NonNull
  public final BreatheTimeItem itemThree;

  @NonNull
  public final BreatheTimeItem itemTwo;

  @NonNull
  public final SwitchCompat switchBreathe;

  @NonNull
  public final TextView tvBreatheMsg;

  @NonNull
  public final TextView tvBreatheTraining;

  /**
   * Parameters follow the field order, which is alphabetical by name (five, four, one, three, two)
   * rather than numeric; the five items share a type, so swapping two of them would still compile.
   */
  public LayoutBreatheBomItemBinding(@NonNull LinearLayout rootView,
      @NonNull BreatheTimeItem itemFive, @NonNull BreatheTimeItem itemFour,
      @NonNull BreatheTimeItem itemOne, @NonNull BreatheTimeItem itemThree,
      @NonNull BreatheTimeItem itemTwo, @NonNull SwitchCompat switchBreathe,
      @NonNull TextView tvBreatheMsg, @NonNull TextView tvBreatheTraining) {
    this.rootView = rootView;
    this.itemFive = itemFive;
    this.itemFour = itemFour;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
    this.switchBreathe = switchBreathe;
    this.tvBreatheMsg = tvBreatheMsg;
    this.tvBreatheTraining = tvBreatheTraining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBreatheBomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBreatheBomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; the returned root is always the inflated
    // layout.
    View root = inflater.inflate(R.layout.layout_breathe_bom_item, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBreatheBomItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Lookups run in the same alphabetical order as the fields, so a layout missing both
      // item_one and item_two reports item_one.
      id = R.id.item_five;
      BreatheTimeItem itemFive = ViewBindings.findChildViewById(rootView, id);
      if (itemFive == null) {
        break missingId;
      }

      id = R.id.item_four;
      BreatheTimeItem itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.item_one;
      BreatheTimeItem itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_three;
      BreatheTimeItem itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_two;
      BreatheTimeItem itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      // The switch is resolved through the same descendant search as the items, below rootView but
      // never rootView itself.
      id = R.id.switch_breathe;
      SwitchCompat switchBreathe = ViewBindings.findChildViewById(rootView, id);
      if (switchBreathe == null) {
        break missingId;
      }

      id = R.id.tv_breathe_msg;
      TextView tvBreatheMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvBreatheMsg == null) {
        break missingId;
      }

      id = R.id.tv_breathe_training;
      TextView tvBreatheTraining = ViewBindings.findChildViewById(rootView, id);
      if (tvBreatheTraining == null) {
        break missingId;
      }

      // The eight verified views are passed in the constructor's order; the root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutBreatheBomItemBinding((LinearLayout) rootView, itemFive, itemFour, itemOne,
          itemThree, itemTwo, switchBreathe, tvBreatheMsg, tvBreatheTraining);
    }
    // Only a break reaches here, with id still set to the lookup that returned null, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
