/*
 * Holds typed references to the views of the include_perpetual_order_area_v2 layout, so callers
 * can use fields instead of repeating id lookups. Either inflate overload creates the layout and
 * passes its root to bind, or a caller passes a root that was inflated elsewhere straight to bind.
 * bind looks up every required id under that root and wraps each included sub-layout in its own
 * binding class. It then passes all results by position to the private constructor, which only
 * stores them. If any id is absent, bind throws before an instance exists, so no instance is ever
 * partly filled, and every field is final.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.CapsuleTabLayout;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.edittext.AutoSizeTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding only through getRoot. Every other member is a view reference fixed at
 * construction.
 */
public final class IncludePerpetualOrderAreaV2Binding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is the view bind received, cast to
   * ConstraintLayout, so a root of any other class fails inside bind rather than when this field
   * is read.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields whose type is another binding class stand for included sub-layouts. Their inner views
   * are reached through that binding's own fields, not through this class.
   */
  @NonNull
  public final LayoutSpotPerpetualAllocationTypeBinding allocationTypeContent;

  @NonNull
  public final TextView tvSegmentValueSecondary;

  @NonNull
  public final TextView tvSegmentValue;

  @NonNull
  public final TextView tvSubOrderDetail;

  /**
   * Shares its type with highestPriceInput, lowestPriceInput and triggerPriceInput. Mixing up any
   * two of these four in the constructor call would still compile and would silently wire the
   * wrong sub-layout to the field.
   */
  @NonNull
  public final LayoutPerpetualV2AddMinusInputBinding priceInput;

  @NonNull
  public final LayoutPerpetualV2FloatHintInputBinding amountInput;

  @NonNull
  public final AppCompatCheckBox cbProfitLoss;

  /**
   * clInputArea and clOrderArea are ConstraintLayouts found under the root. They are separate from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clInputArea;

  @NonNull
  public final ConstraintLayout clOrderArea;

  @NonNull
  public final LayoutPerpetualV2DelegationPriceInputBinding delegationPriceInput;

  @NonNull
  public final AutoSizeTextInputEditText etStopLossText;

  @NonNull
  public final AutoSizeTextInputEditText etTakeProfitText;

  /**
   * A ConstraintLayout Guideline draws nothing. Holding a reference lets code move it at run time,
   * for example with setGuidelinePercent, which shifts every view constrained to it.
   */
  @NonNull
  public final Guideline guidelineOrderArea;

  @NonNull
  public final LayoutPerpetualV2AddMinusInputBinding highestPriceInput;

  @NonNull
  public final ViewPerpetualTpSlEstimationBinding profitLossEstimation;

  @NonNull
  public final ImageView ivAmountArrow;

  @NonNull
  public final ImageView ivLeverage;

  @NonNull
  public final ImageView ivMarginMode;

  @NonNull
  public final ImageView ivOrderTypeArrow;

  @NonNull
  public final ImageView ivOrderTypeInfo;

  @NonNull
  public final ImageView ivTriggerPriceType;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llAmountUnit;

  @NonNull
  public final LinearLayout llBuyAvgDelegationPrice;

  @NonNull
  public final LinearLayout llBuyEstCost;

  @NonNull
  public final LinearLayout llBuyEstOpen;

  @NonNull
  public final LinearLayout llBuyEstimateLiq;

  @NonNull
  public final LinearLayout llLeverage;

  @NonNull
  public final LinearLayout llMarginMode;

  @NonNull
  public final LinearLayout llOrderType;

  @NonNull
  public final LinearLayout llSellAvgDelegationPrice;

  @NonNull
  public final LinearLayout llSellEstCost;

  @NonNull
  public final LinearLayout llSellEstOpen;

  @NonNull
  public final LinearLayout llSellEstimateLiq;

  @NonNull
  public final LinearLayout llStopLoss;

  @NonNull
  public final LinearLayout llTakeProfit;

  @NonNull
  public final LayoutPerpetualV2AddMinusInputBinding lowestPriceInput;

  @NonNull
  public final LayoutPerpetualV2FloatHintInputBinding orderCountInput;

  @NonNull
  public final TextView orderCountWarning;

  @NonNull
  public final RoundSliderSeekBar roundSeekbar;

  /**
   * Space is an empty, non-drawing view. Changing its size or visibility through this reference
   * changes the gap it takes up in the layout.
   */
  @NonNull
  public final Space spaceOrderSection;

  @NonNull
  public final CapsuleTabLayout tabOpenClose;

  /**
   * tilLossInput and tilProfitInput are Material TextInputLayout containers. etStopLossText and
   * etTakeProfitText are looked up by their own ids, so the code here does not link a given edit
   * text to a given container.
   */
  @NonNull
  public final TextInputLayout tilLossInput;

  @NonNull
  public final TextInputLayout tilProfitInput;

  @NonNull
  public final LayoutPerpetualV2AddMinusInputBinding triggerPriceInput;

  @NonNull
  public final TextView tvAmountEstimation;

  @NonNull
  public final TextView tvAmountUnit;

  @NonNull
  public final TextWithDrawableView tvAvailableAssetsContent;

  @NonNull
  public final TextView tvAvailableAssetsTitle;

  @NonNull
  public final TextView tvBuyAvgDelegationPrice;

  @NonNull
  public final TextView tvBuyAvgDelegationPriceLabel;

  @NonNull
  public final TextView tvBuyEstCost;

  @NonNull
  public final TextView tvBuyEstCostTitle;

  @NonNull
  public final TextView tvBuyEstOpenContent;

  @NonNull
  public final TextView tvBuyEstOpenTitle;

  @NonNull
  public final TextView tvBuyEstimateLiqContent;

  @NonNull
  public final TextView tvBuyEstimateLiqTitle;

  /**
   * Typed as FillButton. bind casts the found view to this class, so the layout element with this
   * id must be a FillButton or a subclass of it.
   */
  @NonNull
  public final FillButton tvCommitBuy;

  @NonNull
  public final FillButton tvCommitSell;

  @NonNull
  public final TextView tvEffectiveTimeType;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvHighestPriceWarning;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvLowestPriceWarning;

  @NonNull
  public final TextView tvMarginMode;

  @NonNull
  public final TextView tvMarketBestPrice;

  @NonNull
  public final TextView tvOrderDetail;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvProfitLossAdvancedLevel;

  @NonNull
  public final TextView tvSellAvgDelegationPrice;

  @NonNull
  public final TextView tvSellAvgDelegationPriceLabel;

  @NonNull
  public final TextView tvSellEstCost;

  @NonNull
  public final TextView tvSellEstCostTitle;

  @NonNull
  public final TextView tvSellEstOpenContent;

  @NonNull
  public final TextView tvSellEstOpenTitle;

  @NonNull
  public final TextView tvSellEstimateLiqContent;

  @NonNull
  public final TextView tvSellEstimateLiqTitle;

  /**
   * TextWithDrawableView fields, like tvAvailableAssetsContent, are also cast in bind. Declaring a
   * plain TextView with these ids in the layout would fail there with ClassCastException.
   */
  @NonNull
  public final TextWithDrawableView tvStopLossType;

  @NonNull
  public final TextWithDrawableView tvTakeProfitType;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The parameter order is not the field declaration order: priceInput, tvSubOrderDetail,
   * tvSegmentValue and tvSegmentValueSecondary come after tvTakeProfitType. Many parameters share
   * a type; for example, tvSegmentValue and tvSegmentValueSecondary are both TextView. Swapping
   * two of them in the call compiles, but each field would then hold the other's view.
   */
  private IncludePerpetualOrderAreaV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSpotPerpetualAllocationTypeBinding allocationTypeContent,
      @NonNull LayoutPerpetualV2FloatHintInputBinding amountInput,
      @NonNull AppCompatCheckBox cbProfitLoss, @NonNull ConstraintLayout clInputArea,
      @NonNull ConstraintLayout clOrderArea,
      @NonNull LayoutPerpetualV2DelegationPriceInputBinding delegationPriceInput,
      @NonNull AutoSizeTextInputEditText etStopLossText,
      @NonNull AutoSizeTextInputEditText etTakeProfitText, @NonNull Guideline guidelineOrderArea,
      @NonNull LayoutPerpetualV2AddMinusInputBinding highestPriceInput,
      @NonNull ViewPerpetualTpSlEstimationBinding profitLossEstimation,
      @NonNull ImageView ivAmountArrow, @NonNull ImageView ivLeverage, @NonNull ImageView ivMarginMode,
      @NonNull ImageView ivOrderTypeArrow, @NonNull ImageView ivOrderTypeInfo,
      @NonNull ImageView ivTriggerPriceType, @NonNull LinearLayout llAmount,
      @NonNull LinearLayout llAmountUnit, @NonNull LinearLayout llBuyAvgDelegationPrice,
      @NonNull LinearLayout llBuyEstCost, @NonNull LinearLayout llBuyEstOpen,
      @NonNull LinearLayout llBuyEstimateLiq, @NonNull LinearLayout llLeverage,
      @NonNull LinearLayout llMarginMode, @NonNull LinearLayout llOrderType,
      @NonNull LinearLayout llSellAvgDelegationPrice, @NonNull LinearLayout llSellEstCost,
      @NonNull LinearLayout llSellEstOpen, @NonNull LinearLayout llSellEstimateLiq,
      @NonNull LinearLayout llStopLoss, @NonNull LinearLayout llTakeProfit,
      @NonNull LayoutPerpetualV2AddMinusInputBinding lowestPriceInput,
      @NonNull LayoutPerpetualV2FloatHintInputBinding orderCountInput,
      @NonNull TextView orderCountWarning, @NonNull RoundSliderSeekBar roundSeekbar,
      @NonNull Space spaceOrderSection, @NonNull CapsuleTabLayout tabOpenClose,
      @NonNull TextInputLayout tilLossInput, @NonNull TextInputLayout tilProfitInput,
      @NonNull LayoutPerpetualV2AddMinusInputBinding triggerPriceInput,
      @NonNull TextView tvAmountEstimation, @NonNull TextView tvAmountUnit,
      @NonNull TextWithDrawableView tvAvailableAssetsContent, @NonNull TextView tvAvailableAssetsTitle,
      @NonNull TextView tvBuyAvgDelegationPrice, @NonNull TextView tvBuyAvgDelegationPriceLabel,
      @NonNull TextView tvBuyEstCost, @NonNull TextView tvBuyEstCostTitle,
      @NonNull TextView tvBuyEstOpenContent, @NonNull TextView tvBuyEstOpenTitle,
      @NonNull TextView tvBuyEstimateLiqContent, @NonNull TextView tvBuyEstimateLiqTitle,
      @NonNull FillButton tvCommitBuy, @NonNull FillButton tvCommitSell,
      @NonNull TextView tvEffectiveTimeType, @NonNull TextView tvErrorTips,
      @NonNull TextView tvHighestPriceWarning, @NonNull TextView tvLeverage,
      @NonNull TextView tvLowestPriceWarning, @NonNull TextView tvMarginMode,
      @NonNull TextView tvMarketBestPrice, @NonNull TextView tvOrderDetail,
      @NonNull TextView tvOrderType, @NonNull TextView tvProfitLossAdvancedLevel,
      @NonNull TextView tvSellAvgDelegationPrice, @NonNull TextView tvSellAvgDelegationPriceLabel,
      @NonNull TextView tvSellEstCost, @NonNull TextView tvSellEstCostTitle,
      @NonNull TextView tvSellEstOpenContent, @NonNull TextView tvSellEstOpenTitle,
      @NonNull TextView tvSellEstimateLiqContent, @NonNull TextView tvSellEstimateLiqTitle,
      @NonNull TextWithDrawableView tvStopLossType, @NonNull TextWithDrawableView tvTakeProfitType, @NonNull LayoutPerpetualV2AddMinusInputBinding priceInput, @NonNull TextView tvSubOrderDetail, @NonNull TextView tvSegmentValue, @NonNull TextView tvSegmentValueSecondary) {
    // Assignment order does not matter, because each line only copies a reference. The four fields
    // that come last in the parameter list are assigned first here; the rest follow in parameter
    // order.
    this.tvSegmentValueSecondary = tvSegmentValueSecondary;
    this.tvSegmentValue = tvSegmentValue;
    this.tvSubOrderDetail = tvSubOrderDetail;
    this.priceInput = priceInput;
    this.rootView = rootView;
    this.allocationTypeContent = allocationTypeContent;
    this.amountInput = amountInput;
    this.cbProfitLoss = cbProfitLoss;
    this.clInputArea = clInputArea;
    this.clOrderArea = clOrderArea;
    this.delegationPriceInput = delegationPriceInput;
    this.etStopLossText = etStopLossText;
    this.etTakeProfitText = etTakeProfitText;
    this.guidelineOrderArea = guidelineOrderArea;
    this.highestPriceInput = highestPriceInput;
    this.profitLossEstimation = profitLossEstimation;
    this.ivAmountArrow = ivAmountArrow;
    this.ivLeverage = ivLeverage;
    this.ivMarginMode = ivMarginMode;
    this.ivOrderTypeArrow = ivOrderTypeArrow;
    this.ivOrderTypeInfo = ivOrderTypeInfo;
    this.ivTriggerPriceType = ivTriggerPriceType;
    this.llAmount = llAmount;
    this.llAmountUnit = llAmountUnit;
    this.llBuyAvgDelegationPrice = llBuyAvgDelegationPrice;
    this.llBuyEstCost = llBuyEstCost;
    this.llBuyEstOpen = llBuyEstOpen;
    this.llBuyEstimateLiq = llBuyEstimateLiq;
    this.llLeverage = llLeverage;
    this.llMarginMode = llMarginMode;
    this.llOrderType = llOrderType;
    this.llSellAvgDelegationPrice = llSellAvgDelegationPrice;
    this.llSellEstCost = llSellEstCost;
    this.llSellEstOpen = llSellEstOpen;
    this.llSellEstimateLiq = llSellEstimateLiq;
    this.llStopLoss = llStopLoss;
    this.llTakeProfit = llTakeProfit;
    this.lowestPriceInput = lowestPriceInput;
    this.orderCountInput = orderCountInput;
    this.orderCountWarning = orderCountWarning;
    this.roundSeekbar = roundSeekbar;
    this.spaceOrderSection = spaceOrderSection;
    this.tabOpenClose = tabOpenClose;
    this.tilLossInput = tilLossInput;
    this.tilProfitInput = tilProfitInput;
    this.triggerPriceInput = triggerPriceInput;
    this.tvAmountEstimation = tvAmountEstimation;
    this.tvAmountUnit = tvAmountUnit;
    this.tvAvailableAssetsContent = tvAvailableAssetsContent;
    this.tvAvailableAssetsTitle = tvAvailableAssetsTitle;
    this.tvBuyAvgDelegationPrice = tvBuyAvgDelegationPrice;
    this.tvBuyAvgDelegationPriceLabel = tvBuyAvgDelegationPriceLabel;
    this.tvBuyEstCost = tvBuyEstCost;
    this.tvBuyEstCostTitle = tvBuyEstCostTitle;
    this.tvBuyEstOpenContent = tvBuyEstOpenContent;
    this.tvBuyEstOpenTitle = tvBuyEstOpenTitle;
    this.tvBuyEstimateLiqContent = tvBuyEstimateLiqContent;
    this.tvBuyEstimateLiqTitle = tvBuyEstimateLiqTitle;
    this.tvCommitBuy = tvCommitBuy;
    this.tvCommitSell = tvCommitSell;
    this.tvEffectiveTimeType = tvEffectiveTimeType;
    this.tvErrorTips = tvErrorTips;
    this.tvHighestPriceWarning = tvHighestPriceWarning;
    this.tvLeverage = tvLeverage;
    this.tvLowestPriceWarning = tvLowestPriceWarning;
    this.tvMarginMode = tvMarginMode;
    this.tvMarketBestPrice = tvMarketBestPrice;
    this.tvOrderDetail = tvOrderDetail;
    this.tvOrderType = tvOrderType;
    this.tvProfitLossAdvancedLevel = tvProfitLossAdvancedLevel;
    this.tvSellAvgDelegationPrice = tvSellAvgDelegationPrice;
    this.tvSellAvgDelegationPriceLabel = tvSellAvgDelegationPriceLabel;
    this.tvSellEstCost = tvSellEstCost;
    this.tvSellEstCostTitle = tvSellEstCostTitle;
    this.tvSellEstOpenContent = tvSellEstOpenContent;
    this.tvSellEstOpenTitle = tvSellEstOpenTitle;
    this.tvSellEstimateLiqContent = tvSellEstimateLiqContent;
    this.tvSellEstimateLiqTitle = tvSellEstimateLiqTitle;
    this.tvStopLossType = tvStopLossType;
    this.tvTakeProfitType = tvTakeProfitType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root itself, the same object on every call. Its parent and layout params
    // are whatever inflate or the caller gave it.
    return rootView;
  }

  /**
   * Passes no parent and no attaching. Without a parent, LayoutInflater cannot turn the root's
   * layout_ attributes into LayoutParams, so the container that later receives the view supplies
   * default params.
   */
  @NonNull
  public static IncludePerpetualOrderAreaV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets LayoutInflater build LayoutParams that match the parent's type, even
   * when attachToParent is false. attachToParent set to true needs a non-null parent; otherwise
   * the addView call below throws NullPointerException.
   */
  @NonNull
  public static IncludePerpetualOrderAreaV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done separately below. With true and a
    // non-null parent, LayoutInflater.inflate returns the parent instead of the layout's own root,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.include_perpetual_order_area_v2, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws for a missing id, the root stays
      // attached to parent.
      parent.addView(root);
    }
    // bind always receives the layout's own root, whether or not it was attached.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, such as through an include tag. rootView must be a
   * ConstraintLayout that contains, below it, every id looked up here; otherwise a
   * NullPointerException or ClassCastException is thrown and no binding is returned.
   */
  @NonNull
  public static IncludePerpetualOrderAreaV2Binding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is set before each lookup, so after a break it
    // names the view that was missing. For example, if cb_profit_loss is absent, id equals
    // R.id.cb_profit_loss when the break runs, and the exception message carries that resource
    // name.
    int id;
    // Labeled block used as one failure exit. Each null check breaks out to the throw after the
    // block, while full success returns from inside it, so the code after the block runs only on
    // failure.
    missingId: {
      // Lookups run in a fixed sequence and stop at the first missing id. If several ids are
      // absent, only the earliest one in this sequence is reported, and fixing it can reveal the
      // next.
      id = R.id.allocation_type_content;
      // findChildViewById searches the root's children and their descendants, not rootView itself.
      // If an id occurs more than once, the first match found child by child wins, and a
      // non-ViewGroup root yields null here.
      View allocationTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (allocationTypeContent == null) {
        break missingId;
      }
      // The included view is passed to its own binding's bind. That call checks the sub-layout's
      // ids and may throw its own exception, which passes through unchanged and names an id from
      // the sub-layout, not one from this list.
      LayoutSpotPerpetualAllocationTypeBinding binding_allocationTypeContent = LayoutSpotPerpetualAllocationTypeBinding.bind(allocationTypeContent);

      id = R.id.amount_input;
      View amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }
      LayoutPerpetualV2FloatHintInputBinding binding_amountInput = LayoutPerpetualV2FloatHintInputBinding.bind(amountInput);

      id = R.id.cb_profit_loss;
      // The generic result is cast on assignment to the declared type. A view that has this id but
      // a different class raises ClassCastException here instead of taking the null branch.
      AppCompatCheckBox cbProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (cbProfitLoss == null) {
        break missingId;
      }

      id = R.id.cl_input_area;
      // These lookups match by id only, so a view nested inside clInputArea or clOrderArea is
      // found just as a direct child of the root would be. The layout's nesting can change without
      // touching this code, as long as each id stays unique and keeps its class.
      ConstraintLayout clInputArea = ViewBindings.findChildViewById(rootView, id);
      if (clInputArea == null) {
        break missingId;
      }

      id = R.id.cl_order_area;
      ConstraintLayout clOrderArea = ViewBindings.findChildViewById(rootView, id);
      if (clOrderArea == null) {
        break missingId;
      }

      id = R.id.delegation_price_input;
      View delegationPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (delegationPriceInput == null) {
        break missingId;
      }
      LayoutPerpetualV2DelegationPriceInputBinding binding_delegationPriceInput = LayoutPerpetualV2DelegationPriceInputBinding.bind(delegationPriceInput);

      id = R.id.et_stop_loss_text;
      AutoSizeTextInputEditText etStopLossText = ViewBindings.findChildViewById(rootView, id);
      if (etStopLossText == null) {
        break missingId;
      }

      id = R.id.et_take_profit_text;
      AutoSizeTextInputEditText etTakeProfitText = ViewBindings.findChildViewById(rootView, id);
      if (etTakeProfitText == null) {
        break missingId;
      }

      id = R.id.guideline_order_area;
      Guideline guidelineOrderArea = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOrderArea == null) {
        break missingId;
      }

      id = R.id.highest_price_input;
      View highestPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (highestPriceInput == null) {
        break missingId;
      }
      LayoutPerpetualV2AddMinusInputBinding binding_highestPriceInput = LayoutPerpetualV2AddMinusInputBinding.bind(highestPriceInput);

      // The id here is include_profit_loss_estimation, while the variable and field are named
      // profitLossEstimation. This line is the only link between them, so renaming the id in the
      // layout must be matched here.
      id = R.id.include_profit_loss_estimation;
      View profitLossEstimation = ViewBindings.findChildViewById(rootView, id);
      if (profitLossEstimation == null) {
        break missingId;
      }
      // The sub-layout's root view is used only for this nested binding and is not stored here.
      // Its views are reached through profitLossEstimation.
      ViewPerpetualTpSlEstimationBinding binding_profitLossEstimation = ViewPerpetualTpSlEstimationBinding.bind(profitLossEstimation);

      id = R.id.iv_amount_arrow;
      ImageView ivAmountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAmountArrow == null) {
        break missingId;
      }

      id = R.id.iv_leverage;
      ImageView ivLeverage = ViewBindings.findChildViewById(rootView, id);
      if (ivLeverage == null) {
        break missingId;
      }

      id = R.id.iv_margin_mode;
      ImageView ivMarginMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMarginMode == null) {
        break missingId;
      }

      id = R.id.iv_order_type_arrow;
      ImageView ivOrderTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderTypeArrow == null) {
        break missingId;
      }

      id = R.id.iv_order_type_info;
      ImageView ivOrderTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderTypeInfo == null) {
        break missingId;
      }

      id = R.id.iv_trigger_price_type;
      ImageView ivTriggerPriceType = ViewBindings.findChildViewById(rootView, id);
      if (ivTriggerPriceType == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_amount_unit;
      LinearLayout llAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (llAmountUnit == null) {
        break missingId;
      }

      id = R.id.ll_buy_avg_delegation_price;
      LinearLayout llBuyAvgDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (llBuyAvgDelegationPrice == null) {
        break missingId;
      }

      id = R.id.ll_buy_est_cost;
      LinearLayout llBuyEstCost = ViewBindings.findChildViewById(rootView, id);
      if (llBuyEstCost == null) {
        break missingId;
      }

      id = R.id.ll_buy_est_open;
      LinearLayout llBuyEstOpen = ViewBindings.findChildViewById(rootView, id);
      if (llBuyEstOpen == null) {
        break missingId;
      }

      id = R.id.ll_buy_estimate_liq;
      LinearLayout llBuyEstimateLiq = ViewBindings.findChildViewById(rootView, id);
      if (llBuyEstimateLiq == null) {
        break missingId;
      }

      id = R.id.ll_leverage;
      LinearLayout llLeverage = ViewBindings.findChildViewById(rootView, id);
      if (llLeverage == null) {
        break missingId;
      }

      id = R.id.ll_margin_mode;
      LinearLayout llMarginMode = ViewBindings.findChildViewById(rootView, id);
      if (llMarginMode == null) {
        break missingId;
      }

      id = R.id.ll_order_type;
      LinearLayout llOrderType = ViewBindings.findChildViewById(rootView, id);
      if (llOrderType == null) {
        break missingId;
      }

      id = R.id.ll_sell_avg_delegation_price;
      LinearLayout llSellAvgDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (llSellAvgDelegationPrice == null) {
        break missingId;
      }

      id = R.id.ll_sell_est_cost;
      LinearLayout llSellEstCost = ViewBindings.findChildViewById(rootView, id);
      if (llSellEstCost == null) {
        break missingId;
      }

      id = R.id.ll_sell_est_open;
      LinearLayout llSellEstOpen = ViewBindings.findChildViewById(rootView, id);
      if (llSellEstOpen == null) {
        break missingId;
      }

      id = R.id.ll_sell_estimate_liq;
      LinearLayout llSellEstimateLiq = ViewBindings.findChildViewById(rootView, id);
      if (llSellEstimateLiq == null) {
        break missingId;
      }

      id = R.id.ll_stop_loss;
      LinearLayout llStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (llStopLoss == null) {
        break missingId;
      }

      id = R.id.ll_take_profit;
      LinearLayout llTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (llTakeProfit == null) {
        break missingId;
      }

      id = R.id.lowest_price_input;
      View lowestPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceInput == null) {
        break missingId;
      }
      LayoutPerpetualV2AddMinusInputBinding binding_lowestPriceInput = LayoutPerpetualV2AddMinusInputBinding.bind(lowestPriceInput);

      id = R.id.order_count_input;
      View orderCountInput = ViewBindings.findChildViewById(rootView, id);
      if (orderCountInput == null) {
        break missingId;
      }
      // amountInput and orderCountInput share the LayoutPerpetualV2FloatHintInputBinding type.
      // They are told apart only by their ids and by their positions in the constructor call.
      LayoutPerpetualV2FloatHintInputBinding binding_orderCountInput = LayoutPerpetualV2FloatHintInputBinding.bind(orderCountInput);

      id = R.id.order_count_warning;
      TextView orderCountWarning = ViewBindings.findChildViewById(rootView, id);
      if (orderCountWarning == null) {
        break missingId;
      }

      id = R.id.round_seekbar;
      RoundSliderSeekBar roundSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (roundSeekbar == null) {
        break missingId;
      }

      id = R.id.space_order_section;
      Space spaceOrderSection = ViewBindings.findChildViewById(rootView, id);
      if (spaceOrderSection == null) {
        break missingId;
      }

      id = R.id.tab_open_close;
      CapsuleTabLayout tabOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (tabOpenClose == null) {
        break missingId;
      }

      id = R.id.til_loss_input;
      TextInputLayout tilLossInput = ViewBindings.findChildViewById(rootView, id);
      if (tilLossInput == null) {
        break missingId;
      }

      id = R.id.til_profit_input;
      TextInputLayout tilProfitInput = ViewBindings.findChildViewById(rootView, id);
      if (tilProfitInput == null) {
        break missingId;
      }

      id = R.id.trigger_price_input;
      View triggerPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (triggerPriceInput == null) {
        break missingId;
      }
      // One of the four sub-layouts bound as LayoutPerpetualV2AddMinusInputBinding. Each is looked
      // up by its own id, so their shared inner ids do not clash, because every nested bind
      // searches only its own subtree.
      LayoutPerpetualV2AddMinusInputBinding binding_triggerPriceInput = LayoutPerpetualV2AddMinusInputBinding.bind(triggerPriceInput);

      id = R.id.tv_amount_estimation;
      TextView tvAmountEstimation = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountEstimation == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit;
      TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_available_assets_content;
      TextWithDrawableView tvAvailableAssetsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAssetsContent == null) {
        break missingId;
      }

      id = R.id.tv_available_assets_title;
      TextView tvAvailableAssetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAssetsTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_avg_delegation_price;
      TextView tvBuyAvgDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAvgDelegationPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_avg_delegation_price_label;
      TextView tvBuyAvgDelegationPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAvgDelegationPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_est_cost;
      TextView tvBuyEstCost = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyEstCost == null) {
        break missingId;
      }

      id = R.id.tv_buy_est_cost_title;
      TextView tvBuyEstCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyEstCostTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_est_open_content;
      TextView tvBuyEstOpenContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyEstOpenContent == null) {
        break missingId;
      }

      id = R.id.tv_buy_est_open_title;
      TextView tvBuyEstOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyEstOpenTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_estimate_liq_content;
      TextView tvBuyEstimateLiqContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyEstimateLiqContent == null) {
        break missingId;
      }

      id = R.id.tv_buy_estimate_liq_title;
      TextView tvBuyEstimateLiqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyEstimateLiqTitle == null) {
        break missingId;
      }

      id = R.id.tv_commit_buy;
      // tvCommitBuy and tvCommitSell share the FillButton type. The positional call below is the
      // only thing that keeps each one on its own field.
      FillButton tvCommitBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitBuy == null) {
        break missingId;
      }

      id = R.id.tv_commit_sell;
      FillButton tvCommitSell = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitSell == null) {
        break missingId;
      }

      id = R.id.tv_effective_time_type;
      TextView tvEffectiveTimeType = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTimeType == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_highest_price_warning;
      TextView tvHighestPriceWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestPriceWarning == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_warning;
      TextView tvLowestPriceWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestPriceWarning == null) {
        break missingId;
      }

      id = R.id.tv_margin_mode;
      TextView tvMarginMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginMode == null) {
        break missingId;
      }

      id = R.id.tv_market_best_price;
      TextView tvMarketBestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketBestPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_detail;
      TextView tvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss_advanced_level;
      TextView tvProfitLossAdvancedLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLossAdvancedLevel == null) {
        break missingId;
      }

      id = R.id.tv_sell_avg_delegation_price;
      TextView tvSellAvgDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAvgDelegationPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_avg_delegation_price_label;
      TextView tvSellAvgDelegationPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAvgDelegationPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_sell_est_cost;
      TextView tvSellEstCost = ViewBindings.findChildViewById(rootView, id);
      if (tvSellEstCost == null) {
        break missingId;
      }

      id = R.id.tv_sell_est_cost_title;
      TextView tvSellEstCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSellEstCostTitle == null) {
        break missingId;
      }

      id = R.id.tv_sell_est_open_content;
      TextView tvSellEstOpenContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSellEstOpenContent == null) {
        break missingId;
      }

      id = R.id.tv_sell_est_open_title;
      TextView tvSellEstOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSellEstOpenTitle == null) {
        break missingId;
      }

      id = R.id.tv_sell_estimate_liq_content;
      TextView tvSellEstimateLiqContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSellEstimateLiqContent == null) {
        break missingId;
      }

      id = R.id.tv_sell_estimate_liq_title;
      TextView tvSellEstimateLiqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSellEstimateLiqTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_type;
      TextWithDrawableView tvStopLossType = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossType == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_type;
      TextWithDrawableView tvTakeProfitType = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitType == null) {
        break missingId;
      }

      // The last four lookups come after tv_take_profit_type rather than following the sequence of
      // the others. A missing price_input is therefore reported only when every earlier id is
      // present.
      id = R.id.price_input;
      View priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }
      // Bound the same way as the other add-minus inputs. An exception from inside it reports the
      // sub-layout's missing id, not price_input.
      LayoutPerpetualV2AddMinusInputBinding binding_priceInput = LayoutPerpetualV2AddMinusInputBinding.bind(priceInput);

      id = R.id.tv_sub_order_detail;

      // The blank lines around these last lookups do not change behaviour; each still sets id,
      // looks it up and breaks on null.
      TextView tvSubOrderDetail = ViewBindings.findChildViewById(rootView, id);

      if (tvSubOrderDetail == null) {

        break missingId;

      }


      id = R.id.tv_segment_value;


      // tvSegmentValue and tvSegmentValueSecondary have separate ids and the same type. Only their
      // positions in the constructor call decide which field receives which view.
      TextView tvSegmentValue = ViewBindings.findChildViewById(rootView, id);


      if (tvSegmentValue == null) {


        break missingId;


      }



      id = R.id.tv_segment_value_secondary;



      // Last lookup before construction. If it succeeds, every required view has been found and
      // cast.
      TextView tvSegmentValueSecondary = ViewBindings.findChildViewById(rootView, id);



      if (tvSegmentValueSecondary == null) {



        break missingId;



      }




      // The cast to ConstraintLayout happens only after all lookups succeed. A root of another
      // class that holds every id still fails, with ClassCastException at this point. The
      // arguments must follow the constructor's parameter order exactly.
      return new IncludePerpetualOrderAreaV2Binding((ConstraintLayout) rootView,
          binding_allocationTypeContent, binding_amountInput, cbProfitLoss, clInputArea, clOrderArea,
          binding_delegationPriceInput, etStopLossText, etTakeProfitText, guidelineOrderArea,
          binding_highestPriceInput, binding_profitLossEstimation, ivAmountArrow, ivLeverage,
          ivMarginMode, ivOrderTypeArrow, ivOrderTypeInfo, ivTriggerPriceType, llAmount,
          llAmountUnit, llBuyAvgDelegationPrice, llBuyEstCost, llBuyEstOpen, llBuyEstimateLiq,
          llLeverage, llMarginMode, llOrderType, llSellAvgDelegationPrice, llSellEstCost,
          llSellEstOpen, llSellEstimateLiq, llStopLoss, llTakeProfit, binding_lowestPriceInput,
          binding_orderCountInput, orderCountWarning, roundSeekbar, spaceOrderSection, tabOpenClose,
          tilLossInput, tilProfitInput, binding_triggerPriceInput, tvAmountEstimation, tvAmountUnit,
          tvAvailableAssetsContent, tvAvailableAssetsTitle, tvBuyAvgDelegationPrice,
          tvBuyAvgDelegationPriceLabel, tvBuyEstCost, tvBuyEstCostTitle, tvBuyEstOpenContent,
          tvBuyEstOpenTitle, tvBuyEstimateLiqContent, tvBuyEstimateLiqTitle, tvCommitBuy,
          tvCommitSell, tvEffectiveTimeType, tvErrorTips, tvHighestPriceWarning, tvLeverage,
          tvLowestPriceWarning, tvMarginMode, tvMarketBestPrice, tvOrderDetail, tvOrderType,
          tvProfitLossAdvancedLevel, tvSellAvgDelegationPrice, tvSellAvgDelegationPriceLabel,
          tvSellEstCost, tvSellEstCostTitle, tvSellEstOpenContent, tvSellEstOpenTitle,
          tvSellEstimateLiqContent, tvSellEstimateLiqTitle, tvStopLossType, tvTakeProfitType, binding_priceInput, tvSubOrderDetail, tvSegmentValue, tvSegmentValueSecondary);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message points to a named layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is thrown as NullPointerException rather than returned as null, so callers
    // never hold a binding with an absent field. The message is the fixed prefix followed by the
    // resource name that getResourceName returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
