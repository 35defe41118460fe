/*
 * Holds typed references to the views of the fragment_custom_watch_dial layout, so callers do not
 * repeat id lookups. inflate builds the view tree from that layout, may add it to a parent, and
 * passes the root to bind. bind finds each required child by id and wraps the include_loading
 * subtree in an AdapterLoadingBinding. If any child is missing, bind throws a NullPointerException
 * that names the resource, so no partially filled binding is ever returned. All fields are final
 * and are set once in the constructor.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.EditWatchDialView;

public final class FragmentCustomWatchDialBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditWatchDialView editWatchDialView;

  /**
   * Stores the included loading layout as its own binding, so its inner views are reached through
   * includeLoading rather than through fields of this class.
   */
  @NonNull
  public final AdapterLoadingBinding includeLoading;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LinearLayout lrLoading;

  @NonNull
  public final LinearLayout lrMain;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvDate3;

  @NonNull
  public final TextView tvDate4;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvPicture;

  /**
   * Callers normally reach this through bind, which has already found every argument and checked
   * that none is null.
   */
  public FragmentCustomWatchDialBinding(@NonNull RelativeLayout rootView,
      @NonNull EditWatchDialView editWatchDialView, @NonNull AdapterLoadingBinding includeLoading,
      @NonNull LinearLayout lin, @NonNull LinearLayout lrLoading, @NonNull LinearLayout lrMain,
      @NonNull TextView tvDate1, @NonNull TextView tvDate2, @NonNull TextView tvDate3,
      @NonNull TextView tvDate4, @NonNull TextView tvDefault, @NonNull TextView tvPicture) {
    this.rootView = rootView;
    this.editWatchDialView = editWatchDialView;
    this.includeLoading = includeLoading;
    this.lin = lin;
    this.lrLoading = lrLoading;
    this.lrMain = lrMain;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvDate3 = tvDate3;
    this.tvDate4 = tvDate4;
    this.tvDefault = tvDefault;
    this.tvPicture = tvPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomWatchDialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomWatchDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand keeps the return value as the inflated root;
    // with true the inflater would return the parent instead. The parent is still passed so that
    // it can supply layout params.
    View root = inflater.inflate(R.layout.fragment_custom_watch_dial, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomWatchDialBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Labelled block: the first failed lookup breaks out with id still holding that view's id, and
    // the constructor call is skipped.
    missingId: {
      id = R.id.editWatchDialView;
      EditWatchDialView editWatchDialView = ViewBindings.findChildViewById(rootView, id);
      if (editWatchDialView == null) {
        break missingId;
      }

      id = R.id.include_loading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Only the binding built from the included root is kept, not the raw view.
      AdapterLoadingBinding binding_includeLoading = AdapterLoadingBinding.bind(includeLoading);

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lr_loading;
      LinearLayout lrLoading = ViewBindings.findChildViewById(rootView, id);
      if (lrLoading == null) {
        break missingId;
      }

      id = R.id.lr_main;
      LinearLayout lrMain = ViewBindings.findChildViewById(rootView, id);
      if (lrMain == null) {
        break missingId;
      }

      id = R.id.tv_date1;
      TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      TextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_date3;
      TextView tvDate3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate3 == null) {
        break missingId;
      }

      id = R.id.tv_date4;
      TextView tvDate4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate4 == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCustomWatchDialBinding((RelativeLayout) rootView, editWatchDialView,
          binding_includeLoading, lin, lrLoading, lrMain, tvDate1, tvDate2, tvDate3, tvDate4,
          tvDefault, tvPicture);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name, so a missing tv_date3 is reported with an name ending in
    // ":id/tv_date3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
