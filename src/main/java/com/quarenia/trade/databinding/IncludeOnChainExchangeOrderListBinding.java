/*
 * Binds a list header layout and an RTL-aware view pager from a layout that is inflated straight
 * into a caller-supplied parent, so the parent itself becomes the binding's root. inflate adds the
 * layout's views to the parent and then calls bind on that parent. bind checks both ids and throws
 * a NullPointerException naming the first one that is missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.OnChainExchangeListHeaderLayout;
import com.quarenia.trade.widget.viewpager.supportrtl.ConsecutiveRtlViewPager;

public final class IncludeOnChainExchangeOrderListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OnChainExchangeListHeaderLayout listHeaderLayout;

  @NonNull
  public final ConsecutiveRtlViewPager viewPager;

  private IncludeOnChainExchangeOrderListBinding(@NonNull View rootView,
      @NonNull OnChainExchangeListHeaderLayout listHeaderLayout,
      @NonNull ConsecutiveRtlViewPager viewPager) {
    this.rootView = rootView;
    this.listHeaderLayout = listHeaderLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOnChainExchangeOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message "parent" and nothing is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, which is why bind below can find them under parent.
    inflater.inflate(R.layout.include_on_chain_exchange_order_list, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeOnChainExchangeOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.exchange_list_header_layout;
      OnChainExchangeListHeaderLayout listHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderLayout == null) {
        break missingId;
      }

      id = R.id.viewpager_list;
      ConsecutiveRtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is stored without a cast because it is the caller's parent rather than a view
      // from this layout.
      return new IncludeOnChainExchangeOrderListBinding(rootView, listHeaderLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
