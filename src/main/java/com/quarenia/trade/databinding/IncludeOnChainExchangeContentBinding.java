/*
 * Binds the views of the on-chain exchange content layout, whose root is a NestedScrollView, into
 * one object with a typed final field per required view. Both inflate methods create the view tree
 * and pass it to bind, and bind is the only caller of the private constructor. bind looks up every
 * required id in a fixed order. It either builds the binding from all found views or throws a
 * NullPointerException naming the first id it could not find. The prompt section is wrapped in a
 * nested binding built from one child view, and once built the object holds only the view
 * references it was given.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.BuySellRadioGroup;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Instances come only from bind, so holding one means every view looked up by id was present when
 * bind ran; callers can use each public field without a null check.
 */
public final class IncludeOnChainExchangeContentBinding implements ViewBinding {
  /**
   * This is the same view bind received. It is cast to NestedScrollView only after all child
   * lookups succeed, so a root of another type fails with a ClassCastException rather than a
   * missing-id error.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FillButton btnConfirm;

  /**
   * Declared near the top but passed as the constructor's last argument, so field order is no
   * guide to the argument order in the constructor or in bind's call to it.
   */
  @NonNull
  public final TextView tvTriggerType;

  @NonNull
  public final ConstraintLayout clCurrentPrice;

  @NonNull
  public final ConstraintLayout clPay;

  @NonNull
  public final ConstraintLayout clTriggerPrice;

  @NonNull
  public final DigitalFontEditText etExchangeAmount;

  @NonNull
  public final DigitalFontEditText etTriggerPrice;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references. Setting
   * visibility on those views one by one can be overridden when the group's visibility is applied.
   */
  @NonNull
  public final Group groupCurrentPrice;

  @NonNull
  public final ImageView ivAvailableUseAdd;

  @NonNull
  public final ImageView ivCurrentPriceConvert;

  @NonNull
  public final ImageView ivExchangeMoneyUnitArrow;

  @NonNull
  public final ImageView ivExpectReceiveAmountArrow;

  @NonNull
  public final ImageView ivOrderTypeArrow;

  @NonNull
  public final ImageView ivPriceSlippageLimitSetting;

  @NonNull
  public final ImageView ivTriggerPriceArrow;

  @NonNull
  public final ImageView ivTriggerPriceUnitArrow;

  @NonNull
  public final LinearLayout llExchangeAmountPercent;

  /**
   * This is a nested binding, not a plain view. bind finds the ll_prompt_content child and wraps
   * it, so the prompt's own views are reached through this object's fields.
   */
  @NonNull
  public final IncludeOnChainExchangePromptBinding promptContent;

  @NonNull
  public final ProgressBar progressBarCurrentPrice;

  @NonNull
  public final BuySellRadioGroup rgBuyOrSell;

  @NonNull
  public final Space spacePanelTop;

  @NonNull
  public final TextView tvAvailableUse;

  @NonNull
  public final UnderLineTextView tvAvailableUseLabel;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvCurrentPriceLabel;

  @NonNull
  public final TextView tvDelegationTimeLimit;

  @NonNull
  public final UnderLineTextView tvDelegationTimeLimitLabel;

  @NonNull
  public final TextWithDrawableView tvExchangeAmountAttention;

  /**
   * The four percent views are separate fields with no shared list, so code that treats them as a
   * set must name all four.
   */
  @NonNull
  public final TextView tvExchangeAmountPercent100;

  @NonNull
  public final TextView tvExchangeAmountPercent25;

  @NonNull
  public final TextView tvExchangeAmountPercent50;

  @NonNull
  public final TextView tvExchangeAmountPercent75;

  @NonNull
  public final TextView tvExchangeMoneyUnit;

  @NonNull
  public final TextView tvExchangeTitle;

  @NonNull
  public final TextView tvExpectReceive;

  @NonNull
  public final TextView tvExpectReceiveAmount;

  @NonNull
  public final TextView tvMinReceiveAmount;

  @NonNull
  public final TextView tvMinReceiveAmountLabel;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPriceSlippageLimit;

  @NonNull
  public final TextView tvPriceSlippageLimitLabel;

  @NonNull
  public final TextWithDrawableView tvTriggerAmountAttention;

  @NonNull
  public final TextView tvTriggerFiatCurrency;

  @NonNull
  public final TextView tvTriggerPriceType;

  @NonNull
  public final TextView tvTriggerPriceUnit;

  @NonNull
  public final View viewAvailableUseArea;

  @NonNull
  public final View viewCurrentPriceConvertArea;

  @NonNull
  public final View viewInputAttention;

