/*
 * Holds typed references to the views with ids in the staking account detail layout, whose root is
 * a ConstraintLayout, so callers read fields instead of calling findViewById. inflate creates the
 * view from R.layout.activity_staking_account_detail and passes it to bind. A caller can also call
 * bind directly on a view already inflated from that layout. bind resolves twenty-seven child ids
 * in a fixed order, stops at the first absent one, and otherwise hands every view to the private
 * constructor. After that the instance only holds final references and does no further lookups.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Implements ViewBinding so code that handles bindings generically can reach the layout root
 * through getRoot without knowing this concrete type.
 */
public final class ActivityStakingAccountDetailBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed only through getRoot, unlike the child views,
   * which are public final fields.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Barrier is a ConstraintLayout helper that places itself at the outermost edge of the views it
   * references; it draws nothing but has an id, so it is resolved and required like every other
   * child.
   */
  @NonNull
  public final Barrier barrier0;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final FillButton btnRedeem;

  @NonNull
  public final FillButton btnSubscription;

  @NonNull
  public final ConstraintLayout clAccountInfo;

  @NonNull
  public final View dividerLineCenter;

  /**
   * Holds a nested binding rather than a view: bind finds the included layout's root by the
   * include id and passes it to LayoutEmptyViewBinding.bind, so that layout's children are reached
   * through this field.
   */
  @NonNull
  public final LayoutEmptyViewBinding emptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivHelp;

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
  public final TextView tvEffectiveValue;

  @NonNull
  public final UnderLineTextView tvEffectiveValueLabel;

  @NonNull
  public final TextWithDrawableView tvRecordAll;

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
   * A ViewFlipper shows one child at a time; this binding leaves it on whichever child it shows
   * after inflation.
   */
  @NonNull
  public final ViewFlipper vfStatus;

  /**
   * Private so instances come only from bind, after it has checked each argument for null. Twelve
   * parameters are plain TextView, so an argument swapped in bind's call would still compile and
   * put the wrong view in a field.
   */
  private ActivityStakingAccountDetailBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier barrier0, @NonNull Barrier barrier1, @NonNull Barrier barrier2,
      @NonNull Barrier barrier3, @NonNull FillButton btnRedeem, @NonNull FillButton btnSubscription,
      @NonNull ConstraintLayout clAccountInfo, @NonNull View dividerLineCenter,
      @NonNull LayoutEmptyViewBinding emptyView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCoin, @NonNull ImageView ivHelp, @NonNull RecyclerView rvData,
      @NonNull TextView tvAccountAccumulated, @NonNull TextView tvAccountAccumulatedLabel,
      @NonNull TextView tvApy, @NonNull TextView tvApyLabel, @NonNull TextView tvEffectiveValue,
      @NonNull UnderLineTextView tvEffectiveValueLabel, @NonNull TextWithDrawableView tvRecordAll,
      @NonNull TextView tvRecordTitle, @NonNull TextView tvShortName,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvValueCurrency,
      @NonNull TextView tvYesterdayIncome, @NonNull TextView tvYesterdayIncomeLabel,
      @NonNull ViewFlipper vfStatus) {
    this.root = root;
    this.barrier0 = barrier0;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.btnRedeem = btnRedeem;
    this.btnSubscription = btnSubscription;
    this.clAccountInfo = clAccountInfo;
    this.dividerLineCenter = dividerLineCenter;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.ivCoin = ivCoin;
    this.ivHelp = ivHelp;
    this.rvData = rvData;
    this.tvAccountAccumulated = tvAccountAccumulated;
    this.tvAccountAccumulatedLabel = tvAccountAccumulatedLabel;
    this.tvApy = tvApy;
    this.tvApyLabel = tvApyLabel;
    this.tvEffectiveValue = tvEffectiveValue;
    this.tvEffectiveValueLabel = tvEffectiveValueLabel;
    this.tvRecordAll = tvRecordAll;
    this.tvRecordTitle = tvRecordTitle;
    this.tvShortName = tvShortName;
    this.tvTotalAmount = tvTotalAmount;
    this.tvValueCurrency = tvValueCurrency;
    this.tvYesterdayIncome = tvYesterdayIncome;
    this.tvYesterdayIncomeLabel = tvYesterdayIncomeLabel;
    this.vfStatus = vfStatus;
  }

  /**
   * Returns the root cast in bind, narrowed from View to ConstraintLayout so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout attributes have no parent to
   * produce LayoutParams from; use the three-argument overload when the destination parent is
   * known.
   */
  @NonNull
  public static ActivityStakingAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, addView dereferences it and
   * a null parent throws.
   */
  @NonNull
  public static ActivityStakingAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the layout's own root instead of parent, which
    // bind needs; a given parent still supplies the LayoutParams, and attaching is left to addView
    // below.
    View root = inflater.inflate(R.layout.activity_staking_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a layout missing a required id has already been added to
    // parent when bind throws.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout; rootView must be a ConstraintLayout, because it
   * is cast when the instance is built, and any other type throws ClassCastException even with all
   * children present.
   */
  @NonNull
  public static ActivityStakingAccountDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in this fixed order and id is set before each one, so when several children are
    // absent only the earliest is reported; with both barrier2 and vf_status gone, the message
    // names barrier2.
    missingId: {
      id = R.id.barrier0;
      Barrier barrier0 = ViewBindings.findChildViewById(rootView, id);
      if (barrier0 == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      // findChildViewById returns the declared type through a generic cast, so a view with this id
      // but another class fails here with ClassCastException, not with the missing-view error.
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

      id = R.id.divider_line_center;
      View dividerLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineCenter == null) {
        break missingId;
      }

      id = R.id.include_empty_view;
      // The include's id names the included layout's root, so it is found like any other child
      // before being bound as a whole.
      View viewemptyView = ViewBindings.findChildViewById(rootView, id);
      if (viewemptyView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here instead of going through the
      // missingId block.
      LayoutEmptyViewBinding emptyView = LayoutEmptyViewBinding.bind(viewemptyView);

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

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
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

      id = R.id.tv_effective_value;
      TextView tvEffectiveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveValue == null) {
        break missingId;
      }

      id = R.id.tv_effective_value_label;
      UnderLineTextView tvEffectiveValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_record_all;
      TextWithDrawableView tvRecordAll = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.vf_status;
      ViewFlipper vfStatus = ViewBindings.findChildViewById(rootView, id);
      if (vfStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned non-null; the argument order must
      // follow the constructor's parameter order exactly.
      return new ActivityStakingAccountDetailBinding((ConstraintLayout) rootView, barrier0,
          barrier1, barrier2, barrier3, btnRedeem, btnSubscription, clAccountInfo,
          dividerLineCenter, emptyView, ivBack, ivCoin, ivHelp, rvData, tvAccountAccumulated,
          tvAccountAccumulatedLabel, tvApy, tvApyLabel, tvEffectiveValue, tvEffectiveValueLabel,
          tvRecordAll, tvRecordTitle, tvShortName, tvTotalAmount, tvValueCurrency,
          tvYesterdayIncome, tvYesterdayIncomeLabel, vfStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise made by bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
