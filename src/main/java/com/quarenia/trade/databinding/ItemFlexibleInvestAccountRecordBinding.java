/*
 * Gives a flexible investment account record row typed handles to its four text views, tv_amount,
 * tv_asset, tv_time and tv_type. Either inflate overload creates the row and passes its root to
 * bind, which fails with NullPointerException naming the first of these ids it cannot find.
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
 * The views of item flexible invest account record that the code reads.
 */
public final class ItemFlexibleInvestAccountRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Reached only from bind once all four lookups returned views.
   */
  private ItemFlexibleInvestAccountRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvAsset, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAsset = tvAsset;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlexibleInvestAccountRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlexibleInvestAccountRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root for bind; attaching, if asked, is
    // done just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_flexible_invest_account_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlexibleInvestAccountRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the constructor's parameters; if tv_time is missing, the first
    // two are found, id holds the tv_time id and tv_type is never searched.
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // ClassCastException here means the root is not a ConstraintLayout.
      return new ItemFlexibleInvestAccountRecordBinding((ConstraintLayout) rootView, tvAmount, tvAsset, tvTime, tvType);
    }
    // Reached only through a break, with id holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
