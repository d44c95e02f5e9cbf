/*
 * Gives typed access to the fragment_on_chain_exchange layout, rooted in a FrameLayout: a
 * notification bar, a tip bar, a swipe refresh layout, a ConsecutiveScrollerLayout and two
 * included sub-layouts. bind finds each child by id in a fixed order and throws for the first one
 * missing. For the two includes it finds their root views and hands them to their own binding
 * classes' bind, storing the bindings instead of the views. Three members are exposed under two
 * field names each, with both names holding one object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.quarenia.trade.widget.tipbar.TipBar;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentOnChainExchangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdminNotificationBar adminNotificationBar;

  @NonNull
  public final ConsecutiveScrollerLayout consecutiveScrollerLayout;

  /** consecutiveScrollerLayout under the name its callers use. */
  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final IncludeOnChainExchangeActionbarBinding includeActionbar;

  /** includeActionbar under the name its callers use. */
  @NonNull
  public final IncludeOnChainExchangeActionbarBinding actionbarBinding;

  @NonNull
  public final IncludeOnChainExchangeContentBinding includeContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /** swipeRefreshLayout under the name its callers use. */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TipBar tipBar;

  private FragmentOnChainExchangeBinding(@NonNull FrameLayout rootView,
      @NonNull AdminNotificationBar adminNotificationBar,
      @NonNull ConsecutiveScrollerLayout consecutiveScrollerLayout,
      @NonNull IncludeOnChainExchangeActionbarBinding includeActionbar,
      @NonNull IncludeOnChainExchangeContentBinding includeContent,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TipBar tipBar) {
    this.rootView = rootView;
    this.adminNotificationBar = adminNotificationBar;
    this.consecutiveScrollerLayout = consecutiveScrollerLayout;
    // Each alias is assigned the same argument as its partner, so the paired fields always hold
    // one object.
    this.scrollerLayout = consecutiveScrollerLayout;
    this.includeActionbar = includeActionbar;
    this.actionbarBinding = includeActionbar;
    this.includeContent = includeContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.refreshLayout = swipeRefreshLayout;
    this.tipBar = tipBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnChainExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnChainExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added to parent only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_on_chain_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnChainExchangeBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so a break reports the first absent view, in the order
    // admin_notification_bar, consecutive_scroller_layout, include_actionbar, include_content,
    // swipe_refresh_layout, tip_bar. For example, if include_content is missing, the first three
    // are found and the included actionbar is already bound when the message names
    // include_content.
    missingId: {
      id = R.id.admin_notification_bar;
      AdminNotificationBar adminNotificationBar = ViewBindings.findChildViewById(rootView, id);
      if (adminNotificationBar == null) {
        break missingId;
      }

      id = R.id.consecutive_scroller_layout;
      ConsecutiveScrollerLayout consecutiveScrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (consecutiveScrollerLayout == null) {
        break missingId;
      }

      id = R.id.include_actionbar;
      // Fetched as a plain View, because only its nested binding is kept.
      View includeActionbar = ViewBindings.findChildViewById(rootView, id);
      if (includeActionbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here, so what it does with the included
      // views happens before include_content, swipe_refresh_layout and tip_bar are searched.
      IncludeOnChainExchangeActionbarBinding binding_includeActionbar = IncludeOnChainExchangeActionbarBinding.bind(includeActionbar);

      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      IncludeOnChainExchangeContentBinding binding_includeContent = IncludeOnChainExchangeContentBinding.bind(includeContent);

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tip_bar;
      TipBar tipBar = ViewBindings.findChildViewById(rootView, id);
      if (tipBar == null) {
        break missingId;
      }

      // The root is cast only after every lookup and both nested bindings succeed, so a root that
      // is not a FrameLayout fails here with ClassCastException.
      return new FragmentOnChainExchangeBinding((FrameLayout) rootView, adminNotificationBar,
          consecutiveScrollerLayout, binding_includeActionbar, binding_includeContent,
          swipeRefreshLayout, tipBar);
    }
    // Reached only by a break; the message names the id of the missing view in this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
