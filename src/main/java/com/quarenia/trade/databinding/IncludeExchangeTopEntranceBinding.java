/*
 * Binds the views of a horizontally scrolling top-entrance row to typed fields. The inflate
 * overloads create the layout and pass its root to bind. bind finds each of the nine children by
 * ID in declaration order and fails with a NullPointerException naming the first one that is
 * absent. The root must be a HorizontalScrollView, or the cast when the binding is built throws.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludeExchangeTopEntranceBinding implements ViewBinding {
  /**
   * The HorizontalScrollView root, returned by getRoot with its own type so callers need no cast.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ConstraintLayout clExchange;

  @NonNull
  public final ConstraintLayout clOnchain;

  @NonNull
  public final TextView tvBuyCoin;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvOnchain;

  @NonNull
  public final TextView tvStrategyTransaction;

  /**
   * Typed as plain View, so any view class under this ID is accepted; the same holds for
   * viewOnchainBar.
   */
  @NonNull
  public final View viewExchangeBar;

  @NonNull
  public final View viewOnchainBar;

  private IncludeExchangeTopEntranceBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ConstraintLayout clExchange, @NonNull ConstraintLayout clOnchain,
      @NonNull TextView tvBuyCoin, @NonNull TextView tvConvert, @NonNull TextView tvExchange,
      @NonNull TextView tvOnchain, @NonNull TextView tvStrategyTransaction,
      @NonNull View viewExchangeBar, @NonNull View viewOnchainBar) {
    this.rootView = rootView;
    this.clExchange = clExchange;
    this.clOnchain = clOnchain;
    this.tvBuyCoin = tvBuyCoin;
    this.tvConvert = tvConvert;
    this.tvExchange = tvExchange;
    this.tvOnchain = tvOnchain;
    this.tvStrategyTransaction = tvStrategyTransaction;
    this.viewExchangeBar = viewExchangeBar;
    this.viewOnchainBar = viewOnchainBar;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExchangeTopEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExchangeTopEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand when asked; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.include_exchange_top_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExchangeTopEntranceBinding bind(@NonNull View rootView) {
    // Holds the ID looked up last, so the exception after the block names the child that failed.
    int id;
    // Any break skips the return and falls through to the throw after this block.
    missingId: {
      id = R.id.cl_exchange;
      ConstraintLayout clExchange = ViewBindings.findChildViewById(rootView, id);
      if (clExchange == null) {
        break missingId;
      }

      id = R.id.cl_onchain;
      ConstraintLayout clOnchain = ViewBindings.findChildViewById(rootView, id);
      if (clOnchain == null) {
        break missingId;
      }

      id = R.id.tv_buy_coin;
      TextView tvBuyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCoin == null) {
        break missingId;
      }

      id = R.id.tv_convert;
      TextView tvConvert = ViewBindings.findChildViewById(rootView, id);
      if (tvConvert == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_onchain;
      TextView tvOnchain = ViewBindings.findChildViewById(rootView, id);
      if (tvOnchain == null) {
        break missingId;
      }

      id = R.id.tv_strategy_transaction;
      TextView tvStrategyTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyTransaction == null) {
        break missingId;
      }

      id = R.id.view_exchange_bar;
      View viewExchangeBar = ViewBindings.findChildViewById(rootView, id);
      if (viewExchangeBar == null) {
        break missingId;
      }

      id = R.id.view_onchain_bar;
      View viewOnchainBar = ViewBindings.findChildViewById(rootView, id);
      if (viewOnchainBar == null) {
        break missingId;
      }

      // The root is cast only after all nine IDs are found, so a wrong root type shows up as
      // ClassCastException only when every child is present.
      return new IncludeExchangeTopEntranceBinding((HorizontalScrollView) rootView, clExchange,
          clOnchain, tvBuyCoin, tvConvert, tvExchange, tvOnchain, tvStrategyTransaction,
          viewExchangeBar, viewOnchainBar);
    }
    // The resource name of the failed ID becomes the exception message; only the first missing
    // child is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
