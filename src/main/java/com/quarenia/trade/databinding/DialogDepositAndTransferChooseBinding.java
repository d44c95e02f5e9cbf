/*
 * Binds the dialog that offers a choice between deposit and transfer. inflate creates the layout
 * and bind checks eleven required child ids in turn, throwing with the resource name of the first
 * missing one. Only the deposit and transfer containers and the close image are kept as fields,
 * likely for click handling. The divider, icons and text views must exist but are dropped after
 * the check.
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

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Exposes just the two choice containers and the close button, plus the root through getRoot.
 */
public final class DialogDepositAndTransferChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDeposit;

  @NonNull
  public final ConstraintLayout clTransfer;

  @NonNull
  public final ImageView ivClose;

  /**
   * Receives all eleven children found by bind; the eight that are not needed as fields are
   * discarded here.
   */
  private DialogDepositAndTransferChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeposit, @NonNull ConstraintLayout clTransfer,
      @NonNull View divider, @NonNull ImageView ivClose, @NonNull ImageView ivDepositIcon,
      @NonNull ImageView ivTransferIcon, @NonNull TextView tvDepositContent,
      @NonNull TextView tvDepositTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTransferContent, @NonNull TextView tvTransferTitle) {
    this.rootView = rootView;
    this.clDeposit = clDeposit;
    this.clTransfer = clTransfer;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepositAndTransferChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepositAndTransferChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the dialog's own root for bind. Attaching is then done
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_deposit_and_transfer_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is cast to the type declared here; a child of another type throws
   * ClassCastException before the missing-view check.
   */
  @NonNull
  public static DialogDepositAndTransferChooseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_deposit;
      ConstraintLayout clDeposit = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (clDeposit == null) {
        break missingId;
      }

      id = R.id.cl_transfer;
      ConstraintLayout clTransfer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (clTransfer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_deposit_icon;
      ImageView ivDepositIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ivDepositIcon == null) {
        break missingId;
      }

      id = R.id.iv_transfer_icon;
      ImageView ivTransferIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (ivTransferIcon == null) {
        break missingId;
      }

      id = R.id.tv_deposit_content;
      TextView tvDepositContent = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvDepositContent == null) {
        break missingId;
      }

      id = R.id.tv_deposit_title;
      TextView tvDepositTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_content;
      TextView tvTransferContent = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvTransferContent == null) {
        break missingId;
      }

      id = R.id.tv_transfer_title;
      TextView tvTransferTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTitle == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout.
      return new DialogDepositAndTransferChooseBinding((ConstraintLayout) rootView, clDeposit,
          clTransfer, divider, ivClose, ivDepositIcon, ivTransferIcon, tvDepositContent,
          tvDepositTitle, tvTitle, tvTransferContent, tvTransferTitle);
    }
    // Reached only via a break, with id set to the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
