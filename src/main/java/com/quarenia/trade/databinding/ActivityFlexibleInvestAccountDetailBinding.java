/*
 * Turns the account detail layout into one object that holds a typed reference to each required
 * child view, so screen code reads fields instead of searching the view tree again. Control runs
 * from the one-argument inflate to the three-argument inflate, then to bind, then to the private
 * constructor. bind can also be called on its own with a view that is already inflated. Before any
 * field is set, bind checks every required id under the root and throws if one is absent. So a
 * returned instance never holds a null view field. The included empty-view layout is wrapped in
 * its own nested binding instead of being kept as a plain View.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

/**
 * The class is final and its constructor is private, so instances come only from bind or the
 * inflate overloads. Adding a view to the layout needs four edits in the same position: a field, a
 * constructor parameter, a lookup in bind, and an argument in the constructor call.
 */
public final class ActivityFlexibleInvestAccountDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type. The layout's top-level
   * element must therefore be a ConstraintLayout, or bind throws ClassCastException after every
   * lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers that draw nothing, yet they are required like any other
   * view. Removing barrier1 or barrier2 from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final FillButton btnRedeem;

  @NonNull
  public final FillButton btnSubscription;

  @NonNull
  public final ConstraintLayout clAccountInfo;

  /**
   * This is a host for Jetpack Compose content inside this classic view tree. The host is always
   * present, but it shows nothing until a caller sets its content.
   */
  @NonNull
  public final ComposeView composeViewBoost;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLineCenter;

  /**
   * This field is a nested binding, not a view. The children of the included layout are reached
   * through it, and its root is the view found under the include_empty_view id.
   */
  @NonNull
  public final LayoutEmptyViewBinding includeEmptyView;

  @NonNull
  public final ImageView ivApyTrend;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivFundTrend;

  @NonNull
  public final ImageView ivIncEqIcon;

  @NonNull
  public final ImageView ivLadderLittleIcon;

  @NonNull
  public final ImageView ivLadderMuchIcon;

  @NonNull
  public final LinearLayout llIncEq;

  @NonNull
  public final LinearLayout llLadderLittle;

  @NonNull
  public final LinearLayout llLadderMuch;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvAccountAccumulated;

  @NonNull
  public final TextView tvAccountAccumulatedLabel;

  @NonNull
  public final TextView tvApy;

  @NonNull
  public final TextView tvApyLabel;

  @NonNull
  public final TextView tvIncEqRate;

  @NonNull
  public final TextView tvIncEqTitle;

  @NonNull
  public final TextView tvLadderLittleRate;

  @NonNull
  public final TextView tvLadderLittleTitle;

  @NonNull
  public final TextView tvLadderMuchRate;

  @NonNull
  public final TextView tvLadderMuchTitle;

  @NonNull
  public final TextView tvRecordAll;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final TextView tvShortName;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvValueCurrency;

  @NonNull
  public final TextView tvYesterdayIncome;

  @NonNull
  public final TextView tvYesterdayIncomeLabel;

  /**
   * The constructor assigns fields and checks nothing. It relies on bind having already proved
   * every argument non-null, which is why nothing outside the class may call it.
   */
  private ActivityFlexibleInvestAccountDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull FillButton btnRedeem,
      @NonNull FillButton btnSubscription, @NonNull ConstraintLayout clAccountInfo,
      @NonNull ComposeView composeViewBoost, @NonNull View dividerLine,
      @NonNull View dividerLineCenter, @NonNull LayoutEmptyViewBinding includeEmptyView,
      @NonNull ImageView ivApyTrend, @NonNull ImageView ivBack, @NonNull ImageView ivCoin,
      @NonNull ImageView ivFundTrend, @NonNull ImageView ivIncEqIcon,
      @NonNull ImageView ivLadderLittleIcon, @NonNull ImageView ivLadderMuchIcon,
      @NonNull LinearLayout llIncEq, @NonNull LinearLayout llLadderLittle,
      @NonNull LinearLayout llLadderMuch, @NonNull RecyclerView rvData,
      @NonNull TextView tvAccountAccumulated, @NonNull TextView tvAccountAccumulatedLabel,
      @NonNull TextView tvApy, @NonNull TextView tvApyLabel, @NonNull TextView tvIncEqRate,
      @NonNull TextView tvIncEqTitle, @NonNull TextView tvLadderLittleRate,
      @NonNull TextView tvLadderLittleTitle, @NonNull TextView tvLadderMuchRate,
      @NonNull TextView tvLadderMuchTitle, @NonNull TextView tvRecordAll,
      @NonNull TextView tvRecordTitle, @NonNull TextView tvShortName,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvValueCurrency,
      @NonNull TextView tvYesterdayIncome, @NonNull TextView tvYesterdayIncomeLabel) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.btnRedeem = btnRedeem;
    this.btnSubscription = btnSubscription;
    this.clAccountInfo = clAccountInfo;
    this.composeViewBoost = composeViewBoost;
    this.dividerLine = dividerLine;
    this.dividerLineCenter = dividerLineCenter;
    this.includeEmptyView = includeEmptyView;
    this.ivApyTrend = ivApyTrend;
    this.ivBack = ivBack;
    this.ivCoin = ivCoin;
    this.ivFundTrend = ivFundTrend;
    this.ivIncEqIcon = ivIncEqIcon;
    this.ivLadderLittleIcon = ivLadderLittleIcon;
    this.ivLadderMuchIcon = ivLadderMuchIcon;
    this.llIncEq = llIncEq;
    this.llLadderLittle = llLadderLittle;
    this.llLadderMuch = llLadderMuch;
    this.rvData = rvData;
    this.tvAccountAccumulated = tvAccountAccumulated;
    this.tvAccountAccumulatedLabel = tvAccountAccumulatedLabel;
    this.tvApy = tvApy;
    this.tvApyLabel = tvApyLabel;
    this.tvIncEqRate = tvIncEqRate;
    this.tvIncEqTitle = tvIncEqTitle;
    this.tvLadderLittleRate = tvLadderLittleRate;
    this.tvLadderLittleTitle = tvLadderLittleTitle;
    this.tvLadderMuchRate = tvLadderMuchRate;
    this.tvLadderMuchTitle = tvLadderMuchTitle;
    this.tvRecordAll = tvRecordAll;
    this.tvRecordTitle = tvRecordTitle;
    this.tvShortName = tvShortName;
    this.tvTotalAmount = tvTotalAmount;
    this.tvValueCurrency = tvValueCurrency;
    this.tvYesterdayIncome = tvYesterdayIncome;
    this.tvYesterdayIncomeLabel = tvYesterdayIncomeLabel;
  }

  /**
   * Returns the same root instance on every call. This is the view an activity passes to
   * setContentView, and it owns every field below it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent. The layout_ attributes on the XML root therefore have no parent to resolve
   * against and are dropped, which suits a full activity content view.
   */
  @NonNull
  public static ActivityFlexibleInvestAccountDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlexibleInvestAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot set to false, even when attachToParent is
    // true. The parent is still passed so the root's layout params are built for it. Attaching by
    // hand afterwards keeps the returned view as the layout's own root; inflating with attach set
    // to true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_flexible_invest_account_detail, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached. If a required view is missing, the exception leaves
    // the half-used root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy contains these ids. Lookups run in field order and stop at
   * the first miss. Example: if only tv_apy were absent, the lookups up to tv_apy_label's
   * predecessor succeed, id holds R.id.tv_apy at the break, and the error names that entry.
   */
  @NonNull
  public static ActivityFlexibleInvestAccountDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block is the failure path. A break skips the return and falls through to the
    // throw, and id always names the lookup that just failed.
    missingId: {
      id = R.id.barrier1;
      // The result type is inferred from the variable. A view that has the right id but the wrong
      // class throws ClassCastException here instead of taking the missing-id path.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      FillButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.btn_subscription;
      FillButton btnSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscription == null) {
        break missingId;
      }

      id = R.id.cl_account_info;
      ConstraintLayout clAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAccountInfo == null) {
        break missingId;
      }

      id = R.id.compose_view_boost;
      ComposeView composeViewBoost = ViewBindings.findChildViewById(rootView, id);
      if (composeViewBoost == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.divider_line_center;
      View dividerLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineCenter == null) {
        break missingId;
      }

      id = R.id.include_empty_view;
      // Looked up as a plain View because only the include's root carries this id. The nested
      // binding is built from that root on the next step.
      View includeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyView == null) {
        break missingId;
      }
      // Wrapped here so the constructor receives the nested binding. Any exception from this call
      // propagates out of bind before the later ids are checked.
      LayoutEmptyViewBinding binding_includeEmptyView = LayoutEmptyViewBinding.bind(includeEmptyView);

      id = R.id.iv_apy_trend;
      ImageView ivApyTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivApyTrend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_fund_trend;
      ImageView ivFundTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivFundTrend == null) {
        break missingId;
      }

      id = R.id.iv_inc_eq_icon;
      ImageView ivIncEqIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIncEqIcon == null) {
        break missingId;
      }

      id = R.id.iv_ladder_little_icon;
      ImageView ivLadderLittleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLadderLittleIcon == null) {
        break missingId;
      }

      id = R.id.iv_ladder_much_icon;
      ImageView ivLadderMuchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLadderMuchIcon == null) {
        break missingId;
      }

      id = R.id.ll_inc_eq;
      LinearLayout llIncEq = ViewBindings.findChildViewById(rootView, id);
      if (llIncEq == null) {
        break missingId;
      }

      id = R.id.ll_ladder_little;
      LinearLayout llLadderLittle = ViewBindings.findChildViewById(rootView, id);
      if (llLadderLittle == null) {
        break missingId;
      }

      id = R.id.ll_ladder_much;
      LinearLayout llLadderMuch = ViewBindings.findChildViewById(rootView, id);
      if (llLadderMuch == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_account_accumulated;
      TextView tvAccountAccumulated = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAccumulated == null) {
        break missingId;
      }

      id = R.id.tv_account_accumulated_label;
      TextView tvAccountAccumulatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAccumulatedLabel == null) {
        break missingId;
      }

      id = R.id.tv_apy;
      TextView tvApy = ViewBindings.findChildViewById(rootView, id);
      if (tvApy == null) {
        break missingId;
      }

      id = R.id.tv_apy_label;
      TextView tvApyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvApyLabel == null) {
        break missingId;
      }

      id = R.id.tv_inc_eq_rate;
      TextView tvIncEqRate = ViewBindings.findChildViewById(rootView, id);
      if (tvIncEqRate == null) {
        break missingId;
      }

      id = R.id.tv_inc_eq_title;
      TextView tvIncEqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncEqTitle == null) {
        break missingId;
      }

      id = R.id.tv_ladder_little_rate;
      TextView tvLadderLittleRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLadderLittleRate == null) {
        break missingId;
      }

      id = R.id.tv_ladder_little_title;
      TextView tvLadderLittleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLadderLittleTitle == null) {
        break missingId;
      }

      id = R.id.tv_ladder_much_rate;
      TextView tvLadderMuchRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLadderMuchRate == null) {
        break missingId;
      }

      id = R.id.tv_ladder_much_title;
      TextView tvLadderMuchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLadderMuchTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_all;
      TextView tvRecordAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAll == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_short_name;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_value_currency;
      TextView tvValueCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvValueCurrency == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_income;
      TextView tvYesterdayIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayIncome == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_income_label;
      TextView tvYesterdayIncomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayIncomeLabel == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. Many arguments share a type, so
      // swapping two TextViews here would still compile and would silently wire the wrong views.
      return new ActivityFlexibleInvestAccountDetailBinding((ConstraintLayout) rootView, barrier1,
          barrier2, btnRedeem, btnSubscription, clAccountInfo, composeViewBoost, dividerLine,
          dividerLineCenter, binding_includeEmptyView, ivApyTrend, ivBack, ivCoin, ivFundTrend,
          ivIncEqIcon, ivLadderLittleIcon, ivLadderMuchIcon, llIncEq, llLadderLittle, llLadderMuch,
          rvData, tvAccountAccumulated, tvAccountAccumulatedLabel, tvApy, tvApyLabel, tvIncEqRate,
          tvIncEqTitle, tvLadderLittleRate, tvLadderLittleTitle, tvLadderMuchRate,
          tvLadderMuchTitle, tvRecordAll, tvRecordTitle, tvShortName, tvTotalAmount,
          tvValueCurrency, tvYesterdayIncome, tvYesterdayIncomeLabel);
    }
    // id still holds the failed lookup. getResourceName returns the full package:type/entry form,
    // for example ending in id/tv_apy, and throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException means catch blocks written for other exception types do not
    // absorb a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
