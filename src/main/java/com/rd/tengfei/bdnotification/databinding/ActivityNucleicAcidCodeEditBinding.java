/*
 * Inflates the activity_nucleic_acid_code_edit layout and exposes its ConstraintLayout root plus
 * seven required children: two Buttons, an EditText, an ImageView, a title bar, a TextView and a
 * plain View. inflate builds the view tree and delegates to bind. bind resolves every child by id,
 * stops at the first absent one with a NullPointerException naming it, and calls the constructor
 * only when all seven are found. Every field is final and assigned once, so the holder reflects
 * the tree as it was at bind time.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityNucleicAcidCodeEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnAddToDevice;

  @NonNull
  public final Button btnSaveCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TextView tvCodeName;

  /**
   * Declared only as View, so callers get the general View API and must cast for anything more
   * specific.
   */
  @NonNull
  public final View vEdittextBg;

  public ActivityNucleicAcidCodeEditBinding(@NonNull ConstraintLayout root,
      @NonNull Button btnAddToDevice, @NonNull Button btnSaveCode, @NonNull EditText etName,
      @NonNull ImageView ivQrCode, @NonNull TitleBarItem titleBar, @NonNull TextView tvCodeName,
      @NonNull View vEdittextBg) {
    this.root = root;
    this.btnAddToDevice = btnAddToDevice;
    this.btnSaveCode = btnSaveCode;
    this.etName = etName;
    this.ivQrCode = ivQrCode;
    this.titleBar = titleBar;
    this.tvCodeName = tvCodeName;
    this.vEdittextBg = vEdittextBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNucleicAcidCodeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNucleicAcidCodeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root receives matching layout params. With false, the method
    // returns the inflated top view itself, which bind needs in order to search its children.
    View root = inflater.inflate(R.layout.activity_nucleic_acid_code_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNucleicAcidCodeEditBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // If et_name is absent, the two buttons have already been found, but the exception reports
    // et_name, and the later ids are not looked up at all.
    missingId: {
      id = R.id.btn_add_to_device;
      Button btnAddToDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToDevice == null) {
        break missingId;
      }

      id = R.id.btn_save_code;
      Button btnSaveCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_code_name;
      TextView tvCodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeName == null) {
        break missingId;
      }

      id = R.id.v_edittext_bg;
      View vEdittextBg = ViewBindings.findChildViewById(rootView, id);
      if (vEdittextBg == null) {
        break missingId;
      }

      return new ActivityNucleicAcidCodeEditBinding((ConstraintLayout) rootView, btnAddToDevice,
          btnSaveCode, etName, ivQrCode, titleBar, tvCodeName, vEdittextBg);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry, so the
    // message reads as a name rather than a number. It throws Resources.NotFoundException if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
