/*
 * Gives typed access to the views of the activity_address_book_edit layout so callers can skip
 * repeated id lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * resolves eight required child views by id, in a fixed order, and only then constructs the
 * holder. If any view is missing, construction stops with a NullPointerException that names that
 * view's id. getRoot returns the root that was bound, for use with setContentView or for attaching
 * to a container.
 */
package com.rd.tengfei.bdnotification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.view.item.TitleBarItem;

/**
 * bind creates an instance only after every lookup has succeeded, so objects obtained through it
 * have no null fields.
 */
public final class ActivityAddressBookEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final LinearLayout linAddressBook;

  @NonNull
  public final LinearLayout linDelete;

  @NonNull
  public final LinearLayout lrName;

  @NonNull
  public final LinearLayout lrNumber;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Stores the given views as passed and performs no lookups or checks, so bind is the only step
   * here that verifies the view tree.
   */
  public ActivityAddressBookEditBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText edName, @NonNull EditText edPhone, @NonNull LinearLayout linAddressBook,
      @NonNull LinearLayout linDelete, @NonNull LinearLayout lrName,
      @NonNull LinearLayout lrNumber, @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.button = button;
    this.edName = edName;
    this.edPhone = edPhone;
    this.linAddressBook = linAddressBook;
    this.linDelete = linDelete;
    this.lrName = lrName;
    this.lrNumber = lrNumber;
    this.titleBarItem = titleBarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBookEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the XML root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBookEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards. That way the returned view is the
    // layout's own root, not the parent, which matters because bind casts it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_address_book_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBookEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.button;
      // findChildViewById returns its result typed by the receiving variable. If a view of another
      // class sits at this id, a ClassCastException is thrown here rather than the missing-view
      // error.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.lin_address_book;
      LinearLayout linAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (linAddressBook == null) {
        break missingId;
      }

      id = R.id.lin_delete;
      LinearLayout linDelete = ViewBindings.findChildViewById(rootView, id);
      if (linDelete == null) {
        break missingId;
      }

      id = R.id.lr_name;
      LinearLayout lrName = ViewBindings.findChildViewById(rootView, id);
      if (lrName == null) {
        break missingId;
      }

      id = R.id.lr_number;
      LinearLayout lrNumber = ViewBindings.findChildViewById(rootView, id);
      if (lrNumber == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is any other class throws
      // ClassCastException at this point.
      return new ActivityAddressBookEditBinding((LinearLayout) rootView, button, edName, edPhone,
          linAddressBook, linDelete, lrName, lrNumber, titleBarItem);
    }
    // Example: if ed_name is absent, id still holds R.id.ed_name and the button found earlier is
    // discarded. The message ends with the resource name in package:type/entry form, for example
    // ...:id/ed_name. Only the first missing view in lookup order is reported, even when several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
