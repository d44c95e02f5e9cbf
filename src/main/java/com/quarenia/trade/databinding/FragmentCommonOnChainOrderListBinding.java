/*
 * Holds typed references to the fragment_common_on_chain_order_list layout, whose root is a
 * LinearLayout. The layout holds an OnChainOrderListTypeTabLayout and a ViewPager2, and this class
 * only locates them and does not link them. The inflate methods inflate the layout and delegate to
 * bind. bind finds the tab layout first and the pager second, and throws a NullPointerException
 * naming whichever id is missing first.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.OnChainOrderListTypeTabLayout;

public final class FragmentCommonOnChainOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OnChainOrderListTypeTabLayout orderListTypeTabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCommonOnChainOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull OnChainOrderListTypeTabLayout orderListTypeTabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.orderListTypeTabLayout = orderListTypeTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonOnChainOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonOnChainOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params only, with attachToRoot false; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_common_on_chain_order_list, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonOnChainOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Because the tab layout is checked first, a layout missing both views reports
    // order_list_type_tab_layout.
    missingId: {
      id = R.id.order_list_type_tab_layout;
      OnChainOrderListTypeTabLayout orderListTypeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderListTypeTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both children were found; the cast requires a LinearLayout root.
      return new FragmentCommonOnChainOrderListBinding((LinearLayout) rootView,
          orderListTypeTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
