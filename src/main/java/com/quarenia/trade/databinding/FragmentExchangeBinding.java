/*
 * Binds the fragment_exchange layout. Its FrameLayout root holds a ConsecutiveScrollerLayout, a
 * toolbar ConstraintLayout, a LottieAnimationView, a NewbieBenefitsFloatView, a SwipeRefreshLayout
 * and a TipBar, plus four included sub-layouts. For the included layouts it stores binding objects
 * instead of raw views. The inflate overloads end in bind, which checks the ten children in
 * declaration order and binds each included layout as soon as its view is found. It then either
 * constructs the binding or throws a NullPointerException naming the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.NewbieBenefitsFloatView;
import com.quarenia.trade.widget.tipbar.TipBar;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentExchangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConsecutiveScrollerLayout consecutiveScrollerLayout;

  @NonNull
  public final ConstraintLayout flToolbar;

  /**
   * Holds the binding built from the view with id include_exchange_actionbar rather than that view
   * itself; the other three include fields work the same way.
   */
  @NonNull
  public final IncludeExchangeActionbarBinding includeExchangeActionbar;

  @NonNull
  public final IncludeExchangeTopEntranceBinding includeExchangeTopEntrance;

  @NonNull
  public final IncludeKlineFloatingViewBinding includeKlineView;

  @NonNull
  public final IncludeServerMaintenanceBinding includeServerMaintenance;

  @NonNull
  public final LottieAnimationView lavGift;

  @NonNull
  public final NewbieBenefitsFloatView newbieBenefitsFloatView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TipBar tipBar;

  /**
   * Private: instances come only from bind, after every child has been found.
   */
  private FragmentExchangeBinding(@NonNull FrameLayout rootView,
      @NonNull ConsecutiveScrollerLayout consecutiveScrollerLayout,
      @NonNull ConstraintLayout flToolbar,
      @NonNull IncludeExchangeActionbarBinding includeExchangeActionbar,
      @NonNull IncludeExchangeTopEntranceBinding includeExchangeTopEntrance,
      @NonNull IncludeKlineFloatingViewBinding includeKlineView,
      @NonNull IncludeServerMaintenanceBinding includeServerMaintenance,
      @NonNull LottieAnimationView lavGift,
      @NonNull NewbieBenefitsFloatView newbieBenefitsFloatView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TipBar tipBar) {
    this.rootView = rootView;
    this.consecutiveScrollerLayout = consecutiveScrollerLayout;
    this.flToolbar = flToolbar;
    this.includeExchangeActionbar = includeExchangeActionbar;
    this.includeExchangeTopEntrance = includeExchangeTopEntrance;
    this.includeKlineView = includeKlineView;
    this.includeServerMaintenance = includeServerMaintenance;
    this.lavGift = lavGift;
    this.newbieBenefitsFloatView = newbieBenefitsFloatView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipBar = tipBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflated root, not the parent, is passed to bind. Attachment, when
    // asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so a break reports the right name. For example, if
    // fl_toolbar exists but include_exchange_actionbar does not, id is include_exchange_actionbar
    // at the break, and the later lookups through tip_bar never run.
    missingId: {
      id = R.id.consecutive_scroller_layout;
      ConsecutiveScrollerLayout consecutiveScrollerLayout = (ConsecutiveScrollerLayout) ViewBindings.findChildViewById(rootView, id);
      if (consecutiveScrollerLayout == null) {
        break missingId;
      }

      id = R.id.fl_toolbar;
      ConstraintLayout flToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.include_exchange_actionbar;
      // Looked up as a plain View because it is the root of an included layout. The null check
      // comes before the nested bind call, so a missing include is reported here by its own id.
      View includeExchangeActionbar = ViewBindings.findChildViewById(rootView, id);
      if (includeExchangeActionbar == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves this method directly rather than going
      // through the missingId path.
      IncludeExchangeActionbarBinding binding_includeExchangeActionbar = IncludeExchangeActionbarBinding.bind(includeExchangeActionbar);

      id = R.id.include_exchange_top_entrance;
      View includeExchangeTopEntrance = ViewBindings.findChildViewById(rootView, id);
      if (includeExchangeTopEntrance == null) {
        break missingId;
      }
      IncludeExchangeTopEntranceBinding binding_includeExchangeTopEntrance = IncludeExchangeTopEntranceBinding.bind(includeExchangeTopEntrance);

      id = R.id.include_kline_view;
      View includeKlineView = ViewBindings.findChildViewById(rootView, id);
      if (includeKlineView == null) {
        break missingId;
      }
      IncludeKlineFloatingViewBinding binding_includeKlineView = IncludeKlineFloatingViewBinding.bind(includeKlineView);

      id = R.id.include_server_maintenance;
      View includeServerMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (includeServerMaintenance == null) {
        break missingId;
      }
      IncludeServerMaintenanceBinding binding_includeServerMaintenance = IncludeServerMaintenanceBinding.bind(includeServerMaintenance);

      id = R.id.lav_gift;
      LottieAnimationView lavGift = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavGift == null) {
        break missingId;
      }

      id = R.id.newbie_benefits_float_view;
      NewbieBenefitsFloatView newbieBenefitsFloatView = (NewbieBenefitsFloatView) ViewBindings.findChildViewById(rootView, id);
      if (newbieBenefitsFloatView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tip_bar;
      TipBar tipBar = (TipBar) ViewBindings.findChildViewById(rootView, id);
      if (tipBar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentExchangeBinding((FrameLayout) rootView, consecutiveScrollerLayout, flToolbar,
          binding_includeExchangeActionbar, binding_includeExchangeTopEntrance, binding_includeKlineView,
          binding_includeServerMaintenance, lavGift, newbieBenefitsFloatView, swipeRefreshLayout,
          tipBar);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
