/*
 * Binds the layout activity_perpetual_account_detail to typed fields under a ConstraintLayout
 * root. inflate creates the view tree and passes its root to bind, which finds each required child
 * by id in a fixed order, wraps the include_empty_view subtree in a LayoutEmptyViewBinding, and
 * hands everything to the private constructor. Many views have a second public field set from the
 * same constructor argument, so the two names always reach one view; label views such as
 * tvAccountBalance have no alias, while their value views do. A single missing id makes bind
 * throw, so callers never get a binding with an absent view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.recyclerview.WrapEmptyRecyclerView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class ActivityPerpetualAccountDetailBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's top element must be a ConstraintLayout;
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnTrade;

  /**
   * Found under empty_view, an id separate from include_empty_view; it is the last lookup in bind
   * and the last constructor argument.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final FillButton btnTransfer;

  /**
   * Typed only as View, like emptyView, so the compiler cannot catch these two being passed in
   * each other's place.
   */
  @NonNull
  public final View dividerLineCenter;

  /**
   * A Guideline is held like any other child view; bind requires it to exist even though it only
   * serves to position other views.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * Wraps the subtree found under include_empty_view; built inside bind right after that view is
   * found.
   */
  @NonNull
  public final LayoutEmptyViewBinding includeEmptyView;

  /**
   * This field and assetIcon are both final and set from one argument, so each such pair of names
   * refers to one view for the binding's whole life.
   */
  @NonNull
  public final ImageView ivAsset;


  /** ivAsset under the name its callers use. */

  @NonNull

  public final ImageView assetIcon;

  @NonNull
  public final ImageView ivBack;


  /** ivBack under the name its callers use. */

  @NonNull

  public final ImageView backIcon;

  @NonNull
  public final WrapEmptyRecyclerView rvData;


  /** rvData under the name its callers use. */

  @NonNull

  public final WrapEmptyRecyclerView dataRecyclerView;

  @NonNull
  public final NestedScrollView slScrollView;

  /**
   * Unlike its value view, this label has no alias field; only the tv-prefixed name reaches it.
   */
  @NonNull
  public final TextView tvAccountBalance;

  @NonNull
  public final TextView tvAccountBalanceValue;


  /** tvAccountBalanceValue under the name its callers use. */

  @NonNull

  public final TextView accountBalanceValue;

  @NonNull
  public final TextView tvAccountTransferableAmount;

  @NonNull
  public final TextView tvAccountTransferableAmountValue;


  /** tvAccountTransferableAmountValue under the name its callers use. */

  @NonNull

  public final TextView accountTransferableAmountValue;

  @NonNull
  public final TextView tvAccountUnrealizedPnl;

  @NonNull
  public final TextView tvAccountUnrealizedPnlValue;


  /** tvAccountUnrealizedPnlValue under the name its callers use. */

  @NonNull

  public final TextView accountUnrealizedPnlValue;

  @NonNull
  public final TextView tvAsset;


  /** tvAsset under the name its callers use. */

  @NonNull

  public final TextView assetText;

  @NonNull
  public final TextView tvAvailableUse;

  @NonNull
  public final TextView tvAvailableUseValue;


  /** tvAvailableUseValue under the name its callers use. */

  @NonNull

  public final TextView availableUseValue;

  @NonNull
  public final TextView tvEquity;


  /** tvEquity under the name its callers use. */

  @NonNull

  public final TextView equityLabel;

  @NonNull
  public final TextView tvEquityCurrency;


  /** tvEquityCurrency under the name its callers use. */

  @NonNull

  public final TextView equityCurrency;

  /**
   * Declared as UnderLineTextView, so bind checks that class at assignment; the value view below
   * is a plain TextView.
   */
  @NonNull
  public final UnderLineTextView tvFrozen;


  /** tvFrozen under the name its callers use. */

  @NonNull

  public final UnderLineTextView frozenLabel;

  @NonNull
  public final TextView tvFrozenValue;


  /** tvFrozenValue under the name its callers use. */

  @NonNull

  public final TextView frozenValue;

  /**
   * If the layout held a different class under tv_fund_trend, bind would fail with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TextWithDrawableView tvFundTrend;


  /** tvFundTrend under the name its callers use. */

  @NonNull

  public final TextWithDrawableView fundTrend;

  @NonNull
  public final TextView tvPositionTitle;

  @NonNull
  public final TextView tvRecordAll;


  /** tvRecordAll under the name its callers use. */

  @NonNull

  public final TextView recordAllText;

  /**
   * Parameter order must match the call in bind exactly; many parameters share the TextView type,
   * so a swap between them compiles and silently binds the wrong view.
   */
  private ActivityPerpetualAccountDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnTrade, @NonNull FillButton btnTransfer,
      @NonNull View dividerLineCenter, @NonNull Guideline guideline2,
      @NonNull LayoutEmptyViewBinding includeEmptyView, @NonNull ImageView ivAsset,
      @NonNull ImageView ivBack, @NonNull WrapEmptyRecyclerView rvData,
      @NonNull NestedScrollView slScrollView, @NonNull TextView tvAccountBalance,
      @NonNull TextView tvAccountBalanceValue, @NonNull TextView tvAccountTransferableAmount,
      @NonNull TextView tvAccountTransferableAmountValue, @NonNull TextView tvAccountUnrealizedPnl,
      @NonNull TextView tvAccountUnrealizedPnlValue, @NonNull TextView tvAsset,
      @NonNull TextView tvAvailableUse, @NonNull TextView tvAvailableUseValue,
      @NonNull TextView tvEquity, @NonNull TextView tvEquityCurrency, @NonNull UnderLineTextView tvFrozen,
      @NonNull TextView tvFrozenValue, @NonNull TextWithDrawableView tvFundTrend,
      @NonNull TextView tvPositionTitle, @NonNull TextView tvRecordAll, @NonNull View emptyView) {
    // Assignment order has no effect, but every final field, each alias included, must be set
    // exactly once here.
    this.emptyView = emptyView;
    this.rootView = rootView;
    this.btnTrade = btnTrade;
    this.btnTransfer = btnTransfer;
    this.dividerLineCenter = dividerLineCenter;
    this.guideline2 = guideline2;
    this.includeEmptyView = includeEmptyView;
    this.ivAsset = ivAsset;
    this.assetIcon = ivAsset;
    this.ivBack = ivBack;
    this.backIcon = ivBack;
    this.rvData = rvData;
    this.dataRecyclerView = rvData;
    this.slScrollView = slScrollView;
    this.tvAccountBalance = tvAccountBalance;
    this.tvAccountBalanceValue = tvAccountBalanceValue;
    this.accountBalanceValue = tvAccountBalanceValue;
    this.tvAccountTransferableAmount = tvAccountTransferableAmount;
    this.tvAccountTransferableAmountValue = tvAccountTransferableAmountValue;
    this.accountTransferableAmountValue = tvAccountTransferableAmountValue;
    this.tvAccountUnrealizedPnl = tvAccountUnrealizedPnl;
    this.tvAccountUnrealizedPnlValue = tvAccountUnrealizedPnlValue;
    this.accountUnrealizedPnlValue = tvAccountUnrealizedPnlValue;
    this.tvAsset = tvAsset;
    this.assetText = tvAsset;
    this.tvAvailableUse = tvAvailableUse;
    this.tvAvailableUseValue = tvAvailableUseValue;
    this.availableUseValue = tvAvailableUseValue;
    this.tvEquity = tvEquity;
    this.equityLabel = tvEquity;
    this.tvEquityCurrency = tvEquityCurrency;
    this.equityCurrency = tvEquityCurrency;
    this.tvFrozen = tvFrozen;
    this.frozenLabel = tvFrozen;
    this.tvFrozenValue = tvFrozenValue;
    this.frozenValue = tvFrozenValue;
    this.tvFundTrend = tvFundTrend;
    this.fundTrend = tvFundTrend;
    this.tvPositionTitle = tvPositionTitle;
    this.tvRecordAll = tvRecordAll;
    this.recordAllText = tvRecordAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout's own root; the parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_perpetual_account_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws but the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualAccountDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves id set to the last attempted lookup, which is the one that failed; the
    // return inside is reached only when all twenty-six lookups succeed.
    missingId: {
      id = R.id.btn_trade;
      // Searches only rootView's descendants, returning the first match in child order, so a
      // duplicated id binds whichever copy comes first.
      FillButton btnTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnTrade == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      FillButton btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.divider_line_center;
      View dividerLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineCenter == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.include_empty_view;
      View includeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyView == null) {
        break missingId;
      }
      // The empty-view layout is bound here, before iv_asset and the later ids are checked, so its
      // own lookups run first.
      LayoutEmptyViewBinding binding_includeEmptyView = LayoutEmptyViewBinding.bind(includeEmptyView);

      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_data;
      WrapEmptyRecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.sl_scroll_view;
      NestedScrollView slScrollView = ViewBindings.findChildViewById(rootView, id);
      if (slScrollView == null) {
        break missingId;
      }

      id = R.id.tv_account_balance;
      TextView tvAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBalance == null) {
        break missingId;
      }

      id = R.id.tv_account_balance_value;
      TextView tvAccountBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_account_transferable_amount;
      TextView tvAccountTransferableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTransferableAmount == null) {
        break missingId;
      }

      id = R.id.tv_account_transferable_amount_value;
      TextView tvAccountTransferableAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTransferableAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_account_unrealized_pnl;
      TextView tvAccountUnrealizedPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountUnrealizedPnl == null) {
        break missingId;
      }

      id = R.id.tv_account_unrealized_pnl_value;
      TextView tvAccountUnrealizedPnlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountUnrealizedPnlValue == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_available_use;
      TextView tvAvailableUse = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUse == null) {
        break missingId;
      }

      id = R.id.tv_available_use_value;
      TextView tvAvailableUseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUseValue == null) {
        break missingId;
      }

      id = R.id.tv_equity;
      TextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tv_equity_currency;
      TextView tvEquityCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityCurrency == null) {
        break missingId;
      }

      id = R.id.tv_frozen;
      UnderLineTextView tvFrozen = ViewBindings.findChildViewById(rootView, id);
      if (tvFrozen == null) {
        break missingId;
      }

      id = R.id.tv_frozen_value;
      TextView tvFrozenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrozenValue == null) {
        break missingId;
      }

      id = R.id.tv_fund_trend;
      TextWithDrawableView tvFundTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvFundTrend == null) {
        break missingId;
      }

      id = R.id.tv_position_title;
      TextView tvPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_all;
      TextView tvRecordAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAll == null) {
        break missingId;
      }

      // empty_view is checked last; when it and an earlier id are both missing, the earlier one is
      // reported.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found, so a root of another
      // class passes the lookups and then throws ClassCastException.
      return new ActivityPerpetualAccountDetailBinding((ConstraintLayout) rootView, btnTrade,
          btnTransfer, dividerLineCenter, guideline2, binding_includeEmptyView, ivAsset, ivBack,
          rvData, slScrollView, tvAccountBalance, tvAccountBalanceValue, tvAccountTransferableAmount,
          tvAccountTransferableAmountValue, tvAccountUnrealizedPnl, tvAccountUnrealizedPnlValue,
          tvAsset, tvAvailableUse, tvAvailableUseValue, tvEquity, tvEquityCurrency, tvFrozen,
          tvFrozenValue, tvFundTrend, tvPositionTitle, tvRecordAll, emptyView);
    }
    // Builds the message from the resource name of the failed id; an id absent from the resources
    // throws Resources.NotFoundException instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
