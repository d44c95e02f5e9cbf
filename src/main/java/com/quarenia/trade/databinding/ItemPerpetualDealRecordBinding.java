/*
 * Wraps an inflated item_perpetual_deal_record layout and resolves nineteen children under a
 * ConstraintLayout root: sixteen TextViews, a SimpleLoadMoreRecyclerView, a SwipeRefreshLayout and
 * one plain View. The two inflate methods create the view and pass it to bind, which is also the
 * entry point for a view inflated elsewhere. bind looks up every child in alphabetical ID order,
 * fails on the first that is absent, and otherwise builds an instance whose fields never change
 * afterwards.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item perpetual deal record that the code reads.
 */
public final class ItemPerpetualDealRecordBinding implements ViewBinding {
  /**
   * Exposed through getRoot only; the public fields hold the nineteen children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountText;

  /**
   * A SimpleLoadMoreRecyclerView is required under data_recycler_view; any other class there makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SimpleLoadMoreRecyclerView dataRecyclerView;

  @NonNull
  public final TextView dealProfitText;

  @NonNull
  public final TextView dealStockText;

  /**
   * Despite the View suffix in its name, this is looked up and stored as a TextView.
   */
  @NonNull
  public final TextView dealTypeView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView feeText;

  /**
   * Typed as plain View, so any class of view with ID load_more_footer is accepted; it need only
   * exist.
   */
  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final TextView marketText;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView profitLabel;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView sideText;

  /**
   * Found by ID like every other child; bind does not check how this and dataRecyclerView are
   * nested.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView turnoverText;

  /**
   * Matched by position with the call in bind; sixteen TextView parameters mean a reordering there
   * compiles but fills the wrong fields, for example amountLabel with amountText.
   */
  private ItemPerpetualDealRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountLabel, @NonNull TextView amountText, @NonNull SimpleLoadMoreRecyclerView dataRecyclerView, @NonNull TextView dealProfitText, @NonNull TextView dealStockText, @NonNull TextView dealTypeView, @NonNull TextView emptyText, @NonNull TextView feeLabel, @NonNull TextView feeText, @NonNull View loadMoreFooter, @NonNull TextView marketText, @NonNull TextView priceLabel, @NonNull TextView priceText, @NonNull TextView profitLabel, @NonNull TextView roleText, @NonNull TextView sideText, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView timeText, @NonNull TextView turnoverText) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.amountText = amountText;
    this.dataRecyclerView = dataRecyclerView;
    this.dealProfitText = dealProfitText;
    this.dealStockText = dealStockText;
    this.dealTypeView = dealTypeView;
    this.emptyText = emptyText;
    this.feeLabel = feeLabel;
    this.feeText = feeText;
    this.loadMoreFooter = loadMoreFooter;
    this.marketText = marketText;
    this.priceLabel = priceLabel;
    this.priceText = priceText;
    this.profitLabel = profitLabel;
    this.roleText = roleText;
    this.sideText = sideText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timeText = timeText;
    this.turnoverText = turnoverText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualDealRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the result
    // is detached and its root has no parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualDealRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the layout; false keeps
    // root as the layout, and addView attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_perpetual_deal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualDealRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that, when a lookup returns null and breaks out, the
    // message below names that exact child.
    missingId: {
      id = R.id.amount_label;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.data_recycler_view;
      SimpleLoadMoreRecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = R.id.deal_profit_text;
      TextView dealProfitText = ViewBindings.findChildViewById(rootView, id);
      if (dealProfitText == null) {
        break missingId;
      }

      id = R.id.deal_stock_text;
      TextView dealStockText = ViewBindings.findChildViewById(rootView, id);
      if (dealStockText == null) {
        break missingId;
      }

      id = R.id.deal_type_view;
      TextView dealTypeView = ViewBindings.findChildViewById(rootView, id);
      if (dealTypeView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.fee_label;
      TextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      id = R.id.fee_text;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.load_more_footer;
      View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.market_text;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.profit_label;
      TextView profitLabel = ViewBindings.findChildViewById(rootView, id);
      if (profitLabel == null) {
        break missingId;
      }

      id = R.id.role_text;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.side_text;
      TextView sideText = ViewBindings.findChildViewById(rootView, id);
      if (sideText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.turnover_text;
      TextView turnoverText = ViewBindings.findChildViewById(rootView, id);
      if (turnoverText == null) {
        break missingId;
      }

      // All nineteen children are present at this point; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemPerpetualDealRecordBinding((ConstraintLayout) rootView, amountLabel, amountText, dataRecyclerView, dealProfitText, dealStockText, dealTypeView, emptyText, feeLabel, feeText, loadMoreFooter, marketText, priceLabel, priceText, profitLabel, roleText, sideText, swipeRefreshLayout, timeText, turnoverText);
    }
    // Example: a layout missing both fee_label and side_text reports only fee_label, since its
    // lookup comes first and ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
