/*
 * Holds direct references to the views of the coin search row so callers can set them without
 * repeated lookups. inflate builds the layout and hands it to bind, or bind is called on a view
 * that is already inflated. bind finds each of the five required children by id and throws, naming
 * the first one that is absent. The root must be a LinearLayout for the cast in bind to succeed.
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

public final class ItemCoinSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinFullName;

  @NonNull
  public final TextView tvMaintenanceTag;

  @NonNull
  public final TextView tvSuspend;

  private ItemCoinSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoin,
      @NonNull TextView tvCoin, @NonNull TextView tvCoinFullName,
      @NonNull TextView tvMaintenanceTag, @NonNull TextView tvSuspend) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvCoin = tvCoin;
    this.tvCoinFullName = tvCoinFullName;
    this.tvMaintenanceTag = tvMaintenanceTag;
    this.tvSuspend = tvSuspend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params. Attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_coin_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // view in this order. For example, if tv_coin is absent, iv_coin was already found and id
    // still equals R.id.tv_coin for the message below.
    missingId: {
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

      id = R.id.tv_coin_full_name;
      TextView tvCoinFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinFullName == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_tag;
      TextView tvMaintenanceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceTag == null) {
        break missingId;
      }

      id = R.id.tv_suspend;
      TextView tvSuspend = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspend == null) {
        break missingId;
      }

      return new ItemCoinSearchBinding((LinearLayout) rootView, ivCoin, tvCoin, tvCoinFullName,
          tvMaintenanceTag, tvSuspend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