  @NonNull
  public final View viewPayPriceDivider;

  @NonNull
  public final View viewPriceSlippageLimitArea;

  @NonNull
  public final View viewTriggerInputAttention;

  @NonNull
  public final View viewTriggerPriceBg;

  @NonNull
  public final View viewTriggerPriceDivider;

  /**
   * Only stores references, assigning each argument to the field of the same name. Many parameters
   * share the type TextView or View, so passing two of them in swapped order still compiles and
   * wires the wrong view to a field. Any change to this parameter list must be mirrored exactly in
   * the call at the end of bind.
   */
  private IncludeOnChainExchangeContentBinding(@NonNull NestedScrollView rootView,
      @NonNull FillButton btnConfirm, @NonNull ConstraintLayout clCurrentPrice,
      @NonNull ConstraintLayout clPay, @NonNull ConstraintLayout clTriggerPrice,
      @NonNull DigitalFontEditText etExchangeAmount, @NonNull DigitalFontEditText etTriggerPrice,
      @NonNull Group groupCurrentPrice, @NonNull ImageView ivAvailableUseAdd,
      @NonNull ImageView ivCurrentPriceConvert, @NonNull ImageView ivExchangeMoneyUnitArrow,
      @NonNull ImageView ivExpectReceiveAmountArrow, @NonNull ImageView ivOrderTypeArrow,
      @NonNull ImageView ivPriceSlippageLimitSetting, @NonNull ImageView ivTriggerPriceArrow,
      @NonNull ImageView ivTriggerPriceUnitArrow, @NonNull LinearLayout llExchangeAmountPercent,
      @NonNull IncludeOnChainExchangePromptBinding promptContent,
      @NonNull ProgressBar progressBarCurrentPrice, @NonNull BuySellRadioGroup rgBuyOrSell,
      @NonNull Space spacePanelTop, @NonNull TextView tvAvailableUse,
      @NonNull UnderLineTextView tvAvailableUseLabel, @NonNull TextView tvCurrentPrice,
      @NonNull TextView tvCurrentPriceLabel, @NonNull TextView tvDelegationTimeLimit,
      @NonNull UnderLineTextView tvDelegationTimeLimitLabel,
      @NonNull TextWithDrawableView tvExchangeAmountAttention,
      @NonNull TextView tvExchangeAmountPercent100, @NonNull TextView tvExchangeAmountPercent25,
      @NonNull TextView tvExchangeAmountPercent50, @NonNull TextView tvExchangeAmountPercent75,
      @NonNull TextView tvExchangeMoneyUnit, @NonNull TextView tvExchangeTitle,
      @NonNull TextView tvExpectReceive, @NonNull TextView tvExpectReceiveAmount,
      @NonNull TextView tvMinReceiveAmount, @NonNull TextView tvMinReceiveAmountLabel,
      @NonNull TextView tvOrderType, @NonNull TextView tvPriceSlippageLimit,
      @NonNull TextView tvPriceSlippageLimitLabel,
      @NonNull TextWithDrawableView tvTriggerAmountAttention,
      @NonNull TextView tvTriggerFiatCurrency, @NonNull TextView tvTriggerPriceType,
      @NonNull TextView tvTriggerPriceUnit, @NonNull View viewAvailableUseArea,
      @NonNull View viewCurrentPriceConvertArea, @NonNull View viewInputAttention,
      @NonNull View viewPayPriceDivider, @NonNull View viewPriceSlippageLimitArea,
      @NonNull View viewTriggerInputAttention, @NonNull View viewTriggerPriceBg,
      @NonNull View viewTriggerPriceDivider, @NonNull TextView tvTriggerType) {
    // The order of these assignments has no effect: they only copy references into final fields,
    // and nothing reads those fields during construction.
    this.tvTriggerType = tvTriggerType;
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clCurrentPrice = clCurrentPrice;
    this.clPay = clPay;
    this.clTriggerPrice = clTriggerPrice;
    this.etExchangeAmount = etExchangeAmount;
    this.etTriggerPrice = etTriggerPrice;
    this.groupCurrentPrice = groupCurrentPrice;
    this.ivAvailableUseAdd = ivAvailableUseAdd;
    this.ivCurrentPriceConvert = ivCurrentPriceConvert;
    this.ivExchangeMoneyUnitArrow = ivExchangeMoneyUnitArrow;
    this.ivExpectReceiveAmountArrow = ivExpectReceiveAmountArrow;
    this.ivOrderTypeArrow = ivOrderTypeArrow;
    this.ivPriceSlippageLimitSetting = ivPriceSlippageLimitSetting;
    this.ivTriggerPriceArrow = ivTriggerPriceArrow;
    this.ivTriggerPriceUnitArrow = ivTriggerPriceUnitArrow;
    this.llExchangeAmountPercent = llExchangeAmountPercent;
    this.promptContent = promptContent;
    this.progressBarCurrentPrice = progressBarCurrentPrice;
    this.rgBuyOrSell = rgBuyOrSell;
    this.spacePanelTop = spacePanelTop;
    this.tvAvailableUse = tvAvailableUse;
    this.tvAvailableUseLabel = tvAvailableUseLabel;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPriceLabel = tvCurrentPriceLabel;
    this.tvDelegationTimeLimit = tvDelegationTimeLimit;
    this.tvDelegationTimeLimitLabel = tvDelegationTimeLimitLabel;
    this.tvExchangeAmountAttention = tvExchangeAmountAttention;
    this.tvExchangeAmountPercent100 = tvExchangeAmountPercent100;
    this.tvExchangeAmountPercent25 = tvExchangeAmountPercent25;
    this.tvExchangeAmountPercent50 = tvExchangeAmountPercent50;
    this.tvExchangeAmountPercent75 = tvExchangeAmountPercent75;
    this.tvExchangeMoneyUnit = tvExchangeMoneyUnit;
    this.tvExchangeTitle = tvExchangeTitle;
    this.tvExpectReceive = tvExpectReceive;
    this.tvExpectReceiveAmount = tvExpectReceiveAmount;
    this.tvMinReceiveAmount = tvMinReceiveAmount;
    this.tvMinReceiveAmountLabel = tvMinReceiveAmountLabel;
    this.tvOrderType = tvOrderType;
    this.tvPriceSlippageLimit = tvPriceSlippageLimit;
    this.tvPriceSlippageLimitLabel = tvPriceSlippageLimitLabel;
    this.tvTriggerAmountAttention = tvTriggerAmountAttention;
    this.tvTriggerFiatCurrency = tvTriggerFiatCurrency;
    this.tvTriggerPriceType = tvTriggerPriceType;
    this.tvTriggerPriceUnit = tvTriggerPriceUnit;
    this.viewAvailableUseArea = viewAvailableUseArea;
    this.viewCurrentPriceConvertArea = viewCurrentPriceConvertArea;
    this.viewInputAttention = viewInputAttention;
    this.viewPayPriceDivider = viewPayPriceDivider;
    this.viewPriceSlippageLimitArea = viewPriceSlippageLimitArea;
    this.viewTriggerInputAttention = viewTriggerInputAttention;
    this.viewTriggerPriceBg = viewTriggerPriceBg;
    this.viewTriggerPriceDivider = viewTriggerPriceDivider;
  }

