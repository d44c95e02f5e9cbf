/*
 * Binds the rows and text views of the dialog_modify_order_confirm layout, which has a
 * ConstraintLayout root and three LinearLayouts found by ll_ IDs. bind looks up twelve required
 * views by ID in a fixed order and throws, naming the first missing ID, before any binding exists.
 * Most views are also exposed under one or two alias fields that the constructor fills from the
 * same argument. Each alias and its tv or ll counterpart are therefore the same object, and a
 * change made through one name shows through every other. tvTitle and llDelegationAmount have no
 * alias.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogModifyOrderConfirmBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ll_delegation_amount; unlike the other two ll fields it has no alias.
   */
  @NonNull
  public final LinearLayout llDelegationAmount;

  @NonNull
  public final LinearLayout llDelegationPrice;

  /** llDelegationPrice under the name the perpetual PlanOrderEditDialog reads. */
  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final LinearLayout llTriggerPrice;

  /** llTriggerPrice under the name the perpetual OrderDetailDialog reads. */
  @NonNull
  public final LinearLayout triggerPriceLayout;

  @NonNull
  public final TextView tvDelegationAmount;

  /** tvDelegationAmount under the name the perpetual PlanOrderEditDialog reads. */
  @NonNull
  public final TextView amountText;

  /** tvDelegationAmount under the name the perpetual OrderDetailDialog reads. */
  @NonNull
  public final TextView delegationAmountText;

  @NonNull
  public final TextView tvDelegationAmountLabel;

  /** tvDelegationAmountLabel under the name the perpetual PlanOrderEditDialog reads. */
  @NonNull
  public final TextView amountLabel;

  /** tvDelegationAmountLabel under the name the perpetual OrderDetailDialog reads. */
  @NonNull
  public final TextView delegationAmountLabel;

  @NonNull
  public final TextView tvDelegationPrice;

  /** tvDelegationPrice under the name the perpetual PlanOrderEditDialog reads. */
  @NonNull
  public final TextView priceText;

  /** tvDelegationPrice under the name the perpetual OrderDetailDialog reads. */
  @NonNull
  public final TextView delegationPriceText;

  @NonNull
  public final TextView tvDelegationPriceLabel;

  /** tvDelegationPriceLabel under the name the perpetual PlanOrderEditDialog reads. */
  @NonNull
  public final TextView priceLabel;

  /** tvDelegationPriceLabel under the name the perpetual OrderDetailDialog reads. */
  @NonNull
  public final TextView delegationPriceLabel;

  @NonNull
  public final TextView tvMarket;

  /** tvMarket under the name the perpetual PlanOrderEditDialog and OrderDetailDialog read. */
  @NonNull
  public final TextView marketText;

  /**
   * Reachable only by this name; it has no alias field.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTradeType;

  /** tvTradeType under the name the perpetual PlanOrderEditDialog reads. */
  @NonNull
  public final TextView sideText;

  /** tvTradeType under the name the perpetual OrderDetailDialog reads. */
  @NonNull
  public final TextView tradeTypeText;

  @NonNull
  public final TextView tvTriggerPrice;

  /** tvTriggerPrice under the name the perpetual PlanOrderEditDialog reads. */
  @NonNull
  public final TextView triggerPriceText;

  @NonNull
  public final TextView tvTriggerPriceLabel;

  /** tvTriggerPriceLabel under the name the perpetual PlanOrderEditDialog reads. */
  @NonNull
  public final TextView triggerPriceLabel;

  /**
   * Twelve view parameters fill twenty-seven public fields: each alias is assigned from the same
   * parameter as its counterpart. A new view needs a parameter here, a lookup in bind and an
   * argument in the matching position of the call in bind.
   */
  private DialogModifyOrderConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDelegationAmount, @NonNull LinearLayout llDelegationPrice,
      @NonNull LinearLayout llTriggerPrice, @NonNull TextView tvDelegationAmount,
      @NonNull TextView tvDelegationAmountLabel, @NonNull TextView tvDelegationPrice,
      @NonNull TextView tvDelegationPriceLabel, @NonNull TextView tvMarket,
      @NonNull TextView tvTitle, @NonNull TextView tvTradeType, @NonNull TextView tvTriggerPrice,
      @NonNull TextView tvTriggerPriceLabel) {
    this.rootView = rootView;
    this.llDelegationAmount = llDelegationAmount;
    this.llDelegationPrice = llDelegationPrice;
    // Each alias is assigned right after its counterpart; a new alias must be assigned here too,
    // because a final field left unassigned in the constructor does not compile.
    this.priceContainer = llDelegationPrice;
    this.llTriggerPrice = llTriggerPrice;
    this.triggerPriceLayout = llTriggerPrice;
    this.tvDelegationAmount = tvDelegationAmount;
    this.amountText = tvDelegationAmount;
    this.delegationAmountText = tvDelegationAmount;
    this.tvDelegationAmountLabel = tvDelegationAmountLabel;
    this.amountLabel = tvDelegationAmountLabel;
    this.delegationAmountLabel = tvDelegationAmountLabel;
    this.tvDelegationPrice = tvDelegationPrice;
    this.priceText = tvDelegationPrice;
    this.delegationPriceText = tvDelegationPrice;
    this.tvDelegationPriceLabel = tvDelegationPriceLabel;
    this.priceLabel = tvDelegationPriceLabel;
    this.delegationPriceLabel = tvDelegationPriceLabel;
    this.tvMarket = tvMarket;
    this.marketText = tvMarket;
    this.tvTitle = tvTitle;
    this.tvTradeType = tvTradeType;
    this.sideText = tvTradeType;
    this.tradeTypeText = tvTradeType;
    this.tvTriggerPrice = tvTriggerPrice;
    this.triggerPriceText = tvTriggerPrice;
    this.tvTriggerPriceLabel = tvTriggerPriceLabel;
    this.triggerPriceLabel = tvTriggerPriceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_modify_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with every field set or throws; no partly filled binding escapes.
   */
  @NonNull
  public static DialogModifyOrderConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the error path can name it; the order here, the three ll
    // views first and then the text views, each group alphabetical by ID name, decides which of
    // several missing views is reported.
    missingId: {
      id = R.id.ll_delegation_amount;
      LinearLayout llDelegationAmount = ViewBindings.findChildViewById(rootView, id);
      if (llDelegationAmount == null) {
        break missingId;
      }

      id = R.id.ll_delegation_price;
      LinearLayout llDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (llDelegationPrice == null) {
        break missingId;
      }

      id = R.id.ll_trigger_price;
      LinearLayout llTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (llTriggerPrice == null) {
        break missingId;
      }

      // Each label and its value text are separate required IDs, so both must be present in the
      // layout even if a caller reads only one.
      id = R.id.tv_delegation_amount;
      TextView tvDelegationAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmount == null) {
        break missingId;
      }

      id = R.id.tv_delegation_amount_label;
      TextView tvDelegationAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price;
      TextView tvDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPrice == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price_label;
      TextView tvDelegationPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price;
      TextView tvTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPrice == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_label;
      TextView tvTriggerPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceLabel == null) {
        break missingId;
      }

      // Nine of the twelve arguments are TextViews and three are LinearLayouts, so swapping two of
      // the same type would still compile yet wire the wrong views; keep this list in constructor
      // parameter order. The cast requires a ConstraintLayout root.
      return new DialogModifyOrderConfirmBinding((ConstraintLayout) rootView, llDelegationAmount,
          llDelegationPrice, llTriggerPrice, tvDelegationAmount, tvDelegationAmountLabel,
          tvDelegationPrice, tvDelegationPriceLabel, tvMarket, tvTitle, tvTradeType, tvTriggerPrice,
          tvTriggerPriceLabel);
    }
    // Reached only through a break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
