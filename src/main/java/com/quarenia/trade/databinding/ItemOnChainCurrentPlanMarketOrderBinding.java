/*
 * Holds typed references to the views of one list-item layout rooted in a ConstraintLayout,
 * including two widget types from the uicommon package. inflate creates the layout and hands the
 * root to bind, which looks up each required id in a fixed order and throws on the first missing
 * one; bind also works on a view inflated elsewhere. All view fields are final and set once by the
 * private constructor, and getRoot returns the root bind received.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;

public final class ItemOnChainCurrentPlanMarketOrderBinding implements ViewBinding {
  /**
   * The four barriers are invisible ConstraintLayout helpers whose edge follows the outermost of
   * the views they reference; they are held here but draw nothing.
   */
  @NonNull
  public final Barrier contractAddressBarrier;

  /**
   * Checked last in bind and passed as the final constructor argument, so a layout lacking it and
   * any earlier view reports the earlier one.
   */
  @NonNull
  public final TextView cancelAllText;

  /**
   * Typed as DrawableSizeableTextView, so the layout element with this id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final DrawableSizeableTextView contractAddressText;

  @NonNull
  public final TextView contractAddressTitle;

  /**
   * Same type rule as contractAddressText: the element for btn_cancel_order must be a FillButton.
   */
  @NonNull
  public final FillButton cancelOrderButton;

  @NonNull
  public final Barrier expireTimeBarrier;

  @NonNull
  public final TextView expireTimeText;

  @NonNull
  public final TextView expireTimeTitle;

  @NonNull
  public final Barrier paymentQuantityBarrier;

  @NonNull
  public final TextView paymentQuantityText;

  @NonNull
  public final TextView paymentQuantityTitle;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final Barrier triggerMarketCapBarrier;

  @NonNull
  public final TextView triggerMarketCapText;

  @NonNull
  public final TextView triggerMarketCapTitle;

  /**
   * Parameter order differs from field and lookup order; most arguments are TextView, so two
   * swapped in a call compile and silently bind the wrong views.
   */
  private ItemOnChainCurrentPlanMarketOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier contractAddressBarrier, @NonNull FillButton cancelOrderButton,
      @NonNull TextView contractAddressTitle, @NonNull DrawableSizeableTextView contractAddressText,
      @NonNull Barrier expireTimeBarrier, @NonNull TextView expireTimeText,
      @NonNull TextView expireTimeTitle, @NonNull Barrier paymentQuantityBarrier,
      @NonNull TextView paymentQuantityText, @NonNull TextView paymentQuantityTitle,
      @NonNull TextView statusText, @NonNull TextView statusTitle,
      @NonNull Barrier triggerMarketCapBarrier, @NonNull TextView triggerMarketCapText,
      @NonNull TextView triggerMarketCapTitle, @NonNull TextView cancelAllText) {
    this.cancelAllText = cancelAllText;
    this.rootView = rootView;
    this.contractAddressBarrier = contractAddressBarrier;
    this.contractAddressText = contractAddressText;
    this.contractAddressTitle = contractAddressTitle;
    this.cancelOrderButton = cancelOrderButton;
    this.expireTimeBarrier = expireTimeBarrier;
    this.expireTimeText = expireTimeText;
    this.expireTimeTitle = expireTimeTitle;
    this.paymentQuantityBarrier = paymentQuantityBarrier;
    this.paymentQuantityText = paymentQuantityText;
    this.paymentQuantityTitle = paymentQuantityTitle;
    this.statusText = statusText;
    this.statusTitle = statusTitle;
    this.triggerMarketCapBarrier = triggerMarketCapBarrier;
    this.triggerMarketCapText = triggerMarketCapText;
    this.triggerMarketCapTitle = triggerMarketCapTitle;
  }

  /**
   * rootView must be a ConstraintLayout holding all sixteen ids below; otherwise a
   * NullPointerException names the first missing one, or the cast fails when all are present.
   */
  @NonNull
  public static ItemOnChainCurrentPlanMarketOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barrier_contract_address;
      // Lookup searches beneath rootView, not rootView itself; if an id is absent, id is left
      // holding it, so with the four barriers found but btn_cancel_order absent the error names
      // btn_cancel_order.
      Barrier contractAddressBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contractAddressBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_expire_time;
      Barrier expireTimeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_payment_quantity;
      Barrier paymentQuantityBarrier = ViewBindings.findChildViewById(rootView, id);
      if (paymentQuantityBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_trigger_market_cap;
      Barrier triggerMarketCapBarrier = ViewBindings.findChildViewById(rootView, id);
      if (triggerMarketCapBarrier == null) {
        break missingId;
      }

      id = R.id.btn_cancel_order;
      FillButton cancelOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
        break missingId;
      }

      id = R.id.tv_contract_address;
      DrawableSizeableTextView contractAddressText = ViewBindings.findChildViewById(rootView, id);
      if (contractAddressText == null) {
        break missingId;
      }

      id = R.id.tv_contract_address_title;
      TextView contractAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (contractAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView expireTimeText = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeText == null) {
        break missingId;
      }

      id = R.id.tv_expire_time_title;
      TextView expireTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_quantity;
      TextView paymentQuantityText = ViewBindings.findChildViewById(rootView, id);
      if (paymentQuantityText == null) {
        break missingId;
      }

      id = R.id.tv_payment_quantity_title;
      TextView paymentQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentQuantityTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.tv_trigger_market_cap;
      TextView triggerMarketCapText = ViewBindings.findChildViewById(rootView, id);
      if (triggerMarketCapText == null) {
        break missingId;
      }

      id = R.id.tv_trigger_market_cap_title;
      TextView triggerMarketCapTitle = ViewBindings.findChildViewById(rootView, id);
      if (triggerMarketCapTitle == null) {
        break missingId;
      }

      id = R.id.cancel_all_text;
      TextView cancelAllText = ViewBindings.findChildViewById(rootView, id);
      if (cancelAllText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only here, after all sixteen lookups succeed; arguments
      // follow the constructor signature, not the lookup order.
      return new ItemOnChainCurrentPlanMarketOrderBinding((ConstraintLayout) rootView,
          contractAddressBarrier, cancelOrderButton, contractAddressTitle, contractAddressText,
          expireTimeBarrier, expireTimeText, expireTimeTitle, paymentQuantityBarrier,
          paymentQuantityText, paymentQuantityTitle, statusText, statusTitle, triggerMarketCapBarrier,
          triggerMarketCapText, triggerMarketCapTitle, cancelAllText);
    }
    // Resolves the numeric id to its package:type/name string so the message names the view as
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemOnChainCurrentPlanMarketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no LayoutParams from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnChainCurrentPlanMarketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the item root; attaching, if asked, is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_on_chain_current_plan_market_order, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the row already added to parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
