/*
 * Binds the perpetual position detail layout: a LinearLayout root with market and side texts, a
 * tab layout and a ViewPager that supports right-to-left layouts. bind requires all four children
 * and throws with the first missing ID's name. The constructor also stores the tab layout and the
 * side text under a second field name each, so the class has six view fields but only four
 * distinct child views.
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

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPerpetualPositionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so it is the ID reported when several views are missing.
   */
  @NonNull
  public final TabLayout tabLayout;


  /** tabLayout under the name its callers use. */

  @NonNull

  public final TabLayout vpTabContainer;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvSide;


  /** tvSide under the name its callers use. */

  @NonNull

  public final TextView btnSide;

  /**
   * Found by the camel-case ID viewPager, unlike the snake_case IDs used for the other children.
   */
  @NonNull
  public final SupportRTLViewPager viewPager;

  /**
   * Takes four child views but fills six fields: vpTabContainer and btnSide receive the same
   * objects as tabLayout and tvSide, so a change made through either name acts on the same view.
   */
  private ActivityPerpetualPositionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvMarket, @NonNull TextView tvSide,
      @NonNull SupportRTLViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpTabContainer = tabLayout;
    this.tvMarket = tvMarket;
    this.tvSide = tvSide;
    this.btnSide = tvSide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualPositionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualPositionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_perpetual_position_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualPositionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID searched, and the lines after the
    // block name that view in the exception.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SupportRTLViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast assumes the layout root is a
      // LinearLayout.
      return new ActivityPerpetualPositionDetailBinding((LinearLayout) rootView, tabLayout,
          tvMarket, tvSide, viewPager);
    }
    // For example, a layout without tv_side but with everything else reports tv_side, since
    // tab_layout and tv_market were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
