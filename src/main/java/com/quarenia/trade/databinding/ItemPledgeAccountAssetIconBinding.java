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
 * Views of the asset icon part of item pledge account, as the code reads them.
 */
public final class ItemPledgeAccountAssetIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadCoinIcon;

  private ItemPledgeAccountAssetIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loadCoinIcon) {
    this.rootView = rootView;
    this.loadCoinIcon = loadCoinIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgeAccountAssetIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPledgeAccountAssetIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pledge_account_asset_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPledgeAccountAssetIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_coin_icon;
      ImageView loadCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadCoinIcon == null) {
        break missingId;
      }

      return new ItemPledgeAccountAssetIconBinding((ConstraintLayout) rootView, loadCoinIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
