/*
 * Binds the item_coin_quotation row, whose root is a ConstraintLayout: a FillButton, two
 * guidelines, an image view and nine text views. Either inflate overload inflates the layout,
 * attaches it only on request, and passes it to bind. bind resolves the thirteen ids one after
 * another and stops at the first one that is missing, naming it in a NullPointerException. Callers
 * then read the public final fields, and use getRoot for the view that goes into a list or
 * container.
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
import com.quarenia.uicommon.view.button.FillButton;

/**
 * Immutable holder: all references are final, and the only way to create one is through inflate or
 * bind.
 */
public final class ItemCoinQuotationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as FillButton, so if the view with id btn_st is of another class, the assignment in
   * bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final FillButton btnSt;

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
  public final TextView tvMarketValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRightArea;

  @NonNull
  public final TextView tvTurnover;

  /**
   * Private, so every instance comes from bind, and therefore every argument has passed a null
   * check.
   */
  private ItemCoinQuotationBinding(@NonNull ConstraintLayout rootView, @NonNull FillButton btnSt,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView ivCoin,
      @NonNull TextView tvChange, @NonNull TextView tvCoin, @NonNull TextView tvDivider,
      @NonNull TextView tvLeftArea, @NonNull TextView tvMarketValue, @NonNull TextView tvPrice,
      @NonNull TextView tvRank, @NonNull TextView tvRightArea, @NonNull TextView tvTurnover) {
    this.rootView = rootView;
    this.btnSt = btnSt;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivCoin = ivCoin;
    this.tvChange = tvChange;
    this.tvCoin = tvCoin;
    this.tvDivider = tvDivider;
    this.tvLeftArea = tvLeftArea;
    this.tvMarketValue = tvMarketValue;
    this.tvPrice = tvPrice;
    this.tvRank = tvRank;
    this.tvRightArea = tvRightArea;
    this.tvTurnover = tvTurnover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false. The row is created
   * detached and without parent-derived layout params.
   */
  @NonNull
  public static ItemCoinQuotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the row's own root and not the parent.
    View root = inflater.inflate(R.layout.item_coin_quotation, parent, false);
    // Attaches by hand only when asked. This keeps the return value of inflate pointing at the row
    // regardless of the flag.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is fixed, so when several views are missing, the exception names the earliest
   * one in this order, starting with btn_st.
   */
  @NonNull
  public static ItemCoinQuotationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Any null result breaks out to the error path below with id still set to the failing id;
    // falling off the end of the block is impossible, because the last statement returns.
    missingId: {
      id = R.id.btn_st;
      FillButton btnSt = ViewBindings.findChildViewById(rootView, id);
      if (btnSt == null) {
        break missingId;
      }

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

      id = R.id.tv_market_value;
      TextView tvMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_right_area;
      TextView tvRightArea = ViewBindings.findChildViewById(rootView, id);
      if (tvRightArea == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      TextView tvTurnover = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnover == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type fails here with ClassCastException
      // after all thirteen lookups have passed.
      return new ItemCoinQuotationBinding((ConstraintLayout) rootView, btnSt, guideline1, guideline2,
          ivCoin, tvChange, tvCoin, tvDivider, tvLeftArea, tvMarketValue, tvPrice, tvRank,
          tvRightArea, tvTurnover);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads, for
    // example, "Missing required view with ID: " followed by the package:id/tv_rank form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
