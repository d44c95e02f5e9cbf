/*
 * Holds typed references to the fragment_coin_search_result layout, whose root is a LinearLayout,
 * and exposes its single RecyclerView. The inflate methods inflate the layout and hand the view to
 * bind. bind either returns a binding with that RecyclerView or throws a NullPointerException
 * naming rv_coin.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentCoinSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCoin;

  private FragmentCoinSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCoin) {
    this.rootView = rootView;
    this.rvCoin = rvCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the view is added to it just when attachToParent
    // is true, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_coin_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rv_coin;
      RecyclerView rvCoin = ViewBindings.findChildViewById(rootView, id);
      if (rvCoin == null) {
        break missingId;
      }

      // This point is reached only when rv_coin was found; the cast also requires the root to be a
      // LinearLayout.
      return new FragmentCoinSearchResultBinding((LinearLayout) rootView, rvCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
