/*
 * Holds typed references to every view of the perpetual demo-trading layout, so callers never look
 * them up by ID themselves. Both inflate overloads create the layout and pass its root to bind.
 * bind finds each required child in a fixed order and then builds the object through the private
 * constructor. Two of the children are included sub-layouts, which bind wraps by handing their
 * root views to the nested binding classes' own bind methods. If any lookup fails, bind throws
 * rather than returning a partly filled object, so every public field is non-null once an instance
 * exists.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

/**
 * Every field is final and set only in the private constructor, so instances can come only from
 * bind, called directly or through inflate.
 */
public final class FragmentPerpetualDemoTradingV2Binding implements ViewBinding {
  @NonNull
  public final AdminNotificationBar adminNotificationBar;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final ComposeView moreTooltip;

  @NonNull
  public final IncludePerpetualTransactionContentV2Binding transactionContent;

  @NonNull
  public final IncludeServerMaintenanceBinding serverMaintenance;

  @NonNull
  public final ImageView burstRiskRateIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView quotationIcon;

  @NonNull
  public final LinearLayout burstRiskRateLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConsecutiveScrollerLayout scrollLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView burstRiskRateText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final DrawableSizeableTextView marketText;

  /**
   * Stores views that bind has already resolved and does no checks of its own, which is why it
   * stays private and bind calls it only after every lookup has succeeded.
   */
  private FragmentPerpetualDemoTradingV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AdminNotificationBar adminNotificationBar, @NonNull ConstraintLayout actionBar,
      @NonNull ComposeView moreTooltip,
      @NonNull IncludePerpetualTransactionContentV2Binding transactionContent,
      @NonNull IncludeServerMaintenanceBinding serverMaintenance,
      @NonNull ImageView burstRiskRateIcon, @NonNull ImageView moreIcon,
      @NonNull ImageView quotationIcon, @NonNull LinearLayout burstRiskRateLayout,
      @NonNull NestedScrollView scrollView, @NonNull ConsecutiveScrollerLayout scrollLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView burstRiskRateText,
      @NonNull TextView changeText, @NonNull DrawableSizeableTextView marketText) {
    this.rootView = rootView;
    this.adminNotificationBar = adminNotificationBar;
    this.actionBar = actionBar;
    this.moreTooltip = moreTooltip;
    this.transactionContent = transactionContent;
    this.serverMaintenance = serverMaintenance;
    this.burstRiskRateIcon = burstRiskRateIcon;
    this.moreIcon = moreIcon;
    this.quotationIcon = quotationIcon;
    this.burstRiskRateLayout = burstRiskRateLayout;
    this.scrollView = scrollView;
    this.scrollLayout = scrollLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.burstRiskRateText = burstRiskRateText;
    this.changeText = changeText;
    this.marketText = marketText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * It is declared after getRoot but assigned first in the constructor; it is the view passed to
   * bind, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public static FragmentPerpetualDemoTradingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing from which to build layout parameters for the root,
    // so the caller must supply them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualDemoTradingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // instead of the layout's root, and bind would then search the wrong view. Passing parent
    // still lets the inflater create layout parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_perpetual_demo_trading_v2, parent, false);
    // Attaching is done by hand after inflation, so if attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualDemoTradingV2Binding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed.
    int id;
    // Each step below sets id, searches under rootView and breaks out on null. Because the steps
    // run in this order, only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.admin_notification_bar;
      AdminNotificationBar adminNotificationBar = ViewBindings.findChildViewById(rootView, id);
      if (adminNotificationBar == null) {
        break missingId;
      }

      id = R.id.cl_actionbar;
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.compose_more_tooltip;
      ComposeView moreTooltip = ViewBindings.findChildViewById(rootView, id);
      if (moreTooltip == null) {
        break missingId;
      }

      id = R.id.include_perpetual_transaction_content;
      View viewTransactionContent = ViewBindings.findChildViewById(rootView, id);
      if (viewTransactionContent == null) {
        break missingId;
      }
      // Only the included layout's root is found by ID; turning it into a binding lets callers
      // reach the included views through transactionContent.
      IncludePerpetualTransactionContentV2Binding transactionContent = IncludePerpetualTransactionContentV2Binding.bind(viewTransactionContent);

      id = R.id.include_server_maintenance;
      View viewServerMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (viewServerMaintenance == null) {
        break missingId;
      }
      IncludeServerMaintenanceBinding serverMaintenance = IncludeServerMaintenanceBinding.bind(viewServerMaintenance);

      id = R.id.iv_burst_risk_rate;
      ImageView burstRiskRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (burstRiskRateIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_quotation;
      ImageView quotationIcon = ViewBindings.findChildViewById(rootView, id);
      if (quotationIcon == null) {
        break missingId;
      }

      id = R.id.ll_burst_risk_rate;
      LinearLayout burstRiskRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (burstRiskRateLayout == null) {
        break missingId;
      }

      id = R.id.nsv_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tv_burst_risk_rate;
      TextView burstRiskRateText = ViewBindings.findChildViewById(rootView, id);
      if (burstRiskRateText == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.tv_market;
      DrawableSizeableTextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups succeeded. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout, for example when bind is handed
      // the root of another layout.
      return new FragmentPerpetualDemoTradingV2Binding((ConstraintLayout) rootView,
          adminNotificationBar, actionBar, moreTooltip, transactionContent, serverMaintenance,
          burstRiskRateIcon, moreIcon, quotationIcon, burstRiskRateLayout, scrollView, scrollLayout,
          swipeRefreshLayout, burstRiskRateText, changeText, marketText);
    }
    // Converts the integer ID into its resource name, in the package:type/entry form, so the
    // exception names the missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
