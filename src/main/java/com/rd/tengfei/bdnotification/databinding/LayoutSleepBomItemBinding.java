/*
 * Gives typed access to the six TypefaceTextView children of the layout_sleep_bom_item resource
 * and to its LinearLayout root. inflate builds the tree from the resource and passes the root to
 * bind. bind finds each child by id before constructing the binding and throws on the first id it
 * cannot find.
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
import com.rd.tengfei.view.text.TypefaceTextView;

public final class LayoutSleepBomItemBinding implements ViewBinding {
  /**
   * The cast in bind fixes this type, so a layout whose root is not a LinearLayout cannot be
   * bound.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView tvAllSleep;

  @NonNull
  public final TypefaceTextView tvAwakeSleep;

  @NonNull
  public final TypefaceTextView tvDeepTime;

  @NonNull
  public final TypefaceTextView tvEnd;

  @NonNull
  public final TypefaceTextView tvLightTime;

  @NonNull
  public final TypefaceTextView tvStart;

  /**
   * Only assigns; all lookups and checks live in bind.
   */
  public LayoutSleepBomItemBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView tvAllSleep, @NonNull TypefaceTextView tvAwakeSleep,
      @NonNull TypefaceTextView tvDeepTime, @NonNull TypefaceTextView tvEnd,
      @NonNull TypefaceTextView tvLightTime, @NonNull TypefaceTextView tvStart) {
    this.rootView = rootView;
    this.tvAllSleep = tvAllSleep;
    this.tvAwakeSleep = tvAwakeSleep;
    this.tvDeepTime = tvDeepTime;
    this.tvEnd = tvEnd;
    this.tvLightTime = tvLightTime;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached, with no parent layout params applied.
   */
  @NonNull
  public static LayoutSleepBomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSleepBomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root proper layout params yet still returns the
    // root itself for bind.
    View root = inflater.inflate(R.layout.layout_sleep_bom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSleepBomItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.tv_all_sleep;
      // The children are assigned as TypefaceTextView, so a plain TextView with this id would end
      // bind with ClassCastException rather than the missing-view exception.
      TypefaceTextView tvAllSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSleep == null) {
        break missingId;
      }

      id = R.id.tv_awake_sleep;
      TypefaceTextView tvAwakeSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeSleep == null) {
        break missingId;
      }

      id = R.id.tv_deep_time;
      TypefaceTextView tvDeepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepTime == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TypefaceTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_light_time;
      TypefaceTextView tvLightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTime == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TypefaceTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Reached only when all six were found; the root cast here can still fail.
      return new LayoutSleepBomItemBinding((LinearLayout) rootView, tvAllSleep, tvAwakeSleep,
          tvDeepTime, tvEnd, tvLightTime, tvStart);
    }
    // Example: if tv_all_sleep is missing, the block exits at its first test, so id is
    // R.id.tv_all_sleep and none of the other five lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
