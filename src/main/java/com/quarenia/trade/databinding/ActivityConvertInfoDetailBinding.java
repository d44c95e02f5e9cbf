/*
 * Binds the convert detail screen: a status animation and text, an included action bar, source and
 * target asset rows, price and obtained-amount rows, a detail panel and a divider, all under a
 * ConstraintLayout root. bind resolves eighteen child ids in a fixed order, wraps the action bar
 * view in a ViewActionbar3Binding, and only then calls the private constructor, which stores each
 * reference unchanged. inflate builds the layout first; bind alone serves a view that already
 * exists. Any missing id stops the work with a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarenia.trade.play.R;

public final class ActivityConvertInfoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An animation view type from the Lottie library, so the layout must declare that class at
   * lav_status for the typed lookup to succeed.
   */
  @NonNull
  public final LottieAnimationView lavStatus;

  /**
   * Nested binding, so the action bar's own views are reached through this field rather than
   * directly from this binding.
   */
  @NonNull
  public final ViewActionbar3Binding layoutActionbar;

  @NonNull
  public final LinearLayout llConvertInfo;

  @NonNull
  public final LinearLayout llObtained;

  @NonNull
  public final TextView tvConvertInfo;

  /**
   * Each amount row has separate label and value views, so text for one can be set without
   * touching the other.
   */
  @NonNull
  public final TextView tvConvertPriceLabel;

  @NonNull
  public final TextView tvConvertPriceValue;

  @NonNull
  public final TextView tvObtainedLabel;

  @NonNull
  public final TextView tvObtainedUnit;

  @NonNull
  public final TextView tvObtainedValue;

  @NonNull
  public final TextView tvSourceAmount;

  @NonNull
  public final TextView tvSourceAsset;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTargetAmount;

  @NonNull
  public final TextView tvTargetAsset;

  @NonNull
  public final TextView tvViewAssets;

  /**
   * A ConstraintLayout inside the root; since the lookup skips the root itself, this is a
   * different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewDetail;

  /**
   * Typed only as View, so any widget class may sit at view_divider.
   */
  @NonNull
  public final View viewDivider;

  private ActivityConvertInfoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavStatus, @NonNull ViewActionbar3Binding layoutActionbar,
      @NonNull LinearLayout llConvertInfo, @NonNull LinearLayout llObtained,
      @NonNull TextView tvConvertInfo, @NonNull TextView tvConvertPriceLabel,
      @NonNull TextView tvConvertPriceValue, @NonNull TextView tvObtainedLabel,
      @NonNull TextView tvObtainedUnit, @NonNull TextView tvObtainedValue,
      @NonNull TextView tvSourceAmount, @NonNull TextView tvSourceAsset,
      @NonNull TextView tvStatus, @NonNull TextView tvTargetAmount,
      @NonNull TextView tvTargetAsset, @NonNull TextView tvViewAssets,
      @NonNull ConstraintLayout viewDetail, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.lavStatus = lavStatus;
    this.layoutActionbar = layoutActionbar;
    this.llConvertInfo = llConvertInfo;
    this.llObtained = llObtained;
    this.tvConvertInfo = tvConvertInfo;
    this.tvConvertPriceLabel = tvConvertPriceLabel;
    this.tvConvertPriceValue = tvConvertPriceValue;
    this.tvObtainedLabel = tvObtainedLabel;
    this.tvObtainedUnit = tvObtainedUnit;
    this.tvObtainedValue = tvObtainedValue;
    this.tvSourceAmount = tvSourceAmount;
    this.tvSourceAsset = tvSourceAsset;
    this.tvStatus = tvStatus;
    this.tvTargetAmount = tvTargetAmount;
    this.tvTargetAsset = tvTargetAsset;
    this.tvViewAssets = tvViewAssets;
    this.viewDetail = viewDetail;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvertInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives a root with parent-suited layout params, and it
    // is that root, not the parent, that bind must search.
    View root = inflater.inflate(R.layout.activity_convert_info_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in the parent when bind runs, so if bind throws, the parent keeps the
    // added view.
    return bind(root);
  }

  @NonNull
  public static ActivityConvertInfoDetailBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Lookups run top to bottom in this order; with tv_status and view_divider both absent, the
      // error names tv_status because it is reached first.
      id = R.id.lav_status;
      LottieAnimationView lavStatus = ViewBindings.findChildViewById(rootView, id);
      if (lavStatus == null) {
        break missingId;
      }

      id = R.id.layout_actionbar;
      View layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }
      // The nested bind runs here, before the third lookup, on the view found for
      // layout_actionbar.
      ViewActionbar3Binding binding_layoutActionbar = ViewActionbar3Binding.bind(layoutActionbar);

      id = R.id.ll_convert_info;
      LinearLayout llConvertInfo = ViewBindings.findChildViewById(rootView, id);
      if (llConvertInfo == null) {
        break missingId;
      }

      id = R.id.ll_obtained;
      LinearLayout llObtained = ViewBindings.findChildViewById(rootView, id);
      if (llObtained == null) {
        break missingId;
      }

      id = R.id.tv_convert_info;
      TextView tvConvertInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertInfo == null) {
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

      id = R.id.tv_obtained_label;
      TextView tvObtainedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainedLabel == null) {
        break missingId;
      }

      id = R.id.tv_obtained_unit;
      TextView tvObtainedUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainedUnit == null) {
        break missingId;
      }

      id = R.id.tv_obtained_value;
      TextView tvObtainedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainedValue == null) {
        break missingId;
      }

      id = R.id.tv_source_amount;
      TextView tvSourceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceAmount == null) {
        break missingId;
      }

      id = R.id.tv_source_asset;
      TextView tvSourceAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceAsset == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_target_amount;
      TextView tvTargetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAmount == null) {
        break missingId;
      }

      id = R.id.tv_target_asset;
      TextView tvTargetAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAsset == null) {
        break missingId;
      }

      id = R.id.tv_view_assets;
      TextView tvViewAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAssets == null) {
        break missingId;
      }

      id = R.id.view_detail;
      ConstraintLayout viewDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDetail == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Even this plain View is required; a layout without the divider fails here after all
      // seventeen earlier lookups succeeded.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Order must match the constructor exactly: twelve of the arguments are TextViews, so
      // swapping two of them compiles but wires each field to the wrong view.
      return new ActivityConvertInfoDetailBinding((ConstraintLayout) rootView, lavStatus,
          binding_layoutActionbar, llConvertInfo, llObtained, tvConvertInfo, tvConvertPriceLabel,
          tvConvertPriceValue, tvObtainedLabel, tvObtainedUnit, tvObtainedValue, tvSourceAmount,
          tvSourceAsset, tvStatus, tvTargetAmount, tvTargetAsset, tvViewAssets, viewDetail,
          viewDivider);
    }
    // getResourceName turns the int id into its package:type/entry name so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind, so callers never need
    // a null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
