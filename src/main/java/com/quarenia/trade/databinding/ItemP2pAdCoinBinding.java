/*
 * Binds the coin icon and coin label of a P2P ad coin row under a LinearLayout root. inflate
 * produces the row and calls bind, which requires both children and throws naming the first one
 * absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemP2pAdCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvCoin;

  private ItemP2pAdCoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoin,
      @NonNull TextView tvCoin) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvCoin = tvCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pAdCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pAdCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; the manual addView below needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_p2p_ad_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pAdCoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing id before the lookup lets the error path report it, for example iv_coin when that
      // image is absent.
      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemP2pAdCoinBinding((LinearLayout) rootView, ivCoin, tvCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
