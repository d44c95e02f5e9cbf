/*
 * Binds the item_on_chain_coin_select layout to one image view and four text views, held under
 * names that drop the iv_ and tv_ prefixes of their ids. Both inflate overloads end in bind. bind
 * finds each child by id, stops at the first one missing and throws with its resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemOnChainCoinSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView availableValue;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView chainName;

  @NonNull
  public final TextView coinName;

  /**
   * Fields are assigned once here and are final, so a binding keeps referring to the views found
   * by bind.
   */
  private ItemOnChainCoinSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView availableValue, @NonNull TextView balance, @NonNull TextView chainName,
      @NonNull TextView coinName) {
    this.rootView = rootView;
    this.icon = icon;
    this.availableValue = availableValue;
    this.balance = balance;
    this.chainName = chainName;
    this.coinName = coinName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnChainCoinSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnChainCoinSelectBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater uses parent only for
    // layout parameters and the add below is the single attach. parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.item_on_chain_coin_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnChainCoinSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup. If iv_icon and tv_available_value are found but tv_balance
      // is not, control leaves the block with id equal to R.id.tv_balance.
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_available_value;
      TextView availableValue = ViewBindings.findChildViewById(rootView, id);
      if (availableValue == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.tv_chain_name;
      TextView chainName = ViewBindings.findChildViewById(rootView, id);
      if (chainName == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      TextView coinName = ViewBindings.findChildViewById(rootView, id);
      if (coinName == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a missing child is reported
      // before a root of the wrong class.
      return new ItemOnChainCoinSelectBinding((ConstraintLayout) rootView, icon, availableValue,
          balance, chainName, coinName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
