/*
 * Binds the activity_margin_account_detail layout: four FillButtons, images, a RecyclerView, a
 * NestedScrollView, text views, dividers and two included sections. bind looks up each child by id
 * in a fixed order, and it wraps each included section in an ItemAssetsMarginDetailBinding. The
 * class therefore holds nested bindings alongside plain views. Any absent view stops bind at that
 * point with a NullPointerException naming it, and the constructor runs only after every lookup
 * has passed.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;

public final class ActivityMarginAccountDetailBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind requires the view passed to it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FillButton loanButton;

  @NonNull
  public final FillButton repayButton;

  @NonNull
  public final FillButton tradeButton;

  @NonNull
  public final FillButton transferButton;

  /**
   * Nested binding made from the view found by R.id.buy_layout. Only the binding is kept, not the
   * included view it came from.
   */
  @NonNull
  public final ItemAssetsMarginDetailBinding buyLayout;

  @NonNull
  public final View dividerLineCenter;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final ImageView equityChangeImage;

  @NonNull
  public final RecyclerView dataList;

  /**
   * Built the same way as buyLayout but from R.id.sell_layout. Both fields share one type, so the
   * compiler will not catch them being swapped.
   */
  @NonNull
  public final ItemAssetsMarginDetailBinding sellLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView coinCurrencyText;

  @NonNull
  public final TextView equityText;

  @NonNull
  public final TextWithDrawableView equityUnitText;

  @NonNull
  public final TextWithDrawableView fundTrendText;

  @NonNull
  public final TextView marketText;

  @NonNull
  public final TextView recordAllText;

  @NonNull
  public final TextView recordTitleText;

  @NonNull
  public final View diverView;

  /**
   * Stores the references it receives without checking them, so bind is where every required view
   * is verified.
   */
  private ActivityMarginAccountDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FillButton loanButton, @NonNull FillButton repayButton,
      @NonNull FillButton tradeButton, @NonNull FillButton transferButton,
      @NonNull ItemAssetsMarginDetailBinding buyLayout, @NonNull View dividerLineCenter,
      @NonNull ImageView backImage, @NonNull ImageView coinImage,
      @NonNull ImageView equityChangeImage, @NonNull RecyclerView dataList,
      @NonNull ItemAssetsMarginDetailBinding sellLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView coinCurrencyText, @NonNull TextView equityText,
      @NonNull TextWithDrawableView equityUnitText, @NonNull TextWithDrawableView fundTrendText,
      @NonNull TextView marketText, @NonNull TextView recordAllText,
      @NonNull TextView recordTitleText, @NonNull View diverView) {
    this.rootLayout = rootLayout;
    this.loanButton = loanButton;
    this.repayButton = repayButton;
    this.tradeButton = tradeButton;
    this.transferButton = transferButton;
    this.buyLayout = buyLayout;
    this.dividerLineCenter = dividerLineCenter;
    this.backImage = backImage;
    this.coinImage = coinImage;
    this.equityChangeImage = equityChangeImage;
    this.dataList = dataList;
    this.sellLayout = sellLayout;
    this.scrollView = scrollView;
    this.coinCurrencyText = coinCurrencyText;
    this.equityText = equityText;
    this.equityUnitText = equityUnitText;
    this.fundTrendText = fundTrendText;
    this.marketText = marketText;
    this.recordAllText = recordAllText;
    this.recordTitleText = recordTitleText;
    this.diverView = diverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMarginAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarginAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps root as the layout's top view for bind.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_margin_account_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarginAccountDetailBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // A failed lookup breaks here with id set to the missing view's id. A full pass returns from
    // inside the block, so only failures reach the code after it.
    missingId: {
      id = R.id.btn_loan;
      FillButton loanButton = ViewBindings.findChildViewById(rootView, id);
      if (loanButton == null) {
        break missingId;
      }

      id = R.id.btn_repay;
      FillButton repayButton = ViewBindings.findChildViewById(rootView, id);
      if (repayButton == null) {
        break missingId;
      }

      id = R.id.btn_trade;
      FillButton tradeButton = ViewBindings.findChildViewById(rootView, id);
      if (tradeButton == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      FillButton transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.buy_layout;
      // The include is first located as a plain View, so a missing include is reported by its own
      // id like any other view before the nested bind is attempted.
      View buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }
      // Whatever ItemAssetsMarginDetailBinding.bind throws propagates out of this bind unchanged,
      // because nothing here catches it, and the remaining lookups are then skipped.
      ItemAssetsMarginDetailBinding binding_buyLayout = ItemAssetsMarginDetailBinding.bind(buyLayout);

      id = R.id.divider_line_center;
      View dividerLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineCenter == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.iv_equity_change;
      ImageView equityChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (equityChangeImage == null) {
        break missingId;
      }

      id = R.id.rv_data;
      // Only located here. This class sets no adapter or layout manager on the list.
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.sell_layout;
      View sellLayout = ViewBindings.findChildViewById(rootView, id);
      if (sellLayout == null) {
        break missingId;
      }
      // Sell section, handled like the buy section: found as a View first, then passed to the
      // nested bind, and only the resulting binding is kept.
      ItemAssetsMarginDetailBinding binding_sellLayout = ItemAssetsMarginDetailBinding.bind(sellLayout);

      id = R.id.sl_scroll_view;
      // The id R.id.sl_scroll_view maps to the field scrollView.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_coin_currency;
      TextView coinCurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (coinCurrencyText == null) {
        break missingId;
      }

      id = R.id.tv_equity;
      TextView equityText = ViewBindings.findChildViewById(rootView, id);
      if (equityText == null) {
        break missingId;
      }

      id = R.id.tv_equity_unit;
      TextWithDrawableView equityUnitText = ViewBindings.findChildViewById(rootView, id);
      if (equityUnitText == null) {
        break missingId;
      }

      id = R.id.tv_fund_trend;
      TextWithDrawableView fundTrendText = ViewBindings.findChildViewById(rootView, id);
      if (fundTrendText == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      id = R.id.tv_record_all;
      TextView recordAllText = ViewBindings.findChildViewById(rootView, id);
      if (recordAllText == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView recordTitleText = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleText == null) {
        break missingId;
      }

      id = R.id.view_diver;
      View diverView = ViewBindings.findChildViewById(rootView, id);
      if (diverView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, with the two nested bindings
      // passed rather than the raw include views. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityMarginAccountDetailBinding((ConstraintLayout) rootView, loanButton,
          repayButton, tradeButton, transferButton, binding_buyLayout, dividerLineCenter, backImage,
          coinImage, equityChangeImage, dataList, binding_sellLayout, scrollView, coinCurrencyText,
          equityText, equityUnitText, fundTrendText, marketText, recordAllText, recordTitleText,
          diverView);
    }
    // For example, if every lookup up to tv_record_title succeeds and view_diver is absent, id
    // equals R.id.view_diver, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
