/*
 * Binds the fragment_more_breathe_part layout: a LinearLayout root holding a time chart, two
 * TypefaceTextView totals and a no-data TextView. bind fetches these four by id and throws, naming
 * the first missing id, if any is absent.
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
import com.rd.tengfei.view.columnarchar.MoreTimeColumnarChartView;
import com.rd.tengfei.view.text.TypefaceTextView;

public final class FragmentMoreBreathePartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MoreTimeColumnarChartView moreColumnarChart;

  /**
   * Typed as TypefaceTextView, so the view under R.id.tv_average_time must be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TypefaceTextView averageTimeText;

  @NonNull
  public final TextView notDataText;

  @NonNull
  public final TypefaceTextView totalTimeText;

  /**
   * Stores the views as given with no null checks.
   */
  public FragmentMoreBreathePartBinding(@NonNull LinearLayout rootView,
      @NonNull MoreTimeColumnarChartView moreColumnarChart,
      @NonNull TypefaceTextView averageTimeText, @NonNull TextView notDataText,
      @NonNull TypefaceTextView totalTimeText) {
    this.rootView = rootView;
    this.moreColumnarChart = moreColumnarChart;
    this.averageTimeText = averageTimeText;
    this.notDataText = notDataText;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBreathePartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBreathePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root comes back for bind. attachToParent then
    // adds it, and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more_breathe_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBreathePartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found.
    missingId: {
      // Checked first: if both moreColumnarChartView and tv_total_time are missing, only
      // moreColumnarChartView is reported.
      id = R.id.moreColumnarChartView;
      MoreTimeColumnarChartView moreColumnarChart = ViewBindings.findChildViewById(rootView, id);
      if (moreColumnarChart == null) {
        break missingId;
      }

      id = R.id.tv_average_time;
      TypefaceTextView averageTimeText = ViewBindings.findChildViewById(rootView, id);
      if (averageTimeText == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView notDataText = ViewBindings.findChildViewById(rootView, id);
      if (notDataText == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TypefaceTextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // All four children were found; the root is cast to LinearLayout only now.
      return new FragmentMoreBreathePartBinding((LinearLayout) rootView, moreColumnarChart,
          averageTimeText, notDataText, totalTimeText);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
