/*
 * Binds the convert record row inside a LinearLayout root. It holds source and target assets shown
 * by icon and name, a FrameLayout for the detail arrow, and label and value TextView pairs for
 * convert amount, convert price, delegation amount, delegation time, obtained amount and status.
 * inflate creates the tree and hands it to bind, which resolves all seventeen children by id in
 * one fixed order. A binding is returned only when every child is present; otherwise bind throws a
 * NullPointerException naming the first missing id. The layout and this binding must therefore be
 * changed together.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemConvertRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the view with id fl_arrow_detail must be a FrameLayout or a subclass.
   * A view of another type makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final FrameLayout flArrowDetail;

  @NonNull
  public final ImageView ivSourceAssetIcon;

  @NonNull
  public final ImageView ivTargetAssetIcon;

  @NonNull
  public final TextView tvConvertAmountLabel;

  @NonNull
  public final TextView tvConvertAmountValue;

  @NonNull
  public final TextView tvConvertPriceLabel;

  @NonNull
  public final TextView tvConvertPriceValue;

  @NonNull
  public final TextView tvDelegationAmountLabel;

  @NonNull
  public final TextView tvDelegationAmountValue;

  @NonNull
  public final TextView tvDelegationTimeLabel;

  @NonNull
  public final TextView tvDelegationTimeValue;

  @NonNull
  public final TextView tvObtainAmountLabel;

  @NonNull
  public final TextView tvObtainAmountValue;

  @NonNull
  public final TextView tvSourceAsset;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvStatusValue;

  @NonNull
  public final TextView tvTargetAsset;

  /**
   * Private, and bind is its only caller, passing views it has already checked for null.
   */
  private ItemConvertRecordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flArrowDetail, @NonNull ImageView ivSourceAssetIcon,
      @NonNull ImageView ivTargetAssetIcon, @NonNull TextView tvConvertAmountLabel,
      @NonNull TextView tvConvertAmountValue, @NonNull TextView tvConvertPriceLabel,
      @NonNull TextView tvConvertPriceValue, @NonNull TextView tvDelegationAmountLabel,
      @NonNull TextView tvDelegationAmountValue, @NonNull TextView tvDelegationTimeLabel,
      @NonNull TextView tvDelegationTimeValue, @NonNull TextView tvObtainAmountLabel,
      @NonNull TextView tvObtainAmountValue, @NonNull TextView tvSourceAsset,
      @NonNull TextView tvStatusLabel, @NonNull TextView tvStatusValue,
      @NonNull TextView tvTargetAsset) {
    this.rootView = rootView;
    this.flArrowDetail = flArrowDetail;
    this.ivSourceAssetIcon = ivSourceAssetIcon;
    this.ivTargetAssetIcon = ivTargetAssetIcon;
    this.tvConvertAmountLabel = tvConvertAmountLabel;
    this.tvConvertAmountValue = tvConvertAmountValue;
    this.tvConvertPriceLabel = tvConvertPriceLabel;
    this.tvConvertPriceValue = tvConvertPriceValue;
    this.tvDelegationAmountLabel = tvDelegationAmountLabel;
    this.tvDelegationAmountValue = tvDelegationAmountValue;
    this.tvDelegationTimeLabel = tvDelegationTimeLabel;
    this.tvDelegationTimeValue = tvDelegationTimeValue;
    this.tvObtainAmountLabel = tvObtainAmountLabel;
    this.tvObtainAmountValue = tvObtainAmountValue;
    this.tvSourceAsset = tvSourceAsset;
    this.tvStatusLabel = tvStatusLabel;
    this.tvStatusValue = tvStatusValue;
    this.tvTargetAsset = tvTargetAsset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root given to bind, the view to attach or hand to a container.
    return rootView;
  }

  @NonNull
  public static ItemConvertRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container if it is
    // to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConvertRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching happens only through addView below,
    // after inflation. A true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_convert_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConvertRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so on a break id holds the first id whose view is absent.
    // Trace: with fl_arrow_detail and both icons present but tv_convert_amount_label missing,
    // three lookups succeed and the fourth returns null. The block then exits with id equal to
    // R.id.tv_convert_amount_label, and the later thirteen lookups are skipped.
    missingId: {
      id = R.id.fl_arrow_detail;
      // findChildViewById searches below rootView, and a null result means the layout lacks this
      // id.
      FrameLayout flArrowDetail = ViewBindings.findChildViewById(rootView, id);
      if (flArrowDetail == null) {
        break missingId;
      }

      id = R.id.iv_source_asset_icon;
      ImageView ivSourceAssetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSourceAssetIcon == null) {
        break missingId;
      }

      id = R.id.iv_target_asset_icon;
      ImageView ivTargetAssetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetAssetIcon == null) {
        break missingId;
      }

      id = R.id.tv_convert_amount_label;
      TextView tvConvertAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_convert_amount_value;
      TextView tvConvertAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_convert_price_label;
      TextView tvConvertPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_convert_price_value;
      TextView tvConvertPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_delegation_amount_label;
      TextView tvDelegationAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_delegation_amount_value;
      TextView tvDelegationAmountValue = ViewBindings.findChildViewById(rootView, id);
      // No lookup is optional: every child in this list must exist in the inflated layout,
      // whichever of them a caller later uses.
      if (tvDelegationAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_delegation_time_label;
      TextView tvDelegationTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_delegation_time_value;
      TextView tvDelegationTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_obtain_amount_label;
      TextView tvObtainAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_obtain_amount_value;
      TextView tvObtainAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_source_asset;
      TextView tvSourceAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceAsset == null) {
        break missingId;
      }

      id = R.id.tv_status_label;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_status_value;
      TextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_target_asset;
      TextView tvTargetAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAsset == null) {
        break missingId;
      }

      // All seventeen children are non-null at this point, and the cast of rootView requires the
      // layout root to be a LinearLayout.
      return new ItemConvertRecordBinding((LinearLayout) rootView, flArrowDetail, ivSourceAssetIcon,
          ivTargetAssetIcon, tvConvertAmountLabel, tvConvertAmountValue, tvConvertPriceLabel,
          tvConvertPriceValue, tvDelegationAmountLabel, tvDelegationAmountValue,
          tvDelegationTimeLabel, tvDelegationTimeValue, tvObtainAmountLabel, tvObtainAmountValue,
          tvSourceAsset, tvStatusLabel, tvStatusValue, tvTargetAsset);
    }
    // Only reachable through a break, so id is always one that failed; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
