/*
 * Gives typed access to seven child views of the item_actionbar_market layout under a
 * ConstraintLayout root: two ImageViews, four TextViews and one plain View. The inflate overloads
 * create the layout and hand its root to bind. bind looks the children up by ID in a fixed order
 * and returns a binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first ID that was missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemActionbarMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivity;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View viewClickArea;

  private ItemActionbarMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivity, @NonNull ImageView ivArrowDown, @NonNull TextView tvChange,
      @NonNull TextView tvMargin, @NonNull TextView tvMarket, @NonNull TextView tvPrice,
      @NonNull View viewClickArea) {
    this.rootView = rootView;
    this.ivActivity = ivActivity;
    this.ivArrowDown = ivArrowDown;
    this.tvChange = tvChange;
    this.tvMargin = tvMargin;
    this.tvMarket = tvMarket;
    this.tvPrice = tvPrice;
    this.viewClickArea = viewClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionbarMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout parameters declared on the layout's root are not resolved against
    // any parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionbarMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. A true attachToParent adds the root afterwards and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.item_actionbar_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionbarMarketBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the code after the block can report it. For instance, a
    // missing tv_price breaks out with id equal to R.id.tv_price after five successful lookups.
    missingId: {
      id = R.id.iv_activity;
      ImageView ivActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_margin;
      TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view_click_area;
      View viewClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewClickArea == null) {
        break missingId;
      }

      return new ItemActionbarMarketBinding((ConstraintLayout) rootView, ivActivity, ivArrowDown,
          tvChange, tvMargin, tvMarket, tvPrice, viewClickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
