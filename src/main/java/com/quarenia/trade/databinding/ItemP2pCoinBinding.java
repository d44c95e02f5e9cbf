/*
 * Gives typed access to seven child views of the item_p2p_coin layout, found once when the binding
 * is built. Control always ends in bind. The one-argument inflate forwards with no parent, the
 * three-argument one inflates and optionally attaches, and then bind looks up each view and either
 * builds the binding or throws. The root view is kept privately and exposed only through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item p2p coin that the code reads.
 */
public final class ItemP2pCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView coinCode;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final RecyclerView coinList;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final View row;

  private ItemP2pCoinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkIcon, @NonNull ImageView closeIcon, @NonNull TextView coinCode, @NonNull ImageView coinIcon, @NonNull RecyclerView coinList, @NonNull TextView coinName, @NonNull View row) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.closeIcon = closeIcon;
    this.coinCode = coinCode;
    this.coinIcon = coinIcon;
    this.coinList = coinList;
    this.coinName = coinName;
    this.row = row;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not turned into layout
    // params. A caller that later adds this root to a container gets that container's defaults or
    // supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_p2p_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pCoinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, check_icon first and row last. If coin_code and row are
    // both absent, the break fires at coin_code, and only that name reaches the message.
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.coin_code;
      TextView coinCode = ViewBindings.findChildViewById(rootView, id);
      if (coinCode == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_list;
      RecyclerView coinList = ViewBindings.findChildViewById(rootView, id);
      if (coinList == null) {
        break missingId;
      }

      id = R.id.coin_name;
      TextView coinName = ViewBindings.findChildViewById(rootView, id);
      if (coinName == null) {
        break missingId;
      }

      id = R.id.row;
      View row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      return new ItemP2pCoinBinding((ConstraintLayout) rootView, checkIcon, closeIcon, coinCode, coinIcon, coinList, coinName, row);
    }
    // getResourceName turns the numeric id into its full resource name. The exception message
    // therefore ends with a readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
