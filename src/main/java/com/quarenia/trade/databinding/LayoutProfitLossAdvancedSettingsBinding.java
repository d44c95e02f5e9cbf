/*
 * Binds the profit/loss advanced settings panel, a LinearLayout root with nineteen required
 * children. Three of them, amount_input, price_input and trigger_input, are containers of an
 * included layout. bind finds each container and hands it to LayoutStackedLabelInputBinding.bind,
 * so those fields hold nested bindings rather than views. The rest are plain widgets or custom
 * views, such as two EmptyWarnLayouts, a RoundSliderSeekBar and three TextWithDrawableViews. bind
 * checks the nineteen ids in a fixed order and builds the object only when all are found.
 * Otherwise it throws, naming the first id that is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

public final class LayoutProfitLossAdvancedSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutStackedLabelInputBinding amountInput;

  @NonNull
  public final EmptyWarnLayout ewlAmount;

  @NonNull
  public final EmptyWarnLayout ewlPrice;

  /**
   * Declared only as View, so no subtype-specific calls are available without a cast.
   */
  @NonNull
  public final View flagType;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llProfitLoss;

  @NonNull
  public final ConstraintLayout llSeekPercent;

  @NonNull
  public final LayoutStackedLabelInputBinding priceInput;

  @NonNull
  public final RoundSliderSeekBar seekbar;

  @NonNull
  public final LayoutStackedLabelInputBinding triggerInput;

  @NonNull
  public final TextView tvAmountUnit;

  @NonNull
  public final TextView tvEstimate;

  @NonNull
  public final TextWithDrawableView tvPositionType;

  @NonNull
  public final TextWithDrawableView tvPriceType;

  @NonNull
  public final TextWithDrawableView tvTriggerType;

  @NonNull
  public final TextView tvTriggerUnit;

  @NonNull
  public final View viewAmountDivider;

  private LayoutProfitLossAdvancedSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutStackedLabelInputBinding amountInput, @NonNull EmptyWarnLayout ewlAmount,
      @NonNull EmptyWarnLayout ewlPrice, @NonNull View flagType, @NonNull ImageView ivClear,
      @NonNull LinearLayout llAmount, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llProfitLoss, @NonNull ConstraintLayout llSeekPercent,
      @NonNull LayoutStackedLabelInputBinding priceInput, @NonNull RoundSliderSeekBar seekbar,
      @NonNull LayoutStackedLabelInputBinding triggerInput, @NonNull TextView tvAmountUnit,
      @NonNull TextView tvEstimate, @NonNull TextWithDrawableView tvPositionType,
      @NonNull TextWithDrawableView tvPriceType, @NonNull TextWithDrawableView tvTriggerType,
      @NonNull TextView tvTriggerUnit, @NonNull View viewAmountDivider) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.ewlAmount = ewlAmount;
    this.ewlPrice = ewlPrice;
    this.flagType = flagType;
    this.ivClear = ivClear;
    this.llAmount = llAmount;
    this.llPrice = llPrice;
    this.llProfitLoss = llProfitLoss;
    this.llSeekPercent = llSeekPercent;
    this.priceInput = priceInput;
    this.seekbar = seekbar;
    this.triggerInput = triggerInput;
    this.tvAmountUnit = tvAmountUnit;
    this.tvEstimate = tvEstimate;
    this.tvPositionType = tvPositionType;
    this.tvPriceType = tvPriceType;
    this.tvTriggerType = tvTriggerType;
    this.tvTriggerUnit = tvTriggerUnit;
    this.viewAmountDivider = viewAmountDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfitLossAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfitLossAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profit_loss_advanced_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfitLossAdvancedSettingsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.amount_input;
      // Only the container is checked for null here. The nested bind on the next line then runs at
      // once, before any of the later ids are looked up.
      View amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }
      // An exception thrown by the nested bind leaves this method directly rather than through the
      // missingId break, so the message built below is not used for it.
      LayoutStackedLabelInputBinding binding_amountInput = LayoutStackedLabelInputBinding.bind(amountInput);

      // From here the lookups continue in order. For example, if ewl_price and seekbar are both
      // absent, the exception names ewl_price, and the amount binding already built is discarded.
      id = R.id.ewl_amount;
      EmptyWarnLayout ewlAmount = ViewBindings.findChildViewById(rootView, id);
      if (ewlAmount == null) {
        break missingId;
      }

      id = R.id.ewl_price;
      EmptyWarnLayout ewlPrice = ViewBindings.findChildViewById(rootView, id);
      if (ewlPrice == null) {
        break missingId;
      }

      id = R.id.flag_type;
      View flagType = ViewBindings.findChildViewById(rootView, id);
      if (flagType == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_profit_Loss;
      LinearLayout llProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (llProfitLoss == null) {
        break missingId;
      }

      id = R.id.ll_seek_percent;
      ConstraintLayout llSeekPercent = ViewBindings.findChildViewById(rootView, id);
      if (llSeekPercent == null) {
        break missingId;
      }

      id = R.id.price_input;
      View priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }
      LayoutStackedLabelInputBinding binding_priceInput = LayoutStackedLabelInputBinding.bind(priceInput);

      id = R.id.seekbar;
      RoundSliderSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.trigger_input;
      View triggerInput = ViewBindings.findChildViewById(rootView, id);
      if (triggerInput == null) {
        break missingId;
      }
      // This is the third and last nested binding; price_input and amount_input were handled the
      // same way above.
      LayoutStackedLabelInputBinding binding_triggerInput = LayoutStackedLabelInputBinding.bind(triggerInput);

      id = R.id.tv_amount_unit;
      TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_estimate;
      TextView tvEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimate == null) {
        break missingId;
      }

      id = R.id.tv_position_type;
      TextWithDrawableView tvPositionType = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionType == null) {
        break missingId;
      }

      id = R.id.tv_price_type;
      TextWithDrawableView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tv_trigger_type;
      TextWithDrawableView tvTriggerType = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerType == null) {
        break missingId;
      }

      id = R.id.tv_trigger_unit;
      TextView tvTriggerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerUnit == null) {
        break missingId;
      }

      id = R.id.view_amount_divider;
      View viewAmountDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAmountDivider == null) {
        break missingId;
      }

      // The constructor takes the three nested bindings, not the raw container views, in the
      // positions its parameter list expects. The root is cast to LinearLayout here.
      return new LayoutProfitLossAdvancedSettingsBinding((LinearLayout) rootView, binding_amountInput,
          ewlAmount, ewlPrice, flagType, ivClear, llAmount, llPrice, llProfitLoss, llSeekPercent,
          binding_priceInput, seekbar, binding_triggerInput, tvAmountUnit, tvEstimate,
          tvPositionType, tvPriceType, tvTriggerType, tvTriggerUnit, viewAmountDivider);
    }
    // id still holds the last id assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
