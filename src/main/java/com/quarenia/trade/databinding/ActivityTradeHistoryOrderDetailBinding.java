/*
 * Wires the trade-history order-detail layout to typed references for a nested action-bar binding,
 * a list and its pull-to-refresh container. Callers inflate or bind, then read the fields; bind
 * checks ids in order and throws at the first missing one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.stetho.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Immutable holder whose private constructor is reached only through inflate and bind.
 */
public final class ActivityTradeHistoryOrderDetailBinding implements ViewBinding {
  public final ViewActionbar3Binding actionBar;

  public final ListView baseList;

  public final SwipeRefreshLayout basePullRefreshLayout;

  private final LinearLayout rootLayout;

  private ActivityTradeHistoryOrderDetailBinding(LinearLayout rootLayout,
      ViewActionbar3Binding actionBar, ListView baseList,
      SwipeRefreshLayout basePullRefreshLayout) {
    this.rootLayout = rootLayout;
    this.actionBar = actionBar;
    this.baseList = baseList;
    this.basePullRefreshLayout = basePullRefreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static ActivityTradeHistoryOrderDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTradeHistoryOrderDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, which bind then
    // walks.
    View root = inflater.inflate(com.quarenia.trade.play.R.layout.activity_trade_history_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTradeHistoryOrderDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = com.quarenia.trade.play.R.id.action_bar;
      // Looked up as a plain View because the action bar is an included layout, bound below by its
      // own binding class.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested bind can itself throw if the included layout lacks any of its own required
      // views.
      ViewActionbar3Binding binding_actionBar = ViewActionbar3Binding.bind(actionBar);

      id = com.quarenia.trade.play.R.id.base_list;
      ListView baseList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (baseList == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.base_pull_refresh_layout;
      SwipeRefreshLayout basePullRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (basePullRefreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTradeHistoryOrderDetailBinding((LinearLayout) rootView, binding_actionBar,
          baseList, basePullRefreshLayout);
    }
    // The id still holds the failed lookup, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
