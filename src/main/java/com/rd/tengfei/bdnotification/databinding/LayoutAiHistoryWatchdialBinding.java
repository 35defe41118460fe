/*
 * Gives typed access to four views inside an inflated layout with a ConstraintLayout root, one of
 * them a nested ConstraintLayout. The inflate overloads create the tree, and bind checks that
 * every required ID is present before it constructs the immutable holder.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutAiHistoryWatchdialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final TextView tvHistoryRecord;

  @NonNull
  public final TextView tvNoData;

  /**
   * Arguments are stored as given with no checks; only bind confirms that the views really sit
   * under rootView.
   */
  public LayoutAiHistoryWatchdialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView recyclerViewHistory,
      @NonNull TextView tvHistoryRecord, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.recyclerViewHistory = recyclerViewHistory;
    this.tvHistoryRecord = tvHistoryRecord;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiHistoryWatchdialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiHistoryWatchdialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; returning the inflated view itself, not parent,
    // depends on the false argument.
    View root = inflater.inflate(R.layout.layout_ai_history_watchdial, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent is not a valid
      // combination.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiHistoryWatchdialBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Each step assigns id first, so after a break the catch-all code below knows which lookup
      // failed; for example, if only tv_no_data is absent, the first three lookups succeed and id
      // holds tv_no_data.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.recyclerView_history;
      RecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_record;
      TextView tvHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRecord == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast; a root of another type throws
      // ClassCastException here.
      return new LayoutAiHistoryWatchdialBinding((ConstraintLayout) rootView, clContent,
          recyclerViewHistory, tvHistoryRecord, tvNoData);
    }
    // Only a break reaches this line, so id always holds the failing lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
