/*
 * Ties the dialog_p2p_order_upload_payment_voucher layout to five typed child views and its
 * ConstraintLayout root. inflate builds the tree and passes the root to bind. bind finds each view
 * by id and returns a binding only when all five exist; otherwise it throws, naming the missing
 * view.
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
import com.quarenia.trade.widget.kyc.IdCaptureImageView;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogP2pOrderUploadPaymentVoucherBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FillButton btnConfirm;

  @NonNull public final ImageView ivClose;

  /**
   * bind casts the view under iv_upload_voucher to IdCaptureImageView, so the layout element must
   * have that type or a subclass.
   */
  @NonNull public final IdCaptureImageView ivUploadVoucher;

  @NonNull public final TextView tvDesc;

  @NonNull public final TextView tvTitle;

  /**
   * Private; bind is the only caller and runs it only after every view was found.
   */
  private DialogP2pOrderUploadPaymentVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull ImageView ivClose,
      @NonNull IdCaptureImageView ivUploadVoucher, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivUploadVoucher = ivUploadVoucher;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogP2pOrderUploadPaymentVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogP2pOrderUploadPaymentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it can be returned and bound; attaching to a non-null
    // parent happens just after, only when asked.
    View root = inflater.inflate(R.layout.dialog_p2p_order_upload_payment_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogP2pOrderUploadPaymentVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a lookup failed and id holds that view's id. Views are looked
    // up alphabetically by id, so the first missing one in that order is reported.
    missingId: {
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_upload_voucher;
      IdCaptureImageView ivUploadVoucher = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadVoucher == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogP2pOrderUploadPaymentVoucherBinding((ConstraintLayout) rootView, btnConfirm,
          ivClose, ivUploadVoucher, tvDesc, tvTitle);
    }
    // getResourceName gives the id's package:type/entry name for the message; the throw means no
    // binding is returned on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
