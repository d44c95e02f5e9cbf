/*
 * Binds the dialog_fragment_perpetual_adjust_margin layout, whose root is a LinearLayout, to
 * twenty-five typed child references plus the root. inflate builds the tree and always delegates
 * to bind. bind checks each id in the same order as the field list and either constructs the
 * holder or throws with the name of the first missing id. Nothing is computed or cached: the
 * instance only stores the references it was given, so view state lives in the views themselves.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;

public final class DialogFragmentPerpetualAdjustMarginBinding implements ViewBinding {
  /**
   * Private because callers reach the root through getRoot; it is the same object passed to bind,
   * after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and non-null by construction: bind creates an instance only after
   * every lookup succeeds, and the constructor is private, so no other path can pass null.
   */
  @NonNull
  public final DigitalFontEditText etAmount;

  @NonNull
  public final DigitalFontEditText etLiqPrice;

  @NonNull
  public final ImageView ivAmountClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLiqPriceClear;

  @NonNull
  public final ImageView ivTransfer;

  @NonNull
  public final LinearLayout llAfterLiqPrice;

  @NonNull
  public final LinearLayout llAmount;

  /**
   * rbAdd, rbSub and rgAddOrSub are kept as three independent references; this class does not
   * relate them, so any grouping between them comes from the layout and from the caller.
   */
  @NonNull
  public final RadioButton rbAdd;

  @NonNull
  public final RadioButton rbSub;

  @NonNull
  public final RadioGroup rgAddOrSub;

  @NonNull
  public final TextView tvAfterLiqPriceLabel;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvAmountUnit;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurrentPositionMargin;

  @NonNull
  public final TextView tvCurrentPositionMarginLabel;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvLimitLabel;

  @NonNull
  public final TextView tvLiqPriceUnit;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order matches both the field order and the lookup order in bind. Changing one
   * list without the others would swap views of the same type, such as the many adjacent TextView
   * arguments, without any compile error.
   */
  private DialogFragmentPerpetualAdjustMarginBinding(@NonNull LinearLayout rootView,
      @NonNull DigitalFontEditText etAmount, @NonNull DigitalFontEditText etLiqPrice,
      @NonNull ImageView ivAmountClear, @NonNull ImageView ivClose,
      @NonNull ImageView ivLiqPriceClear, @NonNull ImageView ivTransfer,
      @NonNull LinearLayout llAfterLiqPrice, @NonNull LinearLayout llAmount,
      @NonNull RadioButton rbAdd, @NonNull RadioButton rbSub, @NonNull RadioGroup rgAddOrSub,
      @NonNull TextView tvAfterLiqPriceLabel, @NonNull TextView tvAmountLabel,
      @NonNull TextView tvAmountUnit, @NonNull TextView tvConfirm,
      @NonNull TextView tvCurrentPositionMargin,
      @NonNull TextView tvCurrentPositionMarginLabel, @NonNull TextView tvLeverage,
      @NonNull TextView tvLimit, @NonNull TextView tvLimitLabel, @NonNull TextView tvLiqPriceUnit,
      @NonNull TextView tvMarket, @NonNull TextView tvMax, @NonNull TextView tvSide,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etLiqPrice = etLiqPrice;
    this.ivAmountClear = ivAmountClear;
    this.ivClose = ivClose;
    this.ivLiqPriceClear = ivLiqPriceClear;
    this.ivTransfer = ivTransfer;
    this.llAfterLiqPrice = llAfterLiqPrice;
    this.llAmount = llAmount;
    this.rbAdd = rbAdd;
    this.rbSub = rbSub;
    this.rgAddOrSub = rgAddOrSub;
    this.tvAfterLiqPriceLabel = tvAfterLiqPriceLabel;
    this.tvAmountLabel = tvAmountLabel;
    this.tvAmountUnit = tvAmountUnit;
    this.tvConfirm = tvConfirm;
    this.tvCurrentPositionMargin = tvCurrentPositionMargin;
    this.tvCurrentPositionMarginLabel = tvCurrentPositionMarginLabel;
    this.tvLeverage = tvLeverage;
    this.tvLimit = tvLimit;
    this.tvLimitLabel = tvLimitLabel;
    this.tvLiqPriceUnit = tvLiqPriceUnit;
    this.tvMarket = tvMarket;
    this.tvMax = tvMax;
    this.tvSide = tvSide;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns LinearLayout rather than View, narrowing the interface's return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the inflated root gets no layout parameters from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static DialogFragmentPerpetualAdjustMarginBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualAdjustMarginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the returned view is the layout root itself, which bind
    // needs; the parent, if any, is used only to create the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_adjust_margin, parent, false);
    // Attachment is done by hand so the root is bound the same way whichever overload inflated it;
    // a true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. The id lookups run before the cast to
   * LinearLayout, so a wrong root type is reported only after all twenty-five children were found.
   */
  @NonNull
  public static DialogFragmentPerpetualAdjustMarginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup and read only after a break, so at the throw it
      // always names the view whose lookup just returned null.
      id = R.id.et_amount;
      // The generic lookup casts to the declared type on assignment; a view with this id but of
      // another class throws ClassCastException instead of taking the null branch.
      DigitalFontEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_liq_price;
      DigitalFontEditText etLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (etLiqPrice == null) {
        break missingId;
      }

      id = R.id.iv_amount_clear;
      ImageView ivAmountClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAmountClear == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_liq_price_clear;
      ImageView ivLiqPriceClear = ViewBindings.findChildViewById(rootView, id);
      if (ivLiqPriceClear == null) {
        break missingId;
      }

      id = R.id.iv_transfer;
      ImageView ivTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivTransfer == null) {
        break missingId;
      }

      id = R.id.ll_after_liq_price;
      LinearLayout llAfterLiqPrice = ViewBindings.findChildViewById(rootView, id);
      if (llAfterLiqPrice == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.rb_add;
      RadioButton rbAdd = ViewBindings.findChildViewById(rootView, id);
      if (rbAdd == null) {
        break missingId;
      }

      id = R.id.rb_sub;
      RadioButton rbSub = ViewBindings.findChildViewById(rootView, id);
      if (rbSub == null) {
        break missingId;
      }

      // Example: a layout without rg_add_or_sub but with every earlier view passes ten checks and
      // breaks at the eleventh. The message then names rg_add_or_sub even if later views such as
      // tv_max are also absent.
      id = R.id.rg_add_or_sub;
      RadioGroup rgAddOrSub = ViewBindings.findChildViewById(rootView, id);
      if (rgAddOrSub == null) {
        break missingId;
      }

      id = R.id.tv_after_liq_price_label;
      TextView tvAfterLiqPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterLiqPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit;
      TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_position_margin;
      TextView tvCurrentPositionMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPositionMargin == null) {
        break missingId;
      }

      id = R.id.tv_current_position_margin_label;
      TextView tvCurrentPositionMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPositionMarginLabel == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_limit_label;
      TextView tvLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitLabel == null) {
        break missingId;
      }

      id = R.id.tv_liq_price_unit;
      TextView tvLiqPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned views; the arguments follow the
      // constructor's order exactly.
      return new DialogFragmentPerpetualAdjustMarginBinding((LinearLayout) rootView, etAmount,
          etLiqPrice, ivAmountClear, ivClose, ivLiqPriceClear, ivTransfer, llAfterLiqPrice,
          llAmount, rbAdd, rbSub, rgAddOrSub, tvAfterLiqPriceLabel, tvAmountLabel, tvAmountUnit,
          tvConfirm, tvCurrentPositionMargin, tvCurrentPositionMarginLabel, tvLeverage, tvLimit,
          tvLimitLabel, tvLiqPriceUnit, tvMarket, tvMax, tvSide, tvTitle);
    }
    // Converts the numeric id to its full package-qualified resource name, so the message
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing required view fail at bind time with a descriptive message,
    // instead of surfacing later as a null reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
