/*
 * Binds the fragment_fiat_currency_page layout, whose root is a SwipeRefreshLayout containing a
 * provider RecyclerView and an empty-state TextView. inflate builds it unattached and passes it to
 * bind, which finds rvProviders and tvEmpty by id and throws naming the first missing one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentFiatCurrencyPageBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout root;

  @NonNull
  public final RecyclerView rvProviders;

  /**
   * The same object as root, exposed under a second name; bind takes it from the root view rather
   * than by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Resolved from the tvEmpty id.
   */
  @NonNull
  public final TextView emptyView;

  private FragmentFiatCurrencyPageBinding(@NonNull SwipeRefreshLayout root,
      @NonNull RecyclerView rvProviders, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView emptyView) {
    this.root = root;
    this.rvProviders = rvProviders;
    this.swipeRefresh = swipeRefresh;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFiatCurrencyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiatCurrencyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the SwipeRefreshLayout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fiat_currency_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiatCurrencyPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvProviders;
      RecyclerView rvProviders = ViewBindings.findChildViewById(rootView, id);
      if (rvProviders == null) {
        break missingId;
      }

      // This cast comes before tvEmpty is looked up, so a root of the wrong type fails with
      // ClassCastException even when tvEmpty is also missing.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvEmpty;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FragmentFiatCurrencyPageBinding((SwipeRefreshLayout) rootView, rvProviders,
          swipeRefresh, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
