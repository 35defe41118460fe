/*
 * Gives typed, null-checked access to the 30 child views of the activity_sport_detail layout plus
 * its LinearLayout root. inflate builds the tree and calls bind. bind looks each child up by id
 * and stops at the first absent one, reporting it by resource name; otherwise it passes all of
 * them positionally to the constructor. Fourteen children are AutoFitTextView and nine are
 * TextView. The rest are a CardView, a ScrollView, two ImageViews, a LinearLayout, a
 * RelativeLayout and a TitleBarItem.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;
import com.rd.tengfei.view.text.AutoFitTextView;

public final class ActivitySportDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * First in lookup order, so a missing car_detail is reported ahead of every other missing view.
   */
  @NonNull
  public final CardView carDetail;

  /**
   * Six AutoFitTextView fields have a plain TextView partner named with an Up suffix: peisu, pjps,
   * xiaohao, zdps, zgps and showdic. Each partner is its own required view with its own id.
   */
  @NonNull
  public final AutoFitTextView detailBushu;

  @NonNull
  public final AutoFitTextView detailPeisu;

  @NonNull
  public final TextView detailPeisuUp;

  /**
   * Fields without an Up partner, such as this one and the bp and xl fields below, are just as
   * required: bind throws if any is absent.
   */
  @NonNull
  public final AutoFitTextView detailPjbp;

  @NonNull
  public final AutoFitTextView detailPjps;

  @NonNull
  public final TextView detailPjpsUp;

  @NonNull
  public final AutoFitTextView detailPjxl;

  @NonNull
  public final AutoFitTextView detailXiaohao;

  @NonNull
  public final TextView detailXiaohaoUp;

  @NonNull
  public final AutoFitTextView detailZdbp;

  @NonNull
  public final AutoFitTextView detailZdps;

  @NonNull
  public final TextView detailZdpsUp;

  @NonNull
  public final AutoFitTextView detailZdxl;

  @NonNull
  public final AutoFitTextView detailZgbp;

  @NonNull
  public final AutoFitTextView detailZgps;

  @NonNull
  public final TextView detailZgpsUp;

  @NonNull
  public final AutoFitTextView detailZgxl;

  /**
   * From here on field names differ from id names: this one is found as detailed_mileage_id, and
   * the exception names the id, not the field.
   */
  @NonNull
  public final TextView detailedMileage;

  /**
   * Looked up as detailfragment_sc.
   */
  @NonNull
  public final ScrollView detailScrollView;

  /**
   * Looked up as iv_pointer, and titleBgImage below as iv_title_bg.
   */
  @NonNull
  public final ImageView pointerImage;

  @NonNull
  public final ImageView titleBgImage;

  /**
   * Looked up as realTime_hms_id, the only id here with an upper-case letter.
   */
  @NonNull
  public final TextView realTimeHms;

  /**
   * Looked up as rl_spped_head, spelled exactly so; despite sharing the rl_ prefix with rl_title,
   * the view must be a LinearLayout, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout speedHead;

  /**
   * Looked up as rl_title; distinct from titleBarItem, which has its own id.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Looked up as total_length_id.
   */
  @NonNull
  public final TextView totalLength;

  /**
   * Looked up as tv_showdic, with showDicUp as tv_showdic_up and showTime as tv_showtime.
   */
  @NonNull
  public final AutoFitTextView showDic;

  @NonNull
  public final TextView showDicUp;

  @NonNull
  public final AutoFitTextView showTime;

  /**
   * Takes 31 positional arguments, many of the same class, so swapping two AutoFitTextView or
   * TextView arguments still compiles and silently binds a field to the wrong view; bind passes
   * them in field order.
   */
  public ActivitySportDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView carDetail, @NonNull AutoFitTextView detailBushu,
      @NonNull AutoFitTextView detailPeisu, @NonNull TextView detailPeisuUp,
      @NonNull AutoFitTextView detailPjbp, @NonNull AutoFitTextView detailPjps,
      @NonNull TextView detailPjpsUp, @NonNull AutoFitTextView detailPjxl,
      @NonNull AutoFitTextView detailXiaohao, @NonNull TextView detailXiaohaoUp,
      @NonNull AutoFitTextView detailZdbp, @NonNull AutoFitTextView detailZdps,
      @NonNull TextView detailZdpsUp, @NonNull AutoFitTextView detailZdxl,
      @NonNull AutoFitTextView detailZgbp, @NonNull AutoFitTextView detailZgps,
      @NonNull TextView detailZgpsUp, @NonNull AutoFitTextView detailZgxl,
      @NonNull TextView detailedMileage, @NonNull ScrollView detailScrollView,
      @NonNull ImageView pointerImage, @NonNull ImageView titleBgImage,
      @NonNull TextView realTimeHms, @NonNull LinearLayout speedHead,
      @NonNull RelativeLayout titleLayout, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView totalLength, @NonNull AutoFitTextView showDic,
      @NonNull TextView showDicUp, @NonNull AutoFitTextView showTime) {
    // Only assigns; nothing here checks for null, so instances made outside bind carry no
    // guarantee that the fields are set.
    this.rootView = rootView;
    this.carDetail = carDetail;
    this.detailBushu = detailBushu;
    this.detailPeisu = detailPeisu;
    this.detailPeisuUp = detailPeisuUp;
    this.detailPjbp = detailPjbp;
    this.detailPjps = detailPjps;
    this.detailPjpsUp = detailPjpsUp;
    this.detailPjxl = detailPjxl;
    this.detailXiaohao = detailXiaohao;
    this.detailXiaohaoUp = detailXiaohaoUp;
    this.detailZdbp = detailZdbp;
    this.detailZdps = detailZdps;
    this.detailZdpsUp = detailZdpsUp;
    this.detailZdxl = detailZdxl;
    this.detailZgbp = detailZgbp;
    this.detailZgps = detailZgps;
    this.detailZgpsUp = detailZgpsUp;
    this.detailZgxl = detailZgxl;
    this.detailedMileage = detailedMileage;
    this.detailScrollView = detailScrollView;
    this.pointerImage = pointerImage;
    this.titleBgImage = titleBgImage;
    this.realTimeHms = realTimeHms;
    this.speedHead = speedHead;
    this.titleLayout = titleLayout;
    this.titleBarItem = titleBarItem;
    this.totalLength = totalLength;
    this.showDic = showDic;
    this.showDicUp = showDicUp;
    this.showTime = showTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here; the root joins it through addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sport_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The 30 lookups run in ascending order of id name, from car_detail to tv_showtime. Each one
    // sets id before searching, so the break leaves id on the view that failed.
    missingId: {
      id = R.id.car_detail;
      CardView carDetail = ViewBindings.findChildViewById(rootView, id);
      if (carDetail == null) {
        break missingId;
      }

      // A view found under the id but of another class throws ClassCastException at this
      // assignment rather than the missing-view NullPointerException; the same holds for every
      // lookup below.
      id = R.id.detail_bushu;
      AutoFitTextView detailBushu = ViewBindings.findChildViewById(rootView, id);
      if (detailBushu == null) {
        break missingId;
      }

      id = R.id.detail_peisu;
      AutoFitTextView detailPeisu = ViewBindings.findChildViewById(rootView, id);
      if (detailPeisu == null) {
        break missingId;
      }

      id = R.id.detail_peisu_up;
      TextView detailPeisuUp = ViewBindings.findChildViewById(rootView, id);
      if (detailPeisuUp == null) {
        break missingId;
      }

      id = R.id.detail_pjbp;
      AutoFitTextView detailPjbp = ViewBindings.findChildViewById(rootView, id);
      if (detailPjbp == null) {
        break missingId;
      }

      id = R.id.detail_pjps;
      AutoFitTextView detailPjps = ViewBindings.findChildViewById(rootView, id);
      if (detailPjps == null) {
        break missingId;
      }

      id = R.id.detail_pjps_up;
      TextView detailPjpsUp = ViewBindings.findChildViewById(rootView, id);
      if (detailPjpsUp == null) {
        break missingId;
      }

      id = R.id.detail_pjxl;
      AutoFitTextView detailPjxl = ViewBindings.findChildViewById(rootView, id);
      if (detailPjxl == null) {
        break missingId;
      }

      id = R.id.detail_xiaohao;
      AutoFitTextView detailXiaohao = ViewBindings.findChildViewById(rootView, id);
      if (detailXiaohao == null) {
        break missingId;
      }

      id = R.id.detail_xiaohao_up;
      TextView detailXiaohaoUp = ViewBindings.findChildViewById(rootView, id);
      if (detailXiaohaoUp == null) {
        break missingId;
      }

      id = R.id.detail_zdbp;
      AutoFitTextView detailZdbp = ViewBindings.findChildViewById(rootView, id);
      if (detailZdbp == null) {
        break missingId;
      }

      id = R.id.detail_zdps;
      AutoFitTextView detailZdps = ViewBindings.findChildViewById(rootView, id);
      if (detailZdps == null) {
        break missingId;
      }

      id = R.id.detail_zdps_up;
      TextView detailZdpsUp = ViewBindings.findChildViewById(rootView, id);
      if (detailZdpsUp == null) {
        break missingId;
      }

      id = R.id.detail_zdxl;
      AutoFitTextView detailZdxl = ViewBindings.findChildViewById(rootView, id);
      if (detailZdxl == null) {
        break missingId;
      }

      id = R.id.detail_zgbp;
      AutoFitTextView detailZgbp = ViewBindings.findChildViewById(rootView, id);
      if (detailZgbp == null) {
        break missingId;
      }

      id = R.id.detail_zgps;
      AutoFitTextView detailZgps = ViewBindings.findChildViewById(rootView, id);
      if (detailZgps == null) {
        break missingId;
      }

      id = R.id.detail_zgps_up;
      TextView detailZgpsUp = ViewBindings.findChildViewById(rootView, id);
      if (detailZgpsUp == null) {
        break missingId;
      }

      id = R.id.detail_zgxl;
      AutoFitTextView detailZgxl = ViewBindings.findChildViewById(rootView, id);
      if (detailZgxl == null) {
        break missingId;
      }

      // detail_zgxl sorts before detailed_mileage_id because the underscore precedes the letter e,
      // which is why the detail_ run ends just above.
      id = R.id.detailed_mileage_id;
      TextView detailedMileage = ViewBindings.findChildViewById(rootView, id);
      if (detailedMileage == null) {
        break missingId;
      }

      id = R.id.detailfragment_sc;
      ScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = R.id.iv_pointer;
      ImageView pointerImage = ViewBindings.findChildViewById(rootView, id);
      if (pointerImage == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView titleBgImage = ViewBindings.findChildViewById(rootView, id);
      if (titleBgImage == null) {
        break missingId;
      }

      id = R.id.realTime_hms_id;
      TextView realTimeHms = ViewBindings.findChildViewById(rootView, id);
      if (realTimeHms == null) {
        break missingId;
      }

      id = R.id.rl_spped_head;
      LinearLayout speedHead = ViewBindings.findChildViewById(rootView, id);
      if (speedHead == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.total_length_id;
      TextView totalLength = ViewBindings.findChildViewById(rootView, id);
      if (totalLength == null) {
        break missingId;
      }

      id = R.id.tv_showdic;
      AutoFitTextView showDic = ViewBindings.findChildViewById(rootView, id);
      if (showDic == null) {
        break missingId;
      }

      id = R.id.tv_showdic_up;
      TextView showDicUp = ViewBindings.findChildViewById(rootView, id);
      if (showDicUp == null) {
        break missingId;
      }

      id = R.id.tv_showtime;
      AutoFitTextView showTime = ViewBindings.findChildViewById(rootView, id);
      if (showTime == null) {
        break missingId;
      }

      // Arguments line up one-to-one with the constructor's parameters; the root is cast to
      // LinearLayout only here, after every child was found.
      return new ActivitySportDetailBinding((LinearLayout) rootView, carDetail, detailBushu,
          detailPeisu, detailPeisuUp, detailPjbp, detailPjps, detailPjpsUp, detailPjxl,
          detailXiaohao, detailXiaohaoUp, detailZdbp, detailZdps, detailZdpsUp, detailZdxl,
          detailZgbp, detailZgps, detailZgpsUp, detailZgxl, detailedMileage, detailScrollView,
          pointerImage, titleBgImage, realTimeHms, speedHead, titleLayout, titleBarItem,
          totalLength, showDic, showDicUp, showTime);
    }
    // If every view through realTime_hms_id exists but rl_spped_head does not, id holds
    // R.id.rl_spped_head and the message names that id, not speedHead.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package-qualified form package:id/name, so the message shows where
    // the id is defined.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
