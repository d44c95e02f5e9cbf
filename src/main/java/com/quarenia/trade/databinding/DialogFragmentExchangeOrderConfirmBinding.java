/*
 * Binds the views of the dialog_fragment_exchange_order_confirm layout to final fields. Those
 * views are a Barrier and a Guideline used for ConstraintLayout positioning, a checkbox, a
 * SwitchButton, a divider, a close icon and eighteen TextViews, several of which come in label and
 * value pairs. inflate creates the tree and calls bind, which checks twenty-four ids in a fixed
 * order and builds the binding only when all are found. The checkbox and the switch are each
 * exposed through two public fields holding the same reference, so either name reaches the same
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogFragmentExchangeOrderConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier and the Guideline are positioning helpers that draw nothing, yet bind still treats
   * them as required and fails if either id is absent from the layout.
   */
  @NonNull
  public final Barrier barrierAmount;

  /**
   * Holds the same object as noReminderCheckBox. Checking the box through one field is visible
   * through the other, because only one view exists.
   */
  @NonNull
  public final AppCompatCheckBox cbNoReminder;

  /** cbNoReminder under the name its callers use. */
  @NonNull
  public final AppCompatCheckBox noReminderCheckBox;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView ivCloseTop;

  /**
   * Holds the same object as cetAsFeesSwitch. Toggling or adding a listener through either field
   * acts on the single switch in the layout.
   */
  @NonNull
  public final SwitchButton swCetAsFees;

  /** swCetAsFees under the name its callers use. */
  @NonNull
  public final SwitchButton cetAsFeesSwitch;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvAutoLoan;

  @NonNull
  public final TextView tvAutoLoanLabel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCetAsFeeLabel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDelegationPrice;

  @NonNull
  public final TextView tvDelegationPriceLabel;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvOrderTypeLabel;

  @NonNull
  public final TextView tvPair;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTradeType;

  @NonNull
  public final TextView tvTriggerPrice;

  @NonNull
  public final TextView tvTriggerPriceLabel;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvVolumeLabel;

  /**
   * Takes each view once. The two alias fields are filled from the cbNoReminder and swCetAsFees
   * parameters, so neither view needs a second lookup or a second constructor argument.
   */
  private DialogFragmentExchangeOrderConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAmount, @NonNull AppCompatCheckBox cbNoReminder,
      @NonNull View divider, @NonNull Guideline guideline9, @NonNull ImageView ivCloseTop,
      @NonNull SwitchButton swCetAsFees, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountLabel, @NonNull TextView tvAutoLoan,
      @NonNull TextView tvAutoLoanLabel, @NonNull TextView tvCancel,
      @NonNull TextView tvCetAsFeeLabel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDelegationPrice, @NonNull TextView tvDelegationPriceLabel,
      @NonNull TextView tvOrderType, @NonNull TextView tvOrderTypeLabel, @NonNull TextView tvPair,
      @NonNull TextView tvTitle, @NonNull TextView tvTradeType, @NonNull TextView tvTriggerPrice,
      @NonNull TextView tvTriggerPriceLabel, @NonNull TextView tvVolume,
      @NonNull TextView tvVolumeLabel) {
    this.rootView = rootView;
    this.barrierAmount = barrierAmount;
    this.cbNoReminder = cbNoReminder;
    // Same reference as cbNoReminder rather than a second view. An identity comparison between the
    // two fields is true.
    this.noReminderCheckBox = cbNoReminder;
    this.divider = divider;
    this.guideline9 = guideline9;
    this.ivCloseTop = ivCloseTop;
    this.swCetAsFees = swCetAsFees;
    // Same reference as swCetAsFees, set from the same parameter.
    this.cetAsFeesSwitch = swCetAsFees;
    this.tvAmount = tvAmount;
    this.tvAmountLabel = tvAmountLabel;
    this.tvAutoLoan = tvAutoLoan;
    this.tvAutoLoanLabel = tvAutoLoanLabel;
    this.tvCancel = tvCancel;
    this.tvCetAsFeeLabel = tvCetAsFeeLabel;
    this.tvConfirm = tvConfirm;
    this.tvDelegationPrice = tvDelegationPrice;
    this.tvDelegationPriceLabel = tvDelegationPriceLabel;
    this.tvOrderType = tvOrderType;
    this.tvOrderTypeLabel = tvOrderTypeLabel;
    this.tvPair = tvPair;
    this.tvTitle = tvTitle;
    this.tvTradeType = tvTradeType;
    this.tvTriggerPrice = tvTriggerPrice;
    this.tvTriggerPriceLabel = tvTriggerPriceLabel;
    this.tvVolume = tvVolume;
    this.tvVolumeLabel = tvVolumeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExchangeOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller receives a detached root and must
    // add it to a container or a dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExchangeOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the optional attachment happens through addView below.
    // Passing true for attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_exchange_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExchangeOrderConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so breaking out of this labelled block leaves id naming
    // the first missing view in this order.
    missingId: {
      id = R.id.barrier_amount;
      // The result is cast on assignment. If barrier_amount names a view that is not a Barrier, a
      // ClassCastException is thrown instead of the missing-view exception.
      Barrier barrierAmount = ViewBindings.findChildViewById(rootView, id);
      if (barrierAmount == null) {
        break missingId;
      }

      id = R.id.cb_no_reminder;
      AppCompatCheckBox cbNoReminder = ViewBindings.findChildViewById(rootView, id);
      if (cbNoReminder == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The lookup has to find the guideline under rootView like any other child, so removing or
      // renaming it in the XML makes bind fail.
      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.iv_close_top;
      ImageView ivCloseTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTop == null) {
        break missingId;
      }

      // The view has to be the SwitchButton class imported here. An ordinary switch widget
      // carrying this id would fail the cast.
      id = R.id.sw_cet_as_fees;
      SwitchButton swCetAsFees = ViewBindings.findChildViewById(rootView, id);
      if (swCetAsFees == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_auto_loan;
      TextView tvAutoLoan = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLoan == null) {
        break missingId;
      }

      id = R.id.tv_auto_loan_label;
      TextView tvAutoLoanLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLoanLabel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cet_as_fee_label;
      TextView tvCetAsFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCetAsFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price;
      TextView tvDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPrice == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price_label;
      TextView tvDelegationPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_order_type_label;
      TextView tvOrderTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_pair;
      TextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      // tv_title resolves to the same integer in every layout, but the lookup searches only this
      // root's tree. Here it must be a plain TextView, while another layout may use a different
      // class under the same id.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price;
      TextView tvTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPrice == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_label;
      TextView tvTriggerPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_volume_label;
      // The last check: reaching the constructor call below means all twenty-four views were
      // found.
      TextView tvVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeLabel == null) {
        break missingId;
      }

      // Arguments have to follow the constructor's parameter order. Most are TextViews, so
      // swapping two of them would still compile and quietly bind the wrong views to the fields.
      return new DialogFragmentExchangeOrderConfirmBinding((ConstraintLayout) rootView, barrierAmount,
          cbNoReminder, divider, guideline9, ivCloseTop, swCetAsFees, tvAmount, tvAmountLabel,
          tvAutoLoan, tvAutoLoanLabel, tvCancel, tvCetAsFeeLabel, tvConfirm, tvDelegationPrice,
          tvDelegationPriceLabel, tvOrderType, tvOrderTypeLabel, tvPair, tvTitle, tvTradeType,
          tvTriggerPrice, tvTriggerPriceLabel, tvVolume, tvVolumeLabel);
    }
    // Resolves the id left by the failing step, such as tv_volume_label when only that view is
    // absent, into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended to a fixed prefix. No
    // binding is returned when any required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
