/*
 * Binds the activity_nfc_choose_type layout to typed view fields. inflate builds the tree and
 * passes its root to bind. bind finds four required children by id: two LinearLayouts, a
 * SpreadView and a title bar. It then hands them, with the LinearLayout root, to the constructor.
 * Only these view references are kept.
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

import com.rd.rdutils.view.SpreadView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityNfcChooseTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lrDoorCar;

  @NonNull
  public final LinearLayout lrEmptyCard;

  @NonNull
  public final SpreadView spreadView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityNfcChooseTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lrDoorCar, @NonNull LinearLayout lrEmptyCard,
      @NonNull SpreadView spreadView, @NonNull TitleBarItem titleBarItem) {
    // The root and the two LinearLayout children share a type, so the constructor cannot catch
    // arguments given in the wrong order.
    this.rootView = rootView;
    this.lrDoorCar = lrDoorCar;
    this.lrEmptyCard = lrEmptyCard;
    this.spreadView = spreadView;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.activity_nfc_choose_type, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcChooseTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // On a null lookup, id keeps the failed id for the message below. For example, a missing
    // lr_empty_card stops the block with id equal to R.id.lr_empty_card.
    missingId: {
      id = R.id.lr_door_car;
      LinearLayout lrDoorCar = ViewBindings.findChildViewById(rootView, id);
      if (lrDoorCar == null) {
        break missingId;
      }

      id = R.id.lr_empty_card;
      LinearLayout lrEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (lrEmptyCard == null) {
        break missingId;
      }

      id = R.id.spreadView;
      SpreadView spreadView = ViewBindings.findChildViewById(rootView, id);
      if (spreadView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // Reached only when all four views were found. Since lrDoorCar and lrEmptyCard are both
      // LinearLayout, their order here must follow the constructor's parameters.
      return new ActivityNfcChooseTypeBinding((LinearLayout) rootView, lrDoorCar, lrEmptyCard,
          spreadView, titleBarItem);
    }
    // The missing id is reported by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
