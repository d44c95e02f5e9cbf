/*
 * Gives typed access to the eight child views of the include_strategy_transaction_selector layout:
 * two ConstraintLayout containers, two ImageViews and four TextViews. inflate inflates that layout
 * straight into a required parent and then passes the parent to bind. The binding's root is
 * therefore that parent, not a view made from the layout. bind looks each child up by ID in a
 * fixed order. It either returns a binding holding all eight or throws, naming the first ID it
 * could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludeStrategyTransactionSelectorBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. Through inflate this is the caller's parent, which is why
   * it is typed as View rather than as a layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clAutoInvest;

  @NonNull
  public final ConstraintLayout clSpotGrid;

  @NonNull
  public final ImageView ivAutoInvest;

  @NonNull
  public final ImageView ivSpotGrid;

  @NonNull
  public final TextView tvAutoInvestContent;

  @NonNull
  public final TextView tvAutoInvestTitle;

  @NonNull
  public final TextView tvSpotGridContent;

  @NonNull
  public final TextView tvSpotGridTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; that is what lets
   * each public field be marked non-null.
   */
  private IncludeStrategyTransactionSelectorBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clAutoInvest, @NonNull ConstraintLayout clSpotGrid,
      @NonNull ImageView ivAutoInvest, @NonNull ImageView ivSpotGrid,
      @NonNull TextView tvAutoInvestContent, @NonNull TextView tvAutoInvestTitle,
      @NonNull TextView tvSpotGridContent, @NonNull TextView tvSpotGridTitle) {
    this.rootView = rootView;
    this.clAutoInvest = clAutoInvest;
    this.clSpotGrid = clSpotGrid;
    this.ivAutoInvest = ivAutoInvest;
    this.ivSpotGrid = ivSpotGrid;
    this.tvAutoInvestContent = tvAutoInvestContent;
    this.tvAutoInvestTitle = tvAutoInvestTitle;
    this.tvSpotGridContent = tvSpotGridContent;
    this.tvSpotGridTitle = tvSpotGridTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStrategyTransactionSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this turns a null parent into an exception named
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its returned view is not kept,
    // and bind then searches for the children under parent.
    inflater.inflate(R.layout.include_strategy_transaction_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeStrategyTransactionSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so a break leaves id holding the one
    // that failed. For example, if cl_spot_grid is absent, the block exits after the second lookup
    // with id equal to R.id.cl_spot_grid.
    missingId: {
      id = R.id.cl_auto_invest;
      ConstraintLayout clAutoInvest = ViewBindings.findChildViewById(rootView, id);
      if (clAutoInvest == null) {
        break missingId;
      }

      id = R.id.cl_spot_grid;
      ConstraintLayout clSpotGrid = ViewBindings.findChildViewById(rootView, id);
      if (clSpotGrid == null) {
        break missingId;
      }

      id = R.id.iv_auto_invest;
      ImageView ivAutoInvest = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoInvest == null) {
        break missingId;
      }

      id = R.id.iv_spot_grid;
      ImageView ivSpotGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivSpotGrid == null) {
        break missingId;
      }

      id = R.id.tv_auto_invest_content;
      TextView tvAutoInvestContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoInvestContent == null) {
        break missingId;
      }

      id = R.id.tv_auto_invest_title;
      TextView tvAutoInvestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoInvestTitle == null) {
        break missingId;
      }

      id = R.id.tv_spot_grid_content;
      TextView tvSpotGridContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotGridContent == null) {
        break missingId;
      }

      id = R.id.tv_spot_grid_title;
      TextView tvSpotGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotGridTitle == null) {
        break missingId;
      }

      return new IncludeStrategyTransactionSelectorBinding(rootView, clAutoInvest, clSpotGrid,
          ivAutoInvest, ivSpotGrid, tvAutoInvestContent, tvAutoInvestTitle, tvSpotGridContent,
          tvSpotGridTitle);
    }
    // Reached only through a break. The failed ID's resource name tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
