/*
 * Binds the fragment_quotation_perpetual_data_hot_market_list layout to typed fields. The layout
 * is a LinearLayout whose bound views are a title ConstraintLayout, two Guidelines, three header
 * TextViews and a ranking RecyclerView. inflate inflates without attaching, adds the root to the
 * parent only when asked, and passes it to bind. bind resolves all seven views by id in a fixed
 * order. It either builds the binding or throws NullPointerException with the resource name of the
 * first id it cannot find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentQuotationPerpetualDataHotMarketListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Guidelines are invisible ConstraintLayout helpers but still Views with ids. bind requires them
   * like any other child, so a layout without guideline1 fails to bind.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final RecyclerView rvRanking;

  @NonNull
  public final TextView tvTitleMarket;

  @NonNull
  public final TextView tvTitlePrice;

  @NonNull
  public final TextView tvTitleValue;

  private FragmentQuotationPerpetualDataHotMarketListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull RecyclerView rvRanking,
      @NonNull TextView tvTitleMarket, @NonNull TextView tvTitlePrice,
      @NonNull TextView tvTitleValue) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.rvRanking = rvRanking;
    this.tvTitleMarket = tvTitleMarket;
    this.tvTitlePrice = tvTitlePrice;
    this.tvTitleValue = tvTitleValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotationPerpetualDataHotMarketListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotationPerpetualDataHotMarketListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and attaching is done by addView only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quotation_perpetual_data_hot_market_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotationPerpetualDataHotMarketListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run from cl_title to tv_title_value, and id is reassigned before each one. The
    // message therefore names the first missing view, even when several are absent.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // findChildViewById searches every descendant of the root, not only its direct children. The
      // guidelines and header texts resolve whether they sit directly under the LinearLayout or
      // inside cl_title.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.rv_ranking;
      RecyclerView rvRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvRanking == null) {
        break missingId;
      }

      id = R.id.tv_title_market;
      TextView tvTitleMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMarket == null) {
        break missingId;
      }

      id = R.id.tv_title_price;
      TextView tvTitlePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePrice == null) {
        break missingId;
      }

      id = R.id.tv_title_value;
      TextView tvTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleValue == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views. The cast requires the layout's root
      // element to be a LinearLayout and otherwise throws ClassCastException.
      return new FragmentQuotationPerpetualDataHotMarketListBinding((LinearLayout) rootView,
          clTitle, guideline1, guideline2, rvRanking, tvTitleMarket, tvTitlePrice, tvTitleValue);
    }
    // The int id is turned back into its package:type/entry resource name, so the exception names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
