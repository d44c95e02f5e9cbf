/*
 * Binds the views of one coin-unit list row: a LinearLayout root holding a container, a choice
 * icon and three text views. inflate builds the row layout and passes its root to bind, which
 * looks up each of the five views by id in a fixed order. bind returns a filled binding only when
 * all five are found; otherwise it throws a NullPointerException naming the first id not found.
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

public final class ActivityCoinUnitListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvCoinUnit;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTopPadding;

  private ActivityCoinUnitListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivChoose, @NonNull TextView tvCoinUnit,
      @NonNull TextView tvIndex, @NonNull TextView tvTopPadding) {
    this.rootView = rootView;
    this.container = container;
    this.ivChoose = ivChoose;
    this.tvCoinUnit = tvCoinUnit;
    this.tvIndex = tvIndex;
    this.tvTopPadding = tvTopPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinUnitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinUnitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the row root itself, with layout params suited
    // to parent and not yet added, which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_coin_unit_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinUnitListItemBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // This id comes from another package's R class rather than the app's own, so the row layout
      // must give the container that same id for the lookup to find it.
      id = com.appsflyer.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tv_coin_unit;
      TextView tvCoinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinUnit == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // tvTopPadding is required like the rest; a layout without it fails here even after the
      // other four views were found.
      id = R.id.tv_top_padding;
      TextView tvTopPadding = ViewBindings.findChildViewById(rootView, id);
      if (tvTopPadding == null) {
        break missingId;
      }

      // The root is cast only after all five lookups, so a root that is not a LinearLayout fails
      // with ClassCastException once every child was found.
      return new ActivityCoinUnitListItemBinding((LinearLayout) rootView, container, ivChoose,
          tvCoinUnit, tvIndex, tvTopPadding);
    }
    // The resource name, not the bare int, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
