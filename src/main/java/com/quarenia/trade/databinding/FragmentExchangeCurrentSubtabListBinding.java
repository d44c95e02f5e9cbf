/*
 * Binds a RecyclerView, a SwipeRefreshLayout and a TextWithDrawableView from
 * fragment_exchange_current_subtab_list, which is rooted at a LinearLayout. The inflate overloads
 * produce the root and call bind, which resolves the three ids in turn. If one cannot be resolved,
 * bind throws NullPointerException naming the first unresolved id, so a returned instance always
 * has every field set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class FragmentExchangeCurrentSubtabListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextWithDrawableView cancelAllText;

  private FragmentExchangeCurrentSubtabListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dataList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextWithDrawableView cancelAllText) {
    this.rootView = rootView;
    this.dataList = dataList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.cancelAllText = cancelAllText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeCurrentSubtabListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent is used, so nothing is attached and no parent layout
    // parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeCurrentSubtabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the add happens below only when requested, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exchange_current_subtab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeCurrentSubtabListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched by id under the root, not relative to the SwipeRefreshLayout, so the list is
      // found wherever it sits in the tree.
      id = R.id.rv_data;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel_all;
      TextWithDrawableView cancelAllText = ViewBindings.findChildViewById(rootView, id);
      if (cancelAllText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups succeed.
      return new FragmentExchangeCurrentSubtabListBinding((LinearLayout) rootView, dataList,
          swipeRefreshLayout, cancelAllText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
