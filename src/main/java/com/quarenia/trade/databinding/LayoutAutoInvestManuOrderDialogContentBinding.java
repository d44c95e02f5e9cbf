package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

/** A view binding generated from the layout resource {@code layout/layout_auto_invest_manu_order_dialog_content}. */
public final class LayoutAutoInvestManuOrderDialogContentBinding implements ViewBinding {
  /** The outermost root view. */
  @NonNull
  private final ConstraintLayout root;

  /** A view binding field referencing the view with id <b>divider</b>. */
  @NonNull
  public final View divider;

  /** A view binding field referencing the view with id <b>et_volume</b>. */
  @NonNull
  public final ClearEditText etVolume;

  /** A view binding field referencing the view with id <b>iv_asset</b>. */
  @NonNull
  public final ImageView ivAsset;

  /** A view binding field referencing the view with id <b>iv_kline</b>. */
  @NonNull
  public final ImageView ivKline;

  /** A view binding field referencing the view with id <b>iv_volume_unit</b>. */
  @NonNull
  public final TextView ivVolumeUnit;

  /** A view binding field referencing the view with id <b>ll_volume</b>. */
  @NonNull
  public final LinearLayout llVolume;

  /** A view binding field referencing the view with id <b>tv_available</b>. */
  @NonNull
  public final TextView tvAvailable;

  /** A view binding field referencing the view with id <b>tv_market</b>. */
  @NonNull
  public final TextView tvMarket;

  /** A view binding field referencing the view with id <b>tv_price</b>. */
  @NonNull
  public final TextView tvPrice;

  /** A view binding field referencing the view with id <b>tv_title</b>. */
  @NonNull
  public final TextView tvTitle;

  /** A view binding field referencing the view with id <b>tv_volume_error</b>. */
  @NonNull
  public final TextView tvVolumeError;

  /** A view binding field referencing the view with id <b>tv_volume_title</b>. */
  @NonNull
  public final TextView tvVolumeTitle;

  /**
   * All twelve child views are required and arrive non-null from bind().
   */
  private LayoutAutoInvestManuOrderDialogContentBinding(@NonNull ConstraintLayout root,
      @NonNull View divider, @NonNull ClearEditText etVolume, @NonNull ImageView ivAsset,
      @NonNull ImageView ivKline, @NonNull TextView ivVolumeUnit, @NonNull LinearLayout llVolume,
      @NonNull TextView tvAvailable, @NonNull TextView tvMarket, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle, @NonNull TextView tvVolumeError, @NonNull TextView tvVolumeTitle) {
    this.root = root;
    this.divider = divider;
    this.etVolume = etVolume;
    this.ivAsset = ivAsset;
    this.ivKline = ivKline;
    this.ivVolumeUnit = ivVolumeUnit;
    this.llVolume = llVolume;
    this.tvAvailable = tvAvailable;
    this.tvMarket = tvMarket;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvVolumeError = tvVolumeError;
    this.tvVolumeTitle = tvVolumeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAutoInvestManuOrderDialogContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root ConstraintLayout's XML layout params are dropped. The caller then
    // decides its size, for example when the view is used as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoInvestManuOrderDialogContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for resolving layout params. Attaching is done below so that the
    // returned view is always the layout root.
    View root = inflater.inflate(R.layout.layout_auto_invest_manu_order_dialog_content, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoInvestManuOrderDialogContentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so the exception after the block names the first
    // absent view. With twelve lookups in field order, a layout missing both tv_price and tv_title
    // reports tv_price.
    missingId: {
      id = R.id.divider;
      // Typed as plain View, so any view class under this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_volume;
      // The lookup's generic result is cast on assignment, so a view under et_volume that is not a
      // ClearEditText throws ClassCastException rather than breaking.
      ClearEditText etVolume = ViewBindings.findChildViewById(rootView, id);
      if (etVolume == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.iv_kline;
      ImageView ivKline = ViewBindings.findChildViewById(rootView, id);
      if (ivKline == null) {
        break missingId;
      }

      id = R.id.iv_volume_unit;
      TextView ivVolumeUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeUnit == null) {
        break missingId;
      }

      id = R.id.ll_volume;
      LinearLayout llVolume = ViewBindings.findChildViewById(rootView, id);
      if (llVolume == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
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

      id = R.id.tv_volume_error;
      TextView tvVolumeError = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeError == null) {
        break missingId;
      }

      id = R.id.tv_volume_title;
      TextView tvVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new LayoutAutoInvestManuOrderDialogContentBinding((ConstraintLayout) rootView, divider,
          etVolume, ivAsset, ivKline, ivVolumeUnit, llVolume, tvAvailable, tvMarket, tvPrice,
          tvTitle, tvVolumeError, tvVolumeTitle);
    }
    // getResourceName gives the id in package:type/entry form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
