/*
 * Binds the ExchangeMainOrderListHeaderLayout and ConsecutiveRtlViewPager views of the
 * include_exchange_order_list layout to typed fields. inflate adds the layout's content directly
 * into the given parent and binds against that parent, so the binding's root is the caller's
 * container. bind throws if either view is missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.ExchangeMainOrderListHeaderLayout;
import com.quarenia.trade.widget.viewpager.supportrtl.ConsecutiveRtlViewPager;

public final class IncludeExchangeOrderListBinding implements ViewBinding {
  @NonNull
  public final ExchangeMainOrderListHeaderLayout orderListHeaderLayout;

  @NonNull
  public final ConsecutiveRtlViewPager orderListPager;

  /**
   * Holds whatever view bind received; after inflate this is the parent, not a view created from
   * the layout.
   */
  @NonNull
  private final View root;

  private IncludeExchangeOrderListBinding(@NonNull final View root,
      @NonNull final ExchangeMainOrderListHeaderLayout orderListHeaderLayout,
      @NonNull final ConsecutiveRtlViewPager orderListPager) {
    this.root = root;
    this.orderListHeaderLayout = orderListHeaderLayout;
    this.orderListPager = orderListPager;
  }

  @NonNull
  public static IncludeExchangeOrderListBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the lookup in progress, so a break makes the error name the first view that was not
    // found.
    missingId: {
      id = R.id.trade_main_order_list_header_layout;
      final ExchangeMainOrderListHeaderLayout orderListHeaderLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (orderListHeaderLayout == null) {
        break missingId;
      }

      id = R.id.viewpager_order_list;
      final ConsecutiveRtlViewPager orderListPager = ViewBindings.findChildViewById(rootView, id);
      if (orderListPager == null) {
        break missingId;
      }

      return new IncludeExchangeOrderListBinding(rootView, orderListHeaderLayout, orderListPager);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeExchangeOrderListBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here with a named
    // exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the content to parent. bind then
    // searches parent itself for both views.
    inflater.inflate(R.layout.include_exchange_order_list, parent);
    return bind(parent);
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
