/*
 * Binds the view_tab_quotation_trade_and_perpetual layout: a LinearLayout root with an ImageView
 * and a TextWithDrawableView. Both inflate overloads go through bind. bind checks iv_arrow, then
 * tv_tab, so a binding exists only when both children were found.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class ViewTabQuotationTradeAndPerpetualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Typed as TextWithDrawableView, so the view under tv_tab must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final TextWithDrawableView tvTab;

  private ViewTabQuotationTradeAndPerpetualBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextWithDrawableView tvTab) {
    this.root = rootView;
    this.ivArrow = ivArrow;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewTabQuotationTradeAndPerpetualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabQuotationTradeAndPerpetualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true, the addView below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_tab_quotation_trade_and_perpetual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabQuotationTradeAndPerpetualBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      // The generic lookup is cast to TextWithDrawableView on assignment. A different view class
      // with this id throws ClassCastException rather than reaching the null check.
      TextWithDrawableView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      return new ViewTabQuotationTradeAndPerpetualBinding((LinearLayout) rootView, ivArrow, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
