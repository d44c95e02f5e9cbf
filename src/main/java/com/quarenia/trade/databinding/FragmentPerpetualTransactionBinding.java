/*
 * Binds the views of a perpetual transaction screen whose root is a FrameLayout, exposing required
 * children as typed final fields. inflate builds R.layout.fragment_perpetual_transaction and
 * passes its root to bind. bind looks up each id, wraps four included layouts in their own binding
 * classes, and hands everything to the private constructor. Besides the include wrappers it holds
 * five plain View fields found by ids of their own. Any absent id stops bind with a
 * NullPointerException naming it.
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
import com.quarenia.trade.widget.PerpetualFundingRateBar;
import com.quarenia.trade.widget.tipbar.TipBar;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentPerpetualTransactionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdminNotificationBar adminNotificationBar;

  /**
   * This field and the four plain View fields after it are found by their own ids
   * (kline_floating_view, funding_rate_bar, server_maintenance, actionbar, content), not through
   * the include wrappers, and are typed only as View.
   */
  @NonNull
  public final View klineFloatingView;

  @NonNull
  public final View fundingRateBar;

  @NonNull
  public final View serverMaintenance;

  @NonNull
  public final View actionbar;

  @NonNull
  public final View content;

  /**
   * Built by passing the view found under include_kline_view to
   * IncludeKlineFloatingViewBinding.bind; the other three include fields are built the same way
   * from their own ids.
   */
  @NonNull
  public final IncludeKlineFloatingViewBinding includeKlineView;

  @NonNull
  public final IncludePerpetualTransactionActionbarBinding includePerpetualTransactionActionbar;

  @NonNull
  public final IncludePerpetualTransactionContentBinding includePerpetualTransactionContent;

  @NonNull
  public final IncludeServerMaintenanceBinding includeServerMaintenance;

  @NonNull
  public final PerpetualFundingRateBar perpetualFundingRateBar;

  @NonNull
  public final ConsecutiveScrollerLayout scrollLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TipBar tipBar;

  /**
   * Arguments are positional, and the five trailing View parameters share one type, so swapping
   * two of them in bind's call compiles but mixes up the fields.
   */
  private FragmentPerpetualTransactionBinding(@NonNull FrameLayout rootView,
      @NonNull AdminNotificationBar adminNotificationBar,
      @NonNull IncludeKlineFloatingViewBinding includeKlineView,
      @NonNull IncludePerpetualTransactionActionbarBinding includePerpetualTransactionActionbar,
      @NonNull IncludePerpetualTransactionContentBinding includePerpetualTransactionContent,
      @NonNull IncludeServerMaintenanceBinding includeServerMaintenance,
      @NonNull PerpetualFundingRateBar perpetualFundingRateBar,
      @NonNull ConsecutiveScrollerLayout scrollLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TipBar tipBar, @NonNull View content, @NonNull View actionbar, @NonNull View serverMaintenance, @NonNull View fundingRateBar, @NonNull View klineFloatingView) {
    this.klineFloatingView = klineFloatingView;
    this.fundingRateBar = fundingRateBar;
    this.serverMaintenance = serverMaintenance;
    this.actionbar = actionbar;
    this.content = content;
    this.rootView = rootView;
    this.adminNotificationBar = adminNotificationBar;
    this.includeKlineView = includeKlineView;
    this.includePerpetualTransactionActionbar = includePerpetualTransactionActionbar;
    this.includePerpetualTransactionContent = includePerpetualTransactionContent;
    this.includeServerMaintenance = includeServerMaintenance;
    this.perpetualFundingRateBar = perpetualFundingRateBar;
    this.scrollLayout = scrollLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipBar = tipBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so bind sees the same root either way. parent
    // supplies layout params when given and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_perpetual_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualTransactionBinding bind(@NonNull View rootView) {
    // Tracks the id last tried so the throw below can name the first one missing.
    int id;
    missingId: {
      id = R.id.admin_notification_bar;
      AdminNotificationBar adminNotificationBar = ViewBindings.findChildViewById(rootView, id);
      if (adminNotificationBar == null) {
        break missingId;
      }

      id = R.id.include_kline_view;
      View includeKlineView = ViewBindings.findChildViewById(rootView, id);
      if (includeKlineView == null) {
        break missingId;
      }
      // Each include is wrapped right after its own null check, before the next id is looked up,
      // so by the return every include has already been bound.
      IncludeKlineFloatingViewBinding binding_includeKlineView = IncludeKlineFloatingViewBinding.bind(includeKlineView);

      id = R.id.include_perpetual_transaction_actionbar;
      View includePerpetualTransactionActionbar = ViewBindings.findChildViewById(rootView, id);
      if (includePerpetualTransactionActionbar == null) {
        break missingId;
      }
      IncludePerpetualTransactionActionbarBinding binding_includePerpetualTransactionActionbar = IncludePerpetualTransactionActionbarBinding.bind(includePerpetualTransactionActionbar);

      id = R.id.include_perpetual_transaction_content;
      View includePerpetualTransactionContent = ViewBindings.findChildViewById(rootView, id);
      if (includePerpetualTransactionContent == null) {
        break missingId;
      }
      IncludePerpetualTransactionContentBinding binding_includePerpetualTransactionContent = IncludePerpetualTransactionContentBinding.bind(includePerpetualTransactionContent);

      id = R.id.include_server_maintenance;
      View includeServerMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (includeServerMaintenance == null) {
        break missingId;
      }
      IncludeServerMaintenanceBinding binding_includeServerMaintenance = IncludeServerMaintenanceBinding.bind(includeServerMaintenance);

      id = R.id.perpetual_funding_rate_bar;
      PerpetualFundingRateBar perpetualFundingRateBar = ViewBindings.findChildViewById(rootView, id);
      if (perpetualFundingRateBar == null) {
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

      id = R.id.tip_bar;
      TipBar tipBar = ViewBindings.findChildViewById(rootView, id);
      if (tipBar == null) {
        break missingId;
      }

      // From here the five plain View lookups follow the same rule as the rest: a null at any one
      // of them aborts the bind.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.actionbar;

      View actionbar = ViewBindings.findChildViewById(rootView, id);

      if (actionbar == null) {

        break missingId;

      }


      id = R.id.server_maintenance;


      View serverMaintenance = ViewBindings.findChildViewById(rootView, id);


      if (serverMaintenance == null) {


        break missingId;


      }



      id = R.id.funding_rate_bar;



      View fundingRateBar = ViewBindings.findChildViewById(rootView, id);



      if (fundingRateBar == null) {



        break missingId;



      }




      id = R.id.kline_floating_view;




      View klineFloatingView = ViewBindings.findChildViewById(rootView, id);




      if (klineFloatingView == null) {




        break missingId;




      }





      // Reached only when every lookup above returned non-null; the cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new FragmentPerpetualTransactionBinding((FrameLayout) rootView, adminNotificationBar,
          binding_includeKlineView, binding_includePerpetualTransactionActionbar,
          binding_includePerpetualTransactionContent, binding_includeServerMaintenance,
          perpetualFundingRateBar, scrollLayout, swipeRefreshLayout, tipBar, content, actionbar, serverMaintenance, fundingRateBar, klineFloatingView);
    }
    // id still holds the failing lookup. For example, with tip_bar absent, the eight lookups
    // before it succeed and the message names tip_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
