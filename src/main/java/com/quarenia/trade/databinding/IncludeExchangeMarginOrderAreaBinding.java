/*
 * Binds the include_exchange_margin_order_area layout, a ConstraintLayout order form with buy/sell
 * and amount/volume radio groups, price, count and volume inputs, warning texts, a slider seek
 * bar, a Compose view and a commit button. Several inputs are included layouts: bind finds each
 * include's root by id and hands it to that layout's own binding class, so the result holds nested
 * bindings as well as plain views. Lookups run one at a time, the first absent id ends binding
 * with an exception, and the object is built only after all succeed.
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

import android.widget.EditText;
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

/**
 * Every field is final and set once in the private constructor, which only bind calls, so a
 * binding never exists with a view unset.
 */
public final class IncludeExchangeMarginOrderAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included allocation-type layout; its inner views come from
   * LayoutSpotPerpetualAllocationTypeBinding.bind at bind time.
   */
  @NonNull
  public final LayoutSpotPerpetualAllocationTypeBinding allocationTypeBinding;

  /**
   * Looked up after every other view in bind and passed as the constructor's last argument, unlike
   * the rest, which follow id order.
   */
  @NonNull
  public final EditText marketAmountEdit;

  @NonNull
  public final LayoutSpotPerpetualFloatHintInputBinding amountInputBinding;

  /** amountInputBinding under the name its callers use. */
  @NonNull
  public final LayoutSpotPerpetualFloatHintInputBinding limitAmountInput;

  @NonNull
  public final DigitalFontEditText amountOrVolumeEditText;

  @NonNull
  public final LinearLayout amountOrVolumeLayout;

  @NonNull
  public final RadioGroup amountOrVolumeRadioGroup;

  @NonNull
  public final TextView amountOrVolumeUnitText;

  @NonNull
  public final TextView amountOrVolumeWarningText;

  @NonNull
  public final TextView amountWarningText;

  /**
   * A ConstraintLayout Barrier that positions its siblings from the edges of the views it
   * references and draws nothing itself.
   */
  @NonNull
  public final Barrier seekbarTopBarrier;

  @NonNull
  public final BuySellRadioGroup buySellRadioGroup;

  /**
   * Hosts Jetpack Compose content inside this view tree; it shows nothing until content is set on
   * it, and this binding only exposes it.
   */
  @NonNull
  public final ComposeView cashbackComposeView;

  @NonNull
  public final FillButton commitButton;

  /**
   * The root itself, so changes made through contentLayout or getRoot() act on one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LayoutDelegationPriceInputBinding delegationPriceInputBinding;

  @NonNull
  public final TextView highestPriceWarningText;

  /**
   * The highest, lowest and trigger price fields share one binding class, so each wraps a
   * different include of the same layout, and its inner views are found only within that include.
   */
  @NonNull
  public final LayoutSpotPerpetualAddMinusInputBinding highestPriceInputBinding;

  /**
   * Nested binding for the available-balance include; its inner views are resolved by
   * IncludeTradeMarginAvailableBinding.bind, not by this class.
   */
  @NonNull
  public final IncludeTradeMarginAvailableBinding availableBinding;

  @NonNull
  public final LayoutSpotPerpetualAddMinusInputBinding lowestPriceInputBinding;

  @NonNull
  public final TextView lowestPriceWarningText;

  @NonNull
  public final ImageView orderTypeQuestionIcon;

  @NonNull
  public final TextView marketBestPriceText;

  /**
   * The amount, order count and volume inputs share this binding class in the same way, each tied
   * to its own include root.
   */
  @NonNull
  public final LayoutSpotPerpetualFloatHintInputBinding orderCountInputBinding;

  @NonNull
  public final TextView orderCountWarningText;

  @NonNull
  public final TextView orderDetailText;

  @NonNull
  public final RadioButton amountRadioButton;

  /**
   * Typed as the project's RoundSliderSeekBar, so the round_seekbar view must be that class or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final RoundSliderSeekBar roundSeekBar;

  @NonNull
  public final TextView tradeOrderTypeText;

  @NonNull
  public final ImageView tradeOrderTypeArrow;

  @NonNull
  public final ConstraintLayout tradeOrderTypeLayout;

  @NonNull
  public final LayoutSpotPerpetualAddMinusInputBinding triggerPriceInputBinding;

  @NonNull
  public final LayoutSpotPerpetualFloatHintInputBinding volumeInputBinding;

  @NonNull
  public final RadioButton volumeRadioButton;

  @NonNull
  public final TextView volumeWarningText;

  /**
   * Arguments are positional and many share a type, such as the warning TextViews and the three
   * add-minus bindings, so swapping two still compiles and binds the wrong view; keep this list in
   * step with the call in bind.
   */
  private IncludeExchangeMarginOrderAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSpotPerpetualAllocationTypeBinding allocationTypeBinding,
      @NonNull LayoutSpotPerpetualFloatHintInputBinding amountInputBinding,
      @NonNull DigitalFontEditText amountOrVolumeEditText,
      @NonNull LinearLayout amountOrVolumeLayout, @NonNull RadioGroup amountOrVolumeRadioGroup,
      @NonNull TextView amountOrVolumeUnitText, @NonNull TextView amountOrVolumeWarningText,
      @NonNull TextView amountWarningText, @NonNull Barrier seekbarTopBarrier,
      @NonNull BuySellRadioGroup buySellRadioGroup, @NonNull ComposeView cashbackComposeView,
      @NonNull FillButton commitButton, @NonNull ConstraintLayout contentLayout,
      @NonNull LayoutDelegationPriceInputBinding delegationPriceInputBinding,
      @NonNull TextView highestPriceWarningText,
      @NonNull LayoutSpotPerpetualAddMinusInputBinding highestPriceInputBinding,
      @NonNull IncludeTradeMarginAvailableBinding availableBinding,
      @NonNull LayoutSpotPerpetualAddMinusInputBinding lowestPriceInputBinding,
      @NonNull TextView lowestPriceWarningText, @NonNull ImageView orderTypeQuestionIcon,
      @NonNull TextView marketBestPriceText,
      @NonNull LayoutSpotPerpetualFloatHintInputBinding orderCountInputBinding,
      @NonNull TextView orderCountWarningText, @NonNull TextView orderDetailText,
      @NonNull RadioButton amountRadioButton, @NonNull RoundSliderSeekBar roundSeekBar,
      @NonNull TextView tradeOrderTypeText, @NonNull ImageView tradeOrderTypeArrow,
      @NonNull ConstraintLayout tradeOrderTypeLayout,
      @NonNull LayoutSpotPerpetualAddMinusInputBinding triggerPriceInputBinding,
      @NonNull LayoutSpotPerpetualFloatHintInputBinding volumeInputBinding,
      @NonNull RadioButton volumeRadioButton, @NonNull TextView volumeWarningText, @NonNull EditText marketAmountEdit) {
    this.marketAmountEdit = marketAmountEdit;
    this.rootView = rootView;
    this.allocationTypeBinding = allocationTypeBinding;
    this.amountInputBinding = amountInputBinding;
    // Shares the amountInputBinding object, so both names reach the same included input and its
    // views.
    this.limitAmountInput = amountInputBinding;
    this.amountOrVolumeEditText = amountOrVolumeEditText;
    this.amountOrVolumeLayout = amountOrVolumeLayout;
    this.amountOrVolumeRadioGroup = amountOrVolumeRadioGroup;
    this.amountOrVolumeUnitText = amountOrVolumeUnitText;
    this.amountOrVolumeWarningText = amountOrVolumeWarningText;
    this.amountWarningText = amountWarningText;
    this.seekbarTopBarrier = seekbarTopBarrier;
    this.buySellRadioGroup = buySellRadioGroup;
    this.cashbackComposeView = cashbackComposeView;
    this.commitButton = commitButton;
    this.contentLayout = contentLayout;
    this.delegationPriceInputBinding = delegationPriceInputBinding;
    this.highestPriceWarningText = highestPriceWarningText;
    this.highestPriceInputBinding = highestPriceInputBinding;
    this.availableBinding = availableBinding;
    this.lowestPriceInputBinding = lowestPriceInputBinding;
    this.lowestPriceWarningText = lowestPriceWarningText;
    this.orderTypeQuestionIcon = orderTypeQuestionIcon;
    this.marketBestPriceText = marketBestPriceText;
    this.orderCountInputBinding = orderCountInputBinding;
    this.orderCountWarningText = orderCountWarningText;
    this.orderDetailText = orderDetailText;
    this.amountRadioButton = amountRadioButton;
    this.roundSeekBar = roundSeekBar;
    this.tradeOrderTypeText = tradeOrderTypeText;
    this.tradeOrderTypeArrow = tradeOrderTypeArrow;
    this.tradeOrderTypeLayout = tradeOrderTypeLayout;
    this.triggerPriceInputBinding = triggerPriceInputBinding;
    this.volumeInputBinding = volumeInputBinding;
    this.volumeRadioButton = volumeRadioButton;
    this.volumeWarningText = volumeWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExchangeMarginOrderAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root's layout_
    // attributes are dropped until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExchangeMarginOrderAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects;
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_exchange_margin_order_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExchangeMarginOrderAreaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Success returns from inside this block, so the lines after it run only on the failure path.
    missingId: {
      id = R.id.allocation_type_content;
      // This finds only the include's root view; the views inside it are checked next by the
      // nested bind.
      View allocationTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (allocationTypeContent == null) {
        break missingId;
      }
      // The nested bind throws its own missing-view exception naming a child of the include, so a
      // failure can surface from this call rather than from the throw at the end.
      LayoutSpotPerpetualAllocationTypeBinding allocationTypeBinding = LayoutSpotPerpetualAllocationTypeBinding.bind(allocationTypeContent);

      id = R.id.amount_input;
      View amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }
      LayoutSpotPerpetualFloatHintInputBinding amountInputBinding = LayoutSpotPerpetualFloatHintInputBinding.bind(amountInput);

      id = R.id.barrier_seekbar_top;
      Barrier seekbarTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTopBarrier == null) {
        break missingId;
      }

      // The root is reused as contentLayout. The cast comes after the first three lookups, so a
      // missing earlier id is reported before a root of the wrong class raises ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.cv_remain_cashback;
      ComposeView cashbackComposeView = ViewBindings.findChildViewById(rootView, id);
      if (cashbackComposeView == null) {
        break missingId;
      }

      id = R.id.delegation_price_input;
      View delegationPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (delegationPriceInput == null) {
        break missingId;
      }
      LayoutDelegationPriceInputBinding delegationPriceInputBinding = LayoutDelegationPriceInputBinding.bind(delegationPriceInput);

      id = R.id.et_amount_or_volume;
      // The target type comes from the assignment, so a view with this id of another class throws
      // ClassCastException here instead of the missing-view error.
      DigitalFontEditText amountOrVolumeEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountOrVolumeEditText == null) {
        break missingId;
      }

      id = R.id.highest_price_input;
      View highestPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (highestPriceInput == null) {
        break missingId;
      }
      LayoutSpotPerpetualAddMinusInputBinding highestPriceInputBinding = LayoutSpotPerpetualAddMinusInputBinding.bind(highestPriceInput);

      id = R.id.include_available;
      View includeAvailable = ViewBindings.findChildViewById(rootView, id);
      if (includeAvailable == null) {
        break missingId;
      }
      // The include root is passed on whole; IncludeTradeMarginAvailableBinding.bind searches only
      // beneath it.
      IncludeTradeMarginAvailableBinding availableBinding = IncludeTradeMarginAvailableBinding.bind(includeAvailable);

      id = R.id.iv_order_type_question;
      ImageView orderTypeQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeQuestionIcon == null) {
        break missingId;
      }

      id = R.id.iv_trade_order_type_arrow;
      ImageView tradeOrderTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (tradeOrderTypeArrow == null) {
        break missingId;
      }

      id = R.id.ll_amount_or_volume;
      LinearLayout amountOrVolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountOrVolumeLayout == null) {
        break missingId;
      }

      id = R.id.ll_trade_order_type;
      // A ConstraintLayout nested under the root, separate from contentLayout, which is the root
      // itself.
      ConstraintLayout tradeOrderTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeOrderTypeLayout == null) {
        break missingId;
      }

      id = R.id.lowest_price_input;
      View lowestPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceInput == null) {
        break missingId;
      }
      LayoutSpotPerpetualAddMinusInputBinding lowestPriceInputBinding = LayoutSpotPerpetualAddMinusInputBinding.bind(lowestPriceInput);

      id = R.id.order_count_input;
      View orderCountInput = ViewBindings.findChildViewById(rootView, id);
      if (orderCountInput == null) {
        break missingId;
      }
      LayoutSpotPerpetualFloatHintInputBinding orderCountInputBinding = LayoutSpotPerpetualFloatHintInputBinding.bind(orderCountInput);

      id = R.id.order_count_warning;
      TextView orderCountWarningText = ViewBindings.findChildViewById(rootView, id);
      if (orderCountWarningText == null) {
        break missingId;
      }

      id = R.id.rb_amount;
      RadioButton amountRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (amountRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_volume;
      RadioButton volumeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeRadioButton == null) {
        break missingId;
      }

      id = R.id.rg_amount_or_volume;
      // The two radio buttons are found by their own ids before the group; bind does not check
      // that they sit inside this group.
      RadioGroup amountOrVolumeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (amountOrVolumeRadioGroup == null) {
        break missingId;
      }

      id = R.id.rg_buy_or_sell;
      BuySellRadioGroup buySellRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (buySellRadioGroup == null) {
        break missingId;
      }

      id = R.id.round_seekbar;
      RoundSliderSeekBar roundSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (roundSeekBar == null) {
        break missingId;
      }

      id = R.id.trigger_price_input;
      View triggerPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (triggerPriceInput == null) {
        break missingId;
      }
      LayoutSpotPerpetualAddMinusInputBinding triggerPriceInputBinding = LayoutSpotPerpetualAddMinusInputBinding.bind(triggerPriceInput);

      id = R.id.tv_amount_or_volume_unit;
      TextView amountOrVolumeUnitText = ViewBindings.findChildViewById(rootView, id);
      if (amountOrVolumeUnitText == null) {
        break missingId;
      }

      id = R.id.tv_amount_or_volume_warning;
      TextView amountOrVolumeWarningText = ViewBindings.findChildViewById(rootView, id);
      if (amountOrVolumeWarningText == null) {
        break missingId;
      }

      id = R.id.tv_amount_warning;
      TextView amountWarningText = ViewBindings.findChildViewById(rootView, id);
      if (amountWarningText == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      // The commit control must be a FillButton even though its id starts with tv_, so the id
      // prefix does not tell which class is expected.
      FillButton commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.tv_highest_price_warning;
      TextView highestPriceWarningText = ViewBindings.findChildViewById(rootView, id);
      if (highestPriceWarningText == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_warning;
      TextView lowestPriceWarningText = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceWarningText == null) {
        break missingId;
      }

      id = R.id.tv_market_best_price;
      TextView marketBestPriceText = ViewBindings.findChildViewById(rootView, id);
      if (marketBestPriceText == null) {
        break missingId;
      }

      id = R.id.tv_order_detail;
      TextView orderDetailText = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailText == null) {
        break missingId;
      }

      id = R.id.tv_trade_order_type;
      TextView tradeOrderTypeText = ViewBindings.findChildViewById(rootView, id);
      if (tradeOrderTypeText == null) {
        break missingId;
      }

      id = R.id.tv_volume_warning;
      TextView volumeWarningText = ViewBindings.findChildViewById(rootView, id);
      if (volumeWarningText == null) {
        break missingId;
      }

      id = R.id.volume_input;
      View volumeInput = ViewBindings.findChildViewById(rootView, id);
      if (volumeInput == null) {
        break missingId;
      }
      LayoutSpotPerpetualFloatHintInputBinding volumeInputBinding = LayoutSpotPerpetualFloatHintInputBinding.bind(volumeInput);

      id = R.id.market_amount_edit;
      // Checked after every other lookup, so when several ids are missing, this one is reported
      // only if all the others are present.
      EditText marketAmountEdit = ViewBindings.findChildViewById(rootView, id);
      if (marketAmountEdit == null) {
        break missingId;
      }

      // Argument order follows the constructor, not the lookup order, so marketAmountEdit goes
      // last to match its parameter.
      return new IncludeExchangeMarginOrderAreaBinding((ConstraintLayout) rootView,
          allocationTypeBinding, amountInputBinding, amountOrVolumeEditText, amountOrVolumeLayout,
          amountOrVolumeRadioGroup, amountOrVolumeUnitText, amountOrVolumeWarningText,
          amountWarningText, seekbarTopBarrier, buySellRadioGroup, cashbackComposeView, commitButton,
          contentLayout, delegationPriceInputBinding, highestPriceWarningText,
          highestPriceInputBinding, availableBinding, lowestPriceInputBinding,
          lowestPriceWarningText, orderTypeQuestionIcon, marketBestPriceText,
          orderCountInputBinding, orderCountWarningText, orderDetailText, amountRadioButton,
          roundSeekBar, tradeOrderTypeText, tradeOrderTypeArrow, tradeOrderTypeLayout,
          triggerPriceInputBinding, volumeInputBinding, volumeRadioButton, volumeWarningText, marketAmountEdit);
    }
    // id holds the failing lookup. For example, with every view present except tv_commit, all
    // earlier lookups pass, id is R.id.tv_commit, and the message ends with its package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
