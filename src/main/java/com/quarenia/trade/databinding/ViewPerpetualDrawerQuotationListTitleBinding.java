/*
 * Inflates the view_perpetual_drawer_quotation_list_title layout and keeps typed references to its
 * ConstraintLayout root, two guidelines and six text views. inflate builds the tree unattached,
 * adds it to the parent on request and passes it to bind. bind looks up the eight children in a
 * fixed order, guidelines first, and throws naming the first id it cannot find. Unlike the banner
 * holder, it exposes no container field for the root.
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

public final class ViewPerpetualDrawerQuotationListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCoinCirculation;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvMonthlyChange;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTurnover;

  private ViewPerpetualDrawerQuotationListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull TextView tvChange,
      @NonNull TextView tvCoinCirculation, @NonNull TextView tvMarket,
      @NonNull TextView tvMonthlyChange, @NonNull TextView tvPrice,
      @NonNull TextView tvTurnover) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.tvChange = tvChange;
    this.tvCoinCirculation = tvCoinCirculation;
    this.tvMarket = tvMarket;
    this.tvMonthlyChange = tvMonthlyChange;
    this.tvPrice = tvPrice;
    this.tvTurnover = tvTurnover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPerpetualDrawerQuotationListTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPerpetualDrawerQuotationListTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value on the layout root, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_perpetual_drawer_quotation_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPerpetualDrawerQuotationListTitleBinding bind(@NonNull View rootView) {
    // id is rewritten before each of the eight lookups, so the failure path always names the view
    // that stopped the walk.
    int id;
    missingId: {
      id = R.id.guideline1;
      // Guidelines are looked up like any child, so the layout must give both guideline1 and
      // guideline2 these ids even though guidelines draw nothing.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_change;
      // The six text views follow. A missing tv_change, for example, stops the walk before
      // tv_coin_circulation is searched.
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_coin_circulation;
      TextView tvCoinCirculation = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCirculation == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_monthly_change;
      TextView tvMonthlyChange = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyChange == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      TextView tvTurnover = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnover == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so another root type
      // throws ClassCastException at this point.
      return new ViewPerpetualDrawerQuotationListTitleBinding((ConstraintLayout) rootView,
          guideline1, guideline2, tvChange, tvCoinCirculation, tvMarket, tvMonthlyChange, tvPrice,
          tvTurnover);
    }
    // getResourceName converts the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
