/*
 * Binds the layout_translate layout to twelve typed fields: the ConstraintLayout root, exposed
 * twice as rootView and container, plus two EditText fields, five image views, two text views and
 * a plain divider View. inflate builds the tree and calls bind. bind takes the container from the
 * root itself, then resolves the other ten children by ID in order, throwing a
 * NullPointerException with the resource name of the first missing one. A binding from bind
 * therefore holds views from one tree only.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class LayoutTranslateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind, this is the same object as rootView, so a change made through one field
   * shows through the other.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etInputContent;

  @NonNull
  public final EditText etOutputContent;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ImageView ivInputExchange;

  @NonNull
  public final ImageView ivInputVoice;

  @NonNull
  public final ImageView ivOutputExchange;

  @NonNull
  public final ImageView ivOutputVoice;

  @NonNull
  public final TextView tvInputLanguage;

  @NonNull
  public final TextView tvOutputLanguage;

  /**
   * Typed as plain View, so a view of any class with ID v_divider satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  public LayoutTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText etInputContent,
      @NonNull EditText etOutputContent, @NonNull ImageView ivExchange,
      @NonNull ImageView ivInputExchange, @NonNull ImageView ivInputVoice,
      @NonNull ImageView ivOutputExchange, @NonNull ImageView ivOutputVoice,
      @NonNull TextView tvInputLanguage, @NonNull TextView tvOutputLanguage, @NonNull View vDivider) {
    this.rootView = rootView;
    this.container = container;
    this.etInputContent = etInputContent;
    this.etOutputContent = etOutputContent;
    this.ivExchange = ivExchange;
    this.ivInputExchange = ivInputExchange;
    this.ivInputVoice = ivInputVoice;
    this.ivOutputExchange = ivOutputExchange;
    this.ivOutputVoice = ivOutputVoice;
    this.tvInputLanguage = tvInputLanguage;
    this.tvOutputLanguage = tvOutputLanguage;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Attaching happens only through the addView below, and
    // bind runs on the same root either way.
    View root = inflater.inflate(R.layout.layout_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTranslateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The container comes from a cast rather than a lookup, because findChildViewById searches
      // only the root's descendants and would never return the root. That cast throws
      // ClassCastException before any lookup runs if the root is not a ConstraintLayout.
      id = R.id.et_input_content;
      EditText etInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.et_output_content;
      EditText etOutputContent = ViewBindings.findChildViewById(rootView, id);
      if (etOutputContent == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_input_exchange;
      ImageView ivInputExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivInputExchange == null) {
        break missingId;
      }

      id = R.id.iv_input_voice;
      ImageView ivInputVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivInputVoice == null) {
        break missingId;
      }

      id = R.id.iv_output_exchange;
      ImageView ivOutputExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivOutputExchange == null) {
        break missingId;
      }

      id = R.id.iv_output_voice;
      ImageView ivOutputVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivOutputVoice == null) {
        break missingId;
      }

      id = R.id.tv_input_language;
      TextView tvInputLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLanguage == null) {
        break missingId;
      }

      id = R.id.tv_output_language;
      TextView tvOutputLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputLanguage == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Several neighbours share
      // a type (five ImageView, two EditText), so a swap would still compile but bind views to the
      // wrong fields.
      return new LayoutTranslateBinding((ConstraintLayout) rootView, container, etInputContent,
          etOutputContent, ivExchange, ivInputExchange, ivInputVoice, ivOutputExchange,
          ivOutputVoice, tvInputLanguage, tvOutputLanguage, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
