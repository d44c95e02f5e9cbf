/*
 * Wraps the include_trade_spot_order_area layout in an object that holds typed references to its
 * children: edit texts, image views, linear layouts, two radio groups, a seek bar and text views.
 * Either inflate overload creates the view tree and passes its root to bind. bind looks up each
 * required child by ID in a fixed order and builds the object only if every lookup succeeds. The
 * first missing ID aborts binding with a NullPointerException that names it. The subtree under
 * include_available is bound through IncludeTradeSpotAvailableBinding, and that binding object,
 * not the raw view, is exposed as includeAvailable.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.trade.component.customseekbar.SignSeekBar;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.BuySellRadioGroup;
import com.quarenia.trade.widget.DigitalFontEditText;

public final class IncludeTradeSpotOrderAreaBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout and the value getRoot returns. bind casts the given view
   * to ConstraintLayout, so a layout whose root has another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DigitalFontEditText etAmount;

  @NonNull
  public final DigitalFontEditText etAmountOrVolume;

  @NonNull
  public final DigitalFontEditText etDelegationPrice;

  @NonNull
  public final DigitalFontEditText etTriggerPrice;

  @NonNull
  public final DigitalFontEditText etVolume;

  /**
   * Holds a binding object for the included subtree rather than a view, so callers reach that
   * subtree's children through the nested binding's own fields.
   */
  @NonNull
  public final IncludeTradeSpotAvailableBinding includeAvailable;

  @NonNull
  public final ImageView ivDelegationPriceAdd;

  @NonNull
  public final ImageView ivDelegationPriceMinus;

  @NonNull
  public final ImageView ivTradeOrderTypeArrow;

  @NonNull
  public final ImageView ivTriggerPriceAdd;

  @NonNull
  public final ImageView ivTriggerPriceMinus;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llAmountOrVolume;

  @NonNull
  public final LinearLayout llDelegationPrice;

  @NonNull
  public final LinearLayout llTradeOrderType;

  @NonNull
  public final LinearLayout llTriggerPrice;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final RadioGroup rgAmountOrVolume;

  @NonNull
  public final BuySellRadioGroup rgBuyOrSell;

  @NonNull
  public final SignSeekBar seekbar;

  @NonNull
  public final TextView tvAmountOrVolumeUnit;

  @NonNull
  public final TextView tvAmountOrVolumeWarning;

  @NonNull
  public final TextView tvAmountUnit;

  @NonNull
  public final TextView tvAmountWarning;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvMarketBestPrice;

  @NonNull
  public final TextView tvTradeOrderType;

  @NonNull
  public final TextView tvVolumeUnit;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   * The assignments only copy those references, and the object never looks views up again.
   */
  private IncludeTradeSpotOrderAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierSeekbarTop, @NonNull ConstraintLayout rootLayout,
      @NonNull DigitalFontEditText etAmount, @NonNull DigitalFontEditText etAmountOrVolume,
      @NonNull DigitalFontEditText etDelegationPrice, @NonNull DigitalFontEditText etTriggerPrice,
      @NonNull DigitalFontEditText etVolume, @NonNull IncludeTradeSpotAvailableBinding includeAvailable,
      @NonNull ImageView ivDelegationPriceAdd, @NonNull ImageView ivDelegationPriceMinus,
      @NonNull ImageView ivTradeOrderTypeArrow, @NonNull ImageView ivTriggerPriceAdd,
      @NonNull ImageView ivTriggerPriceMinus, @NonNull LinearLayout llAmount,
      @NonNull LinearLayout llAmountOrVolume, @NonNull LinearLayout llDelegationPrice,
      @NonNull LinearLayout llTradeOrderType, @NonNull LinearLayout llTriggerPrice,
      @NonNull LinearLayout llVolume, @NonNull RadioButton rbAmount, @NonNull RadioButton rbVolume,
      @NonNull RadioGroup rgAmountOrVolume, @NonNull BuySellRadioGroup rgBuyOrSell,
      @NonNull SignSeekBar seekbar, @NonNull TextView tvAmountOrVolumeUnit,
      @NonNull TextView tvAmountOrVolumeWarning, @NonNull TextView tvAmountUnit,
      @NonNull TextView tvAmountWarning, @NonNull TextView tvCommit,
      @NonNull TextView tvMarketBestPrice, @NonNull TextView tvTradeOrderType,
      @NonNull TextView tvVolumeUnit) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etAmountOrVolume = etAmountOrVolume;
    this.etDelegationPrice = etDelegationPrice;
    this.etTriggerPrice = etTriggerPrice;
    this.etVolume = etVolume;
    this.includeAvailable = includeAvailable;
    this.ivDelegationPriceAdd = ivDelegationPriceAdd;
    this.ivDelegationPriceMinus = ivDelegationPriceMinus;
    this.ivTradeOrderTypeArrow = ivTradeOrderTypeArrow;
    this.ivTriggerPriceAdd = ivTriggerPriceAdd;
    this.ivTriggerPriceMinus = ivTriggerPriceMinus;
    this.llAmount = llAmount;
    this.llAmountOrVolume = llAmountOrVolume;
    this.llDelegationPrice = llDelegationPrice;
    this.llTradeOrderType = llTradeOrderType;
    this.llTriggerPrice = llTriggerPrice;
    this.llVolume = llVolume;
    this.rgAmountOrVolume = rgAmountOrVolume;
    this.rgBuyOrSell = rgBuyOrSell;
    this.seekbar = seekbar;
    this.tvAmountOrVolumeUnit = tvAmountOrVolumeUnit;
    this.tvAmountOrVolumeWarning = tvAmountOrVolumeWarning;
    this.tvAmountUnit = tvAmountUnit;
    this.tvAmountWarning = tvAmountWarning;
    this.tvCommit = tvCommit;
    this.tvMarketBestPrice = tvMarketBestPrice;
    this.tvTradeOrderType = tvTradeOrderType;
    this.tvVolumeUnit = tvVolumeUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes produce no LayoutParams and the
   * returned root is left detached for the caller to add.
   */
  @NonNull
  public static IncludeTradeSpotOrderAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false lets the inflater build LayoutParams of the parent's
   * type from the root's layout attributes. It still returns the inflated root rather than parent,
   * which is the view bind needs.
   */
  @NonNull
  public static IncludeTradeSpotOrderAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_trade_spot_order_area, parent, false);
    // The root is attached only on request. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated view. Lookups stop at the first missing view, so
   * only that ID is reported even if several are missing. A view of the wrong class under an ID
   * fails with ClassCastException at the assignment, because the lookup's result type is inferred
   * from the variable it is assigned to.
   */
  @NonNull
  public static IncludeTradeSpotOrderAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Labeled block. Each failed check breaks out to the error path below, while full success
    // returns from inside it. The code after the block therefore runs only when id holds the ID
    // that was not found.
    missingId: {
      id = R.id.barrier_seekbar_top;
      Barrier barrierSeekbarTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierSeekbarTop == null) {
        break missingId;
      }

      // This cast runs after the barrier lookup. If the barrier is missing, the missing-view error
      // is thrown before a wrong root type can be detected.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.et_amount;
      DigitalFontEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_amount_or_volume;
      DigitalFontEditText etAmountOrVolume = ViewBindings.findChildViewById(rootView, id);
      if (etAmountOrVolume == null) {
        break missingId;
      }

      id = R.id.et_delegation_price;
      DigitalFontEditText etDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (etDelegationPrice == null) {
        break missingId;
      }

      id = R.id.et_trigger_price;
      DigitalFontEditText etTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (etTriggerPrice == null) {
        break missingId;
      }

      id = R.id.et_volume;
      DigitalFontEditText etVolume = ViewBindings.findChildViewById(rootView, id);
      if (etVolume == null) {
        break missingId;
      }

      id = R.id.include_available;
      // Looked up as a plain View because it is only handed to the nested binding's bind.
      View includeAvailable = ViewBindings.findChildViewById(rootView, id);
      if (includeAvailable == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups. If that call throws, no later
      // ID is checked.
      IncludeTradeSpotAvailableBinding binding_includeAvailable = IncludeTradeSpotAvailableBinding.bind(includeAvailable);

      id = R.id.iv_delegation_price_add;
      ImageView ivDelegationPriceAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivDelegationPriceAdd == null) {
        break missingId;
      }

      id = R.id.iv_delegation_price_minus;
      ImageView ivDelegationPriceMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivDelegationPriceMinus == null) {
        break missingId;
      }

      id = R.id.iv_trade_order_type_arrow;
      ImageView ivTradeOrderTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeOrderTypeArrow == null) {
        break missingId;
      }

      id = R.id.iv_trigger_price_add;
      ImageView ivTriggerPriceAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivTriggerPriceAdd == null) {
        break missingId;
      }

      id = R.id.iv_trigger_price_minus;
      ImageView ivTriggerPriceMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivTriggerPriceMinus == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_amount_or_volume;
      LinearLayout llAmountOrVolume = ViewBindings.findChildViewById(rootView, id);
      if (llAmountOrVolume == null) {
        break missingId;
      }

      id = R.id.ll_delegation_price;
      LinearLayout llDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (llDelegationPrice == null) {
        break missingId;
      }

      id = R.id.ll_trade_order_type;
      LinearLayout llTradeOrderType = ViewBindings.findChildViewById(rootView, id);
      if (llTradeOrderType == null) {
        break missingId;
      }

      id = R.id.ll_trigger_price;
      LinearLayout llTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (llTriggerPrice == null) {
        break missingId;
      }

      id = R.id.ll_volume;
      LinearLayout llVolume = ViewBindings.findChildViewById(rootView, id);
      if (llVolume == null) {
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

      id = R.id.seekbar;
      SignSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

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

      id = R.id.tv_amount_unit;
      TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_amount_warning;
      TextView tvAmountWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountWarning == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_market_best_price;
      TextView tvMarketBestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketBestPrice == null) {
        break missingId;
      }

      id = R.id.tv_trade_order_type;
      TextView tvTradeOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeOrderType == null) {
        break missingId;
      }

      id = R.id.tv_volume_unit;
      TextView tvVolumeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeUnit == null) {
        break missingId;
      }

      // rootView is cast again and passed first, and the already cast root follows as the next
      // argument. Both refer to the same ConstraintLayout.
      return new IncludeTradeSpotOrderAreaBinding((ConstraintLayout) rootView, barrierSeekbarTop,
          root, etAmount, etAmountOrVolume, etDelegationPrice, etTriggerPrice, etVolume,
          binding_includeAvailable, ivDelegationPriceAdd, ivDelegationPriceMinus,
          ivTradeOrderTypeArrow, ivTriggerPriceAdd, ivTriggerPriceMinus, llAmount,
          llAmountOrVolume, llDelegationPrice, llTradeOrderType, llTriggerPrice, llVolume,
          rbAmount, rbVolume, rgAmountOrVolume, rgBuyOrSell, seekbar, tvAmountOrVolumeUnit,
          tvAmountOrVolumeWarning, tvAmountUnit, tvAmountWarning, tvCommit, tvMarketBestPrice,
          tvTradeOrderType, tvVolumeUnit);
    }
    // Reached only through a break, with id left at the failed lookup. getResourceName turns that
    // ID into a package:type/entry string; for example, a missing et_volume gives a message ending
    // in id/et_volume. getResourceName itself throws Resources.NotFoundException for an ID absent
    // from the resource table.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers of bind or inflate never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
