/*
 * Binds the perpetual order detail layout: a LinearLayout root holding a ListView inside a
 * SwipeRefreshLayout. bind finds the two required children and fails with the first missing ID's
 * name. The root itself also serves as contentLayout, so no lookup is needed for it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityPerpetualOrderdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView baseList;

  @NonNull
  public final SwipeRefreshLayout basePullRefreshLayout;

  /**
   * Same object as the root view; bind never looks it up as a child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private ActivityPerpetualOrderdetailBinding(@NonNull LinearLayout rootView,
      @NonNull ListView baseList, @NonNull SwipeRefreshLayout basePullRefreshLayout,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.baseList = baseList;
    this.basePullRefreshLayout = basePullRefreshLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualOrderdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualOrderdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done by addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_perpetual_orderdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualOrderdetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is checked before the refresh layout; if both are missing, only base_list is
      // named in the exception.
      id = R.id.base_list;
      ListView baseList = ViewBindings.findChildViewById(rootView, id);
      if (baseList == null) {
        break missingId;
      }

      id = R.id.base_pull_refresh_layout;
      SwipeRefreshLayout basePullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (basePullRefreshLayout == null) {
        break missingId;
      }

      // The root is reused here, so contentLayout == getRoot() always holds, and layout changes
      // made through either reference affect the same view.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ActivityPerpetualOrderdetailBinding((LinearLayout) rootView, baseList,
          basePullRefreshLayout, contentLayout);
    }
    // id still holds the ID whose lookup failed, because each break happens right after that ID is
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
