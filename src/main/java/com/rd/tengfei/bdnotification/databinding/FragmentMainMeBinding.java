/*
 * Holds typed references to the views of the fragment_main_me layout so callers reach them without
 * repeated lookups. An instance comes from inflate, which builds the layout and passes its root to
 * bind, or from bind on a root that is already inflated. bind searches that root for every
 * required id. It then either passes all the views to the constructor or throws, naming the first
 * id it could not find. Only final references are kept, so the binding reflects the tree as it
 * stood when bind ran.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.DialAndMedalItem;
import com.rd.tengfei.view.item.MeLevelAndCodeItem;
import com.rd.tengfei.view.item.MenuItem;

public final class FragmentMainMeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout loginOffLayout;

  @NonNull
  public final LinearLayout loginOnLayout;

  @NonNull
  public final LinearLayout meTitleLayout;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final MeLevelAndCodeItem meLevelCodeItem;

  @NonNull
  public final MenuItem aboutItem;

  @NonNull
  public final MenuItem personalDataItem;

  @NonNull
  public final MenuItem qrCodeItem;

  @NonNull
  public final MenuItem qrCodeCardItem;

  @NonNull
  public final MenuItem qrCodePayItem;

  @NonNull
  public final MenuItem rankingListItem;

  @NonNull
  public final MenuItem settingItem;

  @NonNull
  public final MenuItem testEntryItem;

  @NonNull
  public final MenuItem userFeedbackItem;

  @NonNull
  public final MenuItem userHelpItem;

  @NonNull
  public final MenuItem videoCourseItem;

  @NonNull
  public final DialAndMedalItem watchDialItem;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView nickNameText;

  /**
   * Bound from R.id.view; as a plain View it accepts whatever view type carries that id.
   */
  @NonNull
  public final View separator;

  /**
   * Stores each argument as given without checking it; only bind guarantees that none is null.
   */
  public FragmentMainMeBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout loginOffLayout, @NonNull LinearLayout loginOnLayout,
      @NonNull LinearLayout meTitleLayout, @NonNull LinearLayout userInfoLayout,
      @NonNull MeLevelAndCodeItem meLevelCodeItem, @NonNull MenuItem aboutItem,
      @NonNull MenuItem personalDataItem, @NonNull MenuItem qrCodeItem,
      @NonNull MenuItem qrCodeCardItem, @NonNull MenuItem qrCodePayItem,
      @NonNull MenuItem rankingListItem, @NonNull MenuItem settingItem,
      @NonNull MenuItem testEntryItem, @NonNull MenuItem userFeedbackItem,
      @NonNull MenuItem userHelpItem, @NonNull MenuItem videoCourseItem,
      @NonNull DialAndMedalItem watchDialItem, @NonNull TextView accountText,
      @NonNull TextView nickNameText, @NonNull View separator) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.loginOffLayout = loginOffLayout;
    this.loginOnLayout = loginOnLayout;
    this.meTitleLayout = meTitleLayout;
    this.userInfoLayout = userInfoLayout;
    this.meLevelCodeItem = meLevelCodeItem;
    this.aboutItem = aboutItem;
    this.personalDataItem = personalDataItem;
    this.qrCodeItem = qrCodeItem;
    this.qrCodeCardItem = qrCodeCardItem;
    this.qrCodePayItem = qrCodePayItem;
    this.rankingListItem = rankingListItem;
    this.settingItem = settingItem;
    this.testEntryItem = testEntryItem;
    this.userFeedbackItem = userFeedbackItem;
    this.userHelpItem = userHelpItem;
    this.videoCourseItem = videoCourseItem;
    this.watchDialItem = watchDialItem;
    this.accountText = accountText;
    this.nickNameText = nickNameText;
    this.separator = separator;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's root receives no layout params from a container, and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // instead of the parent; a given parent still supplies that root's layout params.
    View root = inflater.inflate(R.layout.fragment_main_me, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All twenty-one ids below must resolve; a single miss means nothing is constructed and no
   * partial binding is returned.
   */
  @NonNull
  public static FragmentMainMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in the shared id before searching. Breaking out of this labelled
    // block therefore leaves id holding exactly the missing one, which the code after the block
    // reports.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches only beneath rootView and returns null on no match. Its result
      // is cast to the declared type, so an id on another view class raises ClassCastException
      // rather than breaking out.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        // Lookups stop at the first miss in this order: if both lr_login_off and tv_account are
        // absent, only lr_login_off is reported.
        break missingId;
      }

      id = R.id.lr_login_off;
      LinearLayout loginOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginOffLayout == null) {
        break missingId;
      }

      id = R.id.lr_login_on;
      LinearLayout loginOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginOnLayout == null) {
        break missingId;
      }

      id = R.id.lr_me_title;
      LinearLayout meTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (meTitleLayout == null) {
        break missingId;
      }

      id = R.id.lr_user_info;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.me_level_code_item;
      MeLevelAndCodeItem meLevelCodeItem = ViewBindings.findChildViewById(rootView, id);
      if (meLevelCodeItem == null) {
        break missingId;
      }

      id = R.id.mi_about;
      MenuItem aboutItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutItem == null) {
        break missingId;
      }

      id = R.id.mi_personal_data;
      MenuItem personalDataItem = ViewBindings.findChildViewById(rootView, id);
      if (personalDataItem == null) {
        break missingId;
      }

      id = R.id.mi_qr_code;
      MenuItem qrCodeItem = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeItem == null) {
        break missingId;
      }

      id = R.id.mi_qr_code_card;
      MenuItem qrCodeCardItem = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeCardItem == null) {
        break missingId;
      }

      id = R.id.mi_qr_code_pay;
      MenuItem qrCodePayItem = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePayItem == null) {
        break missingId;
      }

      id = R.id.mi_ranking_list;
      MenuItem rankingListItem = ViewBindings.findChildViewById(rootView, id);
      if (rankingListItem == null) {
        break missingId;
      }

      id = R.id.mi_setting;
      MenuItem settingItem = ViewBindings.findChildViewById(rootView, id);
      if (settingItem == null) {
        break missingId;
      }

      id = R.id.mi_test_entry;
      MenuItem testEntryItem = ViewBindings.findChildViewById(rootView, id);
      if (testEntryItem == null) {
        break missingId;
      }

      id = R.id.mi_user_feedback;
      MenuItem userFeedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackItem == null) {
        break missingId;
      }

      id = R.id.mi_user_help;
      MenuItem userHelpItem = ViewBindings.findChildViewById(rootView, id);
      if (userHelpItem == null) {
        break missingId;
      }

      id = R.id.mi_video_course;
      MenuItem videoCourseItem = ViewBindings.findChildViewById(rootView, id);
      if (videoCourseItem == null) {
        break missingId;
      }

      id = R.id.mi_watch_dial;
      DialAndMedalItem watchDialItem = ViewBindings.findChildViewById(rootView, id);
      if (watchDialItem == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.view;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported ahead of
      // a wrong root type.
      return new FragmentMainMeBinding((LinearLayout) rootView, avatar, loginOffLayout,
          loginOnLayout, meTitleLayout, userInfoLayout, meLevelCodeItem, aboutItem,
          personalDataItem, qrCodeItem, qrCodeCardItem, qrCodePayItem, rankingListItem, settingItem,
          testEntryItem, userFeedbackItem, userHelpItem, videoCourseItem, watchDialItem, accountText,
          nickNameText, separator);
    }
    // getResourceName turns the stored number into its package:type/entry name. For example, a
    // missing iv_avatar leaves id equal to R.id.iv_avatar, and the message ends in id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
