/*
 * Connects the layout dialog_fragment_perpetual_detail to typed references for twenty-three child
 * views. These are two guidelines, close and coin images, a bottom row and a scroll container.
 * They also include label and value texts for balance, transferable amount, unrealized Pnl,
 * available use and frozen amount, an equity label with its currency text, and name, trend, trade
 * and transfer texts. Either inflate overload builds the tree and passes its root to bind, which
 * looks up every child by id in a fixed order. It calls the private constructor only when all are
 * found; otherwise a NullPointerException names the missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentPerpetualDetailBinding implements ViewBinding {
  /**
   * bind casts the incoming view to RelativeLayout, so any other root class throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Guidelines are looked up and required like visible views, so removing either from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Texts come in label and value pairs under adjacent ids, such as tv_account_balance and
   * tv_account_balance_value. Each member of a pair is looked up separately and is required on its
   * own.
   */
  @NonNull
  public final TextView accountBalanceLabel;

  @NonNull
  public final TextView accountBalanceValue;

  @NonNull
  public final TextView accountTransferableAmountLabel;

  @NonNull
  public final TextView accountTransferableAmountValue;

  @NonNull
  public final TextView accountUnrealizedPnlLabel;

  @NonNull
  public final TextView accountUnrealizedPnlValue;

  @NonNull
  public final TextView availableUseLabel;

  @NonNull
  public final TextView availableUseValue;

  /**
   * equityLabel pairs with equityCurrencyText rather than with a value field; this class holds no
   * equity value view.
   */
  @NonNull
  public final TextView equityLabel;

  @NonNull
  public final TextView equityCurrencyText;

  @NonNull
  public final TextView frozenLabel;

  @NonNull
  public final TextView frozenValue;

  @NonNull
  public final TextView fullNameText;

  /**
   * Bound as TextWithDrawableView, so the view at tv_fund_trend must be that class or a subclass,
   * or the cast in bind throws.
   */
  @NonNull
  public final TextWithDrawableView fundTrendText;

  @NonNull
  public final TextView shortNameText;

  @NonNull
  public final TextView tradeText;

  @NonNull
  public final TextView transferText;

  /**
   * Private so that instances come only from bind. The parameters follow the same order as the
   * lookups in bind. With so many TextView arguments of the same type, swapping two at the call
   * site would still compile and would store the wrong views.
   */
  private DialogFragmentPerpetualDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline secondGuideline,
      @NonNull ImageView closeImage, @NonNull ImageView coinImage,
      @NonNull LinearLayout bottomLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView accountBalanceLabel, @NonNull TextView accountBalanceValue,
      @NonNull TextView accountTransferableAmountLabel,
      @NonNull TextView accountTransferableAmountValue,
      @NonNull TextView accountUnrealizedPnlLabel,
      @NonNull TextView accountUnrealizedPnlValue, @NonNull TextView availableUseLabel,
      @NonNull TextView availableUseValue, @NonNull TextView equityLabel,
      @NonNull TextView equityCurrencyText, @NonNull TextView frozenLabel,
      @NonNull TextView frozenValue, @NonNull TextView fullNameText,
      @NonNull TextWithDrawableView fundTrendText, @NonNull TextView shortNameText,
      @NonNull TextView tradeText, @NonNull TextView transferText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.secondGuideline = secondGuideline;
    this.closeImage = closeImage;
    this.coinImage = coinImage;
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
    this.accountBalanceLabel = accountBalanceLabel;
    this.accountBalanceValue = accountBalanceValue;
    this.accountTransferableAmountLabel = accountTransferableAmountLabel;
    this.accountTransferableAmountValue = accountTransferableAmountValue;
    this.accountUnrealizedPnlLabel = accountUnrealizedPnlLabel;
    this.accountUnrealizedPnlValue = accountUnrealizedPnlValue;
    this.availableUseLabel = availableUseLabel;
    this.availableUseValue = availableUseValue;
    this.equityLabel = equityLabel;
    this.equityCurrencyText = equityCurrencyText;
    this.frozenLabel = frozenLabel;
    this.frozenValue = frozenValue;
    this.fullNameText = fullNameText;
    this.fundTrendText = fundTrendText;
    this.shortNameText = shortNameText;
    this.tradeText = tradeText;
    this.transferText = transferText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to apply to, and
   * nothing is attached.
   */
  @NonNull
  public static DialogFragmentPerpetualDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the RelativeLayout root, not the
    // parent, which bind needs. With a non-null parent its layout params still apply. A true
    // attachToParent then requires that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualDetailBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps past the return to the throw below; only when all twenty-three views
    // are found does control reach the constructor call. Lookups run top to bottom, so a layout
    // missing both ll_bottom and tv_transfer reports ll_bottom.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline secondGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView coinImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_account_balance;
      TextView accountBalanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_account_balance_value;
      TextView accountBalanceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_account_transferable_amount;
      TextView accountTransferableAmountLabel =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountTransferableAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_account_transferable_amount_value;
      TextView accountTransferableAmountValue =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountTransferableAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_account_unrealized_pnl;
      TextView accountUnrealizedPnlLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountUnrealizedPnlLabel == null) {
        break missingId;
      }

      id = R.id.tv_account_unrealized_pnl_value;
      TextView accountUnrealizedPnlValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountUnrealizedPnlValue == null) {
        break missingId;
      }

      id = R.id.tv_available_use;
      TextView availableUseLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableUseLabel == null) {
        break missingId;
      }

      id = R.id.tv_available_use_value;
      TextView availableUseValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableUseValue == null) {
        break missingId;
      }

      id = R.id.tv_equity;
      TextView equityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (equityLabel == null) {
        break missingId;
      }

      id = R.id.tv_equity_currency;
      TextView equityCurrencyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (equityCurrencyText == null) {
        break missingId;
      }

      id = R.id.tv_frozen;
      TextView frozenLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (frozenLabel == null) {
        break missingId;
      }

      id = R.id.tv_frozen_value;
      TextView frozenValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (frozenValue == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      TextView fullNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fullNameText == null) {
        break missingId;
      }

      id = R.id.tv_fund_trend;
      TextWithDrawableView fundTrendText =
          (TextWithDrawableView) ViewBindings.findChildViewById(rootView, id);
      if (fundTrendText == null) {
        break missingId;
      }

      id = R.id.tv_short_name;
      TextView shortNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shortNameText == null) {
        break missingId;
      }

      id = R.id.tv_trade;
      TextView tradeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tradeText == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView transferText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transferText == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a missing child is reported before
      // a wrong root class would be.
      return new DialogFragmentPerpetualDetailBinding((RelativeLayout) rootView, guideline,
          secondGuideline, closeImage, coinImage, bottomLayout, scrollView, accountBalanceLabel,
          accountBalanceValue, accountTransferableAmountLabel, accountTransferableAmountValue,
          accountUnrealizedPnlLabel, accountUnrealizedPnlValue, availableUseLabel,
          availableUseValue, equityLabel, equityCurrencyText, frozenLabel, frozenValue,
          fullNameText, fundTrendText, shortNameText, tradeText, transferText);
    }
    // Reached only after a break; getResourceName turns the stored integer id into its resource
    // name, so the exception identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
