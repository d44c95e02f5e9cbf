/*
 * Binds the views of the fragment_quotation_coin_tags layout to typed final fields. inflate
 * creates the layout and passes the root to bind, or callers pass bind a view they inflated
 * themselves. bind requires six child views, looked up in a fixed order, and treats the root as
 * the SwipeRefreshLayout. When a child is absent, bind throws instead of returning a partial
 * binding, and the exception names the first missing ID in lookup order.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Built only by bind through the private constructor, so every field is set and non-null.
 */
public final class FragmentQuotationCoinTagsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final RecyclerView rvData;

  /**
   * Refers to the root view, not to a separate child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSlash;

  @NonNull
  public final TextView tvTopGainCoin;

  @NonNull
  public final TextView tvTotalMarketValue;

  @NonNull
  public final TextView tvTurnover;

  private FragmentQuotationCoinTagsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull RecyclerView rvData,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvName,
      @NonNull TextView tvSlash, @NonNull TextView tvTopGainCoin,
      @NonNull TextView tvTotalMarketValue, @NonNull TextView tvTurnover) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.rvData = rvData;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvName = tvName;
    this.tvSlash = tvSlash;
    this.tvTopGainCoin = tvTopGainCoin;
    this.tvTotalMarketValue = tvTotalMarketValue;
    this.tvTurnover = tvTurnover;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotationCoinTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotationCoinTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attaching happens below, after layout params have
    // been derived from parent when one is given. A true attachToParent with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_quotation_coin_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotationCoinTagsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // The labelled block lets any null result jump straight to the error path. The return inside
    // it is reached only after all six children have been found.
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // Cast rather than looked up: the layout's root is the refresh layout. A different root type
      // throws a ClassCastException at this cast.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_slash;
      TextView tvSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvSlash == null) {
        break missingId;
      }

      id = R.id.tv_top_gain_coin;
      TextView tvTopGainCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTopGainCoin == null) {
        break missingId;
      }

      id = R.id.tv_total_market_value;
      TextView tvTotalMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      TextView tvTurnover = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnover == null) {
        break missingId;
      }

      return new FragmentQuotationCoinTagsBinding((SwipeRefreshLayout) rootView, clHeader, rvData,
          swipeRefreshLayout, tvName, tvSlash, tvTopGainCoin, tvTotalMarketValue, tvTurnover);
    }
    // id is the last value assigned before the break, so the message names the view that was not
    // found, not the whole list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
