/*
 * Gives typed access to the seven child views of the item_activity_ranking layout, whose root is a
 * FrameLayout: one ImageView and six TextViews. The inflate overloads create the layout and pass
 * its root to bind. bind finds each child by ID in a fixed order and builds the binding only when
 * all seven are present. Otherwise it throws with the first missing ID's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemActivityRankingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvFirstItemBg;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvUnit;

  private ItemActivityRankingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMedal,
      @NonNull TextView tvAccount, @NonNull TextView tvAmount, @NonNull TextView tvDivider,
      @NonNull TextView tvFirstItemBg, @NonNull TextView tvRank, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.tvAccount = tvAccount;
    this.tvAmount = tvAmount;
    this.tvDivider = tvDivider;
    this.tvFirstItemBg = tvFirstItemBg;
    this.tvRank = tvRank;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent contributes only layout parameters. When attachToParent
    // is true the root is added here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_activity_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityRankingBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup keeps the failing ID available after a break. For example, if
    // tv_first_item_bg is absent, four lookups succeed and the message names tv_first_item_bg.
    missingId: {
      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_first_item_bg;
      TextView tvFirstItemBg = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstItemBg == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all lookups succeed, so a root of another type
      // throws a ClassCastException here rather than a missing-view error.
      return new ItemActivityRankingBinding((FrameLayout) rootView, ivMedal, tvAccount, tvAmount,
          tvDivider, tvFirstItemBg, tvRank, tvUnit);
    }
    // getResourceName gives the full resource name of the failed ID, so the message shows which
    // entry the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
