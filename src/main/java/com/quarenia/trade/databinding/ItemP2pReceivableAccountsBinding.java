/*
 * Binds the views of the item_p2p_receivable_accounts layout to typed fields, so callers reach
 * them without repeated id lookups. Callers can inflate the layout through either inflate
 * overload, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up each child by id and stops at the first one absent from the tree, throwing with that
 * id's resource name. Otherwise it builds a holder with final fields whose root is a
 * ConstraintLayout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.p2p.mine.receivableaccounts.ReceivableAccountDetailView;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class ItemP2pReceivableAccountsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ReceivableAccountDetailView accountDetailView;

  @NonNull
  public final OutlineButton statusButton;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind sets it by casting the
   * root rather than by a lookup, so changes through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group remarkGroup;

  @NonNull
  public final AppCompatImageView arrowRightIcon;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView formOneValue;

  @NonNull
  public final TextView kycNameText;

  @NonNull
  public final TextView payChannelText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View shortTermView;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ItemP2pReceivableAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReceivableAccountDetailView accountDetailView, @NonNull OutlineButton statusButton,
      @NonNull ConstraintLayout contentLayout, @NonNull Group remarkGroup,
      @NonNull AppCompatImageView arrowRightIcon, @NonNull ImageView qrCodeImage,
      @NonNull TextView formOneValue, @NonNull TextView kycNameText,
      @NonNull TextView payChannelText, @NonNull TextView remarkText,
      @NonNull View dividerHorizontal, @NonNull View shortTermView) {
    this.rootView = rootView;
    this.accountDetailView = accountDetailView;
    this.statusButton = statusButton;
    this.contentLayout = contentLayout;
    this.remarkGroup = remarkGroup;
    this.arrowRightIcon = arrowRightIcon;
    this.qrCodeImage = qrCodeImage;
    this.formOneValue = formOneValue;
    this.kycNameText = kycNameText;
    this.payChannelText = payChannelText;
    this.remarkText = remarkText;
    this.dividerHorizontal = dividerHorizontal;
    this.shortTermView = shortTermView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pReceivableAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pReceivableAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so the binding always wraps the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_p2p_receivable_accounts, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pReceivableAccountsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // The labeled block lets each failed check jump straight to the error code after it; the block
    // never completes normally, because its last statement returns.
    missingId: {
      // Lookups run in a fixed order, so if both account_detail_view and btn_status are missing,
      // the exception names only account_detail_view.
      id = R.id.account_detail_view;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment, not with the missing-view error.
      ReceivableAccountDetailView accountDetailView = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailView == null) {
        break missingId;
      }

      id = R.id.btn_status;
      OutlineButton statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      // The cast runs after the first two lookups, so if one of those two children is absent, a
      // root that is not a ConstraintLayout still reports the missing child first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.group_remark;
      Group remarkGroup = ViewBindings.findChildViewById(rootView, id);
      if (remarkGroup == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      AppCompatImageView arrowRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.tv_form_one_value;
      TextView formOneValue = ViewBindings.findChildViewById(rootView, id);
      if (formOneValue == null) {
        break missingId;
      }

      id = R.id.tv_kyc_name;
      TextView kycNameText = ViewBindings.findChildViewById(rootView, id);
      if (kycNameText == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel;
      TextView payChannelText = ViewBindings.findChildViewById(rootView, id);
      if (payChannelText == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.view_divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.view_short_term;
      View shortTermView = ViewBindings.findChildViewById(rootView, id);
      if (shortTermView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have returned non-null views.
      return new ItemP2pReceivableAccountsBinding((ConstraintLayout) rootView, accountDetailView,
          statusButton, contentLayout, remarkGroup, arrowRightIcon, qrCodeImage, formOneValue,
          kycNameText, payChannelText, remarkText, dividerHorizontal, shortTermView);
    }
    // getResourceName expands the numeric id into its package:type/entry form, so the message ends
    // in something like id/btn_status rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
