/*
 * Binds the permission request dialog layout, whose ConstraintLayout root holds an alert
 * ImageView, a top close ImageView and title, description and confirm TextViews. Either inflate
 * overload inflates the layout and delegates to bind. bind resolves the five children in order and
 * returns a binding only when all are present. The private constructor means bind is the single
 * path that fills the public fields.
 */
package com.quarenia.trade.databinding;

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

import com.quarenia.trade.play.R;

public final class DialogRequestOpenPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivCloseTop;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogRequestOpenPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlert, @NonNull ImageView ivCloseTop, @NonNull TextView tvConfirm,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAlert = ivAlert;
    this.ivCloseTop = ivCloseTop;
    this.tvConfirm = tvConfirm;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestOpenPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestOpenPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; the addView below attaches the root
    // when requested and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_request_open_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestOpenPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run alert, close, confirm, description, title, with id updated before each, so the
      // exception after this block names the earliest missing view; without iv_alert and tv_title
      // only iv_alert is reported.
      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_close_top;
      ImageView ivCloseTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTop == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed, so a wrong root
      // type yields ClassCastException, not the missing-view message.
      return new DialogRequestOpenPermissionBinding((ConstraintLayout) rootView, ivAlert, ivCloseTop,
          tvConfirm, tvDescription, tvTitle);
    }
    // getResourceName converts the failed ID into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
