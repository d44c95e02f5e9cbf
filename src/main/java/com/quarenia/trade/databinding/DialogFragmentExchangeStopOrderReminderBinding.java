/*
 * Binds the stop-order reminder dialog layout to typed view fields. inflate loads the layout
 * resource and passes its root to bind, which looks up six required children by id and hands them
 * with the root to the private constructor. The constructor is called only from bind after every
 * lookup succeeded, so each public field of an instance is non-null, and a missing child makes
 * bind throw instead of returning a partial binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentExchangeStopOrderReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbNoReminder;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGoDetail;

  @NonNull
  public final TextView tvReminderContent;

  private DialogFragmentExchangeStopOrderReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbNoReminder, @NonNull ImageView ivClose,
      @NonNull TextView tvAttention, @NonNull TextView tvConfirm, @NonNull TextView tvGoDetail,
      @NonNull TextView tvReminderContent) {
    this.rootView = rootView;
    this.cbNoReminder = cbNoReminder;
    this.ivClose = ivClose;
    this.tvAttention = tvAttention;
    this.tvConfirm = tvConfirm;
    this.tvGoDetail = tvGoDetail;
    this.tvReminderContent = tvReminderContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExchangeStopOrderReminderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExchangeStopOrderReminderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it while still returning the inflated root; attaching here would make inflate return the
    // parent, which bind could not use.
    View root = inflater.inflate(R.layout.dialog_fragment_exchange_stop_order_reminder, parent, false);
    // When attachToParent is true the parent must be non-null or addView fails; the one-argument
    // inflate passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExchangeStopOrderReminderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first view not
    // found; with cb_no_reminder and tv_confirm both absent, the message names cb_no_reminder and
    // the later lookups do not run.
    missingId: {
      id = R.id.cb_no_reminder;
      AppCompatCheckBox cbNoReminder = ViewBindings.findChildViewById(rootView, id);
      if (cbNoReminder == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_go_detail;
      TextView tvGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoDetail == null) {
        break missingId;
      }

      id = R.id.tv_reminder_content;
      TextView tvReminderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // six children were found.
      return new DialogFragmentExchangeStopOrderReminderBinding((ConstraintLayout) rootView,
          cbNoReminder, ivClose, tvAttention, tvConfirm, tvGoDetail, tvReminderContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
