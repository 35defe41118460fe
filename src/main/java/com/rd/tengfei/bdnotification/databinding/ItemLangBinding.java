/*
 * Provides typed access to the item_lang layout. It has a LinearLayout root containing a line
 * view, an inner LinearLayout, a language TextView, a check view and a spacer view. inflate builds
 * the tree and delegates to bind. bind resolves the five children in order and constructs the
 * holder, or throws NullPointerException naming the first unresolved ID.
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

public final class ItemLangBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView langText;

  @NonNull
  public final View checkView;

  @NonNull
  public final View spaceView;

  public ItemLangBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
      @NonNull LinearLayout llView, @NonNull TextView langText, @NonNull View checkView,
      @NonNull View spaceView) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.llView = llView;
    this.langText = langText;
    this.checkView = checkView;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. The single-argument inflate avoids
    // this by passing null and false.
    View root = inflater.inflate(R.layout.item_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLangBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id left at that resource. For example, if tv_lang is
    // missing, the lookups for v_check and v_space never run, and tv_lang is reported.
    missingId: {
      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView langText = ViewBindings.findChildViewById(rootView, id);
      if (langText == null) {
        break missingId;
      }

      // v_check and v_space are typed as plain View, so any widget class may carry these IDs
      // without causing a cast failure here.
      id = R.id.v_check;
      View checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.v_space;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found.
      return new ItemLangBinding((LinearLayout) rootView, lineView, llView, langText, checkView,
          spaceView);
    }
    // The exception type is NullPointerException whichever child is missing. Only the resource
    // name in the message tells the cases apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
