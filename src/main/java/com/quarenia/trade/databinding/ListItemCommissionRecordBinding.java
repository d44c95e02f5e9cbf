/*
 * Holds typed references to the nine child views of a LinearLayout-rooted list row: five
 * CommonReferItemDataView rows, a coin ImageView, an amount TextView with its label, and a
 * divider. inflate builds the view tree and hands it to bind, and bind is the only path into the
 * private constructor. bind finds the ids one by one in field order and stops at the first one
 * that is absent. A layout change therefore shows up as an exception at bind time rather than as a
 * null field later.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.account.refer.CommonReferItemDataView;
import com.quarenia.trade.play.R;

public final class ListItemCommissionRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonReferItemDataView itemPerpetualFee;

  @NonNull
  public final CommonReferItemDataView itemSpotFee;

  @NonNull
  public final CommonReferItemDataView itemTime;

  @NonNull
  public final CommonReferItemDataView itemTotalFee;

  @NonNull
  public final CommonReferItemDataView itemTotalInviteTradeAmount;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountLabel;

  /**
   * Typed as plain View, so any widget that carries view_divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * All fields are final and assigned only here, so each instance keeps the views it was bound to
   * for its whole lifetime.
   */
  private ListItemCommissionRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CommonReferItemDataView itemPerpetualFee,
      @NonNull CommonReferItemDataView itemSpotFee, @NonNull CommonReferItemDataView itemTime,
      @NonNull CommonReferItemDataView itemTotalFee,
      @NonNull CommonReferItemDataView itemTotalInviteTradeAmount, @NonNull ImageView coinIcon,
      @NonNull TextView amount, @NonNull TextView amountLabel, @NonNull View divider) {
    this.rootView = rootView;
    this.itemPerpetualFee = itemPerpetualFee;
    this.itemSpotFee = itemSpotFee;
    this.itemTime = itemTime;
    this.itemTotalFee = itemTotalFee;
    this.itemTotalInviteTradeAmount = itemTotalInviteTradeAmount;
    this.coinIcon = coinIcon;
    this.amount = amount;
    this.amountLabel = amountLabel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommissionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // layout_ attributes from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommissionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards gives a single attach path for both values
    // of attachToParent.
    View root = inflater.inflate(R.layout.list_item_commission_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommissionRecordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.item_perpetual_fee;
      // findChildViewById searches beneath rootView rather than rootView itself and returns null
      // when nothing matches. That null is what triggers each break below.
      CommonReferItemDataView itemPerpetualFee = ViewBindings.findChildViewById(rootView, id);
      if (itemPerpetualFee == null) {
        break missingId;
      }

      id = R.id.item_spot_fee;
      CommonReferItemDataView itemSpotFee = ViewBindings.findChildViewById(rootView, id);
      if (itemSpotFee == null) {
        break missingId;
      }

      id = R.id.item_time;
      CommonReferItemDataView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_total_fee;
      CommonReferItemDataView itemTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalFee == null) {
        break missingId;
      }

      id = R.id.item_total_invite_trade_amount;
      CommonReferItemDataView itemTotalInviteTradeAmount =
          ViewBindings.findChildViewById(rootView, id);
      if (itemTotalInviteTradeAmount == null) {
        break missingId;
      }

      id = R.id.iv_coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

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

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so no field is ever null.
      return new ListItemCommissionRecordBinding((LinearLayout) rootView, itemPerpetualFee,
          itemSpotFee, itemTime, itemTotalFee, itemTotalInviteTradeAmount, coinIcon, amount,
          amountLabel, divider);
    }
    // Example: item_perpetual_fee through tv_amount all resolve but tv_amount_label does not. Then
    // id still holds R.id.tv_amount_label here, and getResourceName turns it into the
    // package:id/tv_amount_label form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
