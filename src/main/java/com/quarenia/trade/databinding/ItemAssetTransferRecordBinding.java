/*
 * Binds an item_asset_transfer_record tree. It exposes a LinearLayout root that also fills the
 * container field, plus an ImageView, ten TextViews and one plain View. inflate builds the tree
 * and hands it to bind, which resolves twelve children in a fixed order and casts the root partway
 * through. Only when every lookup succeeds does bind call the private constructor, so a binding
 * either has all thirteen public fields set or is never created. A missing child ends with a
 * NullPointerException naming the first id that failed.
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

public final class ItemAssetTransferRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coinIcon;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView amountTitleView;

  @NonNull
  public final TextView coinTypeView;

  @NonNull
  public final TextView fromView;

  @NonNull
  public final TextView fromTitleView;

  @NonNull
  public final TextView monthView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView timeTitleView;

  @NonNull
  public final TextView toView;

  @NonNull
  public final TextView toTitleView;

  /**
   * Typed as plain View, so only View members such as visibility are reachable without a cast.
   */
  @NonNull
  public final View dividerView;

  /**
   * Only bind calls this, and only after all twelve lookups have returned non-null.
   */
  private ItemAssetTransferRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coinIcon, @NonNull LinearLayout container, @NonNull TextView amountView,
      @NonNull TextView amountTitleView, @NonNull TextView coinTypeView,
      @NonNull TextView fromView, @NonNull TextView fromTitleView, @NonNull TextView monthView,
      @NonNull TextView timeView, @NonNull TextView timeTitleView, @NonNull TextView toView,
      @NonNull TextView toTitleView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.container = container;
    this.amountView = amountView;
    this.amountTitleView = amountTitleView;
    this.coinTypeView = coinTypeView;
    this.fromView = fromView;
    this.fromTitleView = fromTitleView;
    this.monthView = monthView;
    this.timeView = timeView;
    this.timeTitleView = timeTitleView;
    this.toView = toView;
    this.toTitleView = toTitleView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and attach false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call so the returned view is the item root; attaching
    // by hand below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_asset_transfer_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetTransferRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id first, and any null breaks out with that id. For example, if the first
    // four views exist but tv_from does not, four lookups pass, id holds R.id.tv_from at the
    // break, and later views are never looked up.
    missingId: {
      id = R.id.iv_coin;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      // The cast comes after the iv_coin lookup, so a wrong-typed root that lacks iv_coin reports
      // the missing id rather than a ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_amount;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      TextView amountTitleView = ViewBindings.findChildViewById(rootView, id);
      if (amountTitleView == null) {
        break missingId;
      }

      id = R.id.tv_coin_type;
      TextView coinTypeView = ViewBindings.findChildViewById(rootView, id);
      if (coinTypeView == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView fromView = ViewBindings.findChildViewById(rootView, id);
      if (fromView == null) {
        break missingId;
      }

      id = R.id.tv_from_title;
      TextView fromTitleView = ViewBindings.findChildViewById(rootView, id);
      if (fromTitleView == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView timeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (timeTitleView == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView toView = ViewBindings.findChildViewById(rootView, id);
      if (toView == null) {
        break missingId;
      }

      id = R.id.tv_to_title;
      TextView toTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toTitleView == null) {
        break missingId;
      }

      // The divider is looked up last and only has to be some View, so any widget carrying this id
      // passes the check.
      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; container and rootView end up as
      // the same object.
      return new ItemAssetTransferRecordBinding((LinearLayout) rootView, coinIcon, container,
          amountView, amountTitleView, coinTypeView, fromView, fromTitleView, monthView, timeView,
          timeTitleView, toView, toTitleView, dividerView);
    }
    // Converts the id from the failed lookup into its resource name, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
