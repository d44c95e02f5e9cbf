/*
 * Binds the item_coin_quotation_market row, whose root is a LinearLayout: two nested LinearLayouts
 * and seven text views. inflate creates the tree from the layout, bind resolves each id within
 * that tree, and the private constructor stores the results in public final fields. A single
 * missing id stops bind with a NullPointerException that carries the resource name of that id, so
 * a returned binding always has all nine views.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Created only through inflate or bind; the fields never change afterwards.
 */
public final class ItemCoinQuotationMarketBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container inside the row; bind checks only that a LinearLayout with this id exists, not what
   * it contains.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvBottomArea;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDivider;

  /**
   * Stores the views found by bind without checking them again.
   */
  private ItemCoinQuotationMarketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTitle,
      @NonNull TextView tvBottomArea, @NonNull TextView tvChange, @NonNull TextView tvMargin,
      @NonNull TextView tvMarket, @NonNull TextView tvPrice, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleDivider) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.tvBottomArea = tvBottomArea;
    this.tvChange = tvChange;
    this.tvMargin = tvMargin;
    this.tvMarket = tvMarket;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvTitleDivider = tvTitleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating detached, with no parent to supply layout params.
   */
  @NonNull
  public static ItemCoinQuotationMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinQuotationMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row itself, which is what
    // bind must search.
    View root = inflater.inflate(R.layout.item_coin_quotation_market, parent, false);
    // Attaching after inflation gives the caller attachment without changing which view is passed
    // to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Several ids here, such as tv_change, tv_market and tv_price, are also looked up by other row
   * bindings. Each search covers only the tree passed in, so the same id resolves to this row's
   * own views.
   */
  @NonNull
  public static ItemCoinQuotationMarketBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // A null result at any step jumps straight to the error code, skipping the remaining lookups;
    // id records which lookup failed.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_area;
      TextView tvBottomArea = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomArea == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_divider;
      TextView tvTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast then requires the root to be a
      // LinearLayout.
      return new ItemCoinQuotationMarketBinding((LinearLayout) rootView, llContent, llTitle,
          tvBottomArea, tvChange, tvMargin, tvMarket, tvPrice, tvTitle, tvTitleDivider);
    }
    // Example: a layout without tv_margin passes the first four lookups, leaves id at
    // R.id.tv_margin, and throws with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
