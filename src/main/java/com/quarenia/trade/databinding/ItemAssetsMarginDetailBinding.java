/*
 * Gives typed, final references to the eight child views of the item_assets_margin_detail layout,
 * so callers avoid repeated id lookups. Both inflate overloads end in bind. bind finds each child
 * under the root by id in a fixed order and passes the results to the private constructor. The
 * first child that cannot be found stops the search and is reported by resource name in a
 * NullPointerException, so an instance is never built with a field unset.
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
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class ItemAssetsMarginDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvAvailableUse;

  @NonNull
  public final TextView tvAvailableUseValue;

  /**
   * The lookup result is assigned to this custom type, so if the layout declares another view
   * class under tv_delegated_frozen, bind fails with a ClassCastException instead of returning a
   * binding.
   */
  @NonNull
  public final UnderLineTextView tvDelegatedFrozen;

  @NonNull
  public final TextWithDrawableView tvDelegatedFrozenValue;

  @NonNull
  public final TextView tvPendingUse;

  @NonNull
  public final TextView tvPendingValue;

  private ItemAssetsMarginDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView tvAsset, @NonNull TextView tvAvailableUse,
      @NonNull TextView tvAvailableUseValue, @NonNull UnderLineTextView tvDelegatedFrozen,
      @NonNull TextWithDrawableView tvDelegatedFrozenValue, @NonNull TextView tvPendingUse,
      @NonNull TextView tvPendingValue) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tvAsset = tvAsset;
    this.tvAvailableUse = tvAvailableUse;
    this.tvAvailableUseValue = tvAvailableUseValue;
    this.tvDelegatedFrozen = tvDelegatedFrozen;
    this.tvDelegatedFrozenValue = tvDelegatedFrozenValue;
    this.tvPendingUse = tvPendingUse;
    this.tvPendingValue = tvPendingValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetsMarginDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetsMarginDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, even when the caller asks for it. The parent only shapes
    // the root's layout parameters, and the explicit addView below attaches the root at most once.
    View root = inflater.inflate(R.layout.item_assets_margin_detail, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetsMarginDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores its id before the lookup and breaks on null, so after the block id names
    // the missing view. For example, with tv_asset absent, id is R.id.tv_asset and the six lookups
    // after it never run.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_available_use;
      TextView tvAvailableUse = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUse == null) {
        break missingId;
      }

      id = R.id.tv_available_use_value;
      TextView tvAvailableUseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableUseValue == null) {
        break missingId;
      }

      id = R.id.tv_delegated_frozen;
      UnderLineTextView tvDelegatedFrozen = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegatedFrozen == null) {
        break missingId;
      }

      id = R.id.tv_delegated_frozen_value;
      TextWithDrawableView tvDelegatedFrozenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegatedFrozenValue == null) {
        break missingId;
      }

      id = R.id.tv_pending_use;
      TextView tvPendingUse = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingUse == null) {
        break missingId;
      }

      id = R.id.tv_pending_value;
      TextView tvPendingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingValue == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top element is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new ItemAssetsMarginDetailBinding((ConstraintLayout) rootView, guideline, tvAsset,
          tvAvailableUse, tvAvailableUseValue, tvDelegatedFrozen, tvDelegatedFrozenValue,
          tvPendingUse, tvPendingValue);
    }
    // Converts the numeric id to its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
