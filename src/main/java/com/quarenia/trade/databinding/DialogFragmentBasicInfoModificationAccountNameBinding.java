/*
 * Binds the account-name dialog layout to typed fields. inflate loads the layout without attaching
 * it, adds it to a parent only on request, then hands the root to bind. bind finds the five
 * required children by ID in a fixed order and builds the binding only when all of them are
 * present; otherwise it throws, naming the first absent ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of dialog fragment basic info modification account name that the code reads.
 */
public final class DialogFragmentBasicInfoModificationAccountNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText accountNameEdit;

  @NonNull
  public final TextView atText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EmptyWarnLayout warnLayout;

  private DialogFragmentBasicInfoModificationAccountNameBinding(@NonNull ConstraintLayout rootView, @NonNull EditText accountNameEdit, @NonNull TextView atText, @NonNull ImageView closeIcon, @NonNull TextView saveButton, @NonNull EmptyWarnLayout warnLayout) {
    this.rootView = rootView;
    this.accountNameEdit = accountNameEdit;
    this.atText = atText;
    this.closeIcon = closeIcon;
    this.saveButton = saveButton;
    this.warnLayout = warnLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBasicInfoModificationAccountNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBasicInfoModificationAccountNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so inflate returns the layout root itself,
    // which bind then casts; passing true there would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_fragment_basic_info_modification_account_name, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBasicInfoModificationAccountNameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried; for example, if
    // account_name_edit exists but at_text does not, id is R.id.at_text and the message carries a
    // name of the form package:id/at_text.
    missingId: {
      id = R.id.account_name_edit;
      EditText accountNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountNameEdit == null) {
        break missingId;
      }

      id = R.id.at_text;
      TextView atText = ViewBindings.findChildViewById(rootView, id);
      if (atText == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The type of the local is inferred from the assignment, so a view of another class at
      // warn_layout fails with ClassCastException rather than the missing-view error.
      id = R.id.warn_layout;
      EmptyWarnLayout warnLayout = ViewBindings.findChildViewById(rootView, id);
      if (warnLayout == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new DialogFragmentBasicInfoModificationAccountNameBinding((ConstraintLayout) rootView, accountNameEdit, atText, closeIcon, saveButton, warnLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
