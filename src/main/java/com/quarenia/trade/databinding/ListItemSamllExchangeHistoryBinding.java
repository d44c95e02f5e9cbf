/*
 * Binds one row of the small exchange history list, a ConstraintLayout with coin, rate and time
 * text, label/value pairs for convert, fee and number, plus a block view and a divider. Both
 * inflate overloads inflate list_item_samll_exchange_history and defer to bind. bind looks up all
 * eleven children by id in declaration order. It returns the holder only if none is missing;
 * otherwise it throws with the first missing id's resource name.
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

public final class ListItemSamllExchangeHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvConvertLabel;

  @NonNull
  public final TextView tvConvertValue;

  @NonNull
  public final TextView tvFeeLabel;

  @NonNull
  public final TextView tvFeeValue;

  @NonNull
  public final TextView tvNumberLabel;

  @NonNull
  public final TextView tvNumberValue;

  @NonNull
  public final View viewBlock;

  @NonNull
  public final View viewDivider;

  /**
   * Private; bind is the only caller and passes each of the eleven views only after its null
   * check.
   */
  private ListItemSamllExchangeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coin, @NonNull TextView rate, @NonNull TextView time,
      @NonNull TextView tvConvertLabel, @NonNull TextView tvConvertValue,
      @NonNull TextView tvFeeLabel, @NonNull TextView tvFeeValue, @NonNull TextView tvNumberLabel,
      @NonNull TextView tvNumberValue, @NonNull View viewBlock, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.coin = coin;
    this.rate = rate;
    this.time = time;
    this.tvConvertLabel = tvConvertLabel;
    this.tvConvertValue = tvConvertValue;
    this.tvFeeLabel = tvFeeLabel;
    this.tvFeeValue = tvFeeValue;
    this.tvNumberLabel = tvNumberLabel;
    this.tvNumberValue = tvNumberValue;
    this.viewBlock = viewBlock;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSamllExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives no parent, so no layout params are taken from one and the row
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSamllExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_samll_exchange_history, parent, false);
    // When attachToParent is true, parent must not be null. The row is attached before bind, so a
    // failed lookup leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSamllExchangeHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets each null check jump straight to the error path below without nested
    // ifs.
    missingId: {
      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      // The time id is taken from com.appsflyer.R rather than the app's R class; the lookup
      // matches whatever view carries that constant's value.
      id = com.appsflyer.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_convert_label;
      TextView tvConvertLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertLabel == null) {
        break missingId;
      }

      id = R.id.tv_convert_value;
      TextView tvConvertValue = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertValue == null) {
        break missingId;
      }

      id = R.id.tv_fee_label;
      TextView tvFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_fee_value;
      TextView tvFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeValue == null) {
        break missingId;
      }

      id = R.id.tv_number_label;
      TextView tvNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_number_value;
      TextView tvNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberValue == null) {
        break missingId;
      }

      // viewBlock and viewDivider are plain View fields, so any widget class with these ids
      // satisfies the lookup.
      id = R.id.view_block;
      View viewBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewBlock == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a root of another type throws ClassCastException after every
      // lookup has passed.
      return new ListItemSamllExchangeHistoryBinding((ConstraintLayout) rootView, coin, rate, time,
          tvConvertLabel, tvConvertValue, tvFeeLabel, tvFeeValue, tvNumberLabel, tvNumberValue,
          viewBlock, viewDivider);
    }
    // Only the id from the lookup that broke out is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
