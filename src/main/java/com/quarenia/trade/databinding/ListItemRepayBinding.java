/*
 * Binds one repay history row: a ConstraintLayout with amount, time, coin type and type text views
 * plus two divider views. Both inflate overloads inflate list_item_repay and pass the result to
 * bind. bind resolves the six children by id in a fixed order, then either returns a complete
 * holder or throws a NullPointerException that names the first missing id.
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

public final class ListItemRepayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvCoinType;

  @NonNull
  public final TextView type;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDividerFill;

  private ListItemRepayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView time, @NonNull TextView tvCoinType, @NonNull TextView type,
      @NonNull View viewDivider, @NonNull View viewDividerFill) {
    this.rootView = rootView;
    this.amount = amount;
    this.time = time;
    this.tvCoinType = tvCoinType;
    this.type = type;
    this.viewDivider = viewDivider;
    this.viewDividerFill = viewDividerFill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRepayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the row is created detached and without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_repay, parent, false);
    // Attaching here needs a non-null parent; attachment happens before bind, so a lookup failure
    // still leaves the row added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRepayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from this block skips the constructor call, and id still holds the id that was just
    // looked up.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The constant for the time view is read from com.appsflyer.R, not the app's R class. Both
      // the lookup and any error message use that constant's value.
      id = com.appsflyer.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_coin_type;
      TextView tvCoinType = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinType == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_divider_fill;
      View viewDividerFill = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerFill == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws
      // ClassCastException.
      return new ListItemRepayBinding((ConstraintLayout) rootView, amount, time, tvCoinType, type,
          viewDivider, viewDividerFill);
    }
    // Only the first missing id is reported, as its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
