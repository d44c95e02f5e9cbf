/*
 * Binds the views of the share-profit detail layout to typed fields, so callers reach them without
 * repeated lookups. A caller gets an instance from an inflate overload, which inflates the layout
 * and hands its root to bind, or calls bind directly on a root it already inflated. bind resolves
 * each required child id in a fixed order and builds the instance only when every lookup succeeds;
 * otherwise it throws, naming the first id it could not find. All fields are final and set once in
 * the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityCopyTradingShareProfitDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, after the cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clActionBar;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvAccumulateShareProfit;

  @NonNull
  public final TextView tvAccumulateShareProfitLabel;

  @NonNull
  public final TextView tvEstimatePending;

  @NonNull
  public final TextView tvEstimatePendingLabel;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateLabel;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private ActivityCopyTradingShareProfitDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clActionBar, @NonNull Guideline guideline,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull RecyclerView rvData,
      @NonNull TextView tvAccumulateShareProfit, @NonNull TextView tvAccumulateShareProfitLabel,
      @NonNull TextView tvEstimatePending, @NonNull TextView tvEstimatePendingLabel,
      @NonNull TextView tvRate, @NonNull TextView tvRateLabel) {
    this.rootView = rootView;
    this.clActionBar = clActionBar;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.rvData = rvData;
    this.tvAccumulateShareProfit = tvAccumulateShareProfit;
    this.tvAccumulateShareProfitLabel = tvAccumulateShareProfitLabel;
    this.tvEstimatePending = tvEstimatePending;
    this.tvEstimatePendingLabel = tvEstimatePendingLabel;
    this.tvRate = tvRate;
    this.tvRateLabel = tvRateLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyTradingShareProfitDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters derived from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyTradingShareProfitDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout parameters from
    // parent without adding the view, and attaching is done separately below. When attachToParent
    // is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_copy_trading_share_profit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyTradingShareProfitDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the return and falls through
    // to the throw, with id still holding the id that was not found. The lookups run in this
    // order, so when several ids are absent, the first one here is the one reported.
    missingId: {
      id = R.id.cl_action_bar;
      // findChildViewById searches the children of rootView for the id. A null result means the
      // inflated layout has no such view.
      ConstraintLayout clActionBar = ViewBindings.findChildViewById(rootView, id);
      if (clActionBar == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_accumulate_share_profit;
      TextView tvAccumulateShareProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulateShareProfit == null) {
        break missingId;
      }

      id = R.id.tv_accumulate_share_profit_label;
      TextView tvAccumulateShareProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulateShareProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_estimate_pending;
      TextView tvEstimatePending = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatePending == null) {
        break missingId;
      }

      id = R.id.tv_estimate_pending_label;
      TextView tvEstimatePendingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatePendingLabel == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rate_label;
      TextView tvRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRateLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityCopyTradingShareProfitDetailBinding((LinearLayout) rootView, clActionBar,
          guideline, ivBack, ivClose, rvData, tvAccumulateShareProfit, tvAccumulateShareProfitLabel,
          tvEstimatePending, tvEstimatePendingLabel, tvRate, tvRateLabel);
    }
    // Turns the numeric id into its package-qualified resource name, so the exception message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
