/*
 * Holds typed references to the views of the popupwindow_trade_margin_info layout, so callers use
 * fields instead of repeated id lookups. Callers get an instance from either inflate overload,
 * which inflates the layout and hands its root to bind, or by calling bind on a view already
 * inflated from that layout. bind looks up 26 ids in a fixed order, throws NullPointerException
 * naming the first absent one, and otherwise passes every view to the private constructor. The
 * constructor keeps the root and 15 of those views as public final fields; the barriers,
 * guideline, divider, four LinearLayouts and three label TextViews are only checked for presence.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable once built: every field is final and set once by the private constructor, which only
 * bind calls.
 */
public final class PopupwindowTradeMarginInfoBinding implements ViewBinding {
  /**
   * The view bind received, already cast to ConstraintLayout; getRoot returns it and all lookups
   * ran beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView because bind casts the view with id iv_exchange_account_right_type to
   * that class; any other class in the layout fails in bind with ClassCastException rather than
   * here.
   */
  @NonNull
  public final ImageView ivExchangeAccountRightType;

  @NonNull
  public final DigitalFontTextView tvAccountRight;

  /**
   * Typed as UnderLineTextView to match bind's cast, so callers can use that class's own API
   * without casting again.
   */
  @NonNull
  public final UnderLineTextView tvAccountRightLabel;

  @NonNull
  public final TextView tvBuyAsset;

  @NonNull
  public final DigitalFontTextView tvBuyAssetInterest;

  @NonNull
  public final DigitalFontTextView tvBuyAssetLoaned;

  @NonNull
  public final DigitalFontTextView tvBuyAssetPending;

  @NonNull
  public final TextView tvCoinLoan;

  @NonNull
  public final TextView tvCoinRepayment;

  @NonNull
  public final DigitalFontTextView tvLiqPrice;

  @NonNull
  public final TextView tvLiqPriceLabel;

  @NonNull
  public final TextView tvSellAsset;

  @NonNull
  public final DigitalFontTextView tvSellAssetInterest;

  @NonNull
  public final DigitalFontTextView tvSellAssetLoaned;

  @NonNull
  public final DigitalFontTextView tvSellAssetPending;

