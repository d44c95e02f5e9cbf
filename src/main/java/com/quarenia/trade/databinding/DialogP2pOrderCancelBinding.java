/*
 * Turns the dialog_p2p_order_cancel layout into typed fields. Either inflate method builds the
 * view tree from that layout and passes its root to bind. bind looks up thirteen child views by id
 * and hands them, with the root, to the private constructor. A binding therefore exists only when
 * every listed view was found; otherwise bind throws before any object is made. The layout root
 * must be a LinearLayout, which getRoot returns, and every field is final and set once.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogP2pOrderCancelBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final FillButton btnConfirm;

  @NonNull public final OutlineButton btnOnlineNegotiation;

  /**
   * Holds a TextView found under the id iv_alert; the generic lookup in bind casts to the declared
   * type, so a layout element of another type would throw ClassCastException there.
   */
  @NonNull public final TextView ivAlert;

  @NonNull public final ImageView ivClose;

  @NonNull public final ConstraintLayout llWarning;

  /**
   * This and the next five radio buttons, plus rgCancelType, are separate required lookups.
   * Removing an option from the layout means removing its field, constructor parameter and lookup
   * together, or bind will throw.
   */
  @NonNull public final AppCompatRadioButton rbCancellationByConsensus;

  @NonNull public final AppCompatRadioButton rbInformationFilledIncorrectly;

  @NonNull public final AppCompatRadioButton rbNotWantTrade;

  @NonNull public final AppCompatRadioButton rbOthers;

  @NonNull public final AppCompatRadioButton rbSellerPaymentMethodWrong;

  @NonNull public final AppCompatRadioButton rbWrongClickPayment;

  @NonNull public final RadioGroup rgCancelType;

  @NonNull public final TextView tvWarning;

  private DialogP2pOrderCancelBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull OutlineButton btnOnlineNegotiation,
      @NonNull TextView ivAlert, @NonNull ImageView ivClose, @NonNull ConstraintLayout llWarning,
      @NonNull AppCompatRadioButton rbCancellationByConsensus,
      @NonNull AppCompatRadioButton rbInformationFilledIncorrectly,
      @NonNull AppCompatRadioButton rbNotWantTrade, @NonNull AppCompatRadioButton rbOthers,
      @NonNull AppCompatRadioButton rbSellerPaymentMethodWrong,
      @NonNull AppCompatRadioButton rbWrongClickPayment, @NonNull RadioGroup rgCancelType,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnOnlineNegotiation = btnOnlineNegotiation;
    this.ivAlert = ivAlert;
    this.ivClose = ivClose;
    this.llWarning = llWarning;
    this.rbCancellationByConsensus = rbCancellationByConsensus;
    this.rbInformationFilledIncorrectly = rbInformationFilledIncorrectly;
    this.rbNotWantTrade = rbNotWantTrade;
    this.rbOthers = rbOthers;
    this.rbSellerPaymentMethodWrong = rbSellerPaymentMethodWrong;
    this.rbWrongClickPayment = rbWrongClickPayment;
    this.rgCancelType = rgCancelType;
    this.tvWarning = tvWarning;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; with a null parent LayoutInflater creates no layout params for the
   * root, so whatever container later receives the view supplies them.
   */
  @NonNull
  public static DialogP2pOrderCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogP2pOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned View is the layout root itself, which bind
    // needs; a given parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_p2p_order_cancel, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogP2pOrderCancelBinding bind(@NonNull View rootView) {
    // Each step sets this before its lookup, so after a break it still holds the id of the view
    // that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and only reaching the end
    // returns a binding. Lookups run in alphabetical order of id, so when several views are
    // missing, the first one in that order is reported.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches the root's descendants rather than the root itself and yields
      // null when no view has the id.
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_online_negotiation;
      OutlineButton btnOnlineNegotiation = ViewBindings.findChildViewById(rootView, id);
      if (btnOnlineNegotiation == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      TextView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_warning;
      ConstraintLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.rb_cancellation_by_consensus;
      AppCompatRadioButton rbCancellationByConsensus = ViewBindings.findChildViewById(rootView, id);
      if (rbCancellationByConsensus == null) {
        break missingId;
      }

      id = R.id.rb_information_filled_incorrectly;
      AppCompatRadioButton rbInformationFilledIncorrectly = ViewBindings.findChildViewById(rootView, id);
      if (rbInformationFilledIncorrectly == null) {
        break missingId;
      }

      id = R.id.rb_not_want_trade;
      AppCompatRadioButton rbNotWantTrade = ViewBindings.findChildViewById(rootView, id);
      if (rbNotWantTrade == null) {
        break missingId;
      }

      id = R.id.rb_others;
      AppCompatRadioButton rbOthers = ViewBindings.findChildViewById(rootView, id);
      if (rbOthers == null) {
        break missingId;
      }

      id = R.id.rb_seller_payment_method_wrong;
      AppCompatRadioButton rbSellerPaymentMethodWrong = ViewBindings.findChildViewById(rootView, id);
      if (rbSellerPaymentMethodWrong == null) {
        break missingId;
      }

      id = R.id.rb_wrong_click_payment;
      AppCompatRadioButton rbWrongClickPayment = ViewBindings.findChildViewById(rootView, id);
      if (rbWrongClickPayment == null) {
        break missingId;
      }

      id = R.id.rg_cancel_type;
      RadioGroup rgCancelType = ViewBindings.findChildViewById(rootView, id);
      if (rgCancelType == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here, after all lookups passed.
      return new DialogP2pOrderCancelBinding((LinearLayout) rootView, btnConfirm,
          btnOnlineNegotiation, ivAlert, ivClose, llWarning, rbCancellationByConsensus,
          rbInformationFilledIncorrectly, rbNotWantTrade, rbOthers, rbSellerPaymentMethodWrong,
          rbWrongClickPayment, rgCancelType, tvWarning);
    }
    // Converts the numeric id into its resource name, in the form package:type/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException naming the missing view; no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
