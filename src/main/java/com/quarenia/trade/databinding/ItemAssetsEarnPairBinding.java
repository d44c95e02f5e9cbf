/*
 * Binds an item_assets_earn_pair tree: a ConstraintLayout root with an ImageView and four
 * TextViews. inflate creates the tree and forwards it to bind. bind finds the icon and then the
 * four text views in order, returning a binding only when all five exist. Otherwise it throws a
 * NullPointerException naming the first missing id, so a layout edit that drops or renames one of
 * these ids fails at bind rather than later.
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

public final class ItemAssetsEarnPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView apyView;

  @NonNull
  public final TextView marketView;

  @NonNull
  public final TextView rateView;

  @NonNull
  public final TextView typeView;

  /**
   * Private and reached only from bind, so every field it stores has already been checked
   * non-null.
   */
  private ItemAssetsEarnPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView apyView, @NonNull TextView marketView,
      @NonNull TextView rateView, @NonNull TextView typeView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.apyView = apyView;
    this.marketView = marketView;
    this.rateView = rateView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetsEarnPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetsEarnPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call so the returned view is the item root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_assets_earn_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetsEarnPairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order is iv_icon, then tv_earn_apy, tv_earn_market, tv_earn_rate, tv_earn_type. With both
    // iv_icon and tv_earn_rate absent, the break fires on iv_icon and only that id is reported.
    missingId: {
      id = R.id.iv_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tv_earn_apy;
      TextView apyView = ViewBindings.findChildViewById(rootView, id);
      if (apyView == null) {
        break missingId;
      }

      id = R.id.tv_earn_market;
      TextView marketView = ViewBindings.findChildViewById(rootView, id);
      if (marketView == null) {
        break missingId;
      }

      id = R.id.tv_earn_rate;
      TextView rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      id = R.id.tv_earn_type;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ItemAssetsEarnPairBinding((ConstraintLayout) rootView, iconView, apyView,
          marketView, rateView, typeView);
    }
    // The id left by the break becomes a resource name in the exception text, naming the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
