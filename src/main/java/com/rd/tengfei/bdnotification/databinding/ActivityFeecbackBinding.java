/*
 * Gives typed access to the views of the activity_feecback layout and its root. Both inflate
 * overloads end in bind, which resolves each child by id in a fixed order and passes them, with
 * the root, to the constructor. Fields are final and assigned only there, so the object is a fixed
 * snapshot of one view tree. A layout missing any listed id makes bind throw rather than return a
 * binding.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityFeecbackBinding implements ViewBinding {
  /**
   * Must be the same view that bind received; bind casts it to ConstraintLayout, so any other root
   * type fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etContactPhoneNumber;

  @NonNull
  public final EditText etQuestionComment;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvContactPhoneNumber;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvQuestionComment;

  public ActivityFeecbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etContactPhoneNumber, @NonNull EditText etQuestionComment,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvContactPhoneNumber,
      @NonNull TextView tvNum, @NonNull TextView tvQuestionComment) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etContactPhoneNumber = etContactPhoneNumber;
    this.etQuestionComment = etQuestionComment;
    this.titleBarItem = titleBarItem;
    this.tvContactPhoneNumber = tvContactPhoneNumber;
    this.tvNum = tvNum;
    this.tvQuestionComment = tvQuestionComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeecbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeecbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself, which bind
    // requires; attaching happens below.
    View root = inflater.inflate(R.layout.activity_feecback, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeecbackBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_contact_phone_number;
      EditText etContactPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etContactPhoneNumber == null) {
        break missingId;
      }

      // Example: if et_question_comment is absent, the two earlier lookups have already succeeded,
      // this one breaks out, and the later four are skipped; the message names
      // et_question_comment.
      id = R.id.et_question_comment;
      EditText etQuestionComment = ViewBindings.findChildViewById(rootView, id);
      if (etQuestionComment == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone_number;
      TextView tvContactPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_question_comment;
      TextView tvQuestionComment = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionComment == null) {
        break missingId;
      }

      return new ActivityFeecbackBinding((ConstraintLayout) rootView, btnCommit,
          etContactPhoneNumber, etQuestionComment, titleBarItem, tvContactPhoneNumber, tvNum,
          tvQuestionComment);
    }
    // getResourceName gives the full resource name of the failing id, so the NullPointerException
    // tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
