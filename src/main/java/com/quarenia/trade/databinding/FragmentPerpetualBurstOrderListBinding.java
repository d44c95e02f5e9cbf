/*
 * Gives typed, non-null references to the views of the fragment_perpetual_burst_order_list layout,
 * whose top view is a LinearLayout. Both inflate methods end in bind, which looks up five views by
 * id in a fixed order and builds the binding only when it finds all of them. If a view is missing,
 * bind throws a NullPointerException naming its id, so a binding that does get built never holds a
 * null field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.perpetual.info.marketinfo.burstorder.PerpetualBurstOrderFilterWidget;
import com.quarenia.trade.modules.perpetual.orderlist.widget.PerpetualMarketFilterWidget;
import com.quarenia.trade.play.R;

public final class FragmentPerpetualBurstOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PerpetualBurstOrderFilterWidget burstOrderFilterWidget;

  @NonNull
  public final PerpetualMarketFilterWidget marketFilterWidget;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  private FragmentPerpetualBurstOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull PerpetualBurstOrderFilterWidget burstOrderFilterWidget,
      @NonNull PerpetualMarketFilterWidget marketFilterWidget,
      @NonNull FrameLayout menuContainer, @NonNull TextView tab1, @NonNull TextView tab2) {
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
  public static FragmentPerpetualBurstOrderListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the inflater has no parent to build layout
    // parameters for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualBurstOrderListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater returns the parent, not the layout root,
    // when it attaches. Adding the view by hand keeps root as the layout's own top view for bind,
    // while passing parent still gives the root matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_perpetual_burst_order_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualBurstOrderListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      return new FragmentPerpetualBurstOrderListBinding((LinearLayout) rootView,
          burstOrderFilterWidget, marketFilterWidget, menuContainer, tab1, tab2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
