/*
 * Binds the coin basic-info layout, whose root is a ConstraintLayout, to its barriers, guideline,
 * tag flow, deposit and convert row, and the text views for price, change, turnover, issuance,
 * circulation, market values and issue date. inflate inflates R.layout.fragment_coin_basic_info
 * and hands the view to bind, which looks up each child id in order, stops at the first one not
 * found and throws with its resource name. The root is exposed twice, through getRoot and through
 * the container field, and is cast to ConstraintLayout partway through bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once, so an instance cannot be pointed at a different view tree; a new
 * tree needs a new bind call.
 */
public final class FragmentCoinBasicInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Barriers, the guideline and the flow are ConstraintLayout helper views rather than visible
   * content, but bind still treats them as required, so removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final Barrier barrierCirculation;

  /**
   * Not a child view: bind assigns the root itself here, so container and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Flow flowTags;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final LinearLayout llDepositConvertJumpView;

  @NonNull
  public final TextView tv24hTurnover;

  @NonNull
  public final TextView tv24hTurnoverLabel;

  @NonNull
  public final TextView tvBuyCrypto;

  @NonNull
  public final TextView tvCirculationMarketValue;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvIssueDate;

  @NonNull
  public final TextView tvIssueDateLabel;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuoteChange;

  @NonNull
  public final TextView tvTotalCirculation;

  /**
   * The one field typed as UnderLineTextView; the layout must declare that class for this id, or
   * the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final UnderLineTextView tvTotalCirculationLabel;

  @NonNull
  public final TextView tvTotalIssuance;

  @NonNull
  public final TextView tvTotalIssuanceLabel;

  @NonNull
  public final TextView tvTotalMarketValue;

  @NonNull
  public final TextView tvTotalMarketValueLabel;

  /**
   * Declared last and out of alphabetical order, and bound from
   * R.id.tv_tv_circulation_market_value_label; its constructor parameter and its argument in bind
   * are last too, so the three lists must stay aligned.
   */
  @NonNull
  public final TextView tvCirculationMarketValueLabel;

  /**
   * Parameters are positional and 16 of them are declared as TextView, so a misordered argument in
   * bind compiles and wires text to the wrong view.
   */
  private FragmentCoinBasicInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Barrier barrier4, @NonNull Barrier barrier5, @NonNull Barrier barrierCirculation,
      @NonNull ConstraintLayout container, @NonNull Flow flowTags, @NonNull Guideline guideline5,
      @NonNull LinearLayout llDepositConvertJumpView, @NonNull TextView tv24hTurnover,
      @NonNull TextView tv24hTurnoverLabel, @NonNull TextView tvBuyCrypto,
      @NonNull TextView tvCirculationMarketValue, @NonNull TextView tvConvert,
      @NonNull TextView tvDeposit, @NonNull TextView tvIssueDate,
      @NonNull TextView tvIssueDateLabel, @NonNull TextView tvPrice,
      @NonNull TextView tvQuoteChange, @NonNull TextView tvTotalCirculation,
      @NonNull UnderLineTextView tvTotalCirculationLabel, @NonNull TextView tvTotalIssuance,
      @NonNull TextView tvTotalIssuanceLabel, @NonNull TextView tvTotalMarketValue,
      @NonNull TextView tvTotalMarketValueLabel,
      @NonNull TextView tvCirculationMarketValueLabel) {
    this.rootLayout = rootLayout;
    this.barrier4 = barrier4;
    this.barrier5 = barrier5;
    this.barrierCirculation = barrierCirculation;
    this.container = container;
    this.flowTags = flowTags;
    this.guideline5 = guideline5;
    this.llDepositConvertJumpView = llDepositConvertJumpView;
    this.tv24hTurnover = tv24hTurnover;
    this.tv24hTurnoverLabel = tv24hTurnoverLabel;
    this.tvBuyCrypto = tvBuyCrypto;
    this.tvCirculationMarketValue = tvCirculationMarketValue;
    this.tvConvert = tvConvert;
    this.tvDeposit = tvDeposit;
    this.tvIssueDate = tvIssueDate;
    this.tvIssueDateLabel = tvIssueDateLabel;
    this.tvPrice = tvPrice;
    this.tvQuoteChange = tvQuoteChange;
    this.tvTotalCirculation = tvTotalCirculation;
    this.tvTotalCirculationLabel = tvTotalCirculationLabel;
    this.tvTotalIssuance = tvTotalIssuance;
    this.tvTotalIssuanceLabel = tvTotalIssuanceLabel;
    this.tvTotalMarketValue = tvTotalMarketValue;
    this.tvTotalMarketValueLabel = tvTotalMarketValueLabel;
    this.tvCirculationMarketValueLabel = tvCirculationMarketValueLabel;
  }

  /**
   * Returns the same object as the container field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent, so the root's XML layout_ attributes are not turned into layout
   * params.
   */
  @NonNull
  public static FragmentCoinBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching by hand below keeps root as the
    // inflated ConstraintLayout rather than the parent, and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coin_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves 23 child views by id plus the root itself; any miss throws before an instance exists.
   */
  @NonNull
  public static FragmentCoinBasicInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside this labeled block so the code after a break can still read which
    // lookup failed.
    missingId: {
      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.barrier_circulation;
      Barrier barrierCirculation = ViewBindings.findChildViewById(rootView, id);
      if (barrierCirculation == null) {
        break missingId;
      }

      // The root is cast midway through the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException after the three barrier lookups succeed and before flow_tags is
      // checked. No id is assigned for this step, so it never appears in the missing-id message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.flow_tags;
      Flow flowTags = ViewBindings.findChildViewById(rootView, id);
      if (flowTags == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.ll_deposit_convert_jump_view;
      LinearLayout llDepositConvertJumpView = ViewBindings.findChildViewById(rootView, id);
      if (llDepositConvertJumpView == null) {
        break missingId;
      }

      id = R.id.tv_24h_turnover;
      TextView tv24hTurnover = ViewBindings.findChildViewById(rootView, id);
      if (tv24hTurnover == null) {
        break missingId;
      }

      id = R.id.tv_24h_turnover_label;
      TextView tv24hTurnoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (tv24hTurnoverLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_crypto;
      TextView tvBuyCrypto = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCrypto == null) {
        break missingId;
      }

      id = R.id.tv_circulation_market_value;
      TextView tvCirculationMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCirculationMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_convert;
      TextView tvConvert = ViewBindings.findChildViewById(rootView, id);
      if (tvConvert == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_issue_date;
      TextView tvIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueDate == null) {
        break missingId;
      }

      id = R.id.tv_issue_date_label;
      TextView tvIssueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quote_change;
      TextView tvQuoteChange = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteChange == null) {
        break missingId;
      }

      id = R.id.tv_total_circulation;
      TextView tvTotalCirculation = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCirculation == null) {
        break missingId;
      }

      id = R.id.tv_total_circulation_label;
      UnderLineTextView tvTotalCirculationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCirculationLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_issuance;
      TextView tvTotalIssuance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIssuance == null) {
        break missingId;
      }

      id = R.id.tv_total_issuance_label;
      TextView tvTotalIssuanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIssuanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_market_value;
      TextView tvTotalMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_total_market_value_label;
      TextView tvTotalMarketValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMarketValueLabel == null) {
        break missingId;
      }

      // The id differs from the field name; a missing-id error for this view names
      // tv_tv_circulation_market_value_label, which is the string to search for in the layout.
      id = R.id.tv_tv_circulation_market_value_label;
      TextView tvCirculationMarketValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCirculationMarketValueLabel == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already stored as container.
      return new FragmentCoinBasicInfoBinding((ConstraintLayout) rootView, barrier4, barrier5,
          barrierCirculation, container, flowTags, guideline5, llDepositConvertJumpView,
          tv24hTurnover, tv24hTurnoverLabel, tvBuyCrypto, tvCirculationMarketValue, tvConvert,
          tvDeposit, tvIssueDate, tvIssueDateLabel, tvPrice, tvQuoteChange, tvTotalCirculation,
          tvTotalCirculationLabel, tvTotalIssuance, tvTotalIssuanceLabel, tvTotalMarketValue,
          tvTotalMarketValueLabel, tvCirculationMarketValueLabel);
    }
    // If guideline5 were absent, the three barriers and flow_tags would be found, id would equal
    // R.id.guideline5 at the break, and the message would end with :id/guideline5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
