/*
 * Binds the item_deposit_withdraw_record layout to typed fields for one record row. The row has a
 * month heading, an inner content LinearLayout, coin and arrow icons, asset, type, amount and time
 * texts, a TextWithDrawableView for status and a divider. inflate builds the tree and passes it to
 * bind. bind requires all ten children, looks them up in order of ID name, and throws naming the
 * first missing one; otherwise the constructor stores them in public final fields alongside the
 * root.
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
import com.quarenia.trade.widget.TextWithDrawableView;

public final class ItemDepositWithdrawRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView assetView;

  @NonNull
  public final ImageView coinIcon;

  /**
   * A child found by cl_content, separate from the root; it must be a LinearLayout or a subclass,
   * since bind assigns it to that type.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as plain View, so any view class may carry v_divider; it only needs to exist.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView monthView;

  /**
   * A plain TextView under tv_status would not satisfy this type, so bind would fail on it.
   */
  @NonNull
  public final TextWithDrawableView statusView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView typeView;

  private ItemDepositWithdrawRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountView, @NonNull ImageView arrowIcon, @NonNull TextView assetView,
      @NonNull ImageView coinIcon, @NonNull LinearLayout contentLayout, @NonNull View dividerView,
      @NonNull TextView monthView, @NonNull TextWithDrawableView statusView,
      @NonNull TextView timeView, @NonNull TextView typeView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.arrowIcon = arrowIcon;
    this.assetView = assetView;
    this.coinIcon = coinIcon;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.monthView = monthView;
    this.statusView = statusView;
    this.timeView = timeView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches the row when attachToParent
    // is true, and otherwise the caller adds getRoot() itself.
    View root = inflater.inflate(R.layout.item_deposit_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositWithdrawRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups follow the ID names (cl_content, iv_arrow, iv_coin, tv_amount through tv_type,
      // then v_divider), not the field order; so if tv_status and v_divider are both missing, the
      // message names tv_status.
      id = R.id.cl_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView assetView = ViewBindings.findChildViewById(rootView, id);
      if (assetView == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      // Assigning to TextWithDrawableView casts the found view, so a different view class under
      // tv_status throws ClassCastException here instead of reaching the missing-ID message.
      id = R.id.tv_status;
      TextWithDrawableView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view, so every field of the new binding is
      // non-null; the root cast requires the layout's root to be a LinearLayout.
      return new ItemDepositWithdrawRecordBinding((LinearLayout) rootView, amountView, arrowIcon,
          assetView, coinIcon, contentLayout, dividerView, monthView, statusView, timeView,
          typeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
