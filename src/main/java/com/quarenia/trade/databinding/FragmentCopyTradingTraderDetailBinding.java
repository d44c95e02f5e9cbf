/*
 * Binds the fragment_copy_trading_trader_detail layout, a FrameLayout root with a single
 * RecyclerView, rv_data. inflate creates the tree and calls bind. bind returns a binding if
 * rv_data is found and otherwise throws a NullPointerException naming it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCopyTradingTraderDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view held; bind ensures it is non-null.
   */
  @NonNull
  public final RecyclerView rvData;

  private FragmentCopyTradingTraderDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyTradingTraderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyTradingTraderDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the view passed to bind is the layout itself. parent, if
    // given, only supplies layout params, and it must be non-null for addView when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_copy_trading_trader_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyTradingTraderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_data;
      RecyclerView rvData = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      return new FragmentCopyTradingTraderDetailBinding((FrameLayout) rootView, rvData);
    }
    // With a single lookup, id can only be rv_data when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
