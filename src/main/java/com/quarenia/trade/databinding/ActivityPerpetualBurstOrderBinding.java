/*
 * Binds the layout activity_perpetual_burst_order under a LinearLayout root: inflate builds the
 * tree, bind finds the two filter widgets, a menu container and two tabs by id, and the private
 * constructor stores them in final fields. None of these views has an alias field. If any id is
 * missing, bind throws a NullPointerException naming it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.perpetual.info.marketinfo.burstorder.PerpetualBurstOrderFilterWidget;
import com.quarenia.trade.modules.perpetual.orderlist.widget.PerpetualMarketFilterWidget;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class ActivityPerpetualBurstOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PerpetualBurstOrderFilterWidget burstOrderFilterWidget;

  @NonNull
  public final PerpetualMarketFilterWidget marketFilterWidget;

  /**
   * A FrameLayout found under menu_container; this binding only locates it and adds nothing to it.
   */
  @NonNull
  public final FrameLayout menuContainer;

  /**
   * tab1 and tab2 share one type, so swapping them at the constructor call in bind would compile
   * and bind each to the other's view.
   */
  @NonNull
  public final TextWithDrawableView tab1;

  @NonNull
  public final TextWithDrawableView tab2;

  private ActivityPerpetualBurstOrderBinding(@NonNull LinearLayout rootView,
      @NonNull PerpetualBurstOrderFilterWidget burstOrderFilterWidget,
      @NonNull PerpetualMarketFilterWidget marketFilterWidget,
      @NonNull FrameLayout menuContainer, @NonNull TextWithDrawableView tab1,
      @NonNull TextWithDrawableView tab2) {
    this.rootView = rootView;
    this.burstOrderFilterWidget = burstOrderFilterWidget;
    this.marketFilterWidget = marketFilterWidget;
    this.menuContainer = menuContainer;
    this.tab1 = tab1;
    this.tab2 = tab2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualBurstOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualBurstOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_perpetual_burst_order, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualBurstOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the order below; the first id that is not found stops the block and is the
    // one named in the exception.
    missingId: {
      id = R.id.burst_order_filter_widget;
      PerpetualBurstOrderFilterWidget burstOrderFilterWidget = ViewBindings.findChildViewById(rootView, id);
      if (burstOrderFilterWidget == null) {
        break missingId;
      }

      id = R.id.market_filter_widget;
      PerpetualMarketFilterWidget marketFilterWidget = ViewBindings.findChildViewById(rootView, id);
      if (marketFilterWidget == null) {
        break missingId;
      }

      id = R.id.menu_container;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextWithDrawableView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextWithDrawableView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityPerpetualBurstOrderBinding((LinearLayout) rootView,
          burstOrderFilterWidget, marketFilterWidget, menuContainer, tab1, tab2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
