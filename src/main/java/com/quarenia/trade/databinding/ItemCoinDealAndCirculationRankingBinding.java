/*
 * Binds a coin ranking row for deal and circulation figures, holding ten child views under a
 * ConstraintLayout root. Several come in pairs under similar names, such as asset and tvAsset or
 * price and tvPrice, and they are separate views with separate IDs. bind resolves all ten by ID in
 * alphabetical order of ID name and builds the object only if none is missing; each inflate path
 * ends in bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item coin deal and circulation ranking that the code reads.
 */
public final class ItemCoinDealAndCirculationRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView asset;

  @NonNull
  public final TextView circulation;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as a plain View, unlike ivLogo which is an ImageView; the two are found by different
   * IDs.
   */
  @NonNull
  public final View logo;

  @NonNull
  public final TextView price;

  /**
   * Not the same view as asset; each is looked up by its own ID, and the same holds for fullName
   * and tvFullName and for price and tvPrice.
   */
  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVolume;

  private ItemCoinDealAndCirculationRankingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView asset, @NonNull TextView circulation, @NonNull TextView fullName, @NonNull ImageView ivLogo, @NonNull View logo, @NonNull TextView price, @NonNull TextView tvAsset, @NonNull TextView tvFullName, @NonNull TextView tvPrice, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.asset = asset;
    this.circulation = circulation;
    this.fullName = fullName;
    this.ivLogo = ivLogo;
    this.logo = logo;
    this.price = price;
    this.tvAsset = tvAsset;
    this.tvFullName = tvFullName;
    this.tvPrice = tvPrice;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinDealAndCirculationRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned row has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinDealAndCirculationRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that root is the row and not the parent; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_coin_deal_and_circulation_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinDealAndCirculationRankingBinding bind(@NonNull View rootView) {
    int id;
    // Ten checks run in a fixed order and the first failure wins; e.g. a row missing both logo and
    // tv_volume reports logo, because logo is checked fifth and tv_volume last.
    missingId: {
      id = R.id.asset;
      TextView asset = ViewBindings.findChildViewById(rootView, id);
      if (asset == null) {
        break missingId;
      }

      id = R.id.circulation;
      TextView circulation = ViewBindings.findChildViewById(rootView, id);
      if (circulation == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.logo;
      View logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // All ten views are non-null by this point; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemCoinDealAndCirculationRankingBinding((ConstraintLayout) rootView, asset, circulation, fullName, ivLogo, logo, price, tvAsset, tvFullName, tvPrice, tvVolume);
    }
    // id names the failing view because it is assigned before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
