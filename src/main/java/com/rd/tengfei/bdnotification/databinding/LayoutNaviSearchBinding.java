/*
 * Gives typed access to the views of layout_navi_search: a ConstraintLayout root holding two
 * EditText fields, a TextView and a plain View. Both inflate methods end in bind, which finds each
 * child by id under the root and builds the holder only when all four are present. Otherwise it
 * throws a NullPointerException naming the first absent id, so a constructed holder never has null
 * fields.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutNaviSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etDestination;

  @NonNull
  public final EditText etPlaceDepart;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final View vLine;

  public LayoutNaviSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etDestination, @NonNull EditText etPlaceDepart, @NonNull TextView tvGo,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.etDestination = etDestination;
    this.etPlaceDepart = etPlaceDepart;
    this.tvGo = tvGo;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNaviSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNaviSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is attached by addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_navi_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNaviSearchBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the block with id still set to the lookup that failed, so the message
    // names it; if et_place_depart is absent the message ends in id/et_place_depart.
    missingId: {
      id = R.id.et_destination;
      EditText etDestination = ViewBindings.findChildViewById(rootView, id);
      if (etDestination == null) {
        break missingId;
      }

      id = R.id.et_place_depart;
      EditText etPlaceDepart = ViewBindings.findChildViewById(rootView, id);
      if (etPlaceDepart == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new LayoutNaviSearchBinding((ConstraintLayout) rootView, etDestination,
          etPlaceDepart, tvGo, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
