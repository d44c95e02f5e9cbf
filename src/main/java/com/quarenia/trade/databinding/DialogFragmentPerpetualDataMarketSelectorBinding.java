/*
 * Binds the dialog_fragment_perpetual_data_market_selector layout, whose root is a LinearLayout,
 * to six typed child references. Inflation always ends in bind, which resolves each id in order
 * and stops at the first one not found. That id is reported by resource name in a
 * NullPointerException; otherwise bind returns a holder whose final fields are all non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.base.component.recyclerView.MaxHeightRecyclerView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class DialogFragmentPerpetualDataMarketSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * etSearch is a ClearEditText and rvMarket a MaxHeightRecyclerView. The lookups cast to these
   * classes, so the views under these ids must be of these types or their subclasses, or binding
   * throws ClassCastException.
   */
  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final MaxHeightRecyclerView rvMarket;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that each
   * argument is a view it actually found.
   */
  private DialogFragmentPerpetualDataMarketSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivClose, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull MaxHeightRecyclerView rvMarket,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rvMarket = rvMarket;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPerpetualDataMarketSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualDataMarketSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, the inflater returns the layout root itself. A given parent only
    // provides layout parameters, and attachToParent set to true needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_data_market_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualDataMarketSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Storing id before the lookup lets the code after the block name the missing view. Example:
      // if only rv_market is absent, four checks pass and the fifth breaks with rv_market's id.
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_market;
      MaxHeightRecyclerView rvMarket = ViewBindings.findChildViewById(rootView, id);
      if (rvMarket == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFragmentPerpetualDataMarketSelectorBinding((LinearLayout) rootView, etSearch,
          ivClose, ivSearch, llSearch, rvMarket, tvTitle);
    }
    // Runs only after a break; getResourceName turns the stored id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
