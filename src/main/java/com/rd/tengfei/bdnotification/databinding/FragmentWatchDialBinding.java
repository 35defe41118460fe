/*
 * Wraps the fragment_watch_dial layout in typed, non-null references to its root LinearLayout, a
 * ClassicsHeader, a RecyclerView and a SmartRefreshLayout. Both inflate methods end in bind, which
 * looks up the three children by id, in a fixed order, anywhere below the root. It returns a
 * binding only if all three are found, and otherwise throws a NullPointerException naming the
 * first missing id. The fields are final and fixed once the constructor has run.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding representing an XML layout file.
 */
public final class FragmentWatchDialBinding implements ViewBinding {
  /**
   * getRoot returns this object; bind casts the passed view to LinearLayout, so a different root
   * type gives ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentWatchDialBinding(@NonNull LinearLayout rootView,
      @NonNull ClassicsHeader classicsHeader, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.classicsHeader = classicsHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatchDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatchDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is what gets bound; the addView below attaches it when
    // the caller asks.
    View root = inflater.inflate(R.layout.fragment_watch_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatchDialBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // Each step writes its id before the lookup, so a break leaves the id of the first absent
    // view; if classicsHeader and refreshLayout are both missing, classicsHeader is reported
    // because it is checked first.
    missingId: {
      id = R.id.classicsHeader;
      ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Only reached when all three lookups found a view, so every constructor argument is
      // non-null.
      return new FragmentWatchDialBinding((LinearLayout) rootView, classicsHeader, recyclerView,
          refreshLayout);
    }
    // Resolves the numeric id to its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
