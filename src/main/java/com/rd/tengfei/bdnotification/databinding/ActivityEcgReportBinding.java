/*
 * Binds the ECG report layout, which nests two included sub-layouts with their own binding classes
 * alongside a list container and a title bar. inflate builds the tree and calls bind, which
 * resolves each child by id. For the two includes, bind hands the found view to the nested
 * binding's own bind before moving on.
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
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityEcgReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutEcgReportBottomBinding bottomLayout;

  @NonNull
  public final LayoutEcgReportTitleBinding titleLayout;

  @NonNull
  public final LinearLayout lrEcg;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityEcgReportBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEcgReportBottomBinding bottomLayout,
      @NonNull LayoutEcgReportTitleBinding titleLayout, @NonNull LinearLayout lrEcg,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.titleLayout = titleLayout;
    this.lrEcg = lrEcg;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcgReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ecg_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcgReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and is not guarded here, so anything it
      // throws propagates before layout_title and the later ids are checked.
      LayoutEcgReportBottomBinding bottomLayout = LayoutEcgReportBottomBinding.bind(layoutBottom);

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutEcgReportTitleBinding titleLayout = LayoutEcgReportTitleBinding.bind(layoutTitle);

      id = R.id.lr_ecg;
      LinearLayout lrEcg = ViewBindings.findChildViewById(rootView, id);
      if (lrEcg == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityEcgReportBinding((LinearLayout) rootView, bottomLayout, titleLayout, lrEcg,
          titleBarItem);
    }
    // For example, if lr_ecg is absent, id still holds R.id.lr_ecg and the message ends with its
    // name, id/lr_ecg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
