/*
 * Binds the fragment_exchange_search_result layout, a LinearLayout root with one required
 * RecyclerView exposed as marketList. inflate creates the tree unattached and hands it to bind,
 * which either finds rv_market and returns the binding or throws naming that id.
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

public final class FragmentExchangeSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Resolved from the rv_market id; the field name differs from the id.
   */
  @NonNull
  public final RecyclerView marketList;

  private FragmentExchangeSearchResultBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView marketList) {
    this.root = root;
    this.marketList = marketList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentExchangeSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself is never told to attach; with attachToParent true, a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_exchange_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_market;
      RecyclerView marketList = ViewBindings.findChildViewById(rootView, id);
      if (marketList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentExchangeSearchResultBinding((LinearLayout) rootView, marketList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
