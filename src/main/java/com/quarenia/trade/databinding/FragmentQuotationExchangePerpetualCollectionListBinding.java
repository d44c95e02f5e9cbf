/*
 * Binds the fragment_quotation_exchange_perpetual_collection_list layout: a SwipeRefreshLayout
 * root that holds a RecyclerView. inflate builds the layout and passes its root to bind, or
 * callers bind a view they inflated themselves. bind makes one child lookup for the RecyclerView
 * and reuses the root as the refresh layout. When the RecyclerView is absent, bind throws instead
 * of returning a binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentQuotationExchangePerpetualCollectionListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvRecommendCollection;

  /**
   * Holds the same instance as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentQuotationExchangePerpetualCollectionListBinding(
      @NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView rvRecommendCollection,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rvRecommendCollection = rvRecommendCollection;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotationExchangePerpetualCollectionListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and not attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotationExchangePerpetualCollectionListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attaching is left to the
    // next step. A true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quotation_exchange_perpetual_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotationExchangePerpetualCollectionListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // There is only one lookup, so the only ID the error can name is rv_recommend_collection.
    missingId: {
      id = R.id.rv_recommend_collection;
      RecyclerView rvRecommendCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendCollection == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a SwipeRefreshLayout throws a
      // ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentQuotationExchangePerpetualCollectionListBinding((SwipeRefreshLayout) rootView,
          rvRecommendCollection, swipeRefreshLayout);
    }
    // Runs only after the break, with id still holding R.id.rv_recommend_collection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
