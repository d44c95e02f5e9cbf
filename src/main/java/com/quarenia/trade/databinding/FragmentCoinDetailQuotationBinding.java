/*
 * Binds fragment_coin_detail_quotation, a NestedScrollView root containing three included
 * sub-layouts, a market RecyclerView and an empty-state TextView. bind looks each child up by ID
 * in order. For the three includes, it finds the included root view and wraps it in that layout's
 * own binding class, so the result exposes nested bindings rather than raw views. Any missing ID
 * ends the search with a NullPointerException naming it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentCoinDetailQuotationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nested binding for an included layout; its views are reached through this object, and its
   * getRoot gives the included root view.
   */
  @NonNull
  public final IncludeCoinDetailBidBinding bidBinding;

  @NonNull
  public final IncludeCoinDetailCountdownBinding countdownBinding;

  @NonNull
  public final IncludeCoinQuotationTrendBinding trendBinding;

  @NonNull
  public final RecyclerView marketList;

  @NonNull
  public final TextView emptyView;

  private FragmentCoinDetailQuotationBinding(@NonNull NestedScrollView rootView,
      @NonNull IncludeCoinDetailBidBinding bidBinding,
      @NonNull IncludeCoinDetailCountdownBinding countdownBinding,
      @NonNull IncludeCoinQuotationTrendBinding trendBinding, @NonNull RecyclerView marketList,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.bidBinding = bidBinding;
    this.countdownBinding = countdownBinding;
    this.trendBinding = trendBinding;
    this.marketList = marketList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinDetailQuotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinDetailQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coin_detail_quotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinDetailQuotationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include's ID is looked up in this layout first. The null check runs before wrapping,
      // so IncludeCoinDetailBidBinding.bind is only called with a view that was found.
      id = R.id.include_coin_detail_bid;
      View bidBinding = ViewBindings.findChildViewById(rootView, id);
      if (bidBinding == null) {
        break missingId;
      }
      IncludeCoinDetailBidBinding binding_bidBinding = IncludeCoinDetailBidBinding.bind(bidBinding);

      id = R.id.include_coin_detail_countdown;
      View countdownBinding = ViewBindings.findChildViewById(rootView, id);
      if (countdownBinding == null) {
        break missingId;
      }
      // Each nested bind runs before the next lookup here. A nested binding is therefore already
      // built even when a later lookup in this method fails and the whole call throws.
      IncludeCoinDetailCountdownBinding binding_countdownBinding = IncludeCoinDetailCountdownBinding.bind(countdownBinding);

      id = R.id.include_coin_quotation_trend;
      View trendBinding = ViewBindings.findChildViewById(rootView, id);
      if (trendBinding == null) {
        break missingId;
      }
      IncludeCoinQuotationTrendBinding binding_trendBinding = IncludeCoinQuotationTrendBinding.bind(trendBinding);

      id = R.id.rv_coin_market;
      RecyclerView marketList = ViewBindings.findChildViewById(rootView, id);
      if (marketList == null) {
        break missingId;
      }

      // Here view_empty is a TextView, not the QuareNiaEmptyView used by other bindings.
      id = R.id.view_empty;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Receives the wrapped bindings, not the raw include views found above; the root must be a
      // NestedScrollView for the cast.
      return new FragmentCoinDetailQuotationBinding((NestedScrollView) rootView, binding_bidBinding,
          binding_countdownBinding, binding_trendBinding, marketList, emptyView);
    }
    // id still names the failing lookup at this level; that can be an include's ID when the
    // included view itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
