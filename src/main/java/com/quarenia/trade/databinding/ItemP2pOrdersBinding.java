/*
 * Binds the P2P order list item layout to typed references for every child the item shows:
 * amounts, price, fee, order number, mode, type and status, time, counterparty and KYC details,
 * the pay-channel area, the appeal area and the message icon. inflate creates the tree and hands
 * it to bind, which resolves each id in a fixed order and fails on the first id it cannot find, so
 * a binding only exists when all required views are present. The root is reachable both through
 * getRoot and through the public itemLayout field, and both refer to one object. Instances hold
 * only final references and keep no other state.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemP2pOrdersBinding implements ViewBinding {
  /**
   * The root is returned by getRoot; itemLayout is set to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final FrameLayout appealContainer;

  @NonNull
  public final TextView appealStatus;

  /**
   * As a ConstraintLayout Group, changing this view's visibility applies to each view it
   * references in the layout, which lets the buyer KYC and pay-channel views be shown or hidden
   * together.
   */
  @NonNull
  public final Group buyerKycAndPayChannelGroup;

  @NonNull
  public final TextView coinType;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final TextView fee;

  /**
   * A ConstraintLayout Group, so toggling its visibility shows or hides the fee views it
   * references as one unit.
   */
  @NonNull
  public final Group feeGroup;

  @NonNull
  public final TextView feeLabel;

  /**
   * This field is the item's root layout itself, not a child, because bind assigns it from the
   * cast root view.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView forwardAppealDetail;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivNoticeDot;

  @NonNull
  public final TextView kycName;

  @NonNull
  public final LinearLayout llKycContainer;

  @NonNull
  public final TextView kycNameLabel;

  @NonNull
  public final LinearLayout llOpponentUserInfoContainer;

  @NonNull
  public final LinearLayout llPayChannelContainer;

  @NonNull
  public final TextView opponentAccountName;

  @NonNull
  public final TextView opponentNickname;

  @NonNull
  public final TextView orderMode;

  @NonNull
  public final TextView orderModeLabel;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderNumberLabel;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderType;

  @NonNull
  public final TextView payChannel;

  @NonNull
  public final TextView payChannelLabel;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceLabel;

  /**
   * An androidx.legacy Space, which takes part in layout but draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView totalAmounts;

  @NonNull
  public final TextView totalAmountsLabel;

  /**
   * Private, so only bind creates instances. Most parameters share the type TextView, so two
   * swapped arguments would still compile and would silently bind each field to the wrong view.
   */
  private ItemP2pOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView amountLabel, @NonNull FrameLayout appealContainer,
      @NonNull TextView appealStatus, @NonNull Group buyerKycAndPayChannelGroup,
      @NonNull TextView coinType, @NonNull ConstraintLayout clMessage, @NonNull TextView fee,
      @NonNull Group feeGroup, @NonNull TextView feeLabel, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView forwardAppealDetail, @NonNull AppCompatImageView ivMessage,
      @NonNull AppCompatImageView ivNoticeDot, @NonNull TextView kycName,
      @NonNull LinearLayout llKycContainer, @NonNull TextView kycNameLabel,
      @NonNull LinearLayout llOpponentUserInfoContainer, @NonNull LinearLayout llPayChannelContainer,
      @NonNull TextView opponentAccountName, @NonNull TextView opponentNickname,
      @NonNull TextView orderMode, @NonNull TextView orderModeLabel,
      @NonNull TextView orderNumber, @NonNull TextView orderNumberLabel,
      @NonNull TextView orderStatus, @NonNull TextView orderType, @NonNull TextView payChannel,
      @NonNull TextView payChannelLabel, @NonNull TextView price, @NonNull TextView priceLabel,
      @NonNull Space space, @NonNull TextView time, @NonNull TextView totalAmounts,
      @NonNull TextView totalAmountsLabel) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountLabel = amountLabel;
    this.appealContainer = appealContainer;
    this.appealStatus = appealStatus;
    this.buyerKycAndPayChannelGroup = buyerKycAndPayChannelGroup;
    this.coinType = coinType;
    this.clMessage = clMessage;
    this.fee = fee;
    this.feeGroup = feeGroup;
    this.feeLabel = feeLabel;
    // Assigned the same layout as rootView, because bind passes the cast root for both arguments.
    this.itemLayout = itemLayout;
    this.forwardAppealDetail = forwardAppealDetail;
    this.ivMessage = ivMessage;
    this.ivNoticeDot = ivNoticeDot;
    this.kycName = kycName;
    this.llKycContainer = llKycContainer;
    this.kycNameLabel = kycNameLabel;
    this.llOpponentUserInfoContainer = llOpponentUserInfoContainer;
    this.llPayChannelContainer = llPayChannelContainer;
    this.opponentAccountName = opponentAccountName;
    this.opponentNickname = opponentNickname;
    this.orderMode = orderMode;
    this.orderModeLabel = orderModeLabel;
    this.orderNumber = orderNumber;
    this.orderNumberLabel = orderNumberLabel;
    this.orderStatus = orderStatus;
    this.orderType = orderType;
    this.payChannel = payChannel;
    this.payChannelLabel = payChannelLabel;
    this.price = price;
    this.priceLabel = priceLabel;
    this.space = space;
    this.time = time;
    this.totalAmounts = totalAmounts;
    this.totalAmountsLabel = totalAmountsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides later where the item goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately below, so that inflate always returns the item root and
    // bind can cast it. A true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_p2p_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pOrdersBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in this order, and the error reports the first id that fails. For example, if
    // both tv_fee and tv_time are absent, the message names tv_fee, because it is checked earlier.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView, so the root's own id
      // never satisfies a lookup.
      id = R.id.cl_message;
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      // The root cast happens here, after the first lookup. If cl_message is absent, the
      // missing-view error wins; otherwise a root that is not a ConstraintLayout throws
      // ClassCastException before any later id is checked.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.fl_appeal_container;
      FrameLayout appealContainer = ViewBindings.findChildViewById(rootView, id);
      if (appealContainer == null) {
        break missingId;
      }

      // Finding a Group by id only proves the helper exists; the views it references are resolved
      // by ConstraintLayout at layout time, not here.
      id = R.id.group_buyer_kyc_and_pay_channel;
      Group buyerKycAndPayChannelGroup = ViewBindings.findChildViewById(rootView, id);
      if (buyerKycAndPayChannelGroup == null) {
        break missingId;
      }

      id = R.id.group_fee;
      Group feeGroup = ViewBindings.findChildViewById(rootView, id);
      if (feeGroup == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_notice_dot;
      AppCompatImageView ivNoticeDot = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeDot == null) {
        break missingId;
      }

      id = R.id.ll_kyc_container;
      LinearLayout llKycContainer = ViewBindings.findChildViewById(rootView, id);
      if (llKycContainer == null) {
        break missingId;
      }

      id = R.id.ll_opponent_user_info_container;
      LinearLayout llOpponentUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOpponentUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.ll_pay_channel_container;
      LinearLayout llPayChannelContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPayChannelContainer == null) {
        break missingId;
      }

      // A view with this id must cast to androidx.legacy.widget.Space. A different Space class
      // with the same id fails the assignment with ClassCastException rather than returning null.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The TextView lookups follow the alphabetical order of their ids, not the order of the
      // fields, so the failure order matches the id list.
      id = R.id.tv_amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.tv_appeal_status;
      TextView appealStatus = ViewBindings.findChildViewById(rootView, id);
      if (appealStatus == null) {
        break missingId;
      }

      id = R.id.tv_coin_type;
      TextView coinType = ViewBindings.findChildViewById(rootView, id);
      if (coinType == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.tv_fee_label;
      TextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      id = R.id.tv_forward_appeal_detail;
      TextView forwardAppealDetail = ViewBindings.findChildViewById(rootView, id);
      if (forwardAppealDetail == null) {
        break missingId;
      }

      id = R.id.tv_kyc_name;
      TextView kycName = ViewBindings.findChildViewById(rootView, id);
      if (kycName == null) {
        break missingId;
      }

      id = R.id.tv_kyc_name_label;
      TextView kycNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (kycNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_opponent_account_name;
      TextView opponentAccountName = ViewBindings.findChildViewById(rootView, id);
      if (opponentAccountName == null) {
        break missingId;
      }

      id = R.id.tv_opponent_nickname;
      TextView opponentNickname = ViewBindings.findChildViewById(rootView, id);
      if (opponentNickname == null) {
        break missingId;
      }

      id = R.id.tv_order_mode;
      TextView orderMode = ViewBindings.findChildViewById(rootView, id);
      if (orderMode == null) {
        break missingId;
      }

      id = R.id.tv_order_mode_label;
      TextView orderModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderModeLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_number_label;
      TextView orderNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel;
      TextView payChannel = ViewBindings.findChildViewById(rootView, id);
      if (payChannel == null) {
        break missingId;
      }

      id = R.id.tv_pay_channel_label;
      TextView payChannelLabel = ViewBindings.findChildViewById(rootView, id);
      if (payChannelLabel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_total_amounts;
      TextView totalAmounts = ViewBindings.findChildViewById(rootView, id);
      if (totalAmounts == null) {
        break missingId;
      }

      id = R.id.tv_total_amounts_label;
      TextView totalAmountsLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountsLabel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, which differs from the lookup
      // order above. itemLayout and the first argument are the same root object.
      return new ItemP2pOrdersBinding((ConstraintLayout) rootView, amount, amountLabel,
          appealContainer, appealStatus, buyerKycAndPayChannelGroup, coinType, clMessage, fee,
          feeGroup, feeLabel, itemLayout, forwardAppealDetail, ivMessage, ivNoticeDot, kycName,
          llKycContainer, kycNameLabel, llOpponentUserInfoContainer, llPayChannelContainer,
          opponentAccountName, opponentNickname, orderMode, orderModeLabel, orderNumber,
          orderNumberLabel, orderStatus, orderType, payChannel, payChannelLabel, price, priceLabel,
          space, time, totalAmounts, totalAmountsLabel);
    }
    // Reached only through break, so id holds the identifier of the first view not found.
    // getResourceName converts it to a readable name, and an id unknown to the resources would
    // itself throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
