/*
 * Binds a layout made of an included action bar, a ListView and a SwipeRefreshLayout. inflate
 * builds R.layout.activity_exchange_history_order_detail and bind resolves the three children in
 * order. The action bar is found as a plain View and wrapped in its own ViewActionbar3Binding,
 * whose object the actionBar field holds in place of the view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class ActivityExchangeHistoryOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included layout, not a View. Callers reach the included root and
   * children through this object.
   */
  @NonNull
  public final ViewActionbar3Binding actionBar;

  @NonNull
  public final ListView baseList;

  @NonNull
  public final SwipeRefreshLayout basePullRefreshLayout;

  private ActivityExchangeHistoryOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewActionbar3Binding actionBar, @NonNull ListView baseList,
      @NonNull SwipeRefreshLayout basePullRefreshLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.baseList = baseList;
    this.basePullRefreshLayout = basePullRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeHistoryOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by hand only when attachToParent is true; a null parent with
   * attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityExchangeHistoryOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.quarenia.trade.play.R.layout.activity_exchange_history_order_detail,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeHistoryOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from the R class imported at the top, while the layout and the other two ids
      // use the fully qualified app R class.
      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested bind runs before base_list is looked up, so a problem inside the included
      // layout surfaces ahead of any later lookup here.
      ViewActionbar3Binding binding_actionBar = ViewActionbar3Binding.bind(actionBar);

      id = com.quarenia.trade.play.R.id.base_list;
      ListView baseList = ViewBindings.findChildViewById(rootView, id);
      if (baseList == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.base_pull_refresh_layout;
      SwipeRefreshLayout basePullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (basePullRefreshLayout == null) {
        break missingId;
      }

      // All three children were found at this point; the cast requires the inflated root to be a
      // LinearLayout.
      return new ActivityExchangeHistoryOrderDetailBinding((LinearLayout) rootView,
          binding_actionBar, baseList, basePullRefreshLayout);
    }
    // id still holds whichever of the three ids failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
