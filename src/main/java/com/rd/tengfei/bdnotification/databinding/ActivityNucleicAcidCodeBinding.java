/*
 * Inflates the activity_nucleic_acid_code layout and wraps its ConstraintLayout root with six
 * required children: a CardView, a ConstraintLayout, an ImageView, a RecyclerView, a title bar and
 * a TextView. The two inflate overloads funnel into bind. bind resolves the children in the order
 * written there and only then calls the constructor. Binding is all-or-nothing: the first id that
 * is not found aborts with a NullPointerException, and no holder exists with some fields unset.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityNucleicAcidCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TextView tvAdd;

  public ActivityNucleicAcidCodeBinding(@NonNull ConstraintLayout root, @NonNull CardView cardview,
      @NonNull ConstraintLayout clAdd, @NonNull ImageView ivAdd,
      @NonNull RecyclerView recyclerView, @NonNull TitleBarItem titleBar, @NonNull TextView tvAdd) {
    this.root = root;
    this.cardview = cardview;
    this.clAdd = clAdd;
    this.ivAdd = ivAdd;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNucleicAcidCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNucleicAcidCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nucleic_acid_code, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNucleicAcidCodeBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Lookups run top to bottom, so the reported id is the first absent one. For example, if
    // cardview and cl_add resolve but iv_add does not, the message names iv_add, and recyclerView,
    // title_bar_item and tv_add are never checked.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cl_add;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityNucleicAcidCodeBinding((ConstraintLayout) rootView, cardview, clAdd, ivAdd,
          recyclerView, titleBar, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
