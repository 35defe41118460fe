/*
 * Inflates the item_translate layout and gathers its root and seven views found under it into one
 * holder of final fields, so callers reach each view without further id lookups. Both inflate
 * overloads lead into bind, which looks up each view by id in a fixed order and either builds the
 * holder or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;

public final class ItemTranslateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView etInputContent;

  @NonNull
  public final TextView etOutputContent;

  @NonNull
  public final ImageView ivInputVoice;

  @NonNull
  public final ImageView ivOutputVoice;

  @NonNull
  public final TextView tvInputLanguage;

  @NonNull
  public final TextView tvOutputLanguage;

  @NonNull
  public final View vDivider;

  /**
   * Stores the references as given, with no lookup or null check; bind is the path that ensures
   * every one was found under the root.
   */
  public ItemTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView etInputContent, @NonNull TextView etOutputContent,
      @NonNull ImageView ivInputVoice, @NonNull ImageView ivOutputVoice,
      @NonNull TextView tvInputLanguage, @NonNull TextView tvOutputLanguage,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.etInputContent = etInputContent;
    this.etOutputContent = etOutputContent;
    this.ivInputVoice = ivInputVoice;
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
  public static ItemTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it; attaching is
    // done below by addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the constructor and falls to the throw with id still
    // set. For example, if tv_input_language is absent, the first four lookups succeed, id is
    // R.id.tv_input_language, and the last two lookups are never tried.
    missingId: {
      id = R.id.et_input_content;
      TextView etInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.et_output_content;
      TextView etOutputContent = ViewBindings.findChildViewById(rootView, id);
      if (etOutputContent == null) {
        break missingId;
      }

      id = R.id.iv_input_voice;
      ImageView ivInputVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivInputVoice == null) {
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

      // The root is cast without a check, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all seven views were found.
      return new ItemTranslateBinding((ConstraintLayout) rootView, etInputContent,
          etOutputContent, ivInputVoice, ivOutputVoice, tvInputLanguage, tvOutputLanguage,
          vDivider);
    }
    // getResourceName turns the int id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
