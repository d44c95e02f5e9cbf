/*
 * Wraps the activity_asset_history layout: a LinearLayout root with a ProgressLayout, a
 * FloatHeaderListView and a TextView. The inflate overloads build the hierarchy and pass the root
 * to bind. bind looks up the three children in order and either returns a new binding or throws
 * NullPointerException naming the first absent id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.ProgressLayout;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAssetHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.id_progress_layout, so the field name does not match its id the way the
   * other two fields do.
   */
  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final FloatHeaderListView lvAssetHistory;

  @NonNull
  public final TextView tvPerpetualAssetHistoryTips;

  private ActivityAssetHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressLayout progressLayout, @NonNull FloatHeaderListView lvAssetHistory,
      @NonNull TextView tvPerpetualAssetHistoryTips) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
    this.lvAssetHistory = lvAssetHistory;
    this.tvPerpetualAssetHistoryTips = tvPerpetualAssetHistoryTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetHistoryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching; addView handles attachment, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_asset_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, on a break, it identifies the failing view; with only
    // lv_asset_history missing, the progress layout is found first and the break leaves id equal
    // to R.id.lv_asset_history.
    missingId: {
      id = R.id.id_progress_layout;
      ProgressLayout progressLayout = (ProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.lv_asset_history;
      FloatHeaderListView lvAssetHistory = (FloatHeaderListView) ViewBindings.findChildViewById(rootView, id);
      if (lvAssetHistory == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_asset_history_tips;
      TextView tvPerpetualAssetHistoryTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerpetualAssetHistoryTips == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound view is not a LinearLayout, even
      // when all three children were found.
      return new ActivityAssetHistoryBinding((LinearLayout) rootView, progressLayout,
          lvAssetHistory, tvPerpetualAssetHistoryTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
