/*
 * Wraps the fragment_more_sleep layout in typed, non-null references to its root LinearLayout, one
 * MoreTimeColumnarChartView and five text views. Both inflate methods end in bind, and a view that
 * is already inflated can go straight to bind. bind looks up each required child by id and builds
 * the object only when all six are found. Otherwise it throws a NullPointerException that names
 * the first id it could not find. The fields are final and set once, so a binding always points at
 * the view tree it was created from.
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

/**
 * A view binding representing an XML layout file.
 */
public final class FragmentMoreSleepBinding implements ViewBinding {
  /**
   * getRoot returns this same object, and bind casts the passed view to LinearLayout, so the
   * layout's root must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MoreTimeColumnarChartView moreColumnarChartView;

  @NonNull
  public final TypefaceTextView tvAverageSleep;

  @NonNull
  public final TypefaceTextView tvDeepSleepLength;

  @NonNull
  public final TypefaceTextView tvLightSleepLength;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final TypefaceTextView tvTotalDuration;

  /**
   * Stores the views as given without checking them; going through bind is what ensures that no
   * argument is null.
   */
  public FragmentMoreSleepBinding(@NonNull LinearLayout rootView,
      @NonNull MoreTimeColumnarChartView moreColumnarChartView,
      @NonNull TypefaceTextView tvAverageSleep, @NonNull TypefaceTextView tvDeepSleepLength,
      @NonNull TypefaceTextView tvLightSleepLength, @NonNull TextView tvNotData,
      @NonNull TypefaceTextView tvTotalDuration) {
    this.rootView = rootView;
    this.moreColumnarChartView = moreColumnarChartView;
    this.tvAverageSleep = tvAverageSleep;
    this.tvDeepSleepLength = tvDeepSleepLength;
    this.tvLightSleepLength = tvLightSleepLength;
    this.tvNotData = tvNotData;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false lets the parent supply layout params while the addView
    // below does the attaching, so the value handed to bind is always the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_more_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreSleepBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // Each lookup stores its id before testing the result, so breaking out leaves id at the first
    // view not found; if tv_average_sleep and tv_not_data are both absent, the message names
    // tv_average_sleep because it is checked earlier.
    missingId: {
      id = R.id.moreColumnarChartView;
      MoreTimeColumnarChartView moreColumnarChartView = ViewBindings.findChildViewById(rootView, id);
      if (moreColumnarChartView == null) {
        break missingId;
      }

      id = R.id.tv_average_sleep;
      TypefaceTextView tvAverageSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSleep == null) {
        break missingId;
      }

      id = R.id.tv_deep_sleep_length;
      TypefaceTextView tvDeepSleepLength = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSleepLength == null) {
        break missingId;
      }

      id = R.id.tv_light_sleep_length;
      TypefaceTextView tvLightSleepLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSleepLength == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TypefaceTextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      return new FragmentMoreSleepBinding((LinearLayout) rootView, moreColumnarChartView,
          tvAverageSleep, tvDeepSleepLength, tvLightSleepLength, tvNotData, tvTotalDuration);
    }
    // Turns the numeric id back into its resource name so the exception shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
