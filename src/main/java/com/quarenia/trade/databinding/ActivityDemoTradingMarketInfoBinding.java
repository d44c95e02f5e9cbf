/*
 * Binds the activity_demo_trading_market_info layout to typed references, including a nested
 * binding for the included action bar under layout_top. inflate reads the layout and hands the
 * tree to bind. bind looks up each child by ID, builds the nested binding from the included view
 * as soon as that view is found, then passes everything to the private constructor. A missing
 * view, here or inside the include, ends bind with an exception, so no binding is returned partly
 * filled.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDemoTradingMarketInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnTrading;

  /**
   * A nested binding rather than a View; the included layout's views are reached through it, and
   * its root is the view found by layout_top.
   */
  @NonNull
  public final ViewDemoMarketInfoActionbarBinding layoutTop;

  @NonNull
  public final FrameLayout llBottomButton;

  @NonNull
  public final TabLayout tabLayoutTop;

  @NonNull
  public final TextWithDrawableView tvReturnReal;

  @NonNull
  public final View viewMarketInfoTopDivider;

  @NonNull
  public final ViewPager2 viewPagerTop;

  private ActivityDemoTradingMarketInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnTrading, @NonNull ViewDemoMarketInfoActionbarBinding layoutTop,
      @NonNull FrameLayout llBottomButton, @NonNull TabLayout tabLayoutTop,
      @NonNull TextWithDrawableView tvReturnReal, @NonNull View viewMarketInfoTopDivider,
      @NonNull ViewPager2 viewPagerTop) {
    this.rootView = rootView;
    this.btnTrading = btnTrading;
    this.layoutTop = layoutTop;
    this.llBottomButton = llBottomButton;
    this.tabLayoutTop = tabLayoutTop;
    this.tvReturnReal = tvReturnReal;
    this.viewMarketInfoTopDivider = viewMarketInfoTopDivider;
    this.viewPagerTop = viewPagerTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoTradingMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving layout params and placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoTradingMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent; addView then
    // attaches only on request, and a null parent with true throws.
    View root = inflater.inflate(R.layout.activity_demo_trading_market_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoTradingMarketInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_trading;
      FillButton btnTrading = ViewBindings.findChildViewById(rootView, id);
      if (btnTrading == null) {
        break missingId;
      }

      id = R.id.layout_top;
      // Finds the include as a plain View and binds it right away, so a missing view inside the
      // action bar layout throws from the nested bind before the remaining lookups here run.
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      ViewDemoMarketInfoActionbarBinding binding_layoutTop = ViewDemoMarketInfoActionbarBinding.bind(layoutTop);

      id = R.id.ll_bottom_button;
      FrameLayout llBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButton == null) {
        break missingId;
      }

      id = R.id.tab_layout_top;
      TabLayout tabLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTop == null) {
        break missingId;
      }

      id = R.id.tv_return_real;
      TextWithDrawableView tvReturnReal = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnReal == null) {
        break missingId;
      }

      id = R.id.view_market_info_top_divider;
      View viewMarketInfoTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketInfoTopDivider == null) {
        break missingId;
      }

      id = R.id.view_pager_top;
      ViewPager2 viewPagerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup and the nested bind have
      // succeeded.
      return new ActivityDemoTradingMarketInfoBinding((LinearLayout) rootView, btnTrading,
          binding_layoutTop, llBottomButton, tabLayoutTop, tvReturnReal, viewMarketInfoTopDivider,
          viewPagerTop);
    }
    // id is the last ID tried at the moment of the break, so the message names that view's
    // resource, e.g. ending in id/tab_layout_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
