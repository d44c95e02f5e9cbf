/*
 * Binds the views of the spot order-entry layout to typed fields, so callers can reach every
 * input, warning, switch and button without looking each one up again. Both inflate overloads
 * create the layout and pass its root to bind. bind looks up each required child by ID in a fixed
 * order, wraps included sub-layouts in their own binding classes, and hands everything to the
 * private constructor. Several views are stored under two or three field names that all hold the
 * same object. The first missing child stops the lookup and raises a NullPointerException naming
 * that ID, so a binding that is returned has every field set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.BuySellRadioGroup;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.uicommon.view.button.FillButton;

public final class IncludeExchangeSpotOrderAreaBinding implements ViewBinding {
  /**
   * The root that was inflated or bound; getRoot returns it, and contentLayout holds this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included allocation-type sub-layout. allocationTypeSelector and allocationType
   * point to this same instance, so all three names reach one view tree.
   */
  @NonNull
  public final LayoutSpotPerpetualAllocationTypeBinding allocationTypeContent;

  /** allocationTypeContent under the name its callers use. */
  @NonNull
  public final LayoutSpotPerpetualAllocationTypeBinding allocationTypeSelector;

  /** allocationTypeContent under the name its callers use. */
  @NonNull
  public final LayoutSpotPerpetualAllocationTypeBinding allocationType;

  /**
   * One of three separate instances of the same float-hint input binding type, alongside
   * orderCountInput and volumeInput; each wraps a different included view.
   */
  @NonNull
  public final LayoutSpotPerpetualFloatHintInputBinding amountInput;

  /**
   * Looked up only so callers can reach it. A ConstraintLayout Barrier positions other views from
   * its referenced views and draws nothing itself.
   */
  @NonNull
  public final Barrier barrierSeekbarTop;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view-based layout; bind only finds it,
   * and its content is left to callers.
   */
  @NonNull
  public final ComposeView cvRemainCashback;

  @NonNull
  public final LayoutDelegationPriceInputBinding delegationPriceInput;

  @NonNull
  public final DigitalFontEditText etAmountOrVolume;

  /**
   * One of three add/minus input bindings, with lowestPriceInput and triggerPriceInput, each bound
   * from its own included view.
   */
  @NonNull
  public final LayoutSpotPerpetualAddMinusInputBinding highestPriceInput;

  @NonNull
  public final IncludeTradeSpotAvailableBinding includeAvailable;

  @NonNull
  public final ImageView ivOrderTypeInfo;

  /** ivOrderTypeInfo under the name its callers use. */
  @NonNull
  public final ImageView ivOrderTypeIntro;

  @NonNull
  public final ImageView ivTradeOrderTypeArrow;

  /** ivTradeOrderTypeArrow under the name its callers use. */
  @NonNull
  public final ImageView ivOrderTypeArrow;

  @NonNull
  public final LinearLayout llAmountOrVolume;

  /** llAmountOrVolume under the name its callers use. */
  @NonNull
  public final LinearLayout llMarketInput;

  @NonNull
  public final LinearLayout llTradeOrderType;

  /** llTradeOrderType under the name its callers use. */
  @NonNull
  public final LinearLayout llOrderType;

  @NonNull
  public final LayoutSpotPerpetualAddMinusInputBinding lowestPriceInput;

  @NonNull
  public final LayoutSpotPerpetualFloatHintInputBinding orderCountInput;

  @NonNull
  public final TextView orderCountWarning;

  @NonNull
  public final RadioButton rbAmount;

  @NonNull
  public final RadioButton rbVolume;

  @NonNull
  public final RadioGroup rgAmountOrVolume;

  /** rgAmountOrVolume under the name its callers use. */
  @NonNull
  public final RadioGroup amountOrVolumeGroup;

  @NonNull
  public final BuySellRadioGroup rgBuyOrSell;

  /** rgBuyOrSell under the name its callers use. */
  @NonNull
  public final BuySellRadioGroup buySellSwitch;

  @NonNull
  public final RoundSliderSeekBar roundSeekbar;

  /** roundSeekbar under the name its callers use. */
  @NonNull
  public final RoundSliderSeekBar roundSeekBar;

  @NonNull
  public final LayoutSpotPerpetualAddMinusInputBinding triggerPriceInput;

  @NonNull
  public final TextView tvAmountOrVolumeUnit;

  /** tvAmountOrVolumeUnit under the name its callers use. */
  @NonNull
  public final TextView tvMarketAmountUnit;

  @NonNull
  public final TextView tvAmountOrVolumeWarning;

  @NonNull
  public final TextView tvAmountWarning;

  @NonNull
  public final FillButton tvCommit;

  @NonNull
  public final TextView tvHighestPriceWarning;

  @NonNull
  public final TextView tvLowestPriceWarning;

  @NonNull
  public final TextView tvMarketBestPrice;

  /** tvMarketBestPrice under the name its callers use. */
  @NonNull
  public final TextView tvMarketPriceTip;

  @NonNull
  public final TextView tvOrderDetail;

  @NonNull
  public final TextView tvTradeOrderType;

  @NonNull
  public final TextView tvVolumeWarning;

  @NonNull
  public final LayoutSpotPerpetualFloatHintInputBinding volumeInput;

  /**
   * Takes one argument per distinct view. Alias fields are filled from the same argument rather
   * than passed separately, so each alias is the very object its primary field holds.
   */
  private IncludeExchangeSpotOrderAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSpotPerpetualAllocationTypeBinding allocationTypeContent,
      @NonNull LayoutSpotPerpetualFloatHintInputBinding amountInput,
      @NonNull Barrier barrierSeekbarTop, @NonNull ConstraintLayout contentLayout,
      @NonNull ComposeView cvRemainCashback,
      @NonNull LayoutDelegationPriceInputBinding delegationPriceInput,
      @NonNull DigitalFontEditText etAmountOrVolume,
      @NonNull LayoutSpotPerpetualAddMinusInputBinding highestPriceInput,
      @NonNull IncludeTradeSpotAvailableBinding includeAvailable,
      @NonNull ImageView ivOrderTypeInfo, @NonNull ImageView ivTradeOrderTypeArrow,
      @NonNull LinearLayout llAmountOrVolume, @NonNull LinearLayout llTradeOrderType,
      @NonNull LayoutSpotPerpetualAddMinusInputBinding lowestPriceInput,
      @NonNull LayoutSpotPerpetualFloatHintInputBinding orderCountInput,
      @NonNull TextView orderCountWarning, @NonNull RadioButton rbAmount,
      @NonNull RadioButton rbVolume, @NonNull RadioGroup rgAmountOrVolume,
      @NonNull BuySellRadioGroup rgBuyOrSell, @NonNull RoundSliderSeekBar roundSeekbar,
      @NonNull LayoutSpotPerpetualAddMinusInputBinding triggerPriceInput,
      @NonNull TextView tvAmountOrVolumeUnit, @NonNull TextView tvAmountOrVolumeWarning,
      @NonNull TextView tvAmountWarning, @NonNull FillButton tvCommit,
      @NonNull TextView tvHighestPriceWarning, @NonNull TextView tvLowestPriceWarning,
      @NonNull TextView tvMarketBestPrice, @NonNull TextView tvOrderDetail,
      @NonNull TextView tvTradeOrderType, @NonNull TextView tvVolumeWarning,
      @NonNull LayoutSpotPerpetualFloatHintInputBinding volumeInput) {
    this.rootView = rootView;
    this.allocationTypeContent = allocationTypeContent;
    this.allocationTypeSelector = allocationTypeContent;
    this.allocationType = allocationTypeContent;
    this.amountInput = amountInput;
    this.barrierSeekbarTop = barrierSeekbarTop;
    this.contentLayout = contentLayout;
    this.cvRemainCashback = cvRemainCashback;
    this.delegationPriceInput = delegationPriceInput;
    this.etAmountOrVolume = etAmountOrVolume;
    this.highestPriceInput = highestPriceInput;
    this.includeAvailable = includeAvailable;
    this.ivOrderTypeInfo = ivOrderTypeInfo;
    this.ivOrderTypeIntro = ivOrderTypeInfo;
    this.ivTradeOrderTypeArrow = ivTradeOrderTypeArrow;
    this.ivOrderTypeArrow = ivTradeOrderTypeArrow;
    this.llAmountOrVolume = llAmountOrVolume;
    this.llMarketInput = llAmountOrVolume;
    this.llTradeOrderType = llTradeOrderType;
    this.llOrderType = llTradeOrderType;
    this.lowestPriceInput = lowestPriceInput;
    this.orderCountInput = orderCountInput;
    this.orderCountWarning = orderCountWarning;
    this.rbAmount = rbAmount;
    this.rbVolume = rbVolume;
    this.rgAmountOrVolume = rgAmountOrVolume;
    this.amountOrVolumeGroup = rgAmountOrVolume;
    this.rgBuyOrSell = rgBuyOrSell;
    this.buySellSwitch = rgBuyOrSell;
    this.roundSeekbar = roundSeekbar;
    this.roundSeekBar = roundSeekbar;
    this.triggerPriceInput = triggerPriceInput;
    this.tvAmountOrVolumeUnit = tvAmountOrVolumeUnit;
    this.tvMarketAmountUnit = tvAmountOrVolumeUnit;
    this.tvAmountOrVolumeWarning = tvAmountOrVolumeWarning;
    this.tvAmountWarning = tvAmountWarning;
    this.tvCommit = tvCommit;
    this.tvHighestPriceWarning = tvHighestPriceWarning;
    this.tvLowestPriceWarning = tvLowestPriceWarning;
    this.tvMarketBestPrice = tvMarketBestPrice;
    this.tvMarketPriceTip = tvMarketBestPrice;
    this.tvOrderDetail = tvOrderDetail;
    this.tvTradeOrderType = tvTradeOrderType;
    this.tvVolumeWarning = tvVolumeWarning;
    this.volumeInput = volumeInput;
  }

  /**
   * Declared with the ConstraintLayout type instead of View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExchangeSpotOrderAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExchangeSpotOrderAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root by hand when asked; parent here only
    // supplies layout params for the root. attachToParent set to true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.include_exchange_spot_order_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExchangeSpotOrderAreaBinding bind(@NonNull View rootView) {
    // id always holds the ID looked up most recently, so when a lookup fails and the block is
    // left, the message below names exactly the view that was absent.
    int id;
    // Labelled block: every break jumps past the return to the throw that follows the block. The
    // return is reached only when all lookups succeed.
    missingId: {
      id = R.id.allocation_type_content;
      // findChildViewById searches below the root by ID; a null result means the layout has no
      // view with this ID.
      View allocationTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (allocationTypeContent == null) {
        break missingId;
      }
      // The included layout's view is wrapped in its own binding right away, before any later ID
      // is checked, so failures follow this lookup order.
      LayoutSpotPerpetualAllocationTypeBinding binding_allocationTypeContent = LayoutSpotPerpetualAllocationTypeBinding.bind(allocationTypeContent);

      id = R.id.amount_input;
      View amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }
      LayoutSpotPerpetualFloatHintInputBinding binding_amountInput = LayoutSpotPerpetualFloatHintInputBinding.bind(amountInput);

      id = R.id.barrier_seekbar_top;
      Barrier barrierSeekbarTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierSeekbarTop == null) {
        break missingId;
      }

      // contentLayout is the root itself, and this cast throws ClassCastException if the root is
      // not a ConstraintLayout, before the remaining IDs are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.cv_remain_cashback;
      ComposeView cvRemainCashback = ViewBindings.findChildViewById(rootView, id);
      if (cvRemainCashback == null) {
        break missingId;
      }

      id = R.id.delegation_price_input;
      View delegationPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (delegationPriceInput == null) {
        break missingId;
      }
      LayoutDelegationPriceInputBinding binding_delegationPriceInput = LayoutDelegationPriceInputBinding.bind(delegationPriceInput);

      id = R.id.et_amount_or_volume;
      DigitalFontEditText etAmountOrVolume = ViewBindings.findChildViewById(rootView, id);
      if (etAmountOrVolume == null) {
        break missingId;
      }

      id = R.id.highest_price_input;
      View highestPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (highestPriceInput == null) {
        break missingId;
      }
      LayoutSpotPerpetualAddMinusInputBinding binding_highestPriceInput = LayoutSpotPerpetualAddMinusInputBinding.bind(highestPriceInput);

      id = R.id.include_available;
      View includeAvailable = ViewBindings.findChildViewById(rootView, id);
      if (includeAvailable == null) {
        break missingId;
      }
      IncludeTradeSpotAvailableBinding binding_includeAvailable = IncludeTradeSpotAvailableBinding.bind(includeAvailable);

      id = R.id.iv_order_type_info;
      ImageView ivOrderTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderTypeInfo == null) {
        break missingId;
      }

      id = R.id.iv_trade_order_type_arrow;
      ImageView ivTradeOrderTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeOrderTypeArrow == null) {
        break missingId;
      }

      id = R.id.ll_amount_or_volume;
      LinearLayout llAmountOrVolume = ViewBindings.findChildViewById(rootView, id);
      if (llAmountOrVolume == null) {
        break missingId;
      }

      id = R.id.ll_trade_order_type;
      LinearLayout llTradeOrderType = ViewBindings.findChildViewById(rootView, id);
      if (llTradeOrderType == null) {
        break missingId;
      }

      id = R.id.lowest_price_input;
      View lowestPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceInput == null) {
        break missingId;
      }
      LayoutSpotPerpetualAddMinusInputBinding binding_lowestPriceInput = LayoutSpotPerpetualAddMinusInputBinding.bind(lowestPriceInput);

      id = R.id.order_count_input;
      View orderCountInput = ViewBindings.findChildViewById(rootView, id);
      if (orderCountInput == null) {
        break missingId;
      }
      LayoutSpotPerpetualFloatHintInputBinding binding_orderCountInput = LayoutSpotPerpetualFloatHintInputBinding.bind(orderCountInput);

      id = R.id.order_count_warning;
      TextView orderCountWarning = ViewBindings.findChildViewById(rootView, id);
      if (orderCountWarning == null) {
        break missingId;
      }

      id = R.id.rb_amount;
      RadioButton rbAmount = ViewBindings.findChildViewById(rootView, id);
      if (rbAmount == null) {
        break missingId;
      }

      id = R.id.rb_volume;
      RadioButton rbVolume = ViewBindings.findChildViewById(rootView, id);
      if (rbVolume == null) {
        break missingId;
      }

      id = R.id.rg_amount_or_volume;
      RadioGroup rgAmountOrVolume = ViewBindings.findChildViewById(rootView, id);
      if (rgAmountOrVolume == null) {
        break missingId;
      }

      id = R.id.rg_buy_or_sell;
      BuySellRadioGroup rgBuyOrSell = ViewBindings.findChildViewById(rootView, id);
      if (rgBuyOrSell == null) {
        break missingId;
      }

      id = R.id.round_seekbar;
      RoundSliderSeekBar roundSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (roundSeekbar == null) {
        break missingId;
      }

      id = R.id.trigger_price_input;
      View triggerPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (triggerPriceInput == null) {
        break missingId;
      }
      LayoutSpotPerpetualAddMinusInputBinding binding_triggerPriceInput = LayoutSpotPerpetualAddMinusInputBinding.bind(triggerPriceInput);

      id = R.id.tv_amount_or_volume_unit;
      TextView tvAmountOrVolumeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountOrVolumeUnit == null) {
        break missingId;
      }

      id = R.id.tv_amount_or_volume_warning;
      TextView tvAmountOrVolumeWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountOrVolumeWarning == null) {
        break missingId;
      }

      id = R.id.tv_amount_warning;
      TextView tvAmountWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountWarning == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      FillButton tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_highest_price_warning;
      TextView tvHighestPriceWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestPriceWarning == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_warning;
      TextView tvLowestPriceWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestPriceWarning == null) {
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

      id = R.id.tv_trade_order_type;
      TextView tvTradeOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeOrderType == null) {
        break missingId;
      }

      id = R.id.tv_volume_warning;
      TextView tvVolumeWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeWarning == null) {
        break missingId;
      }

      id = R.id.volume_input;
      View volumeInput = ViewBindings.findChildViewById(rootView, id);
      if (volumeInput == null) {
        break missingId;
      }
      LayoutSpotPerpetualFloatHintInputBinding binding_volumeInput = LayoutSpotPerpetualFloatHintInputBinding.bind(volumeInput);

      // The root is cast again here, and the contentLayout argument is that same object. Arguments
      // must follow the constructor's order, since many share a type and a swap would still
      // compile.
      return new IncludeExchangeSpotOrderAreaBinding((ConstraintLayout) rootView,
          binding_allocationTypeContent, binding_amountInput, barrierSeekbarTop, contentLayout,
          cvRemainCashback, binding_delegationPriceInput, etAmountOrVolume, binding_highestPriceInput,
          binding_includeAvailable, ivOrderTypeInfo, ivTradeOrderTypeArrow, llAmountOrVolume,
          llTradeOrderType, binding_lowestPriceInput, binding_orderCountInput, orderCountWarning,
          rbAmount, rbVolume, rgAmountOrVolume, rgBuyOrSell, roundSeekbar,
          binding_triggerPriceInput, tvAmountOrVolumeUnit, tvAmountOrVolumeWarning, tvAmountWarning,
          tvCommit, tvHighestPriceWarning, tvLowestPriceWarning, tvMarketBestPrice, tvOrderDetail,
          tvTradeOrderType, tvVolumeWarning, binding_volumeInput);
    }
    // getResourceName gives the full package:type/entry name of the ID for the message. If the ID
    // has no resource name, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are absent, only the first one in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
