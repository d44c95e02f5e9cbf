/*
 * Binds the deposit maintenance reminder layout, a ConstraintLayout with nine required children,
 * to typed public fields. Callers go through either inflate method, which hands the new view to
 * bind, or call bind on a view they already hold. bind checks each child by id in declaration
 * order and builds the binding only if all are present. If one is absent it throws
 * NullPointerException with that id's resource name, and the children after it are not looked up.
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
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentDepositMaintainReminderBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot typed as ConstraintLayout, so constraint-specific calls need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OutlineButton btnCancel;

  @NonNull
  public final FillButton btnConfirm;

  /**
   * Both indicator fields are typed as plain View, so only View methods such as visibility or
   * background are available without a cast.
   */
  @NonNull
  public final View indicatorApp;

  @NonNull
  public final View indicatorEmail;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentDepositMaintainReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutlineButton btnCancel, @NonNull FillButton btnConfirm,
      @NonNull View indicatorApp, @NonNull View indicatorEmail, @NonNull ImageView ivClose,
      @NonNull TextView tvApp, @NonNull TextView tvEmail, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.indicatorApp = indicatorApp;
    this.indicatorEmail = indicatorEmail;
    this.ivClose = ivClose;
    this.tvApp = tvApp;
    this.tvEmail = tvEmail;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDepositMaintainReminderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout params from the layout file are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDepositMaintainReminderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attaching happens below, and only when
    // asked. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_deposit_maintain_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDepositMaintainReminderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Each miss jumps past the return with id set to the view just sought. For example, if
      // btn_cancel and btn_confirm exist but indicator_app does not, the error names
      // indicator_app.
      OutlineButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.indicator_app;
      View indicatorApp = ViewBindings.findChildViewById(rootView, id);
      if (indicatorApp == null) {
        break missingId;
      }

      id = R.id.indicator_email;
      View indicatorEmail = ViewBindings.findChildViewById(rootView, id);
      if (indicatorEmail == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of any other type throws ClassCastException
      // even when every child is present.
      return new DialogFragmentDepositMaintainReminderBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, indicatorApp, indicatorEmail, ivClose, tvApp, tvEmail, tvTip, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