  /**
   * Parameters follow the order in which bind looks the ids up, which is alphabetical by id;
   * arguments with no matching field are accepted but not kept.
   */
  private PopupwindowTradeMarginInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierLabel, @NonNull Barrier barrierValue, @NonNull View divider,
      @NonNull Guideline guidelineMiddle, @NonNull ImageView ivExchangeAccountRightType,
      @NonNull LinearLayout llAssetsLabel, @NonNull LinearLayout llInterest,
      @NonNull LinearLayout llLoaned, @NonNull LinearLayout llPending,
      @NonNull DigitalFontTextView tvAccountRight, @NonNull UnderLineTextView tvAccountRightLabel,
      @NonNull TextView tvBuyAsset, @NonNull DigitalFontTextView tvBuyAssetInterest,
      @NonNull DigitalFontTextView tvBuyAssetLoaned, @NonNull DigitalFontTextView tvBuyAssetPending,
      @NonNull TextView tvCoinLoan, @NonNull TextView tvCoinRepayment,
      @NonNull TextView tvInterestLabel, @NonNull DigitalFontTextView tvLiqPrice,
      @NonNull TextView tvLiqPriceLabel, @NonNull TextView tvLoanedLabel,
      @NonNull TextView tvPendingLabel, @NonNull TextView tvSellAsset,
      @NonNull DigitalFontTextView tvSellAssetInterest,
      @NonNull DigitalFontTextView tvSellAssetLoaned,
      @NonNull DigitalFontTextView tvSellAssetPending) {
    // bind has already rejected every null, so no checks are repeated here.
    this.rootView = rootView;
    this.ivExchangeAccountRightType = ivExchangeAccountRightType;
    this.tvAccountRight = tvAccountRight;
    this.tvAccountRightLabel = tvAccountRightLabel;
    this.tvBuyAsset = tvBuyAsset;
    this.tvBuyAssetInterest = tvBuyAssetInterest;
    this.tvBuyAssetLoaned = tvBuyAssetLoaned;
    this.tvBuyAssetPending = tvBuyAssetPending;
    this.tvCoinLoan = tvCoinLoan;
    this.tvCoinRepayment = tvCoinRepayment;
    this.tvLiqPrice = tvLiqPrice;
    this.tvLiqPriceLabel = tvLiqPriceLabel;
    this.tvSellAsset = tvSellAsset;
    this.tvSellAssetInterest = tvSellAssetInterest;
    this.tvSellAssetLoaned = tvSellAssetLoaned;
    this.tvSellAssetPending = tvSellAssetPending;
  }

  /**
   * Satisfies ViewBinding with the covariant ConstraintLayout type; this is the view a caller
   * attaches or shows, not any of the child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static PopupwindowTradeMarginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowTradeMarginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.popupwindow_trade_margin_info, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, not only one from inflate; the view must be a
   * ConstraintLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static PopupwindowTradeMarginInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just tried,
    // so the code after the block knows which view was absent; a full success returns from inside
    // and never reaches it.
    missingId: {
      // The first miss wins: if both divider and tv_liq_price are absent, divider is reported
      // because it is checked earlier.
      id = R.id.barrier_label;
      // A view of another class under this id throws ClassCastException at the cast; a null result
      // passes the cast and is caught by the check below.
      Barrier barrierLabel = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierLabel == null) {
        break missingId;
      }

      id = R.id.barrier_value;
      Barrier barrierValue = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierValue == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View with no cast, so a view of any class with this id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.iv_exchange_account_right_type;
      ImageView ivExchangeAccountRightType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeAccountRightType == null) {
        break missingId;
      }

      id = R.id.ll_assets_label;
      LinearLayout llAssetsLabel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAssetsLabel == null) {
        break missingId;
      }

      id = R.id.ll_interest;
      LinearLayout llInterest = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInterest == null) {
        break missingId;
      }

      id = R.id.ll_loaned;
      LinearLayout llLoaned = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLoaned == null) {
        break missingId;
      }

      id = R.id.ll_pending;
      LinearLayout llPending = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPending == null) {
        break missingId;
      }

      id = R.id.tv_account_right;
      DigitalFontTextView tvAccountRight = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRight == null) {
        break missingId;
      }

      id = R.id.tv_account_right_label;
      UnderLineTextView tvAccountRightLabel = (UnderLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRightLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset;
      TextView tvBuyAsset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAsset == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset_interest;
      DigitalFontTextView tvBuyAssetInterest = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetInterest == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset_loaned;
      DigitalFontTextView tvBuyAssetLoaned = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetLoaned == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset_pending;
      DigitalFontTextView tvBuyAssetPending = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAssetPending == null) {
        break missingId;
      }

      id = R.id.tv_coin_loan;
      TextView tvCoinLoan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinLoan == null) {
        break missingId;
      }

      id = R.id.tv_coin_repayment;
      TextView tvCoinRepayment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinRepayment == null) {
        break missingId;
      }

      // tv_interest_label, tv_loaned_label and tv_pending_label must be present even though the
      // binding keeps no field for them.
      id = R.id.tv_interest_label;
      TextView tvInterestLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInterestLabel == null) {
        break missingId;
      }

      id = R.id.tv_liq_price;
      DigitalFontTextView tvLiqPrice = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPrice == null) {
        break missingId;
      }

      id = R.id.tv_liq_price_label;
      TextView tvLiqPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_loaned_label;
      TextView tvLoanedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoanedLabel == null) {
        break missingId;
      }

      id = R.id.tv_pending_label;
      TextView tvPendingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPendingLabel == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset;
      TextView tvSellAsset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSellAsset == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset_interest;
      DigitalFontTextView tvSellAssetInterest = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetInterest == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset_loaned;
      DigitalFontTextView tvSellAssetLoaned = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetLoaned == null) {
        break missingId;
      }

      id = R.id.tv_sell_asset_pending;
      DigitalFontTextView tvSellAssetPending = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSellAssetPending == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed, so every constructor argument is non-null.
      return new PopupwindowTradeMarginInfoBinding((ConstraintLayout) rootView, barrierLabel,
          barrierValue, divider, guidelineMiddle, ivExchangeAccountRightType, llAssetsLabel,
          llInterest, llLoaned, llPending, tvAccountRight, tvAccountRightLabel, tvBuyAsset,
          tvBuyAssetInterest, tvBuyAssetLoaned, tvBuyAssetPending, tvCoinLoan, tvCoinRepayment,
          tvInterestLabel, tvLiqPrice, tvLiqPriceLabel, tvLoanedLabel, tvPendingLabel, tvSellAsset,
          tvSellAssetInterest, tvSellAssetLoaned, tvSellAssetPending);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the id name; no binding is returned, so a caller never
    // holds a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
