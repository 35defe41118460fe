/*
 * Binds the layout_track_infowindow layout to typed fields: a ConstraintLayout root, a nested
 * ConstraintLayout clTime, a background image, and date and time text views. inflate builds the
 * tree and hands it to bind. bind resolves the four children by ID in order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutTrackInfowindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by ID under the root, unlike the root itself, which bind takes as
   * given.
   */
  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvDate;

  /**
   * The ID tv_time is also used in layout_start_navi. The lookup is limited to this root, so it
   * picks up only the view in this tree.
   */
  @NonNull
  public final TextView tvTime;

  public LayoutTrackInfowindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTime, @NonNull ImageView ivBg, @NonNull TextView tvDate,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clTime = clTime;
    this.ivBg = ivBg;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrackInfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrackInfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_track_infowindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrackInfowindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById checks every child subtree, so lookups find views at any depth, whether
      // or not they sit inside cl_time.
      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutTrackInfowindowBinding((ConstraintLayout) rootView, clTime, ivBg, tvDate,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
