/*
 * Holds typed references to the views of one referral record row: a LinearLayout with seven
 * CommonReferItemDataView entries, a uid container, label, uid and status views, and a divider.
 * Both inflate overloads inflate list_item_refer_record and then call bind, which is also the
 * entry point for a row that is already inflated. bind looks up all twelve children by id and
 * builds the holder only when every one is found. Beyond those final view references the holder
 * keeps no state, so each instance stays tied to the one row view it was bound from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.account.refer.CommonReferItemDataView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

/**
 * Implements ViewBinding; getRoot narrows the root type to LinearLayout, and every public field is
 * final and set once by the private constructor.
 */
public final class ListItemReferRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonReferItemDataView commonReferItemDataViewHasRecharge;

  @NonNull
  public final CommonReferItemDataView commonReferItemDataViewHasTrade;

  @NonNull
  public final CommonReferItemDataView commonReferItemDataViewPerpetualReward;

  @NonNull
  public final CommonReferItemDataView commonReferItemDataViewPerpetualTradeAmount;

  @NonNull
  public final CommonReferItemDataView commonReferItemDataViewRegisterTime;

  @NonNull
  public final CommonReferItemDataView commonReferItemDataViewSpotReward;

  @NonNull
  public final CommonReferItemDataView commonReferItemDataViewSpotTradeAmount;

  @NonNull
  public final LinearLayout llUidContainer;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextWithDrawableView tvUid;

  @NonNull
  public final TextView txUidLabel;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances only come from bind, which passes in non-null views only.
   */
  private ListItemReferRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CommonReferItemDataView commonReferItemDataViewHasRecharge,
      @NonNull CommonReferItemDataView commonReferItemDataViewHasTrade,
      @NonNull CommonReferItemDataView commonReferItemDataViewPerpetualReward,
      @NonNull CommonReferItemDataView commonReferItemDataViewPerpetualTradeAmount,
      @NonNull CommonReferItemDataView commonReferItemDataViewRegisterTime,
      @NonNull CommonReferItemDataView commonReferItemDataViewSpotReward,
      @NonNull CommonReferItemDataView commonReferItemDataViewSpotTradeAmount,
      @NonNull LinearLayout llUidContainer, @NonNull TextView tvStatus,
      @NonNull TextWithDrawableView tvUid, @NonNull TextView txUidLabel, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.commonReferItemDataViewHasRecharge = commonReferItemDataViewHasRecharge;
    this.commonReferItemDataViewHasTrade = commonReferItemDataViewHasTrade;
    this.commonReferItemDataViewPerpetualReward = commonReferItemDataViewPerpetualReward;
    this.commonReferItemDataViewPerpetualTradeAmount = commonReferItemDataViewPerpetualTradeAmount;
    this.commonReferItemDataViewRegisterTime = commonReferItemDataViewRegisterTime;
    this.commonReferItemDataViewSpotReward = commonReferItemDataViewSpotReward;
    this.commonReferItemDataViewSpotTradeAmount = commonReferItemDataViewSpotTradeAmount;
    this.llUidContainer = llUidContainer;
    this.tvStatus = tvStatus;
    this.tvUid = tvUid;
    this.txUidLabel = txUidLabel;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.list_item_refer_record, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup throws while the row is already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ListItemReferRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in field order, and the first absent view leaves the block through break. If
    // several views are missing, only the earliest one in this order is named in the error.
    missingId: {
      id = R.id.item_has_recharge;
      // findChildViewById returns null when no view under the root has the id. Its generic result
      // is cast to the local's type, so a view of the wrong widget class fails with
      // ClassCastException, not null.
      CommonReferItemDataView commonReferItemDataViewHasRecharge = ViewBindings.findChildViewById(rootView, id);
      if (commonReferItemDataViewHasRecharge == null) {
        break missingId;
      }

      id = R.id.item_has_trade;
      CommonReferItemDataView commonReferItemDataViewHasTrade = ViewBindings.findChildViewById(rootView, id);
      if (commonReferItemDataViewHasTrade == null) {
        break missingId;
      }

      id = R.id.item_perpetual_reward;
      CommonReferItemDataView commonReferItemDataViewPerpetualReward = ViewBindings.findChildViewById(rootView, id);
      if (commonReferItemDataViewPerpetualReward == null) {
        break missingId;
      }

      id = R.id.item_perpetual_trade_amount;
      CommonReferItemDataView commonReferItemDataViewPerpetualTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (commonReferItemDataViewPerpetualTradeAmount == null) {
        break missingId;
      }

      id = R.id.item_register_time;
      CommonReferItemDataView commonReferItemDataViewRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (commonReferItemDataViewRegisterTime == null) {
        break missingId;
      }

      id = R.id.item_spot_reward;
      CommonReferItemDataView commonReferItemDataViewSpotReward = ViewBindings.findChildViewById(rootView, id);
      if (commonReferItemDataViewSpotReward == null) {
        break missingId;
      }

      id = R.id.item_spot_trade_amount;
      CommonReferItemDataView commonReferItemDataViewSpotTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (commonReferItemDataViewSpotTradeAmount == null) {
        break missingId;
      }

      id = R.id.ll_uid_container;
      LinearLayout llUidContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUidContainer == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextWithDrawableView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tx_uid_label;
      TextView txUidLabel = ViewBindings.findChildViewById(rootView, id);
      if (txUidLabel == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires the layout's root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new ListItemReferRecordBinding((LinearLayout) rootView,
          commonReferItemDataViewHasRecharge, commonReferItemDataViewHasTrade,
          commonReferItemDataViewPerpetualReward, commonReferItemDataViewPerpetualTradeAmount,
          commonReferItemDataViewRegisterTime, commonReferItemDataViewSpotReward,
          commonReferItemDataViewSpotTradeAmount, llUidContainer, tvStatus, tvUid, txUidLabel,
          viewDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a holder with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
