/*
 * Binds the view_stub_refer_logout layout to typed fields: a LinearLayout root holding four
 * LinearLayout rows and eight TextViews. Both inflate overloads build the tree from the layout
 * resource and pass it to bind. bind looks up each child by id and throws on the first one that is
 * absent. Only when all twelve are found does it call the private constructor. Every field is
 * final and set once, so a binding stays tied to the single tree it was built from.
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

public final class ViewStubReferLogoutBinding implements ViewBinding {
  /**
   * getRoot returns this top-level view. bind casts it to LinearLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final LinearLayout llCryptoAssets;

  @NonNull
  public final LinearLayout llSafetyReserve;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final TextView tvCountryContent;

  @NonNull
  public final TextView tvCountryLabel;

  @NonNull
  public final TextView tvCryptoAssetsContent;

  @NonNull
  public final TextView tvCryptoAssetsLabel;

  @NonNull
  public final TextView tvSafetyReserveContent;

  @NonNull
  public final TextView tvSafetyReserveLabel;

  @NonNull
  public final TextView tvYearContent;

  @NonNull
  public final TextView tvYears;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private ViewStubReferLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCountry, @NonNull LinearLayout llCryptoAssets,
      @NonNull LinearLayout llSafetyReserve, @NonNull LinearLayout llYear,
      @NonNull TextView tvCountryContent, @NonNull TextView tvCountryLabel,
      @NonNull TextView tvCryptoAssetsContent, @NonNull TextView tvCryptoAssetsLabel,
      @NonNull TextView tvSafetyReserveContent, @NonNull TextView tvSafetyReserveLabel,
      @NonNull TextView tvYearContent, @NonNull TextView tvYears) {
    this.root = rootView;
    this.llCountry = llCountry;
    this.llCryptoAssets = llCryptoAssets;
    this.llSafetyReserve = llSafetyReserve;
    this.llYear = llYear;
    this.tvCountryContent = tvCountryContent;
    this.tvCountryLabel = tvCountryLabel;
    this.tvCryptoAssetsContent = tvCryptoAssetsContent;
    this.tvCryptoAssetsLabel = tvCryptoAssetsLabel;
    this.tvSafetyReserveContent = tvSafetyReserveContent;
    this.tvSafetyReserveLabel = tvSafetyReserveLabel;
    this.tvYearContent = tvYearContent;
    this.tvYears = tvYears;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Shortcut with no parent: the root gets no parent-derived layout params and is not attached, so
   * the caller must add getRoot to a container.
   */
  @NonNull
  public static ViewStubReferLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubReferLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root rather than the parent. Passing parent still lets the inflater build suitable layout
    // params.
    View root = inflater.inflate(R.layout.view_stub_refer_logout, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must be
    // non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all twelve children in field order, the rows first and then the text views. When
   * several are missing, the one reported is the first in this order: with ll_year and tv_years
   * both absent, the error names ll_year.
   */
  @NonNull
  public static ViewStubReferLogoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ll_country;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the id.
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.ll_crypto_assets;
      LinearLayout llCryptoAssets = ViewBindings.findChildViewById(rootView, id);
      if (llCryptoAssets == null) {
        break missingId;
      }

      id = R.id.ll_safety_reserve;
      LinearLayout llSafetyReserve = ViewBindings.findChildViewById(rootView, id);
      if (llSafetyReserve == null) {
        break missingId;
      }

      id = R.id.ll_year;
      LinearLayout llYear = ViewBindings.findChildViewById(rootView, id);
      if (llYear == null) {
        break missingId;
      }

      id = R.id.tv_country_content;
      TextView tvCountryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryContent == null) {
        break missingId;
      }

      id = R.id.tv_country_label;
      TextView tvCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryLabel == null) {
        break missingId;
      }

      id = R.id.tv_crypto_assets_content;
      TextView tvCryptoAssetsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoAssetsContent == null) {
        break missingId;
      }

      id = R.id.tv_crypto_assets_label;
      TextView tvCryptoAssetsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoAssetsLabel == null) {
        break missingId;
      }

      id = R.id.tv_safety_reserve_content;
      TextView tvSafetyReserveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSafetyReserveContent == null) {
        break missingId;
      }

      id = R.id.tv_safety_reserve_label;
      TextView tvSafetyReserveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSafetyReserveLabel == null) {
        break missingId;
      }

      id = R.id.tv_year_content;
      TextView tvYearContent = ViewBindings.findChildViewById(rootView, id);
      if (tvYearContent == null) {
        break missingId;
      }

      id = R.id.tv_years;
      TextView tvYears = ViewBindings.findChildViewById(rootView, id);
      if (tvYears == null) {
        break missingId;
      }

      return new ViewStubReferLogoutBinding((LinearLayout) rootView, llCountry, llCryptoAssets,
          llSafetyReserve, llYear, tvCountryContent, tvCountryLabel, tvCryptoAssetsContent,
          tvCryptoAssetsLabel, tvSafetyReserveContent, tvSafetyReserveLabel, tvYearContent,
          tvYears);
    }
    // id still holds the value set just before the failing break. getResourceName turns it into a
    // readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
