/*
 * Binds the fragment_perpetual_demo_trading layout, whose top view is a ConstraintLayout, to
 * fourteen typed fields. Twelve of these are plain views; the other two are bindings of included
 * layouts, made by passing each include's root view to that layout's own bind. Both inflate
 * methods end in bind, which resolves the ids one at a time in a fixed order and stops at the
 * first id not found, reporting that id in a NullPointerException. A built binding therefore holds
 * every view, and the included bindings it holds were created from views that were actually found.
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentPerpetualDemoTradingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdminNotificationBar adminNotificationBar;

  @NonNull
  public final ConstraintLayout clActionbar;

  /**
   * Holds a binding for the included layout rather than a View, so callers reach its inner views
   * through this object's own fields.
   */
  @NonNull
  public final IncludePerpetualTransactionContentBinding includeTransactionContent;

  @NonNull
  public final IncludeServerMaintenanceBinding includeServerMaintenance;

  @NonNull
  public final ImageView ivBurstRisk;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivQuotation;

  @NonNull
  public final NestedScrollView nsvScrollView;

  @NonNull
  public final ConsecutiveScrollerLayout scrollLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final UnderLineTextView tvBurstRisk;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final DrawableSizeableTextView tvMarket;

  /**
   * Private so that only bind constructs instances, always with arguments it has already checked
   * for null or produced by the include bindings.
   */
  private FragmentPerpetualDemoTradingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdminNotificationBar adminNotificationBar, @NonNull ConstraintLayout clActionbar,
      @NonNull IncludePerpetualTransactionContentBinding includeTransactionContent,
      @NonNull IncludeServerMaintenanceBinding includeServerMaintenance,
      @NonNull ImageView ivBurstRisk, @NonNull ImageView ivMore, @NonNull ImageView ivQuotation,
      @NonNull NestedScrollView nsvScrollView,
      @NonNull ConsecutiveScrollerLayout scrollLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull UnderLineTextView tvBurstRisk,
      @NonNull TextView tvChange, @NonNull DrawableSizeableTextView tvMarket) {
    this.rootView = rootView;
    this.adminNotificationBar = adminNotificationBar;
    this.clActionbar = clActionbar;
    this.includeTransactionContent = includeTransactionContent;
    this.includeServerMaintenance = includeServerMaintenance;
    this.ivBurstRisk = ivBurstRisk;
    this.ivMore = ivMore;
    this.ivQuotation = ivQuotation;
    this.nsvScrollView = nsvScrollView;
    this.scrollLayout = scrollLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBurstRisk = tvBurstRisk;
    this.tvChange = tvChange;
    this.tvMarket = tvMarket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualDemoTradingBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent is known, so the inflater does not apply the root's own
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualDemoTradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because attaching through LayoutInflater would return the parent, and
    // bind needs the ConstraintLayout root itself.
    View root = inflater.inflate(R.layout.fragment_perpetual_demo_trading, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualDemoTradingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.admin_notification_bar;
      AdminNotificationBar adminNotificationBar = ViewBindings.findChildViewById(rootView, id);
      if (adminNotificationBar == null) {
        break missingId;
      }

      id = R.id.cl_actionbar;
      ConstraintLayout clActionbar = ViewBindings.findChildViewById(rootView, id);
      if (clActionbar == null) {
        break missingId;
      }

      // The include's root is first found as a plain View and null-checked, so the include binding
      // below is never handed null.
      id = R.id.include_perpetual_transaction_content;
      View includeTransactionContent = ViewBindings.findChildViewById(rootView, id);
      if (includeTransactionContent == null) {
        break missingId;
      }
      // Runs only after the null check above. An include binding made here is discarded if a later
      // lookup fails.
      IncludePerpetualTransactionContentBinding binding_includeTransactionContent = IncludePerpetualTransactionContentBinding.bind(includeTransactionContent);

      id = R.id.include_server_maintenance;
      View includeServerMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (includeServerMaintenance == null) {
        break missingId;
      }
      // Bound before the image view lookups, so a missing iv_burst_risk_rate is only reported
      // after both includes have been bound.
      IncludeServerMaintenanceBinding binding_includeServerMaintenance = IncludeServerMaintenanceBinding.bind(includeServerMaintenance);

      // The field is named ivBurstRisk, but the lookup uses the id iv_burst_risk_rate; renaming
      // the field leaves the layout untouched, while renaming the id means changing it here as
      // well.
      id = R.id.iv_burst_risk_rate;
      ImageView ivBurstRisk = ViewBindings.findChildViewById(rootView, id);
      if (ivBurstRisk == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_quotation;
      ImageView ivQuotation = ViewBindings.findChildViewById(rootView, id);
      if (ivQuotation == null) {
        break missingId;
      }

      id = R.id.nsv_scroll_view;
      NestedScrollView nsvScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsvScrollView == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ConsecutiveScrollerLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // As with the image view above, the field name tvBurstRisk differs from the id
      // tv_burst_risk_rate that is looked up.
      id = R.id.tv_burst_risk_rate;
      UnderLineTextView tvBurstRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvBurstRisk == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_market;
      DrawableSizeableTextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      // All fourteen lookups passed, so the cast to ConstraintLayout is the only remaining failure
      // point, throwing ClassCastException for another root type.
      return new FragmentPerpetualDemoTradingBinding((ConstraintLayout) rootView,
          adminNotificationBar, clActionbar, binding_includeTransactionContent,
          binding_includeServerMaintenance, ivBurstRisk, ivMore, ivQuotation, nsvScrollView,
          scrollLayout, swipeRefreshLayout, tvBurstRisk, tvChange, tvMarket);
    }
    // For example, if only iv_more is absent, the five earlier lookups succeed, id is left at
    // R.id.iv_more, and the message carries a name of the form package:id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
