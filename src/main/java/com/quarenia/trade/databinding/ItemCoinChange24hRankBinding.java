/*
 * Binds the change24h ranking row: logo, asset, full name, price and change-rate views plus an
 * included countdown section that gets its own binding. bind looks up each child in order, and
 * when it reaches layout_countdown it hands that view to
 * ItemCoinChange24hRankLayoutCountdownBinding.bind before continuing. A missing child at either
 * level ends in NullPointerException naming the absent ID, so an instance exists only when the
 * whole tree is complete.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item coin change24h rank that the code reads.
 */
public final class ItemCoinChange24hRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * A nested binding rather than a view; its own fields reach the countdown's children.
   */
  @NonNull
  public final ItemCoinChange24hRankLayoutCountdownBinding layoutCountdown;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvChangeRate;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View viewAll;

  private ItemCoinChange24hRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo, @NonNull ItemCoinChange24hRankLayoutCountdownBinding layoutCountdown, @NonNull TextView tvAsset, @NonNull TextView tvChangeRate, @NonNull TextView tvFullName, @NonNull TextView tvPrice, @NonNull View viewAll) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutCountdown = layoutCountdown;
    this.tvAsset = tvAsset;
    this.tvChangeRate = tvChangeRate;
    this.tvFullName = tvFullName;
    this.tvPrice = tvPrice;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinChange24hRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinChange24hRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row itself, which is what bind must cast
    // and search.
    View root = inflater.inflate(R.layout.item_coin_change24h_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinChange24hRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The included layout is found like any other child first; only a found view is passed to
      // the nested bind.
      id = R.id.layout_countdown;
      View layoutCountdownView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdownView == null) {
        break missingId;
      }
      // The nested bind runs its own checks and casts, so a countdown missing tv_hour, say, throws
      // with tv_hour's name from inside this call, not from the error path below.
      ItemCoinChange24hRankLayoutCountdownBinding layoutCountdown = ItemCoinChange24hRankLayoutCountdownBinding.bind(layoutCountdownView);

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_change_rate;
      TextView tvChangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRate == null) {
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

      id = R.id.view_all;
      View viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // Reached only after all seven direct lookups and the nested binding succeed.
      return new ItemCoinChange24hRankBinding((ConstraintLayout) rootView, ivLogo, layoutCountdown, tvAsset, tvChangeRate, tvFullName, tvPrice, viewAll);
    }
    // Only failures of direct lookups come here; id then names the first of them in search order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
