/*
 * Inflates the activity_photo_album layout and exposes its ConstraintLayout root with eight
 * required children: a ConstraintLayout, an ImageView, a RecyclerView, a title bar and four
 * TextViews. Both inflate overloads end in bind. bind finds each child by id in a fixed order and
 * builds the holder only when all are present. Any absent id stops binding with a
 * NullPointerException naming it, so a holder never has a missing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleEBookBarItem;

public final class ActivityPhotoAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is typed TitleEBookBarItem rather than TitleBarItem, yet it is looked up under
   * title_bar_item. The layout must declare that exact type at that id, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TitleEBookBarItem titleBar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvUrl;

  public ActivityPhotoAlbumBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clNoData, @NonNull ImageView ivNoData,
      @NonNull RecyclerView recyclerView, @NonNull TitleEBookBarItem titleBar,
      @NonNull TextView tvAdd, @NonNull TextView tvDownload, @NonNull TextView tvNoData,
      @NonNull TextView tvUrl) {
    this.root = root;
    this.clNoData = clNoData;
    this.ivNoData = ivNoData;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
    this.tvDownload = tvDownload;
    this.tvNoData = tvNoData;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false for attaching yields correct layout params and returns the
    // inflated top view itself, which is what bind expects. Attaching is handled below only when
    // requested.
    View root = inflater.inflate(R.layout.activity_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoAlbumBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Lookups are sequential. For example, if cl_no_data and iv_no_data exist but recyclerView
    // does not, the exception names recyclerView and the remaining five ids are never searched.
    missingId: {
      id = R.id.cl_no_data;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleEBookBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // Four parameters are TextViews (tvAdd, tvDownload, tvNoData, tvUrl), so reordering them
      // here would compile silently yet swap the fields. Argument order must match the
      // constructor.
      return new ActivityPhotoAlbumBinding((ConstraintLayout) rootView, clNoData, ivNoData,
          recyclerView, titleBar, tvAdd, tvDownload, tvNoData, tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
