/*
 * Binds the countdown section used inside the change24h ranking row: a ConstraintLayout root, a
 * child with ID root, and hour, minute and second TextViews. It can be inflated alone, and
 * ItemCoinChange24hRankBinding builds it by passing an already-found view to bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Views of the layout countdown part of item coin change24h rank, as the code reads them.
 */
public final class ItemCoinChange24hRankLayoutCountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by searching under rootView, so it is a descendant and not the view getRoot returns.
   */
  @NonNull
  public final View root;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  private ItemCoinChange24hRankLayoutCountdownBinding(@NonNull ConstraintLayout rootView, @NonNull View root, @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.root = root;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinChange24hRankLayoutCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinChange24hRankLayoutCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the view bind will cast to ConstraintLayout, so this layout's top
    // element must be one.
    View root = inflater.inflate(R.layout.item_coin_change24h_rank_layout_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinChange24hRankLayoutCountdownBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run root, tv_hour, tv_minute, tv_second; with tv_minute missing, the first two
    // succeed and the error names tv_minute.
    missingId: {
      id = R.id.root;
      View root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // When called from the ranking row's bind, this cast applies to the included view found
      // there.
      return new ItemCoinChange24hRankLayoutCountdownBinding((ConstraintLayout) rootView, root, tvHour, tvMinute, tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
