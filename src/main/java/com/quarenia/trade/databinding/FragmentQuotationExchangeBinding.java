/*
 * Binds the fragment_quotation_exchange layout to typed final fields: two dividers, a constraint
 * Group, an arrow image, a trade-area label, a TabLayout and a ViewPager2 under a ConstraintLayout
 * root. inflate creates the layout and hands the root to bind. bind looks up seven children in a
 * fixed order and returns a binding only when all of them exist. When a child is absent, bind
 * throws with the resource name of the first one missing in that order.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentQuotationExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a divider's layout class is not checked or exposed.
   */
  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  /**
   * A ConstraintLayout Group, which applies its visibility and elevation to the views it
   * references.
   */
  @NonNull
  public final Group groupTradeArea;

  @NonNull
  public final ImageView ivTradeAreaArrow;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTradeArea;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentQuotationExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerHorizontal, @NonNull View dividerVertical,
      @NonNull Group groupTradeArea, @NonNull ImageView ivTradeAreaArrow,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTradeArea,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.groupTradeArea = groupTradeArea;
    this.ivTradeAreaArrow = ivTradeAreaArrow;
    this.tabLayout = tabLayout;
    this.tvTradeArea = tvTradeArea;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotationExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotationExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when parent is given it only supplies layout params, and the
    // next line attaches if asked. A true attachToParent needs a non-null parent, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_quotation_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotationExchangeBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Each null check breaks to the throw after this block. The return at its end runs only when
    // all seven lookups succeed. For example, with both dividers present and group_trade_area
    // absent, id is R.id.group_trade_area when the block exits.
    missingId: {
      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.group_trade_area;
      Group groupTradeArea = ViewBindings.findChildViewById(rootView, id);
      if (groupTradeArea == null) {
        break missingId;
      }

      id = R.id.iv_trade_area_arrow;
      ImageView ivTradeAreaArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeAreaArrow == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_trade_area;
      TextView tvTradeArea = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeArea == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast last; a root of another type throws a ClassCastException, not the
      // missing-view error.
      return new FragmentQuotationExchangeBinding((ConstraintLayout) rootView, dividerHorizontal,
          dividerVertical, groupTradeArea, ivTradeAreaArrow, tabLayout, tvTradeArea, viewPager);
    }
    // The name comes from the same resources the view uses, resolved from the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
