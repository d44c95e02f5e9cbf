/*
 * Binds the activity_fiat_currency_record_list layout: a root plus an empty-state View, back and
 * filter images, a SwipeRefreshLayout, the records RecyclerView and a title TextView. Either
 * inflate overload builds the layout and hands its root to bind. bind finds each view by ID in a
 * fixed order and either returns a holder with all six or throws a NullPointerException naming the
 * first absent ID. getRoot returns the ConstraintLayout root that was bound.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of activity fiat currency record list that the code reads.
 */
public final class ActivityFiatCurrencyRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * emptyView is typed as a plain View, so callers can switch its visibility but need a cast for
   * anything narrower.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TextView titleBar;

  /**
   * Only bind calls this constructor, so all six fields are non-null in every instance.
   */
  private ActivityFiatCurrencyRecordListBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyView, @NonNull ImageView ivBack, @NonNull ImageView ivFilter, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvRecords, @NonNull TextView titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.refreshLayout = refreshLayout;
    this.rvRecords = rvRecords;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiatCurrencyRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout params from the XML are not applied at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiatCurrencyRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call. A true attachToParent adds the root by hand,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_fiat_currency_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiatCurrencyRecordListBinding bind(@NonNull View rootView) {
    // id tracks the ID under test, so a break leaves it naming the first missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_records;
      // Lookups search the whole subtree below the root, so rv_records is found even if it sits
      // inside the refresh layout.
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityFiatCurrencyRecordListBinding((ConstraintLayout) rootView, emptyView, ivBack, ivFilter, refreshLayout, rvRecords, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If refresh_layout is the first missing ID, the lookups of empty_view, iv_back and iv_filter
    // pass, and the message ends in that ID's package:id/refresh_layout name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
