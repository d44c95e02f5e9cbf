package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Views of the iv logo part of item coin change24h rank, as the code reads them.
 */
public final class ItemCoinChange24hRankIvLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadDefaultCoinIcon;

  private ItemCoinChange24hRankIvLogoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loadDefaultCoinIcon) {
    this.rootView = rootView;
    this.loadDefaultCoinIcon = loadDefaultCoinIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinChange24hRankIvLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinChange24hRankIvLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coin_change24h_rank_iv_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinChange24hRankIvLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_default_coin_icon;
      ImageView loadDefaultCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadDefaultCoinIcon == null) {
        break missingId;
      }

      return new ItemCoinChange24hRankIvLogoBinding((ConstraintLayout) rootView, loadDefaultCoinIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
