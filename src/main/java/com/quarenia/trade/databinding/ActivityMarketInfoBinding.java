/*
 * Gives typed access to activity_market_info. Its LinearLayout root holds a trading button,
 * comment frames, a bottom button row, a tab layout, a ViewPager2, two text views with sized
 * drawables, a divider and an included top bar wrapped in ViewMarketInfoActionbarBinding. inflate
 * builds the tree and passes it to bind. bind checks ten child entries in order and throws
 * NullPointerException with the name of the first absent id. The fields are final and filled once
 * by the private constructor.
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

public final class ActivityMarketInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FillButton btnTrading;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final FrameLayout flCommentRedDot;

  /**
   * Holds the binding for the included top bar, built by its own bind from the view under
   * layout_top.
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
  public final DrawableSizeableTextView tvMore;

  /**
   * A plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viewMarketInfoTopDivider;

  @NonNull
  public final ViewPager2 viewPagerTop;

  private ActivityMarketInfoBinding(@NonNull LinearLayout rootLayout,
      @NonNull FillButton btnTrading, @NonNull FrameLayout flComment,
      @NonNull FrameLayout flCommentRedDot, @NonNull ViewMarketInfoActionbarBinding layoutTop,
      @NonNull LinearLayout llBottomButton, @NonNull TabLayout tabLayoutTop,
      @NonNull DrawableSizeableTextView tvComment, @NonNull DrawableSizeableTextView tvMore,
      @NonNull View viewMarketInfoTopDivider, @NonNull ViewPager2 viewPagerTop) {
    this.rootLayout = rootLayout;
    this.btnTrading = btnTrading;
    this.flComment = flComment;
    this.flCommentRedDot = flCommentRedDot;
    this.layoutTop = layoutTop;
    this.llBottomButton = llBottomButton;
    this.tabLayoutTop = tabLayoutTop;
    this.tvComment = tvComment;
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
  public static ActivityMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without receiving it; attaching is a separate
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_market_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_trading;
      // The generic result is cast to FillButton here, so a different class under btn_trading
      // throws ClassCastException.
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
      // Looked up as a plain View, so the nested binding below can wrap whatever the included
      // layout's root is.
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // An exception from the nested bind passes straight out of this method and never reaches the
      // missing-id message.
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

      // This runs only after all ten entries were found, and the cast requires the layout's root
      // to be a LinearLayout.
      return new ActivityMarketInfoBinding((LinearLayout) rootView, btnTrading, flComment,
          flCommentRedDot, binding_layoutTop, llBottomButton, tabLayoutTop, tvComment, tvMore,
          viewMarketInfoTopDivider, viewPagerTop);
    }
    // Example: with fl_comment_red_dot absent, the three checks after layout_top never run, and
    // the message ends in id/fl_comment_red_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
