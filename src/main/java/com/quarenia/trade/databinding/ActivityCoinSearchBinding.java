/*
 * Holds typed references to the views of the coin search screen, so callers reach the search box,
 * the history and popular-coin areas and the result list without looking ids up themselves. One of
 * the inflate methods builds the layout and hands its root to bind, which resolves every required
 * child by id and only then calls the private constructor; the constructor just stores the
 * references. bind either returns a complete binding or throws, so a binding with a null field is
 * never produced. getRoot returns the top-level LinearLayout the caller should show or add to a
 * window.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCoinSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clHistoryRecord;

  @NonNull
  public final ConstraintLayout clHistoryRecordArea;

  @NonNull
  public final ConstraintLayout clPopularCoinArea;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final Flow flowHistoryRecord;

  @NonNull
  public final Flow flowPopularCoin;

  @NonNull
  public final ImageView ivClearHistory;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llPopularCoin;

  @NonNull
  public final RecyclerView rvCoin;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHistoryRecordTitle;

  private ActivityCoinSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clHistoryRecord,
      @NonNull ConstraintLayout clHistoryRecordArea,
      @NonNull ConstraintLayout clPopularCoinArea, @NonNull ClearEditText etSearch,
      @NonNull Flow flowHistoryRecord, @NonNull Flow flowPopularCoin,
      @NonNull ImageView ivClearHistory, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llPopularCoin, @NonNull RecyclerView rvCoin,
      @NonNull TextView tvCancel, @NonNull TextView tvHistoryRecordTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clHistoryRecord = clHistoryRecord;
    this.clHistoryRecordArea = clHistoryRecordArea;
    this.clPopularCoinArea = clPopularCoinArea;
    this.etSearch = etSearch;
    this.flowHistoryRecord = flowHistoryRecord;
    this.flowPopularCoin = flowPopularCoin;
    this.ivClearHistory = ivClearHistory;
    this.ivSearch = ivSearch;
    this.llPopularCoin = llPopularCoin;
    this.rvCoin = rvCoin;
    this.tvCancel = tvCancel;
    this.tvHistoryRecordTitle = tvHistoryRecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params until something later
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below because inflating with attachToRoot true would return
    // the parent rather than the layout root, and bind would then search the wrong view; passing
    // parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_coin_search, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in the parent by now, so if bind throws, the parent keeps the added
    // view.
    return bind(root);
  }

  @NonNull
  public static ActivityCoinSearchBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches only the descendants of rootView, so each id here must belong
      // to a view inside the layout, never to the root itself.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_history_record;
      ConstraintLayout clHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (clHistoryRecord == null) {
        break missingId;
      }

      id = R.id.cl_history_record_area;
      ConstraintLayout clHistoryRecordArea = ViewBindings.findChildViewById(rootView, id);
      if (clHistoryRecordArea == null) {
        break missingId;
      }

      id = R.id.cl_popular_coin_area;
      ConstraintLayout clPopularCoinArea = ViewBindings.findChildViewById(rootView, id);
      if (clPopularCoinArea == null) {
        break missingId;
      }

      // The lookups run in this fixed order and the first missing one stops the rest; with both
      // et_search and rv_coin absent, the error names et_search.
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flow_history_record;
      Flow flowHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (flowHistoryRecord == null) {
        break missingId;
      }

      id = R.id.flow_popular_coin;
      Flow flowPopularCoin = ViewBindings.findChildViewById(rootView, id);
      if (flowPopularCoin == null) {
        break missingId;
      }

      id = R.id.iv_clear_history;
      ImageView ivClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivClearHistory == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_popular_coin;
      LinearLayout llPopularCoin = ViewBindings.findChildViewById(rootView, id);
      if (llPopularCoin == null) {
        break missingId;
      }

      id = R.id.rv_coin;
      RecyclerView rvCoin = ViewBindings.findChildViewById(rootView, id);
      if (rvCoin == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_history_record_title;
      TextView tvHistoryRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRecordTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found their views; the cast of the root is the last
      // check made.
      return new ActivityCoinSearchBinding((LinearLayout) rootView, appBarLayout, clHistoryRecord,
          clHistoryRecordArea, clPopularCoinArea, etSearch, flowHistoryRecord, flowPopularCoin,
          ivClearHistory, ivSearch, llPopularCoin, rvCoin, tvCancel, tvHistoryRecordTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
