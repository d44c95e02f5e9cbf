/*
 * Gives a fiat currency record row typed, non-null handles to its eight child views so callers can
 * fill them without repeated lookups. Both inflate overloads end in bind, and bind can also be
 * called on a root that was inflated elsewhere. bind searches for every required child by id and
 * only then calls the private constructor, so a binding either exists with all fields set or is
 * never created.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item fiat currency record that the code reads.
 */
public final class ItemFiatCurrencyRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvAssetAmount;

  @NonNull
  public final TextView tvFiatTotalAmount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  /**
   * Called only from bind, once all eight lookups have returned views.
   */
  private ItemFiatCurrencyRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull TextView loadingText, @NonNull TextView tvAsset, @NonNull TextView tvAssetAmount, @NonNull TextView tvFiatTotalAmount, @NonNull TextView tvPrice, @NonNull TextView tvStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.divider = divider;
    this.loadingText = loadingText;
    this.tvAsset = tvAsset;
    this.tvAssetAmount = tvAssetAmount;
    this.tvFiatTotalAmount = tvFiatTotalAmount;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiatCurrencyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiatCurrencyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent rather
    // than the new root, and bind needs the root; parent is still passed so the root's layout
    // parameters are built for that container.
    View root = inflater.inflate(R.layout.item_fiat_currency_record, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiatCurrencyRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id set to the first view not
    // found and skips the rest. If tv_asset is absent, divider and loading_text are found, id
    // holds the tv_asset id and the message carries the resource name of tv_asset.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_asset_amount;
      TextView tvAssetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetAmount == null) {
        break missingId;
      }

      id = R.id.tv_fiat_total_amount;
      TextView tvFiatTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFiatTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemFiatCurrencyRecordBinding((ConstraintLayout) rootView, divider, loadingText, tvAsset, tvAssetAmount, tvFiatTotalAmount, tvPrice, tvStatus, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
