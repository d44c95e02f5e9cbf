/*
 * Holds typed references to the views of the order detail layout, so callers can fill in its
 * fields without repeated id lookups. A caller gets an instance from inflate, which inflates the
 * layout resource and passes the new root to bind, or by calling bind on a view that is already
 * inflated. bind looks up each child by id and builds the binding only when every lookup succeeds;
 * otherwise it throws, naming the first id it could not find. Several text and image views are
 * exposed under two field names that point to one view object, so a change made through either
 * name affects the same widget.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;

/**
 * Instances are fixed holders: every field is final and set once in the private constructor, so a
 * binding stays tied to the view tree it was bound to, and a new tree needs a new inflate or bind
 * call.
 */
public final class LayoutP2pBuySellOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the root to ConstraintLayout only after all
   * child lookups succeed, so a layout with a different root type fails with ClassCastException at
   * that cast rather than with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers place themselves at the outer edge of the views they reference and draw nothing; they
   * are bound like any other child and must exist for bind to succeed.
   */
  @NonNull
  public final Barrier barrierDirection;

  @NonNull
  public final Barrier barrierFee;

  @NonNull
  public final Barrier barrierKycName;

  @NonNull
  public final Barrier barrierObtain;

  @NonNull
  public final Barrier barrierOrderNumber;

  @NonNull
  public final Barrier barrierPayment;

  @NonNull
  public final Barrier barrierPrice;

  @NonNull
  public final Barrier barrierTime;

  @NonNull
  public final View divider;

  /**
   * ConstraintLayout applies a Group's visibility to every view the layout lists for that group,
   * so each of the three groups shows or hides its referenced views as one unit.
   */
  @NonNull
  public final Group groupBuy;

  @NonNull
  public final Group groupMerchant;

  @NonNull
  public final Group groupSell;

  /**
   * A fixed, invisible line that other views in the layout can be constrained against.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivCoin;


  /** ivCoin under the name its callers use. */

  @NonNull

  public final ImageView coinIcon;

  @NonNull
  public final TextView tvDirectionLabel;


  /** tvDirectionLabel under the name its callers use. */

  @NonNull

  public final TextView directionLabel;

  @NonNull
  public final TextView tvDirectionValue;


  /** tvDirectionValue under the name its callers use. */

  @NonNull

  public final TextView directionValue;

  @NonNull
  public final TextView tvFeeLabel;

  @NonNull
  public final TextView tvFeeValue;


  /** tvFeeValue under the name its callers use. */

  @NonNull

  public final TextView feeValue;

  @NonNull
  public final TextView tvKycNameLabel;

  @NonNull
  public final TextView tvKycNameValue;


  /** tvKycNameValue under the name its callers use. */

  @NonNull

  public final TextView kycNameValue;

  @NonNull
  public final TextView tvObtainLabel;

  @NonNull
  public final TextView tvObtainValue;


  /** tvObtainValue under the name its callers use. */

  @NonNull

  public final TextView obtainValue;

  @NonNull
  public final TextView tvOrderIdLabel;

  /**
   * Typed as DrawableSizeableTextView rather than TextView, so code holding this field can call
   * that subclass's own methods without a cast.
   */
  @NonNull
  public final DrawableSizeableTextView tvOrderIdValue;

  /** tvOrderIdValue under the name its callers use. */
  @NonNull
  public final DrawableSizeableTextView orderIdValue;

  @NonNull
  public final TextView tvPaymentLabel;

  @NonNull
  public final TextView tvPaymentValue;


  /** tvPaymentValue under the name its callers use. */

  @NonNull

  public final TextView paymentValue;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvPriceValue;


  /** tvPriceValue under the name its callers use. */

  @NonNull

  public final TextView priceValue;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTimeValue;


  /** tvTimeValue under the name its callers use. */

  @NonNull

  public final TextView timeValue;

  @NonNull
  public final TextView tvTitle;


  /** tvTitle under the name its callers use. */

  @NonNull

  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Each alias field is assigned the same argument as its original field, so the two names always
   * hold one view.
   */
  private LayoutP2pBuySellOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierDirection, @NonNull Barrier barrierFee,
      @NonNull Barrier barrierKycName, @NonNull Barrier barrierObtain,
      @NonNull Barrier barrierOrderNumber, @NonNull Barrier barrierPayment,
      @NonNull Barrier barrierPrice, @NonNull Barrier barrierTime, @NonNull View divider,
      @NonNull Group groupBuy, @NonNull Group groupMerchant, @NonNull Group groupSell,
      @NonNull Guideline guideline, @NonNull ImageView ivCoin, @NonNull TextView tvDirectionLabel,
      @NonNull TextView tvDirectionValue, @NonNull TextView tvFeeLabel,
      @NonNull TextView tvFeeValue, @NonNull TextView tvKycNameLabel,
      @NonNull TextView tvKycNameValue, @NonNull TextView tvObtainLabel,
      @NonNull TextView tvObtainValue, @NonNull TextView tvOrderIdLabel,
      @NonNull DrawableSizeableTextView tvOrderIdValue, @NonNull TextView tvPaymentLabel,
      @NonNull TextView tvPaymentValue, @NonNull TextView tvPriceLabel,
      @NonNull TextView tvPriceValue, @NonNull TextView tvTimeLabel, @NonNull TextView tvTimeValue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierDirection = barrierDirection;
    this.barrierFee = barrierFee;
    this.barrierKycName = barrierKycName;
    this.barrierObtain = barrierObtain;
    this.barrierOrderNumber = barrierOrderNumber;
    this.barrierPayment = barrierPayment;
    this.barrierPrice = barrierPrice;
    this.barrierTime = barrierTime;
    this.divider = divider;
    this.groupBuy = groupBuy;
    this.groupMerchant = groupMerchant;
    this.groupSell = groupSell;
    this.guideline = guideline;
    this.ivCoin = ivCoin;
    // coinIcon and ivCoin get the same argument, so there is no separate view behind coinIcon.
    this.coinIcon = ivCoin;
    this.tvDirectionLabel = tvDirectionLabel;
    this.directionLabel = tvDirectionLabel;
    this.tvDirectionValue = tvDirectionValue;
    this.directionValue = tvDirectionValue;
    this.tvFeeLabel = tvFeeLabel;
    this.tvFeeValue = tvFeeValue;
    this.feeValue = tvFeeValue;
    this.tvKycNameLabel = tvKycNameLabel;
    this.tvKycNameValue = tvKycNameValue;
    this.kycNameValue = tvKycNameValue;
    this.tvObtainLabel = tvObtainLabel;
    this.tvObtainValue = tvObtainValue;
    this.obtainValue = tvObtainValue;
    this.tvOrderIdLabel = tvOrderIdLabel;
    this.tvOrderIdValue = tvOrderIdValue;
    this.orderIdValue = tvOrderIdValue;
    this.tvPaymentLabel = tvPaymentLabel;
    this.tvPaymentValue = tvPaymentValue;
    this.paymentValue = tvPaymentValue;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceValue = tvPriceValue;
    this.priceValue = tvPriceValue;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTimeValue = tvTimeValue;
    this.timeValue = tvTimeValue;
    this.tvTitle = tvTitle;
    this.title = tvTitle;
  }

  /**
   * Returns the ConstraintLayout that bind received. This is the view to attach when showing the
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root has no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static LayoutP2pBuySellOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutP2pBuySellOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent=false lets LayoutInflater build layout params of the
    // parent's type for the root while leaving it unattached. The explicit addView below then
    // attaches it, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.layout_p2p_buy_sell_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child is missing, bind throws while the root is
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutP2pBuySellOrderDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: any null lookup breaks out with id still holding the id that failed, which
    // skips the constructor and reaches the throw below. Example: if barrier_direction is found
    // but barrier_fee is not, id equals R.id.barrier_fee when the block exits, and later ids are
    // never checked.
    missingId: {
      id = R.id.barrier_direction;
      // findChildViewById searches the views under rootView and returns null, rather than
      // throwing, when no view has the id; the null checks rely on this.
      Barrier barrierDirection = ViewBindings.findChildViewById(rootView, id);
      if (barrierDirection == null) {
        break missingId;
      }

      id = R.id.barrier_fee;
      Barrier barrierFee = ViewBindings.findChildViewById(rootView, id);
      if (barrierFee == null) {
        break missingId;
      }

      id = R.id.barrier_kyc_name;
      Barrier barrierKycName = ViewBindings.findChildViewById(rootView, id);
      if (barrierKycName == null) {
        break missingId;
      }

      id = R.id.barrier_obtain;
      Barrier barrierObtain = ViewBindings.findChildViewById(rootView, id);
      if (barrierObtain == null) {
        break missingId;
      }

      id = R.id.barrier_order_number;
      Barrier barrierOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (barrierOrderNumber == null) {
        break missingId;
      }

      id = R.id.barrier_payment;
      Barrier barrierPayment = ViewBindings.findChildViewById(rootView, id);
      if (barrierPayment == null) {
        break missingId;
      }

      id = R.id.barrier_price;
      Barrier barrierPrice = ViewBindings.findChildViewById(rootView, id);
      if (barrierPrice == null) {
        break missingId;
      }

      id = R.id.barrier_time;
      Barrier barrierTime = ViewBindings.findChildViewById(rootView, id);
      if (barrierTime == null) {
        break missingId;
      }

      // Bound as a plain View, so a view of any type with this id passes the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_buy;
      Group groupBuy = ViewBindings.findChildViewById(rootView, id);
      if (groupBuy == null) {
        break missingId;
      }

      id = R.id.group_merchant;
      Group groupMerchant = ViewBindings.findChildViewById(rootView, id);
      if (groupMerchant == null) {
        break missingId;
      }

      id = R.id.group_sell;
      Group groupSell = ViewBindings.findChildViewById(rootView, id);
      if (groupSell == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_direction_label;
      TextView tvDirectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionLabel == null) {
        break missingId;
      }

      id = R.id.tv_direction_value;
      TextView tvDirectionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionValue == null) {
        break missingId;
      }

      id = R.id.tv_fee_label;
      TextView tvFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_fee_value;
      TextView tvFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeValue == null) {
        break missingId;
      }

      id = R.id.tv_kyc_name_label;
      TextView tvKycNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKycNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_kyc_name_value;
      TextView tvKycNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKycNameValue == null) {
        break missingId;
      }

      id = R.id.tv_obtain_label;
      TextView tvObtainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainLabel == null) {
        break missingId;
      }

      id = R.id.tv_obtain_value;
      TextView tvObtainValue = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainValue == null) {
        break missingId;
      }

      id = R.id.tv_order_id_label;
      TextView tvOrderIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_id_value;
      // The generic lookup result is cast at this assignment, so a view with this id that is not a
      // DrawableSizeableTextView throws ClassCastException here instead of giving null.
      DrawableSizeableTextView tvOrderIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdValue == null) {
        break missingId;
      }

      id = R.id.tv_payment_label;
      TextView tvPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentLabel == null) {
        break missingId;
      }

      id = R.id.tv_payment_value;
      TextView tvPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentValue == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root cast happens here, after the
      // children were found.
      return new LayoutP2pBuySellOrderDetailBinding((ConstraintLayout) rootView, barrierDirection,
          barrierFee, barrierKycName, barrierObtain, barrierOrderNumber, barrierPayment,
          barrierPrice, barrierTime, divider, groupBuy, groupMerchant, groupSell, guideline, ivCoin,
          tvDirectionLabel, tvDirectionValue, tvFeeLabel, tvFeeValue, tvKycNameLabel,
          tvKycNameValue, tvObtainLabel, tvObtainValue, tvOrderIdLabel, tvOrderIdValue,
          tvPaymentLabel, tvPaymentValue, tvPriceLabel, tvPriceValue, tvTimeLabel, tvTimeValue,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, the package followed by a
    // form such as id/barrier_fee, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists when this is reached, so callers get either a fully bound instance
    // or this exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
