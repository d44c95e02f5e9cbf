/*
 * Binds include_perpetual_order_list, a layout inflated directly into a caller's parent, exposing
 * its order-list header and view pager. The binding's root is that parent. inflate attaches the
 * layout's children to parent and binds parent, and bind finds the two required children in a
 * fixed order, throwing on the first absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.PerpetualMainOrderListHeaderLayout;
import com.quarenia.trade.widget.viewpager.supportrtl.ConsecutiveRtlViewPager;

public final class IncludePerpetualOrderListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Filled from the ID perpetual_main_order_list_header_layout; the field name differs from that
   * ID.
   */
  @NonNull
  public final PerpetualMainOrderListHeaderLayout orderListHeader;

  @NonNull
  public final ConsecutiveRtlViewPager viewpagerOrderList;

  private IncludePerpetualOrderListBinding(@NonNull View rootView,
      @NonNull PerpetualMainOrderListHeaderLayout orderListHeader,
      @NonNull ConsecutiveRtlViewPager viewpagerOrderList) {
    this.rootView = rootView;
    this.orderListHeader = orderListHeader;
    this.viewpagerOrderList = viewpagerOrderList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePerpetualOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory because the layout's views are added straight into it; this gives a
    // named NullPointerException before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form adds the inflated children to parent, so bind searches parent rather
    // than a fresh root.
    inflater.inflate(R.layout.include_perpetual_order_list, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludePerpetualOrderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.perpetual_main_order_list_header_layout;
      PerpetualMainOrderListHeaderLayout orderListHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderListHeader == null) {
        break missingId;
      }

      id = R.id.viewpager_order_list;
      ConsecutiveRtlViewPager viewpagerOrderList = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerOrderList == null) {
        break missingId;
      }

      // rootView is whatever reached bind, so any view containing both IDs binds successfully, not
      // only one filled by inflate.
      return new IncludePerpetualOrderListBinding(rootView, orderListHeader, viewpagerOrderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