  /**
   * Returns the NestedScrollView given to bind, not a wrapper, so a caller that adds the content
   * to a container must add this exact view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because there is no parent to create layout
   * params, the root's layout attributes are not applied, and the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static IncludeOnChainExchangeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call below throws a NullPointerException after inflation has already
   * happened.
   */
  @NonNull
  public static IncludeOnChainExchangeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so LayoutInflater builds
    // the root's layout params from the parent type while the lines below decide whether to
    // attach. This keeps the returned view the inflated NestedScrollView; inflating with
    // attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.include_on_chain_exchange_content, parent, false);
    // Attaching by hand after inflation gives the same end state as attachToRoot true, with the
    // root added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown while
    // the root stays attached to the parent.
    return bind(root);
  }

  /**
   * Looks up each required id with ViewBindings.findChildViewById, which searches the descendants
   * of rootView but not rootView itself. For example, if every lookup succeeds up to
   * iv_order_type_arrow and that id is absent, id holds R.id.iv_order_type_arrow at the break, and
   * the exception message ends with that id's resource name. rootView must be a NestedScrollView
   * for the final cast to pass.
   */
  @NonNull
  public static IncludeOnChainExchangeContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error code below it. id is assigned before each lookup, so at a break it names the
    // view that was being searched for.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first one in this
      // sequence is reported.
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_current_price;
      ConstraintLayout clCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentPrice == null) {
        break missingId;
      }

      id = R.id.cl_pay;
      ConstraintLayout clPay = ViewBindings.findChildViewById(rootView, id);
      if (clPay == null) {
        break missingId;
      }

      id = R.id.cl_trigger_price;
      ConstraintLayout clTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (clTriggerPrice == null) {
        break missingId;
      }

      id = R.id.et_exchange_amount;
      DigitalFontEditText etExchangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (etExchangeAmount == null) {
        break missingId;
      }

      id = R.id.et_trigger_price;
      DigitalFontEditText etTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (etTriggerPrice == null) {
        break missingId;
      }

      id = R.id.group_current_price;
      Group groupCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupCurrentPrice == null) {
        break missingId;
      }

      id = R.id.iv_available_use_add;
      ImageView ivAvailableUseAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAvailableUseAdd == null) {
        break missingId;
      }

      id = R.id.iv_current_price_convert;
      ImageView ivCurrentPriceConvert = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentPriceConvert == null) {
        break missingId;
      }

      id = R.id.iv_exchange_money_unit_arrow;
      ImageView ivExchangeMoneyUnitArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeMoneyUnitArrow == null) {
        break missingId;
      }

      id = R.id.iv_expect_receive_amount_arrow;
      ImageView ivExpectReceiveAmountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExpectReceiveAmountArrow == null) {
        break missingId;
      }

      id = R.id.iv_order_type_arrow;
      ImageView ivOrderTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderTypeArrow == null) {
        break missingId;
      }

      id = R.id.iv_price_slippage_limit_setting;
      ImageView ivPriceSlippageLimitSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceSlippageLimitSetting == null) {
        break missingId;
      }

      id = R.id.iv_trigger_price_arrow;
      ImageView ivTriggerPriceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTriggerPriceArrow == null) {
        break missingId;
      }

      id = R.id.iv_trigger_price_unit_arrow;
      ImageView ivTriggerPriceUnitArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTriggerPriceUnitArrow == null) {
        break missingId;
      }

      id = R.id.ll_exchange_amount_percent;
      LinearLayout llExchangeAmountPercent = ViewBindings.findChildViewById(rootView, id);
      if (llExchangeAmountPercent == null) {
        break missingId;
      }

      // The prompt container is found as a plain View because it only serves as the root handed to
      // the nested binding below.
      id = R.id.ll_prompt_content;
      View llPromptContent = ViewBindings.findChildViewById(rootView, id);
      if (llPromptContent == null) {
        break missingId;
      }
      // The nested bind searches only inside llPromptContent. Nothing here catches its exceptions,
      // so a failure there leaves this method as thrown.
      IncludeOnChainExchangePromptBinding promptContent = IncludeOnChainExchangePromptBinding.bind(llPromptContent);

      id = R.id.progress_bar_current_price;
      ProgressBar progressBarCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCurrentPrice == null) {
        break missingId;
      }

      id = R.id.rg_buy_or_sell;
      BuySellRadioGroup rgBuyOrSell = ViewBindings.findChildViewById(rootView, id);
      if (rgBuyOrSell == null) {
        break missingId;
      }

      id = R.id.space_panel_top;
      Space spacePanelTop = ViewBindings.findChildViewById(rootView, id);
      if (spacePanelTop == null) {
        break missingId;
      }

      id = R.id.tv_available_use;
      TextView tvAvailableUse = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUse == null) {
        break missingId;
      }

      id = R.id.tv_available_use_label;
      UnderLineTextView tvAvailableUseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUseLabel == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_current_price_label;
      TextView tvCurrentPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_delegation_time_limit;
      TextView tvDelegationTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_delegation_time_limit_label;
      UnderLineTextView tvDelegationTimeLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationTimeLimitLabel == null) {
        break missingId;
      }

      id = R.id.tv_exchange_amount_attention;
      TextWithDrawableView tvExchangeAmountAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeAmountAttention == null) {
        break missingId;
      }

      // The percent ids are checked in the order 100, 25, 50, 75, which differs from their numeric
      // order. This only affects which id is named when more than one is missing.
      id = R.id.tv_exchange_amount_percent_100;
      TextView tvExchangeAmountPercent100 = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeAmountPercent100 == null) {
        break missingId;
      }

      id = R.id.tv_exchange_amount_percent_25;
      TextView tvExchangeAmountPercent25 = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeAmountPercent25 == null) {
        break missingId;
      }

      id = R.id.tv_exchange_amount_percent_50;
      TextView tvExchangeAmountPercent50 = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeAmountPercent50 == null) {
        break missingId;
      }

      id = R.id.tv_exchange_amount_percent_75;
      TextView tvExchangeAmountPercent75 = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeAmountPercent75 == null) {
        break missingId;
      }

      id = R.id.tv_exchange_money_unit;
      TextView tvExchangeMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tv_exchange_title;
      TextView tvExchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeTitle == null) {
        break missingId;
      }

      id = R.id.tv_expect_receive;
      TextView tvExpectReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectReceive == null) {
        break missingId;
      }

      id = R.id.tv_expect_receive_amount;
      TextView tvExpectReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectReceiveAmount == null) {
        break missingId;
      }

      id = R.id.tv_min_receive_amount;
      TextView tvMinReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinReceiveAmount == null) {
        break missingId;
      }

      id = R.id.tv_min_receive_amount_label;
      TextView tvMinReceiveAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMinReceiveAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_price_slippage_limit;
      TextView tvPriceSlippageLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSlippageLimit == null) {
        break missingId;
      }

      id = R.id.tv_price_slippage_limit_label;
      TextView tvPriceSlippageLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSlippageLimitLabel == null) {
        break missingId;
      }

      id = R.id.tv_trigger_amount_attention;
      TextWithDrawableView tvTriggerAmountAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerAmountAttention == null) {
        break missingId;
      }

      id = R.id.tv_trigger_fiat_currency;
      TextView tvTriggerFiatCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerFiatCurrency == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_type;
      TextView tvTriggerPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceType == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_unit;
      TextView tvTriggerPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceUnit == null) {
        break missingId;
      }

      id = R.id.view_available_use_area;
      View viewAvailableUseArea = ViewBindings.findChildViewById(rootView, id);
      if (viewAvailableUseArea == null) {
        break missingId;
      }

      id = R.id.view_current_price_convert_area;
      View viewCurrentPriceConvertArea = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentPriceConvertArea == null) {
        break missingId;
      }

      id = R.id.view_input_attention;
      View viewInputAttention = ViewBindings.findChildViewById(rootView, id);
      if (viewInputAttention == null) {
        break missingId;
      }

      id = R.id.view_pay_price_divider;
      View viewPayPriceDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPayPriceDivider == null) {
        break missingId;
      }

      id = R.id.view_price_slippage_limit_area;
      View viewPriceSlippageLimitArea = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceSlippageLimitArea == null) {
        break missingId;
      }

      id = R.id.view_trigger_input_attention;
      View viewTriggerInputAttention = ViewBindings.findChildViewById(rootView, id);
      if (viewTriggerInputAttention == null) {
        break missingId;
      }

      id = R.id.view_trigger_price_bg;
      View viewTriggerPriceBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTriggerPriceBg == null) {
        break missingId;
      }

      id = R.id.view_trigger_price_divider;
      View viewTriggerPriceDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTriggerPriceDivider == null) {
        break missingId;
      }

      // tv_trigger_type is checked last, matching its place as the constructor's final argument.
      id = R.id.tv_trigger_type;
      TextView tvTriggerType = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerType == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so every argument is non-null. The
      // arguments follow the constructor's parameter order exactly, with rootView cast to
      // NestedScrollView first and tvTriggerType last.
      return new IncludeOnChainExchangeContentBinding((NestedScrollView) rootView, btnConfirm,
          clCurrentPrice, clPay, clTriggerPrice, etExchangeAmount, etTriggerPrice,
          groupCurrentPrice, ivAvailableUseAdd, ivCurrentPriceConvert, ivExchangeMoneyUnitArrow,
          ivExpectReceiveAmountArrow, ivOrderTypeArrow, ivPriceSlippageLimitSetting,
          ivTriggerPriceArrow, ivTriggerPriceUnitArrow, llExchangeAmountPercent, promptContent,
          progressBarCurrentPrice, rgBuyOrSell, spacePanelTop, tvAvailableUse,
          tvAvailableUseLabel, tvCurrentPrice, tvCurrentPriceLabel, tvDelegationTimeLimit,
          tvDelegationTimeLimitLabel, tvExchangeAmountAttention, tvExchangeAmountPercent100,
          tvExchangeAmountPercent25, tvExchangeAmountPercent50, tvExchangeAmountPercent75,
          tvExchangeMoneyUnit, tvExchangeTitle, tvExpectReceive, tvExpectReceiveAmount,
          tvMinReceiveAmount, tvMinReceiveAmountLabel, tvOrderType, tvPriceSlippageLimit,
          tvPriceSlippageLimitLabel, tvTriggerAmountAttention, tvTriggerFiatCurrency,
          tvTriggerPriceType, tvTriggerPriceUnit, viewAvailableUseArea, viewCurrentPriceConvertArea,
          viewInputAttention, viewPayPriceDivider, viewPriceSlippageLimitArea,
          viewTriggerInputAttention, viewTriggerPriceBg, viewTriggerPriceDivider, tvTriggerType);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into a
    // package:type/entry string, so the message names the view from the layout rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended. For example, a missing
    // cl_pay view gives a message ending in the full resource name of R.id.cl_pay.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
