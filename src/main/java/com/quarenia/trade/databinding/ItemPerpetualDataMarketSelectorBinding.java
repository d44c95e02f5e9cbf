/*
 * Wraps an inflated item_perpetual_data_market_selector layout: an EditText, three ImageViews, a
 * RecyclerView and a TextView under a ConstraintLayout root. Instances come only from bind,
 * reached directly or through inflate; bind checks all six children and passes them to the private
 * constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item perpetual data market selector that the code reads.
 */
public final class ItemPerpetualDataMarketSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared first but looked up last in bind; field order has no effect on lookup order or on
   * which exception is raised.
   */
  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RecyclerView rvMarket;

  @NonNull
  public final TextView tvName;

  /**
   * Arguments are positional: ivClose, ivSelected and ivCoin are all ImageViews, so swapping them
   * at the call in bind compiles yet assigns the wrong views. The order in which fields are
   * assigned here does not matter.
   */
  private ItemPerpetualDataMarketSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch, @NonNull ImageView ivClose, @NonNull ImageView ivSelected, @NonNull RecyclerView rvMarket, @NonNull TextView tvName, @NonNull ImageView ivCoin) {
    this.ivCoin = ivCoin;
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivSelected = ivSelected;
    this.rvMarket = rvMarket;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualDataMarketSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualDataMarketSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own top view; addView runs only if
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_perpetual_data_market_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualDataMarketSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is et_search, iv_close, iv_selected, rv_market, tv_name, then iv_coin; the
    // first absent one stops the search with its ID left in id.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.rv_market;
      RecyclerView rvMarket = ViewBindings.findChildViewById(rootView, id);
      if (rvMarket == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      return new ItemPerpetualDataMarketSelectorBinding((ConstraintLayout) rootView, etSearch, ivClose, ivSelected, rvMarket, tvName, ivCoin);
    }
    // For example, a layout lacking only iv_coin passes the first five lookups and then throws
    // with a message ending in id/iv_coin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
