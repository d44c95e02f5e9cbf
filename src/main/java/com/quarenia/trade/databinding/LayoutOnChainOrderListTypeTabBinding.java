/*
 * Binds the on-chain order list type tab layout. inflate builds the view tree from its layout
 * resource and passes the root to bind. bind casts that root to ConstraintLayout and looks up four
 * child views by id, then stores them all in one object with final fields. The root also serves as
 * the container field, so container and the value of getRoot are the same object. If any looked-up
 * id is absent, bind throws instead of returning a partial binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutOnChainOrderListTypeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView marketOrderText;

  @NonNull
  public final TextView planMarketOrderText;

  private LayoutOnChainOrderListTypeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull View indicator, @NonNull TextView marketOrderText,
      @NonNull TextView planMarketOrderText) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.indicator = indicator;
    this.marketOrderText = marketOrderText;
    this.planMarketOrderText = planMarketOrderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnChainOrderListTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnChainOrderListTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater uses parent only to build layout params, and
    // addView below does the attaching. When attachToParent is true, parent must be non-null for
    // that call to work.
    View root = inflater.inflate(R.layout.layout_on_chain_order_list_type_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnChainOrderListTypeTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the first
    // missing id in lookup order. For example, if both indicator and tv_market_order are absent,
    // the message names indicator.
    missingId: {
      // A root that is not a ConstraintLayout makes this cast throw ClassCastException before any
      // id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline_middle;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_market_order;
      TextView marketOrderText = ViewBindings.findChildViewById(rootView, id);
      if (marketOrderText == null) {
        break missingId;
      }

      id = R.id.tv_plan_market_order;
      TextView planMarketOrderText = ViewBindings.findChildViewById(rootView, id);
      if (planMarketOrderText == null) {
        break missingId;
      }

      return new LayoutOnChainOrderListTypeTabBinding((ConstraintLayout) rootView, container,
          guideline, indicator, marketOrderText, planMarketOrderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
