/*
 * Holds typed references to the views of one list-item layout rooted in a ConstraintLayout. Either
 * inflate overload creates the layout and passes its root to bind, which resolves fifteen required
 * ids in order and throws on the first missing one; the private constructor then stores each view
 * in a final field, and getRoot returns that root.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemOnChainExchangeAssetListBinding implements ViewBinding {
  /**
   * barrier1 to barrier3 are invisible ConstraintLayout helpers whose edge follows the outermost
   * of their referenced views, so views placed against them move as those texts grow.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  /**
   * bind finds iv_coin before iv_coin_chain, yet the constructor takes coinChainIcon first; both
   * are ImageView, so swapping them in the call compiles and shows each image in the other's slot.
   */
  @NonNull
  public final ImageView coinChainIcon;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coinText;

  /**
   * An invisible anchor positioned by the layout; views constrained to it keep their place
   * regardless of text length.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView newestPriceLabel;

  @NonNull
  public final TextView newestPriceText;

  @NonNull
  public final TextView perpetualAddressLabel;

  @NonNull
  public final TextView perpetualAddressText;

  @NonNull
  public final TextView positionAmountLabel;

  @NonNull
  public final TextView positionAmountText;

  @NonNull
  public final TextView positionValueLabel;

  @NonNull
  public final TextView positionValueText;

  /**
   * Reached only through getRoot, so the root cannot be replaced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Argument order must match bind's call exactly; labels and texts are all TextView, so a swapped
   * pair compiles without error.
   */
  private ItemOnChainExchangeAssetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull Barrier barrier3,
      @NonNull ImageView coinChainIcon, @NonNull ImageView coinIcon, @NonNull TextView coinText,
      @NonNull Guideline guideline, @NonNull TextView newestPriceLabel,
      @NonNull TextView newestPriceText, @NonNull TextView perpetualAddressLabel,
      @NonNull TextView perpetualAddressText, @NonNull TextView positionAmountLabel,
      @NonNull TextView positionAmountText, @NonNull TextView positionValueLabel,
      @NonNull TextView positionValueText) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.coinChainIcon = coinChainIcon;
    this.coinIcon = coinIcon;
    this.coinText = coinText;
    this.guideline = guideline;
    this.newestPriceLabel = newestPriceLabel;
    this.newestPriceText = newestPriceText;
    this.perpetualAddressLabel = perpetualAddressLabel;
    this.perpetualAddressText = perpetualAddressText;
    this.positionAmountLabel = positionAmountLabel;
    this.positionAmountText = positionAmountText;
    this.positionValueLabel = positionValueLabel;
    this.positionValueText = positionValueText;
  }

  /**
   * rootView must be a ConstraintLayout containing all fifteen ids below, or this throws
   * NullPointerException for the first missing id, or ClassCastException at the cast if all are
   * found.
   */
  @NonNull
  public static ItemOnChainExchangeAssetListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barrier1;
      // Searches beneath rootView, excluding rootView itself; the result is cast to Barrier, so an
      // element of another class with this id throws rather than returning null.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.iv_coin_chain;
      ImageView coinChainIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinChainIcon == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.tv_newest_price;
      TextView newestPriceText = ViewBindings.findChildViewById(rootView, id);
      if (newestPriceText == null) {
        break missingId;
      }

      id = R.id.tv_newest_price_label;
      TextView newestPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (newestPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_address;
      TextView perpetualAddressText = ViewBindings.findChildViewById(rootView, id);
      if (perpetualAddressText == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_address_label;
      TextView perpetualAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (perpetualAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_position_amount;
      TextView positionAmountText = ViewBindings.findChildViewById(rootView, id);
      if (positionAmountText == null) {
        break missingId;
      }

      id = R.id.tv_position_amount_label;
      TextView positionAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_position_value;
      TextView positionValueText = ViewBindings.findChildViewById(rootView, id);
      if (positionValueText == null) {
        break missingId;
      }

      id = R.id.tv_position_value_label;
      TextView positionValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionValueLabel == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded, which is also the only point where rootView is
      // cast to ConstraintLayout.
      return new ItemOnChainExchangeAssetListBinding((ConstraintLayout) rootView, barrier1,
          barrier2, barrier3, coinChainIcon, coinIcon, coinText, guideline, newestPriceLabel,
          newestPriceText, perpetualAddressLabel, perpetualAddressText, positionAmountLabel,
          positionAmountText, positionValueLabel, positionValueText);
    }
    // id still holds the failing id, e.g. R.id.tv_coin when both icons were found but the coin
    // text was not, and getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemOnChainExchangeAssetListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes produce no LayoutParams at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnChainExchangeAssetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below if asked, so the returned root is always the item view,
    // never the parent.
    View root = inflater.inflate(R.layout.item_on_chain_exchange_asset_list, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
