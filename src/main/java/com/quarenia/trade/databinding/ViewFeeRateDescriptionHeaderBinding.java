/*
 * Gives typed access to the view_fee_rate_description_header layout: a LinearLayout root holding a
 * SmartTabLayout, two TextViews and a ViewPager. inflate builds the view tree and passes it to
 * bind, which finds each child by id and calls the private constructor only when all four are
 * present. The tab layout and pager are exposed side by side, and nothing in this class links
 * them, so callers wire them together after binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ViewFeeRateDescriptionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView depositWithdrawText;

  @NonNull
  public final TextView tradeFeeRateText;

  @NonNull
  public final ViewPager viewPager;

  private ViewFeeRateDescriptionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SmartTabLayout tabLayout, @NonNull TextView depositWithdrawText,
      @NonNull TextView tradeFeeRateText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.depositWithdrawText = depositWithdrawText;
    this.tradeFeeRateText = tradeFeeRateText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeeRateDescriptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeeRateDescriptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, then added by hand; a null
    // parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.view_fee_rate_description_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeeRateDescriptionHeaderBinding bind(@NonNull View rootView) {
    // Each break leaves the id of the first missing view in id.
    int id;
    // Lookups run tab_layout, tv_fee_rate_deposit_withdraw, tv_trade_fee_rate, then view_pager. If
    // both tv_trade_fee_rate and view_pager are missing, the break happens at tv_trade_fee_rate,
    // so only that name is reported.
    missingId: {
      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_fee_rate_deposit_withdraw;
      TextView depositWithdrawText = ViewBindings.findChildViewById(rootView, id);
      if (depositWithdrawText == null) {
        break missingId;
      }

      id = R.id.tv_trade_fee_rate;
      TextView tradeFeeRateText = ViewBindings.findChildViewById(rootView, id);
      if (tradeFeeRateText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both TextView arguments have the same type, so swapping them here would still compile and
      // would point each field at the other view.
      return new ViewFeeRateDescriptionHeaderBinding((LinearLayout) rootView, tabLayout,
          depositWithdrawText, tradeFeeRateText, viewPager);
    }
    // This is reached only through a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
