/*
 * Binds the fragment_copy_trading_follower_list layout: a ConstraintLayout root containing a
 * RecyclerView, a NestedScrollView and two TextViews. The inflate overloads delegate to each other
 * and finally to bind. bind resolves the four children in a fixed order and builds the binding
 * only when every one is found. A missing child aborts with a NullPointerException naming it, so a
 * returned binding never holds a null field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCopyTradingFollowerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFollowers;

  @NonNull
  public final NestedScrollView slScrollView;

  @NonNull
  public final TextView tvFollower;

  @NonNull
  public final TextView tvFundAndProfit;

  private FragmentCopyTradingFollowerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFollowers, @NonNull NestedScrollView slScrollView,
      @NonNull TextView tvFollower, @NonNull TextView tvFundAndProfit) {
    this.rootView = rootView;
    this.rvFollowers = rvFollowers;
    this.slScrollView = slScrollView;
    this.tvFollower = tvFollower;
    this.tvFundAndProfit = tvFundAndProfit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyTradingFollowerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyTradingFollowerListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_copy_trading_follower_list, parent, false);
    // Adding after inflation, not through attachToRoot, keeps root pointing at the inflated layout
    // that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyTradingFollowerListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is rv_followers, sl_scroll_view, tv_follower, tv_fund_and_profit. If both text
    // views were missing, only tv_follower would be reported, because the block exits at the first
    // null.
    missingId: {
      id = R.id.rv_followers;
      RecyclerView rvFollowers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFollowers == null) {
        break missingId;
      }

      id = R.id.sl_scroll_view;
      NestedScrollView slScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (slScrollView == null) {
        break missingId;
      }

      id = R.id.tv_follower;
      TextView tvFollower = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollower == null) {
        break missingId;
      }

      id = R.id.tv_fund_and_profit;
      TextView tvFundAndProfit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFundAndProfit == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout fails with ClassCastException if the layout's root is
      // another type.
      return new FragmentCopyTradingFollowerListBinding((ConstraintLayout) rootView, rvFollowers,
          slScrollView, tvFollower, tvFundAndProfit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
