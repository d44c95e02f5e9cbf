/*
 * Gives typed access to the views of the activity_perpetual_profit_ranking layout so callers can
 * use its children through fields instead of repeated lookups. Both inflate methods inflate that
 * layout and pass the root to bind. bind finds each required child by id, wraps the included
 * action bar in a ViewActionbar3Binding, and only then calls the private constructor. If any child
 * is absent, bind throws before an instance exists. Instances hold nothing beyond the references
 * set once in the constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPerpetualProfitRankingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to FrameLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatCheckBox cbHideMyUserName;

  /**
   * Holds a nested binding rather than a raw view, so the action bar's own children are reached
   * through this object.
   */
  @NonNull
  public final ViewActionbar3Binding clActionBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView rvRankingList;

  @NonNull
  public final SwipeRefreshLayout srlRefreshLayout;

  @NonNull
  public final TextView tvProfitAmount;

  /**
   * Private, so an instance is only built by bind after each reference has been found non-null.
   */
  private ActivityPerpetualProfitRankingBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatCheckBox cbHideMyUserName,
      @NonNull ViewActionbar3Binding clActionBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView rvRankingList, @NonNull SwipeRefreshLayout srlRefreshLayout,
      @NonNull TextView tvProfitAmount) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cbHideMyUserName = cbHideMyUserName;
    this.clActionBar = clActionBar;
    this.coordinatorLayout = coordinatorLayout;
    this.rvRankingList = rvRankingList;
    this.srlRefreshLayout = srlRefreshLayout;
    this.tvProfitAmount = tvProfitAmount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualProfitRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualProfitRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when a parent is given. The parent only supplies layout
    // params, and addView below does the attaching, so bind always receives the same root.
    View root = inflater.inflate(R.layout.activity_perpetual_profit_ranking, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualProfitRankingBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block past the constructor call. At that point
    // id still holds the id that failed.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cb_hide_my_user_name;
      AppCompatCheckBox cbHideMyUserName = ViewBindings.findChildViewById(rootView, id);
      if (cbHideMyUserName == null) {
        break missingId;
      }

      id = R.id.cl_action_bar;
      // Found as a plain View because ViewActionbar3Binding.bind looks up its children.
      View clActionBar = ViewBindings.findChildViewById(rootView, id);
      if (clActionBar == null) {
        break missingId;
      }
      ViewActionbar3Binding binding_clActionBar = ViewActionbar3Binding.bind(clActionBar);

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.rv_ranking_list;
      RecyclerView rvRankingList = ViewBindings.findChildViewById(rootView, id);
      if (rvRankingList == null) {
        break missingId;
      }

      id = R.id.srl_refresh_layout;
      SwipeRefreshLayout srlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_profit_amount;
      TextView tvProfitAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitAmount == null) {
        break missingId;
      }

      return new ActivityPerpetualProfitRankingBinding((FrameLayout) rootView, appBarLayout,
          cbHideMyUserName, binding_clActionBar, coordinatorLayout, rvRankingList, srlRefreshLayout,
          tvProfitAmount);
    }
    // Example: if cb_hide_my_user_name is absent, id was last set to R.id.cb_hide_my_user_name, so
    // the message names that resource and the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
