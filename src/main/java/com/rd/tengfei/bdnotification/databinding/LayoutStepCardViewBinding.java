/*
 * Binds the step card layout layout_step_card_view, a LinearLayout root holding a
 * StepPartColumnarChartView and two text views, to typed fields. inflate builds the tree and calls
 * bind. bind looks up the three children in order and throws a NullPointerException naming the
 * first absent ID.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.columnarchar.StepPartColumnarChartView;

/**
 * 计步卡片
 */
public final class LayoutStepCardViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StepPartColumnarChartView lineChartView;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final TextView tvStep;

  public LayoutStepCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull StepPartColumnarChartView lineChartView, @NonNull TextView tvNotData,
      @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.lineChartView = lineChartView;
    this.tvNotData = tvNotData;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_step_card_view, parent, false);
    // Attaching is done here rather than by the inflater, so bind runs on a root that is already
    // attached whenever the caller asked for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lineChartView;
      // findChildViewById searches only the descendants of rootView, not rootView itself. The
      // result is cast to StepPartColumnarChartView on assignment, so a view with this ID but
      // another type throws ClassCastException.
      StepPartColumnarChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      return new LayoutStepCardViewBinding((LinearLayout) rootView, lineChartView, tvNotData,
          tvStep);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // If the ID has no resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
