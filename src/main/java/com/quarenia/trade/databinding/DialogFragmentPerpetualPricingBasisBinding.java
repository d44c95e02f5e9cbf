/*
 * Wraps the perpetual pricing-basis dialog layout, exposing two radio buttons inside a radio
 * group, an image beside each, two guidelines and a confirm text view. inflate builds the view
 * tree from the layout resource and hands its root to bind, which looks up each child by ID and
 * fails with the missing view's resource name on the first miss. All fields are final and set once
 * in the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentPerpetualPricingBasisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Guideline is a positioning helper for ConstraintLayout. It is bound like any other view, so
   * it must exist under its ID or bind throws.
   */
  @NonNull
  public final Guideline guidelineLastPriceTop;

  @NonNull
  public final Guideline guidelineSignPriceBottom;

  @NonNull
  public final ImageView ivLastPrice;

  @NonNull
  public final ImageView ivSignPrice;

  @NonNull
  public final AppCompatRadioButton rbLastPrice;

  @NonNull
  public final AppCompatRadioButton rbSignPrice;

  @NonNull
  public final RadioGroup rgPriceType;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Reached only from bind, after every view below has been found and cast to its declared type.
   */
  private DialogFragmentPerpetualPricingBasisBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guidelineLastPriceTop, @NonNull Guideline guidelineSignPriceBottom,
      @NonNull ImageView ivLastPrice, @NonNull ImageView ivSignPrice,
      @NonNull AppCompatRadioButton rbLastPrice, @NonNull AppCompatRadioButton rbSignPrice,
      @NonNull RadioGroup rgPriceType, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.guidelineLastPriceTop = guidelineLastPriceTop;
    this.guidelineSignPriceBottom = guidelineSignPriceBottom;
    this.ivLastPrice = ivLastPrice;
    this.ivSignPrice = ivSignPrice;
    this.rbLastPrice = rbLastPrice;
    this.rbSignPrice = rbSignPrice;
    this.rgPriceType = rgPriceType;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPerpetualPricingBasisBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualPricingBasisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds layout params from parent without attaching. If attachToParent is true, the next step
    // adds the root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_pricing_basis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualPricingBasisBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order. If iv_sign_price is missing, the guidelines and
    // iv_last_price are found first, id equals R.id.iv_sign_price, and the break skips to the
    // throw.
    missingId: {
      id = R.id.guideline_last_price_top;
      Guideline guidelineLastPriceTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLastPriceTop == null) {
        break missingId;
      }

      id = R.id.guideline_sign_price_bottom;
      Guideline guidelineSignPriceBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSignPriceBottom == null) {
        break missingId;
      }

      id = R.id.iv_last_price;
      ImageView ivLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivLastPrice == null) {
        break missingId;
      }

      id = R.id.iv_sign_price;
      ImageView ivSignPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivSignPrice == null) {
        break missingId;
      }

      id = R.id.rb_last_price;
      AppCompatRadioButton rbLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (rbLastPrice == null) {
        break missingId;
      }

      id = R.id.rb_sign_price;
      AppCompatRadioButton rbSignPrice = ViewBindings.findChildViewById(rootView, id);
      if (rbSignPrice == null) {
        break missingId;
      }

      id = R.id.rg_price_type;
      RadioGroup rgPriceType = ViewBindings.findChildViewById(rootView, id);
      if (rgPriceType == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, or ClassCastException is thrown even though
      // every child was found.
      return new DialogFragmentPerpetualPricingBasisBinding((LinearLayout) rootView,
          guidelineLastPriceTop, guidelineSignPriceBottom, ivLastPrice, ivSignPrice, rbLastPrice,
          rbSignPrice, rgPriceType, tvConfirm);
    }
    // Converts the last ID tried into its package:id/entry name so the thrown message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
