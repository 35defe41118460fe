/*
 * Gives typed access to the six required child views of the activity_nfc_input layout and to its
 * LinearLayout root. inflate creates the view tree and passes the root to bind. bind looks up each
 * child by ID and either builds the binding or throws with the first missing ID. The views are
 * fixed at construction and returned unchanged.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityNfcInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button createCardButton;

  @NonNull
  public final LinearLayout lrTextDoorCard;

  @NonNull
  public final LinearLayout lrTextEmptyCard;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TextView tvNfcQuestion;

  /**
   * Assigns the views without validation; bind, not this constructor, ensures none is null.
   */
  public ActivityNfcInputBinding(@NonNull LinearLayout rootLayout, @NonNull CheckBox checkBox,
      @NonNull Button createCardButton, @NonNull LinearLayout lrTextDoorCard,
      @NonNull LinearLayout lrTextEmptyCard, @NonNull TitleBarItem titleBar,
      @NonNull TextView tvNfcQuestion) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.createCardButton = createCardButton;
    this.lrTextDoorCard = lrTextDoorCard;
    this.lrTextEmptyCard = lrTextEmptyCard;
    this.titleBar = titleBar;
    this.tvNfcQuestion = tvNfcQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNfcInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root. Any parent only
    // contributes layout parameters unless attachToParent adds the root below.
    View root = inflater.inflate(R.layout.activity_nfc_input, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    // Order matters for the error: checkbox is checked first, so it is the ID reported if it and
    // later views are all missing.
    missingId: {
      // Lowercase checkbox is the layout ID; the field name checkBox differs in case only.
      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.create_card;
      Button createCardButton = ViewBindings.findChildViewById(rootView, id);
      if (createCardButton == null) {
        break missingId;
      }

      id = R.id.lr_text_door_card;
      LinearLayout lrTextDoorCard = ViewBindings.findChildViewById(rootView, id);
      if (lrTextDoorCard == null) {
        break missingId;
      }

      id = R.id.lr_text_empty_card;
      LinearLayout lrTextEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (lrTextEmptyCard == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_nfc_question;
      TextView tvNfcQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcQuestion == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActivityNfcInputBinding((LinearLayout) rootView, checkBox, createCardButton,
          lrTextDoorCard, lrTextEmptyCard, titleBar, tvNfcQuestion);
    }
    // getResourceName turns the int ID into a readable name such as package:id/create_card for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
