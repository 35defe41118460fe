/*
 * Wraps the inflated activity_nfc_detail layout so callers reach its thirteen required child views
 * through typed final fields instead of repeated ID lookups. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind resolves each child by ID in a fixed order and
 * either constructs the binding or throws, naming the first ID it could not find. The root is cast
 * to LinearLayout and returned by getRoot as the view to place on screen. Every field is assigned
 * once in the constructor and never changes.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.SelectBgView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityNfcDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is never looked up by ID, because bind receives it directly
   * and casts it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button addCard;

  @NonNull
  public final Button editButton;

  @NonNull
  public final RecyclerView cardColor;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final RecyclerView cardSpecial;

  /**
   * Bound to R.id.et_car_name, whose name differs from this field's, so search by the ID when
   * tracing it back to the layout XML.
   */
  @NonNull
  public final EditText carNameEdit;

  @NonNull
  public final LinearLayout llCardName;

  @NonNull
  public final LinearLayout lrDelete;

  @NonNull
  public final SelectBgView selectBgView;

  @NonNull
  public final TextView tagCardColor;

  @NonNull
  public final TextView tagCardName;

  @NonNull
  public final TextView tagCardSpecial;

  /**
   * Bound to R.id.titleView rather than the title_bar_item ID that some sibling bindings use for
   * their title bar.
   */
  @NonNull
  public final TitleBarItem titleBar;

  /**
   * Stores the views as given and checks none of them; bind is the path that guarantees each one
   * is non-null before calling this.
   */
  public ActivityNfcDetailBinding(@NonNull LinearLayout rootLayout, @NonNull Button addCard,
      @NonNull Button editButton, @NonNull RecyclerView cardColor, @NonNull TextView cardName,
      @NonNull RecyclerView cardSpecial, @NonNull EditText carNameEdit,
      @NonNull LinearLayout llCardName, @NonNull LinearLayout lrDelete,
      @NonNull SelectBgView selectBgView, @NonNull TextView tagCardColor,
      @NonNull TextView tagCardName, @NonNull TextView tagCardSpecial,
      @NonNull TitleBarItem titleBar) {
    this.rootLayout = rootLayout;
    this.addCard = addCard;
    this.editButton = editButton;
    this.cardColor = cardColor;
    this.cardName = cardName;
    this.cardSpecial = cardSpecial;
    this.carNameEdit = carNameEdit;
    this.llCardName = llCardName;
    this.lrDelete = lrDelete;
    this.selectBgView = selectBgView;
    this.tagCardColor = tagCardColor;
    this.tagCardName = tagCardName;
    this.tagCardSpecial = tagCardSpecial;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNfcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and the
    // caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. When a parent is given it still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_nfc_detail, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    // Lookups run in the order below, so when several views are absent only the first in this
    // order is reported, for example add_card before bt_edit.
    missingId: {
      id = R.id.add_card;
      // findChildViewById searches the children of rootView and returns null when none carries
      // this ID.
      Button addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.bt_edit;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.card_color;
      RecyclerView cardColor = ViewBindings.findChildViewById(rootView, id);
      if (cardColor == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_special;
      RecyclerView cardSpecial = ViewBindings.findChildViewById(rootView, id);
      if (cardSpecial == null) {
        break missingId;
      }

      id = R.id.et_car_name;
      EditText carNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (carNameEdit == null) {
        break missingId;
      }

      id = R.id.ll_card_name;
      LinearLayout llCardName = ViewBindings.findChildViewById(rootView, id);
      if (llCardName == null) {
        break missingId;
      }

      id = R.id.lr_delete;
      LinearLayout lrDelete = ViewBindings.findChildViewById(rootView, id);
      if (lrDelete == null) {
        break missingId;
      }

      id = R.id.selectBgView;
      SelectBgView selectBgView = ViewBindings.findChildViewById(rootView, id);
      if (selectBgView == null) {
        break missingId;
      }

      id = R.id.tag_card_color;
      TextView tagCardColor = ViewBindings.findChildViewById(rootView, id);
      if (tagCardColor == null) {
        break missingId;
      }

      id = R.id.tag_card_name;
      TextView tagCardName = ViewBindings.findChildViewById(rootView, id);
      if (tagCardName == null) {
        break missingId;
      }

      id = R.id.tag_card_special;
      TextView tagCardSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tagCardSpecial == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is ever changed to
      // something other than a LinearLayout.
      return new ActivityNfcDetailBinding((LinearLayout) rootView, addCard, editButton, cardColor,
          cardName, cardSpecial, carNameEdit, llCardName, lrDelete, selectBgView, tagCardColor,
          tagCardName, tagCardSpecial, titleBar);
    }
    // Converts the numeric ID into its resource name of the form package:id/add_card, so the
    // message names the view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException, so handlers written for other exception types will not
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
