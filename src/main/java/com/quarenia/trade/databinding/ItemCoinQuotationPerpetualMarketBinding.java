/*
 * Binds the item_coin_quotation_perpetual_market row, whose root is a LinearLayout: one nested
 * LinearLayout and six text views. The inflate overloads build the tree and hand it to bind. bind
 * finds each of the seven ids in a fixed order and constructs the holder only when all of them
 * exist. Otherwise it throws a NullPointerException naming the first missing id. The public fields
 * are set once and give direct, typed access to the row's views.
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
 * Every field is final and non-null once an instance exists, because the constructor is reachable
 * only from bind's success path.
 */
public final class ItemCoinQuotationPerpetualMarketBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the LinearLayout that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvBottomArea;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvPerpetualTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitleDivider;

  /**
   * Takes the views exactly as bind found them; no further checks are made.
   */
  private ItemCoinQuotationPerpetualMarketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvBottomArea, @NonNull TextView tvChange,
      @NonNull TextView tvMarket, @NonNull TextView tvPerpetualTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvTitleDivider) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvBottomArea = tvBottomArea;
    this.tvChange = tvChange;
    this.tvMarket = tvMarket;
    this.tvPerpetualTitle = tvPerpetualTitle;
    this.tvPrice = tvPrice;
    this.tvTitleDivider = tvTitleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment.
   */
  @NonNull
  public static ItemCoinQuotationPerpetualMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinQuotationPerpetualMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so the view returned is always the row
    // root.
    View root = inflater.inflate(R.layout.item_coin_quotation_perpetual_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the quotation market row, this layout has no ll_title lookup; its title is the
   * tv_perpetual_title text view.
   */
  @NonNull
  public static ItemCoinQuotationPerpetualMarketBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Each failed lookup exits the block with id still naming the failed view; the return at the
    // end of the block is the only successful exit.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_title;
      TextView tvPerpetualTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPerpetualTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title_divider;
      TextView tvTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDivider == null) {
        break missingId;
      }

      // All seven views are present by this point; the cast fails only if the root is not a
      // LinearLayout.
      return new ItemCoinQuotationPerpetualMarketBinding((LinearLayout) rootView, llContent,
          tvBottomArea, tvChange, tvMarket, tvPerpetualTitle, tvPrice, tvTitleDivider);
    }
    // The resource name, for example package:id/tv_price, makes the error message readable rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
