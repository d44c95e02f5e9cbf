/*
 * Binds the views of the fragment_spot_grid_manual_create layout to typed final fields, so callers
 * can reach each widget without their own findViewById calls. Control runs from inflate to bind to
 * the private constructor. inflate builds the view tree, bind looks up every required ID beneath
 * the root and stops at the first one it cannot find, and the constructor stores what bind found.
 * Some widgets are stored under two or three field names, and each of those names points at the
 * same widget object. Each bind call returns a new binding over the tree it is given, and
 * instances share no state.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Holds one final reference per required view of the layout, all set once in the constructor and
 * never reassigned. A field declared with an underscored-ID style name and its alias hold the same
 * object, so a listener, text or visibility change made through one name shows through the other.
 * Fields typed only as View must be cast by callers before type-specific methods can be used. Some
 * pairs with similar names were looked up under different IDs, so they are distinct views.
 */
public final class FragmentSpotGridManualCreateBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. bind fills it by casting the view it was given to
   * LinearLayout, so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.cl_content. The constructor also stores this same object in contentLayout.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Comes from R.id.scroll_view and is typed only as View. It is a different lookup from the
   * scrollview field, which uses R.id.scrollview and is typed NestedScrollView. Scrolling calls
   * need a cast when made through this field.
   */
  @NonNull
  public final View scrollView;

  /**
   * Comes from R.id.stop_loss_unit_text, an ID separate from tv_stop_loss_price_unit, so it is not
   * the view held in tvStopLossPriceUnit. Its type is plain View, and setting text needs a cast.
   */
  @NonNull
  public final View stopLossUnitText;

  /**
   * Comes from R.id.stop_profit_unit_text and is separate from tvStopProfitPriceUnit, which uses
   * tv_stop_profit_price_unit. It is typed only as View.
   */
  @NonNull
  public final View stopProfitUnitText;

  /**
   * Comes from R.id.trigger_price_unit_text and is distinct from tvGridTriggerPriceUnit, which
   * uses tv_grid_trigger_price_unit. It is typed only as View.
   */
  @NonNull
  public final View triggerPriceUnitText;

  /**
   * Comes from R.id.submit_button. It is not the same lookup as tvCreate, which uses
   * R.id.tv_create, so a click listener set on one is not set on the other.
   */
  @NonNull
  public final View submitButton;

  /**
   * Comes from R.id.stop_loss_help_icon and is typed only as View. No other field refers to this
   * view.
   */
  @NonNull
  public final View stopLossHelpIcon;

  /**
   * Comes from R.id.stop_profit_help_icon and is typed only as View.
   */
  @NonNull
  public final View stopProfitHelpIcon;

  /**
   * Comes from R.id.trigger_price_help_icon and is typed only as View.
   */
  @NonNull
  public final View triggerPriceHelpIcon;

  /**
   * Comes from R.id.advance_setting_layout. It is separate from flAdvanceSettingTitle, which uses
   * R.id.fl_advance_setting_title, and it is typed only as View.
   */
  @NonNull
  public final View advanceSettingLayout;

  /**
   * Comes from R.id.invest_mode_selector and is typed only as View, so any selector-specific calls
   * need a cast.
   */
  @NonNull
  public final View investModeSelector;

  /**
   * Comes from R.id.apply_recommendation_button. This is a different ID from
   * tv_copy_recommendation_parameters, which fills tvCopyRecommendationParameters.
   */
  @NonNull
  public final View applyRecommendationButton;

  /**
   * Comes from R.id.per_grid_profit_help_icon and is typed only as View.
   */
  @NonNull
  public final View perGridProfitHelpIcon;

  /**
   * Comes from R.id.grid_count_minus_button, an ID separate from iv_grid_count_minus, which fills
   * ivGridCountMinus.
   */
  @NonNull
  public final View gridCountMinusButton;

  /**
   * Comes from R.id.grid_count_plus_button, an ID separate from iv_grid_count_add, which fills
   * ivGridCountAdd.
   */
  @NonNull
  public final View gridCountPlusButton;

  /**
   * Comes from R.id.market_info_button and is typed only as View.
   */
  @NonNull
  public final View marketInfoButton;

  /**
   * Comes from R.id.last_price_text and is typed only as View. It is a different lookup from
   * tvPrice, which uses R.id.tv_price, and showing text through it needs a cast to TextView.
   */
  @NonNull
  public final View lastPriceText;

  /**
   * Comes from R.id.market_name_text, separate from tvMarket, which uses R.id.tv_market. It is
   * typed only as View.
   */
  @NonNull
  public final View marketNameText;

  /**
   * Comes from R.id.market_icon and is typed only as View, so image calls need a cast.
   */
  @NonNull
  public final View marketIcon;

  /**
   * Comes from R.id.trigger_price_input_layout. It is not the view in llGridTriggerPrice, which
   * comes from R.id.ll_grid_trigger_price.
   */
  @NonNull
  public final LinearLayout triggerPriceInputLayout;

  /**
   * Comes from R.id.advance_group and is typed as View. groupAdvance holds a separate lookup, from
   * R.id.group_advance, typed as a ConstraintLayout Group.
   */
  @NonNull
  public final View advanceGroup;

  /**
   * Comes from R.id.invest_asset_error_text. Unlike the other error labels, it has no tv-prefixed
   * twin field.
   */
  @NonNull
  public final TextView investAssetErrorText;


  /** clContent under the name its callers use. */

  @NonNull

  public final ConstraintLayout contentLayout;

  /**
   * Comes from R.id.cl_invest_asset. It is the second view bind checks, right after cl_content.
   */
  @NonNull
  public final ConstraintLayout clInvestAsset;

  /**
   * Typed only as View, because bind asks for no more specific type for this divider.
   */
  @NonNull
  public final View dividerInvestAsset;

  /**
   * Typed only as View, like the other divider.
   */
  @NonNull
  public final View dividerRecommendation;

  /**
   * Input view bound from R.id.et_buy_volume. bind casts it to ClearEditText when it assigns the
   * lookup result, so a layout that puts another widget type under this ID fails at that
   * assignment.
   */
  @NonNull
  public final ClearEditText etBuyVolume;


  /** etBuyVolume under the name its callers use. */

  @NonNull

  public final ClearEditText buyVolumeInput;

  /**
   * Input view bound from R.id.et_grid_count. It is separate from the two pairs of grid count plus
   * and minus image and View fields.
   */
  @NonNull
  public final ClearEditText etGridCount;


  /** etGridCount under the name its callers use. */

  @NonNull

  public final ClearEditText gridCountInput;

  /**
   * Input view bound from R.id.et_grid_trigger_price. It sits alongside llGridTriggerPrice and
   * triggerPriceInputLayout, which are two separate LinearLayout lookups.
   */
  @NonNull
  public final ClearEditText etGridTriggerPrice;


  /** etGridTriggerPrice under the name its callers use. */

  @NonNull

  public final ClearEditText gridTriggerPriceInput;

  /**
   * Input view bound from R.id.et_highest_price. It is also held as highestPriceInput.
   */
  @NonNull
  public final ClearEditText etHighestPrice;


  /** etHighestPrice under the name its callers use. */

  @NonNull

  public final ClearEditText highestPriceInput;

  /**
   * Input view bound from R.id.et_lowest_price. It is also held as lowestPriceInput.
   */
  @NonNull
  public final ClearEditText etLowestPrice;


  /** etLowestPrice under the name its callers use. */

  @NonNull

  public final ClearEditText lowestPriceInput;

  /**
   * Input view bound from R.id.et_sell_volume. It is also held as sellVolumeInput.
   */
  @NonNull
  public final ClearEditText etSellVolume;


  /** etSellVolume under the name its callers use. */

  @NonNull

  public final ClearEditText sellVolumeInput;

  /**
   * Input view bound from R.id.et_stop_loss_price. It is also held as stopLossPriceInput.
   */
  @NonNull
  public final ClearEditText etStopLossPrice;


  /** etStopLossPrice under the name its callers use. */

  @NonNull

  public final ClearEditText stopLossPriceInput;

  /**
   * Input view bound from R.id.et_stop_profit_price. It is also held as stopProfitPriceInput.
   */
  @NonNull
  public final ClearEditText etStopProfitPrice;


  /** etStopProfitPrice under the name its callers use. */

  @NonNull

  public final ClearEditText stopProfitPriceInput;

  /**
   * Comes from R.id.fl_advance_setting_title and is distinct from advanceSettingLayout.
   */
  @NonNull
  public final FrameLayout flAdvanceSettingTitle;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references.
   * advanceGroup is a separate View looked up by another ID.
   */
  @NonNull
  public final Group groupAdvance;

  /**
   * Comes from R.id.iv_advance_setting_arrow. The constructor also stores this object as
   * advanceSettingArrow.
   */
  @NonNull
  public final ImageView ivAdvanceSettingArrow;


  /** ivAdvanceSettingArrow under the name its callers use. */

  @NonNull

  public final ImageView advanceSettingArrow;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final ImageView ivBuyAsset;


  /** ivBuyAsset under the name its callers use. */

  @NonNull

  public final ImageView buyAssetIcon;

  /**
   * Comes from R.id.iv_grid_count_add. It is not gridCountPlusButton, which uses a different ID.
   */
  @NonNull
  public final ImageView ivGridCountAdd;

  /**
   * Comes from R.id.iv_grid_count_minus. It is not gridCountMinusButton, which uses a different
   * ID.
   */
  @NonNull
  public final ImageView ivGridCountMinus;

  @NonNull
  public final ImageView ivInvestAssetArrow;

  @NonNull
  public final ImageView ivKline;

  @NonNull
  public final ImageView ivMarketArrow;


  /** ivMarketArrow under the name its callers use. */

  @NonNull

  public final ImageView marketArrow;

  @NonNull
  public final ImageView ivSellAsset;


  /** ivSellAsset under the name its callers use. */

  @NonNull

  public final ImageView sellAssetIcon;

  @NonNull
  public final LinearLayout llBuyVolume;


  /** llBuyVolume under the name its callers use. */

  @NonNull

  public final LinearLayout buyVolumeLayout;

  @NonNull
  public final LinearLayout llGridCount;


  /** llGridCount under the name its callers use. */

  @NonNull

  public final LinearLayout gridCountLayout;

  @NonNull
  public final LinearLayout llGridTriggerPrice;

  @NonNull
  public final LinearLayout llHighestPrice;


  /** llHighestPrice under the name its callers use. */

  @NonNull

  public final LinearLayout highestPriceLayout;

  @NonNull
  public final LinearLayout llLowestPrice;


  /** llLowestPrice under the name its callers use. */

  @NonNull

  public final LinearLayout lowestPriceLayout;

  @NonNull
  public final LinearLayout llSellVolume;


  /** llSellVolume under the name its callers use. */

  @NonNull

  public final LinearLayout sellVolumeLayout;

  @NonNull
  public final LinearLayout llStopLossPrice;


  /** llStopLossPrice under the name its callers use. */

  @NonNull

  public final LinearLayout stopLossPriceLayout;

  @NonNull
  public final LinearLayout llStopProfitPrice;


  /** llStopProfitPrice under the name its callers use. */

  @NonNull

  public final LinearLayout stopProfitPriceLayout;

  /**
   * The NestedScrollView from R.id.scrollview. Its name differs from the View field scrollView,
   * which comes from R.id.scroll_view, only in letter case, so the two are easy to mix up.
   */
  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvAdvanceSettingTitle;

  @NonNull
  public final TextView tvBuyAsset;


  /** tvBuyAsset under the name its callers use. */

  @NonNull

  public final TextView buyAssetText;

  @NonNull
  public final TextView tvBuyAvailable;


  /** tvBuyAvailable under the name its callers use. */

  @NonNull

  public final TextView buyAvailableText;

  @NonNull
  public final TextView tvBuyVolumeError;

  @NonNull
  public final TextView tvBuyVolumeTitle;

  @NonNull
  public final TextView tvBuyVolumeUnit;


  /** tvBuyVolumeUnit under the name its callers use. */

  @NonNull

  public final TextView buyVolumeUnitText;

  /**
   * Comes from R.id.tv_copy_recommendation_parameters. It is separate from
   * applyRecommendationButton.
   */
  @NonNull
  public final TextView tvCopyRecommendationParameters;

  /**
   * Comes from R.id.tv_create. It is separate from submitButton, which uses R.id.submit_button.
   */
  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvGridCountError;


  /** tvGridCountError under the name its callers use. */

  @NonNull

  public final TextView gridCountErrorText;

  @NonNull
  public final TextView tvGridCountTitle;

  /**
   * Typed as UnderLineTextView rather than TextView. bind's assignment requires the view under
   * R.id.tv_grid_trigger_price_title to be of that type.
   */
  @NonNull
  public final UnderLineTextView tvGridTriggerPriceTitle;

  @NonNull
  public final TextView tvGridTriggerPriceUnit;

  @NonNull
  public final TextView tvHighestPriceError;


  /** tvHighestPriceError under the name its callers use. */

  @NonNull

  public final TextView highestPriceErrorText;

  @NonNull
  public final TextView tvHighestPriceTitle;

  @NonNull
  public final TextView tvHighestPriceUnit;


  /** tvHighestPriceUnit under the name its callers use. */

  @NonNull

  public final TextView highestPriceUnitText;

  @NonNull
  public final TextView tvInvestAssetAdd;

  @NonNull
  public final TextView tvInvestAssetTitle;

  @NonNull
  public final TextView tvLowestPriceError;


  /** tvLowestPriceError under the name its callers use. */

  @NonNull

  public final TextView lowestPriceErrorText;

  @NonNull
  public final TextView tvLowestPriceTitle;

  @NonNull
  public final TextView tvLowestPriceUnit;


  /** tvLowestPriceUnit under the name its callers use. */

  @NonNull

  public final TextView lowestPriceUnitText;

  @NonNull
  public final TextView tvMarket;

  /**
   * Another UnderLineTextView. The per-grid profit value beside it is a plain TextView, also held
   * as perGridProfitValue.
   */
  @NonNull
  public final UnderLineTextView tvPerGridProfitLabel;

  @NonNull
  public final TextView tvPerGridProfitValue;


  /** tvPerGridProfitValue under the name its callers use. */

  @NonNull

  public final TextView perGridProfitValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSellAsset;


  /** tvSellAsset under the name its callers use. */

  @NonNull

  public final TextView sellAssetText;

  /**
   * This one view is reachable under three names: tvSellAvailable, sellAvailableLabel and
   * sellAvailableText. All three fields are set from the same constructor argument.
   */
  @NonNull
  public final TextView tvSellAvailable;


  /** tvSellAvailable under the name its callers use. */

  @NonNull

  public final TextView sellAvailableLabel;


  /** tvSellAvailable under the name its callers use. */

  @NonNull

  public final TextView sellAvailableText;

  @NonNull
  public final TextView tvSellVolumeError;


  /** tvSellVolumeError under the name its callers use. */

  @NonNull

  public final TextView sellVolumeErrorText;

  @NonNull
  public final TextView tvSellVolumeTitle;


  /** tvSellVolumeTitle under the name its callers use. */

  @NonNull

  public final TextView sellVolumeTitle;

  @NonNull
  public final TextView tvSellVolumeUnit;


  /** tvSellVolumeUnit under the name its callers use. */

  @NonNull

  public final TextView sellVolumeUnitText;

  @NonNull
  public final TextView tvStopLossError;


  /** tvStopLossError under the name its callers use. */

  @NonNull

  public final TextView stopLossErrorText;

  /**
   * Typed as UnderLineTextView, like the other stop and trigger price titles.
   */
  @NonNull
  public final UnderLineTextView tvStopLossPriceTitle;

  @NonNull
  public final TextView tvStopLossPriceUnit;

  @NonNull
  public final TextView tvStopProfitError;


  /** tvStopProfitError under the name its callers use. */

  @NonNull

  public final TextView stopProfitErrorText;

  /**
   * Typed as UnderLineTextView, so the layout must use that type under
   * R.id.tv_stop_profit_price_title.
   */
  @NonNull
  public final UnderLineTextView tvStopProfitPriceTitle;

  @NonNull
  public final TextView tvStopProfitPriceUnit;

  @NonNull
  public final TextView tvTriggerPriceError;


  /** tvTriggerPriceError under the name its callers use. */

  @NonNull

  public final TextView triggerPriceErrorText;

  /**
   * Private, so bind is the only path that builds an instance. Arguments are matched by position,
   * and bind must pass them in exactly this order. Many parameters share the types View, TextView
   * or LinearLayout, so swapping two of them would still compile but would wire each field to the
   * wrong widget.
   */
  private FragmentSpotGridManualCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clInvestAsset,
      @NonNull View dividerInvestAsset, @NonNull View dividerRecommendation,
      @NonNull ClearEditText etBuyVolume, @NonNull ClearEditText etGridCount,
      @NonNull ClearEditText etGridTriggerPrice, @NonNull ClearEditText etHighestPrice,
      @NonNull ClearEditText etLowestPrice, @NonNull ClearEditText etSellVolume,
      @NonNull ClearEditText etStopLossPrice, @NonNull ClearEditText etStopProfitPrice,
      @NonNull FrameLayout flAdvanceSettingTitle, @NonNull Group groupAdvance,
      @NonNull ImageView ivAdvanceSettingArrow, @NonNull ImageView ivAsset,
      @NonNull ImageView ivBuyAsset, @NonNull ImageView ivGridCountAdd,
      @NonNull ImageView ivGridCountMinus, @NonNull ImageView ivInvestAssetArrow,
      @NonNull ImageView ivKline, @NonNull ImageView ivMarketArrow, @NonNull ImageView ivSellAsset,
      @NonNull LinearLayout llBuyVolume, @NonNull LinearLayout llGridCount,
      @NonNull LinearLayout llGridTriggerPrice, @NonNull LinearLayout llHighestPrice,
      @NonNull LinearLayout llLowestPrice, @NonNull LinearLayout llSellVolume,
      @NonNull LinearLayout llStopLossPrice, @NonNull LinearLayout llStopProfitPrice,
      @NonNull NestedScrollView scrollview, @NonNull TextView tvAdvanceSettingTitle,
      @NonNull TextView tvBuyAsset, @NonNull TextView tvBuyAvailable,
      @NonNull TextView tvBuyVolumeError, @NonNull TextView tvBuyVolumeTitle,
      @NonNull TextView tvBuyVolumeUnit, @NonNull TextView tvCopyRecommendationParameters,
      @NonNull TextView tvCreate, @NonNull TextView tvGridCountError,
      @NonNull TextView tvGridCountTitle, @NonNull UnderLineTextView tvGridTriggerPriceTitle,
      @NonNull TextView tvGridTriggerPriceUnit, @NonNull TextView tvHighestPriceError,
      @NonNull TextView tvHighestPriceTitle, @NonNull TextView tvHighestPriceUnit,
      @NonNull TextView tvInvestAssetAdd, @NonNull TextView tvInvestAssetTitle,
      @NonNull TextView tvLowestPriceError, @NonNull TextView tvLowestPriceTitle,
      @NonNull TextView tvLowestPriceUnit, @NonNull TextView tvMarket,
      @NonNull UnderLineTextView tvPerGridProfitLabel, @NonNull TextView tvPerGridProfitValue,
      @NonNull TextView tvPrice, @NonNull TextView tvSellAsset, @NonNull TextView tvSellAvailable,
      @NonNull TextView tvSellVolumeError, @NonNull TextView tvSellVolumeTitle,
      @NonNull TextView tvSellVolumeUnit, @NonNull TextView tvStopLossError,
      @NonNull UnderLineTextView tvStopLossPriceTitle, @NonNull TextView tvStopLossPriceUnit,
      @NonNull TextView tvStopProfitError, @NonNull UnderLineTextView tvStopProfitPriceTitle,
      @NonNull TextView tvStopProfitPriceUnit, @NonNull TextView tvTriggerPriceError, @NonNull TextView investAssetErrorText, @NonNull View advanceGroup, @NonNull LinearLayout triggerPriceInputLayout, @NonNull View marketIcon, @NonNull View marketNameText, @NonNull View lastPriceText, @NonNull View marketInfoButton, @NonNull View gridCountPlusButton, @NonNull View gridCountMinusButton, @NonNull View perGridProfitHelpIcon, @NonNull View applyRecommendationButton, @NonNull View investModeSelector, @NonNull View advanceSettingLayout, @NonNull View triggerPriceHelpIcon, @NonNull View stopProfitHelpIcon, @NonNull View stopLossHelpIcon, @NonNull View submitButton, @NonNull View triggerPriceUnitText, @NonNull View stopProfitUnitText, @NonNull View stopLossUnitText, @NonNull View scrollView) {
    // Assignment order has no effect, because the fields only store references. Each alias below
    // is assigned the same parameter as its source field.
    this.scrollView = scrollView;
    this.stopLossUnitText = stopLossUnitText;
    this.stopProfitUnitText = stopProfitUnitText;
    this.triggerPriceUnitText = triggerPriceUnitText;
    this.submitButton = submitButton;
    this.stopLossHelpIcon = stopLossHelpIcon;
    this.stopProfitHelpIcon = stopProfitHelpIcon;
    this.triggerPriceHelpIcon = triggerPriceHelpIcon;
    this.advanceSettingLayout = advanceSettingLayout;
    this.investModeSelector = investModeSelector;
    this.applyRecommendationButton = applyRecommendationButton;
    this.perGridProfitHelpIcon = perGridProfitHelpIcon;
    this.gridCountMinusButton = gridCountMinusButton;
    this.gridCountPlusButton = gridCountPlusButton;
    this.marketInfoButton = marketInfoButton;
    this.lastPriceText = lastPriceText;
    this.marketNameText = marketNameText;
    this.marketIcon = marketIcon;
    this.triggerPriceInputLayout = triggerPriceInputLayout;
    this.advanceGroup = advanceGroup;
    this.investAssetErrorText = investAssetErrorText;
    // The root stored here is the same object that bind cast from the view it was given.
    this.rootView = rootView;
    this.clContent = clContent;
    // contentLayout and clContent are set from the same parameter, so they always refer to one
    // object.
    this.contentLayout = clContent;
    this.clInvestAsset = clInvestAsset;
    this.dividerInvestAsset = dividerInvestAsset;
    this.dividerRecommendation = dividerRecommendation;
    this.etBuyVolume = etBuyVolume;
    this.buyVolumeInput = etBuyVolume;
    this.etGridCount = etGridCount;
    this.gridCountInput = etGridCount;
    this.etGridTriggerPrice = etGridTriggerPrice;
    this.gridTriggerPriceInput = etGridTriggerPrice;
    this.etHighestPrice = etHighestPrice;
    this.highestPriceInput = etHighestPrice;
    this.etLowestPrice = etLowestPrice;
    this.lowestPriceInput = etLowestPrice;
    this.etSellVolume = etSellVolume;
    this.sellVolumeInput = etSellVolume;
    this.etStopLossPrice = etStopLossPrice;
    this.stopLossPriceInput = etStopLossPrice;
    this.etStopProfitPrice = etStopProfitPrice;
    this.stopProfitPriceInput = etStopProfitPrice;
    this.flAdvanceSettingTitle = flAdvanceSettingTitle;
    this.groupAdvance = groupAdvance;
    this.ivAdvanceSettingArrow = ivAdvanceSettingArrow;
    this.advanceSettingArrow = ivAdvanceSettingArrow;
    this.ivAsset = ivAsset;
    this.ivBuyAsset = ivBuyAsset;
    this.buyAssetIcon = ivBuyAsset;
    this.ivGridCountAdd = ivGridCountAdd;
    this.ivGridCountMinus = ivGridCountMinus;
    this.ivInvestAssetArrow = ivInvestAssetArrow;
    this.ivKline = ivKline;
    this.ivMarketArrow = ivMarketArrow;
    this.marketArrow = ivMarketArrow;
    this.ivSellAsset = ivSellAsset;
    this.sellAssetIcon = ivSellAsset;
    this.llBuyVolume = llBuyVolume;
    this.buyVolumeLayout = llBuyVolume;
    this.llGridCount = llGridCount;
    this.gridCountLayout = llGridCount;
    this.llGridTriggerPrice = llGridTriggerPrice;
    this.llHighestPrice = llHighestPrice;
    this.highestPriceLayout = llHighestPrice;
    this.llLowestPrice = llLowestPrice;
    this.lowestPriceLayout = llLowestPrice;
    this.llSellVolume = llSellVolume;
    this.sellVolumeLayout = llSellVolume;
    this.llStopLossPrice = llStopLossPrice;
    this.stopLossPriceLayout = llStopLossPrice;
    this.llStopProfitPrice = llStopProfitPrice;
    this.stopProfitPriceLayout = llStopProfitPrice;
    this.scrollview = scrollview;
    this.tvAdvanceSettingTitle = tvAdvanceSettingTitle;
    this.tvBuyAsset = tvBuyAsset;
    this.buyAssetText = tvBuyAsset;
    this.tvBuyAvailable = tvBuyAvailable;
    this.buyAvailableText = tvBuyAvailable;
    this.tvBuyVolumeError = tvBuyVolumeError;
    this.tvBuyVolumeTitle = tvBuyVolumeTitle;
    this.tvBuyVolumeUnit = tvBuyVolumeUnit;
    this.buyVolumeUnitText = tvBuyVolumeUnit;
    this.tvCopyRecommendationParameters = tvCopyRecommendationParameters;
    this.tvCreate = tvCreate;
    this.tvGridCountError = tvGridCountError;
    this.gridCountErrorText = tvGridCountError;
    this.tvGridCountTitle = tvGridCountTitle;
    this.tvGridTriggerPriceTitle = tvGridTriggerPriceTitle;
    this.tvGridTriggerPriceUnit = tvGridTriggerPriceUnit;
    this.tvHighestPriceError = tvHighestPriceError;
    this.highestPriceErrorText = tvHighestPriceError;
    this.tvHighestPriceTitle = tvHighestPriceTitle;
    this.tvHighestPriceUnit = tvHighestPriceUnit;
    this.highestPriceUnitText = tvHighestPriceUnit;
    this.tvInvestAssetAdd = tvInvestAssetAdd;
    this.tvInvestAssetTitle = tvInvestAssetTitle;
    this.tvLowestPriceError = tvLowestPriceError;
    this.lowestPriceErrorText = tvLowestPriceError;
    this.tvLowestPriceTitle = tvLowestPriceTitle;
    this.tvLowestPriceUnit = tvLowestPriceUnit;
    this.lowestPriceUnitText = tvLowestPriceUnit;
    this.tvMarket = tvMarket;
    this.tvPerGridProfitLabel = tvPerGridProfitLabel;
    this.tvPerGridProfitValue = tvPerGridProfitValue;
    this.perGridProfitValue = tvPerGridProfitValue;
    this.tvPrice = tvPrice;
    this.tvSellAsset = tvSellAsset;
    this.sellAssetText = tvSellAsset;
    this.tvSellAvailable = tvSellAvailable;
    // Both sellAvailableLabel and sellAvailableText are set from tvSellAvailable, giving this view
    // three field names.
    this.sellAvailableLabel = tvSellAvailable;
    this.sellAvailableText = tvSellAvailable;
    this.tvSellVolumeError = tvSellVolumeError;
    this.sellVolumeErrorText = tvSellVolumeError;
    this.tvSellVolumeTitle = tvSellVolumeTitle;
    this.sellVolumeTitle = tvSellVolumeTitle;
    this.tvSellVolumeUnit = tvSellVolumeUnit;
    this.sellVolumeUnitText = tvSellVolumeUnit;
    this.tvStopLossError = tvStopLossError;
    this.stopLossErrorText = tvStopLossError;
    this.tvStopLossPriceTitle = tvStopLossPriceTitle;
    this.tvStopLossPriceUnit = tvStopLossPriceUnit;
    this.tvStopProfitError = tvStopProfitError;
    this.stopProfitErrorText = tvStopProfitError;
    this.tvStopProfitPriceTitle = tvStopProfitPriceTitle;
    this.tvStopProfitPriceUnit = tvStopProfitPriceUnit;
    this.tvTriggerPriceError = tvTriggerPriceError;
    this.triggerPriceErrorText = tvTriggerPriceError;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout root that bind was given. Callers hand it
   * to the fragment or to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. Because there is no parent, LayoutInflater does
   * not turn the root's layout_ attributes into LayoutParams.
   */
  @NonNull
  public static FragmentSpotGridManualCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, adds it to parent only when asked, and then binds it. parent must be
   * non-null whenever attachToParent is true, because the code calls addView on it.
   */
  @NonNull
  public static FragmentSpotGridManualCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false. With true, LayoutInflater.inflate returns the parent
    // instead of the layout root, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.fragment_spot_grid_manual_create, parent, false);
    // Attaching is done here by hand, so root stays the inflated layout itself and can be passed
    // to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes this call throw, after the tree may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Expects a LinearLayout whose descendants include a view for every ID below, each of the
   * declared type. A view missing under any required ID makes it throw a NullPointerException
   * naming that ID. A view of the wrong type fails with a ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentSpotGridManualCreateBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the throw at the end, and only a pass where
    // every lookup succeeds reaches the return. For example, if et_grid_count and tv_create are
    // both missing, the message names et_grid_count, because it is checked first.
    missingId: {
      id = R.id.cl_content;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when nothing has the ID.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_invest_asset;
      ConstraintLayout clInvestAsset = ViewBindings.findChildViewById(rootView, id);
      if (clInvestAsset == null) {
        break missingId;
      }

      id = R.id.divider_invest_asset;
      View dividerInvestAsset = ViewBindings.findChildViewById(rootView, id);
      if (dividerInvestAsset == null) {
        break missingId;
      }

      id = R.id.divider_recommendation;
      View dividerRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (dividerRecommendation == null) {
        break missingId;
      }

      id = R.id.et_buy_volume;
      // The generic lookup result is cast to ClearEditText when assigned, so the declared type on
      // this line is the type the layout must use.
      ClearEditText etBuyVolume = ViewBindings.findChildViewById(rootView, id);
      if (etBuyVolume == null) {
        break missingId;
      }

      id = R.id.et_grid_count;
      ClearEditText etGridCount = ViewBindings.findChildViewById(rootView, id);
      if (etGridCount == null) {
        break missingId;
      }

      id = R.id.et_grid_trigger_price;
      ClearEditText etGridTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (etGridTriggerPrice == null) {
        break missingId;
      }

      id = R.id.et_highest_price;
      ClearEditText etHighestPrice = ViewBindings.findChildViewById(rootView, id);
      if (etHighestPrice == null) {
        break missingId;
      }

      id = R.id.et_lowest_price;
      ClearEditText etLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (etLowestPrice == null) {
        break missingId;
      }

      id = R.id.et_sell_volume;
      ClearEditText etSellVolume = ViewBindings.findChildViewById(rootView, id);
      if (etSellVolume == null) {
        break missingId;
      }

      id = R.id.et_stop_loss_price;
      ClearEditText etStopLossPrice = ViewBindings.findChildViewById(rootView, id);
      if (etStopLossPrice == null) {
        break missingId;
      }

      id = R.id.et_stop_profit_price;
      ClearEditText etStopProfitPrice = ViewBindings.findChildViewById(rootView, id);
      if (etStopProfitPrice == null) {
        break missingId;
      }

      id = R.id.fl_advance_setting_title;
      FrameLayout flAdvanceSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (flAdvanceSettingTitle == null) {
        break missingId;
      }

      id = R.id.group_advance;
      // The Group under R.id.group_advance must be a ConstraintLayout Group for this assignment to
      // succeed.
      Group groupAdvance = ViewBindings.findChildViewById(rootView, id);
      if (groupAdvance == null) {
        break missingId;
      }

      id = R.id.iv_advance_setting_arrow;
      ImageView ivAdvanceSettingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvanceSettingArrow == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.iv_buy_asset;
      ImageView ivBuyAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyAsset == null) {
        break missingId;
      }

      id = R.id.iv_grid_count_add;
      ImageView ivGridCountAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivGridCountAdd == null) {
        break missingId;
      }

      id = R.id.iv_grid_count_minus;
      ImageView ivGridCountMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivGridCountMinus == null) {
        break missingId;
      }

      id = R.id.iv_invest_asset_arrow;
      ImageView ivInvestAssetArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInvestAssetArrow == null) {
        break missingId;
      }

      id = R.id.iv_kline;
      ImageView ivKline = ViewBindings.findChildViewById(rootView, id);
      if (ivKline == null) {
        break missingId;
      }

      id = R.id.iv_market_arrow;
      ImageView ivMarketArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketArrow == null) {
        break missingId;
      }

      id = R.id.iv_sell_asset;
      ImageView ivSellAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivSellAsset == null) {
        break missingId;
      }

      id = R.id.ll_buy_volume;
      LinearLayout llBuyVolume = ViewBindings.findChildViewById(rootView, id);
      if (llBuyVolume == null) {
        break missingId;
      }

      id = R.id.ll_grid_count;
      LinearLayout llGridCount = ViewBindings.findChildViewById(rootView, id);
      if (llGridCount == null) {
        break missingId;
      }

      id = R.id.ll_grid_trigger_price;
      LinearLayout llGridTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (llGridTriggerPrice == null) {
        break missingId;
      }

      id = R.id.ll_highest_price;
      LinearLayout llHighestPrice = ViewBindings.findChildViewById(rootView, id);
      if (llHighestPrice == null) {
        break missingId;
      }

      id = R.id.ll_lowest_price;
      LinearLayout llLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (llLowestPrice == null) {
        break missingId;
      }

      id = R.id.ll_sell_volume;
      LinearLayout llSellVolume = ViewBindings.findChildViewById(rootView, id);
      if (llSellVolume == null) {
        break missingId;
      }

      id = R.id.ll_stop_loss_price;
      LinearLayout llStopLossPrice = ViewBindings.findChildViewById(rootView, id);
      if (llStopLossPrice == null) {
        break missingId;
      }

      id = R.id.ll_stop_profit_price;
      LinearLayout llStopProfitPrice = ViewBindings.findChildViewById(rootView, id);
      if (llStopProfitPrice == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // Fills the NestedScrollView field scrollview. A separate lookup near the end fills
      // scrollView.
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_advance_setting_title;
      TextView tvAdvanceSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset;
      TextView tvBuyAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAsset == null) {
        break missingId;
      }

      id = R.id.tv_buy_available;
      TextView tvBuyAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAvailable == null) {
        break missingId;
      }

      id = R.id.tv_buy_volume_error;
      TextView tvBuyVolumeError = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVolumeError == null) {
        break missingId;
      }

      id = R.id.tv_buy_volume_title;
      TextView tvBuyVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVolumeTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_volume_unit;
      TextView tvBuyVolumeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVolumeUnit == null) {
        break missingId;
      }

      id = R.id.tv_copy_recommendation_parameters;
      TextView tvCopyRecommendationParameters = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRecommendationParameters == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_grid_count_error;
      TextView tvGridCountError = ViewBindings.findChildViewById(rootView, id);
      if (tvGridCountError == null) {
        break missingId;
      }

      id = R.id.tv_grid_count_title;
      TextView tvGridCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGridCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_grid_trigger_price_title;
      // The trigger price title must be an UnderLineTextView, as the declared type on this line
      // requires.
      UnderLineTextView tvGridTriggerPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGridTriggerPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_grid_trigger_price_unit;
      TextView tvGridTriggerPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGridTriggerPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_highest_price_error;
      TextView tvHighestPriceError = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestPriceError == null) {
        break missingId;
      }

      id = R.id.tv_highest_price_title;
      TextView tvHighestPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_highest_price_unit;
      TextView tvHighestPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_invest_asset_add;
      TextView tvInvestAssetAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestAssetAdd == null) {
        break missingId;
      }

      id = R.id.tv_invest_asset_title;
      TextView tvInvestAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestAssetTitle == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_error;
      TextView tvLowestPriceError = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestPriceError == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_title;
      TextView tvLowestPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_unit;
      TextView tvLowestPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_per_grid_profit_label;
      UnderLineTextView tvPerGridProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPerGridProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_per_grid_profit_value;
      TextView tvPerGridProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPerGridProfitValue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset;
      TextView tvSellAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAsset == null) {
        break missingId;
      }

      id = R.id.tv_sell_available;
      // This single lookup supplies tvSellAvailable and both of its aliases in the constructor.
      TextView tvSellAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAvailable == null) {
        break missingId;
      }

      id = R.id.tv_sell_volume_error;
      TextView tvSellVolumeError = ViewBindings.findChildViewById(rootView, id);
      if (tvSellVolumeError == null) {
        break missingId;
      }

      id = R.id.tv_sell_volume_title;
      TextView tvSellVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSellVolumeTitle == null) {
        break missingId;
      }

      id = R.id.tv_sell_volume_unit;
      TextView tvSellVolumeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSellVolumeUnit == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_error;
      TextView tvStopLossError = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossError == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_price_title;
      UnderLineTextView tvStopLossPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_price_unit;
      TextView tvStopLossPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_stop_profit_error;
      TextView tvStopProfitError = ViewBindings.findChildViewById(rootView, id);
      if (tvStopProfitError == null) {
        break missingId;
      }

      id = R.id.tv_stop_profit_price_title;
      UnderLineTextView tvStopProfitPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopProfitPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_profit_price_unit;
      TextView tvStopProfitPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStopProfitPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_error;
      TextView tvTriggerPriceError = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceError == null) {
        break missingId;
      }

      // From here on, each lookup fills one of the fields declared first in the class. Its
      // argument comes after tvTriggerPriceError, both in the return call and in the constructor.
      id = R.id.invest_asset_error_text;
      TextView investAssetErrorText = ViewBindings.findChildViewById(rootView, id);
      if (investAssetErrorText == null) {
        break missingId;
      }

      // R.id.advance_group is a different ID from R.id.group_advance, which was checked earlier,
      // so two separate views must exist.
      id = R.id.advance_group;

      // Stored as plain View, so no type check happens for this ID.
      View advanceGroup = ViewBindings.findChildViewById(rootView, id);

      if (advanceGroup == null) {

        break missingId;

      }


      id = R.id.trigger_price_input_layout;


      // Must be a LinearLayout. It is checked separately from ll_grid_trigger_price.
      LinearLayout triggerPriceInputLayout = ViewBindings.findChildViewById(rootView, id);


      if (triggerPriceInputLayout == null) {


        break missingId;


      }



      id = R.id.market_icon;



      // Typed View, so any view under R.id.market_icon is accepted.
      View marketIcon = ViewBindings.findChildViewById(rootView, id);



      if (marketIcon == null) {



        break missingId;



      }




      id = R.id.market_name_text;




      // Typed View. It is separate from the tv_market lookup above.
      View marketNameText = ViewBindings.findChildViewById(rootView, id);




      if (marketNameText == null) {




        break missingId;




      }





      id = R.id.last_price_text;





      // Typed View. It is separate from the tv_price lookup above.
      View lastPriceText = ViewBindings.findChildViewById(rootView, id);





      if (lastPriceText == null) {





        break missingId;





      }






      id = R.id.market_info_button;






      // Typed View, so this lookup only checks that the ID exists.
      View marketInfoButton = ViewBindings.findChildViewById(rootView, id);






      if (marketInfoButton == null) {






        break missingId;






      }







      id = R.id.grid_count_plus_button;







      // Separate from iv_grid_count_add. Both IDs must be present for bind to succeed.
      View gridCountPlusButton = ViewBindings.findChildViewById(rootView, id);







      if (gridCountPlusButton == null) {







        break missingId;







      }








      id = R.id.grid_count_minus_button;








      // Separate from iv_grid_count_minus. Both IDs must be present.
      View gridCountMinusButton = ViewBindings.findChildViewById(rootView, id);








      if (gridCountMinusButton == null) {








        break missingId;








      }









      id = R.id.per_grid_profit_help_icon;









      // Typed View, so this lookup only checks that the ID exists.
      View perGridProfitHelpIcon = ViewBindings.findChildViewById(rootView, id);









      if (perGridProfitHelpIcon == null) {









        break missingId;









      }










      id = R.id.apply_recommendation_button;










      // Separate from tv_copy_recommendation_parameters. Both IDs must be present.
      View applyRecommendationButton = ViewBindings.findChildViewById(rootView, id);










      if (applyRecommendationButton == null) {










        break missingId;










      }











      id = R.id.invest_mode_selector;











      // Typed View, so this lookup only checks that the ID exists.
      View investModeSelector = ViewBindings.findChildViewById(rootView, id);











      if (investModeSelector == null) {











        break missingId;











      }












      id = R.id.advance_setting_layout;












      // Separate from fl_advance_setting_title. Both IDs must be present.
      View advanceSettingLayout = ViewBindings.findChildViewById(rootView, id);












      if (advanceSettingLayout == null) {












        break missingId;












      }













      id = R.id.trigger_price_help_icon;













      // Typed View, so this lookup only checks that the ID exists.
      View triggerPriceHelpIcon = ViewBindings.findChildViewById(rootView, id);













      if (triggerPriceHelpIcon == null) {













        break missingId;













      }














      id = R.id.stop_profit_help_icon;














      // Typed View, so this lookup only checks that the ID exists.
      View stopProfitHelpIcon = ViewBindings.findChildViewById(rootView, id);














      if (stopProfitHelpIcon == null) {














        break missingId;














      }















      id = R.id.stop_loss_help_icon;















      // Typed View, so this lookup only checks that the ID exists.
      View stopLossHelpIcon = ViewBindings.findChildViewById(rootView, id);















      if (stopLossHelpIcon == null) {















        break missingId;















      }
















      id = R.id.submit_button;
















      // Separate from tv_create. Both IDs must be present for bind to succeed.
      View submitButton = ViewBindings.findChildViewById(rootView, id);
















      if (submitButton == null) {
















        break missingId;
















      }

















      id = R.id.trigger_price_unit_text;

















      // Separate from tv_grid_trigger_price_unit. Both IDs must be present.
      View triggerPriceUnitText = ViewBindings.findChildViewById(rootView, id);

















      if (triggerPriceUnitText == null) {

















        break missingId;

















      }


















      id = R.id.stop_profit_unit_text;


















      // Separate from tv_stop_profit_price_unit. Both IDs must be present.
      View stopProfitUnitText = ViewBindings.findChildViewById(rootView, id);


















      if (stopProfitUnitText == null) {


















        break missingId;


















      }



















      id = R.id.stop_loss_unit_text;



















      // Separate from tv_stop_loss_price_unit. Both IDs must be present.
      View stopLossUnitText = ViewBindings.findChildViewById(rootView, id);



















      if (stopLossUnitText == null) {



















        break missingId;



















      }




















      // The last required ID. It differs from R.id.scrollview, checked earlier, so the layout must
      // hold both views.
      id = R.id.scroll_view;




















      // Typed View. It fills scrollView, not the NestedScrollView field scrollview.
      View scrollView = ViewBindings.findChildViewById(rootView, id);




















      if (scrollView == null) {




















        break missingId;




















      }





















      // Reached only when every lookup above succeeded. The cast fails with a ClassCastException
      // if the root is not a LinearLayout. The arguments must follow the constructor's parameter
      // order exactly, ending with the lookups added after tvTriggerPriceError.
      return new FragmentSpotGridManualCreateBinding((LinearLayout) rootView, clContent,
          clInvestAsset, dividerInvestAsset, dividerRecommendation, etBuyVolume, etGridCount,
          etGridTriggerPrice, etHighestPrice, etLowestPrice, etSellVolume, etStopLossPrice,
          etStopProfitPrice, flAdvanceSettingTitle, groupAdvance, ivAdvanceSettingArrow, ivAsset,
          ivBuyAsset, ivGridCountAdd, ivGridCountMinus, ivInvestAssetArrow, ivKline, ivMarketArrow,
          ivSellAsset, llBuyVolume, llGridCount, llGridTriggerPrice, llHighestPrice, llLowestPrice,
          llSellVolume, llStopLossPrice, llStopProfitPrice, scrollview, tvAdvanceSettingTitle,
          tvBuyAsset, tvBuyAvailable, tvBuyVolumeError, tvBuyVolumeTitle, tvBuyVolumeUnit,
          tvCopyRecommendationParameters, tvCreate, tvGridCountError, tvGridCountTitle,
          tvGridTriggerPriceTitle, tvGridTriggerPriceUnit, tvHighestPriceError, tvHighestPriceTitle,
          tvHighestPriceUnit, tvInvestAssetAdd, tvInvestAssetTitle, tvLowestPriceError,
          tvLowestPriceTitle, tvLowestPriceUnit, tvMarket, tvPerGridProfitLabel,
          tvPerGridProfitValue, tvPrice, tvSellAsset, tvSellAvailable, tvSellVolumeError,
          tvSellVolumeTitle, tvSellVolumeUnit, tvStopLossError, tvStopLossPriceTitle,
          tvStopLossPriceUnit, tvStopProfitError, tvStopProfitPriceTitle, tvStopProfitPriceUnit,
          tvTriggerPriceError, investAssetErrorText, advanceGroup, triggerPriceInputLayout, marketIcon, marketNameText, lastPriceText, marketInfoButton, gridCountPlusButton, gridCountMinusButton, perGridProfitHelpIcon, applyRecommendationButton, investModeSelector, advanceSettingLayout, triggerPriceHelpIcon, stopProfitHelpIcon, stopLossHelpIcon, submitButton, triggerPriceUnitText, stopProfitUnitText, stopLossUnitText, scrollView);
    }
    // Reached only through a break, with id holding the ID of the failed lookup. getResourceName
    // turns that number into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing ID, for example "Missing required view with ID: "
    // followed by the package name and ":id/cl_invest_asset" when cl_content exists and
    // cl_invest_asset does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
