/*
 * Binds the view_quotation_trade_perpetual_list_title layout, rooted in a ConstraintLayout, and
 * keeps four of its TextViews as public fields. Both inflate overloads inflate the layout and
 * delegate to bind, which looks up seven ids in alphabetical order and throws NullPointerException
 * naming the first one not found. The two guidelines and tv_splash must exist for bind to succeed,
 * but the constructor does not store them.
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

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable after bind: the root and the four TextView fields are final and set once.
 */
public final class ViewQuotationTradePerpetualListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTurnover;

  /**
   * Private; only bind calls it, after confirming that every argument is non-null.
   */
  private ViewQuotationTradePerpetualListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull TextView tvDynamic,
      @NonNull TextView tvMarket, @NonNull TextView tvPrice, @NonNull TextView tvSplash,
      @NonNull TextView tvTurnover) {
    this.rootView = rootView;
    this.tvDynamic = tvDynamic;
    this.tvMarket = tvMarket;
    this.tvPrice = tvPrice;
    this.tvTurnover = tvTurnover;
  }

  /**
   * Returns the ConstraintLayout bind received, the view a caller attaches or shows.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuotationTradePerpetualListTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuotationTradePerpetualListTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind expects, not parent;
    // parent only contributes layout params here.
    View root = inflater.inflate(R.layout.view_quotation_trade_perpetual_list_title, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a ConstraintLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ViewQuotationTradePerpetualListTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Each failed lookup breaks out with id still set, so the code after the block names that id.
    missingId: {
      // Guidelines are checked first, so a layout lacking guideline1 and tv_price reports
      // guideline1.
      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView tvDynamic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // tv_splash is required here even though the binding keeps no field for it.
      id = R.id.tv_splash;
      TextView tvSplash = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSplash == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      TextView tvTurnover = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTurnover == null) {
        break missingId;
      }

      return new ViewQuotationTradePerpetualListTitleBinding((ConstraintLayout) rootView, guideline1,
          guideline2, tvDynamic, tvMarket, tvPrice, tvSplash, tvTurnover);
    }
    // Converts the numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
