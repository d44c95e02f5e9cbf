/*
 * Gives typed access to the views of the activity_perpetual_market_info layout, following the same
 * inflate-then-bind path: the inflate overloads create the tree and bind checks every required
 * child before building the binding. One child, layout_top, is not stored as a raw view; it is
 * wrapped in a ViewMarketInfoActionbarBinding, so its own children are reached through that nested
 * binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * Only the static factories create instances, and a returned instance has every field set.
 */
public final class ActivityPerpetualMarketInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FillButton btnTrading;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final FrameLayout flCommentRedDot;

  /**
   * Typed as a nested binding rather than a View, so callers reach the included action bar's
   * children through it instead of looking them up again.
   */
  @NonNull
  public final ViewMarketInfoActionbarBinding layoutTop;

  @NonNull
  public final LinearLayout llBottomButton;

  @NonNull
  public final TabLayout tabLayoutTop;

  @NonNull
  public final DrawableSizeableTextView tvComment;

  @NonNull
  public final DrawableSizeableTextView tvCopyTrading;

  @NonNull
  public final DrawableSizeableTextView tvMore;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewMarketInfoTopDivider;

  @NonNull
  public final ViewPager2 viewPagerTop;

  private ActivityPerpetualMarketInfoBinding(@NonNull LinearLayout rootLayout,
      @NonNull FillButton btnTrading, @NonNull FrameLayout flComment,
      @NonNull FrameLayout flCommentRedDot, @NonNull ViewMarketInfoActionbarBinding layoutTop,
      @NonNull LinearLayout llBottomButton, @NonNull TabLayout tabLayoutTop,
      @NonNull DrawableSizeableTextView tvComment, @NonNull DrawableSizeableTextView tvCopyTrading,
      @NonNull DrawableSizeableTextView tvMore, @NonNull View viewMarketInfoTopDivider,
      @NonNull ViewPager2 viewPagerTop) {
    this.rootLayout = rootLayout;
    this.btnTrading = btnTrading;
    this.flComment = flComment;
    this.flCommentRedDot = flCommentRedDot;
    this.layoutTop = layoutTop;
    this.llBottomButton = llBottomButton;
    this.tabLayoutTop = tabLayoutTop;
    this.tvComment = tvComment;
    this.tvCopyTrading = tvCopyTrading;
    this.tvMore = tvMore;
    this.viewMarketInfoTopDivider = viewMarketInfoTopDivider;
    this.viewPagerTop = viewPagerTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPerpetualMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null for addView; the parent passed to inflate
   * only supplies layout parameters, since attachToRoot is false.
   */
  @NonNull
  public static ActivityPerpetualMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_perpetual_market_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualMarketInfoBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so when a break leaves this block it holds the id that failed,
    // and lookups after that point do not run.
    missingId: {
      id = R.id.btn_trading;
      FillButton btnTrading = ViewBindings.findChildViewById(rootView, id);
      if (btnTrading == null) {
        break missingId;
      }

      id = R.id.fl_comment;
      FrameLayout flComment = ViewBindings.findChildViewById(rootView, id);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.fl_comment_red_dot;
      FrameLayout flCommentRedDot = ViewBindings.findChildViewById(rootView, id);
      if (flCommentRedDot == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // The nested bind runs only after layout_top is found, so a missing layout_top is reported
      // under its own id before the nested binding is ever built.
      ViewMarketInfoActionbarBinding binding_layoutTop = ViewMarketInfoActionbarBinding.bind(layoutTop);

      id = R.id.ll_bottom_button;
      LinearLayout llBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButton == null) {
        break missingId;
      }

      id = R.id.tab_layout_top;
      TabLayout tabLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTop == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      DrawableSizeableTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_copy_trading;
      DrawableSizeableTextView tvCopyTrading = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTrading == null) {
        break missingId;
      }

      id = R.id.tv_more;
      DrawableSizeableTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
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

      // The cast requires the layout root to be a LinearLayout. The nested binding is passed in
      // place of the raw layout_top view.
      return new ActivityPerpetualMarketInfoBinding((LinearLayout) rootView, btnTrading, flComment,
          flCommentRedDot, binding_layoutTop, llBottomButton, tabLayoutTop, tvComment, tvCopyTrading,
          tvMore, viewMarketInfoTopDivider, viewPagerTop);
    }
    // Resolves the failing id to its resource name, so the exception message identifies the view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
