/*
 * Binds the item_coin_rank row, whose root is a ConstraintLayout: two guidelines, an image view
 * and eight text views. inflate builds the tree from the layout resource and always calls bind on
 * the row's own root. bind checks the eleven ids one by one and builds the holder only when every
 * one is found. Otherwise it throws a NullPointerException with the resource name of the first
 * missing id. Callers keep the returned instance and update the views through its public final
 * fields.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Holds no state beyond the view references, all final and assigned once in the private
 * constructor.
 */
public final class ItemCoinRankBinding implements ViewBinding {
  /**
   * getRoot returns it typed as the ConstraintLayout that bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvLeftArea;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRightArea;

  /**
   * A plain TextView here, whereas the quotation row binds btn_st as a FillButton; the two
   * bindings look up different ids and different view types.
   */
  @NonNull
  public final TextView tvSt;

  @NonNull
  public final TextView tvValue;

  /**
   * Called only from bind after every lookup has passed, so every parameter is non-null.
   */
  private ItemCoinRankBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull ImageView ivCoin, @NonNull TextView tvChange,
      @NonNull TextView tvCoin, @NonNull TextView tvDivider, @NonNull TextView tvLeftArea,
      @NonNull TextView tvPrice, @NonNull TextView tvRightArea, @NonNull TextView tvSt,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivCoin = ivCoin;
    this.tvChange = tvChange;
    this.tvCoin = tvCoin;
    this.tvDivider = tvDivider;
    this.tvLeftArea = tvLeftArea;
    this.tvPrice = tvPrice;
    this.tvRightArea = tvRightArea;
    this.tvSt = tvSt;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemCoinRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row itself; with true, the inflater
    // would return parent instead.
    View root = inflater.inflate(R.layout.item_coin_rank, parent, false);
    // The row is attached here only on request, after inflation, so bind still receives the row.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers the tree under rootView only, so ids shared with other rows, such as tv_coin
   * or tv_price, resolve to this row's views.
   */
  @NonNull
  public static ItemCoinRankBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // The first null result jumps past the remaining lookups to the error code, with id holding
    // that view's id; the block ends in a return, so success never reaches the throw.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_left_area;
      TextView tvLeftArea = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftArea == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_right_area;
      TextView tvRightArea = ViewBindings.findChildViewById(rootView, id);
      if (tvRightArea == null) {
        break missingId;
      }

      id = R.id.tv_st;
      TextView tvSt = ViewBindings.findChildViewById(rootView, id);
      if (tvSt == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // All eleven views exist here; a root that is not a ConstraintLayout fails with
      // ClassCastException at this cast.
      return new ItemCoinRankBinding((ConstraintLayout) rootView, guideline1, guideline2, ivCoin,
          tvChange, tvCoin, tvDivider, tvLeftArea, tvPrice, tvRightArea, tvSt, tvValue);
    }
    // Example: if tv_st is missing, nine lookups pass, id stays at R.id.tv_st, and the message
    // ends with its package:id/tv_st name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
