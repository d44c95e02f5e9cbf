/*
 * Gives typed access to the four text views of a recent payment-history row, laid out under a
 * ConstraintLayout root by R.layout.item_receive_payment_recent_history. inflate creates the
 * layout and hands its root to bind; bind can also be called on a tree that already exists. bind
 * finds the date, description, status and value views in that order. It returns a binding only
 * when all four exist, and otherwise throws with the name of the first ID it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemReceivePaymentRecentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView valueText;

  private ItemReceivePaymentRecentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateText, @NonNull TextView descText, @NonNull TextView statusText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.descText = descText;
    this.statusText = statusText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceivePaymentRecentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no layout params from a container and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceivePaymentRecentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens only through addView when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_receive_payment_recent_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceivePaymentRecentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID just searched. The error below
    // therefore reports that view, and the lookups after it are skipped. Example: a missing
    // tv_payment_status leaves id at R.id.tv_payment_status, and tv_payment_value is never
    // checked.
    missingId: {
      id = R.id.tv_payment_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_payment_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_payment_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_payment_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast means bind fails with ClassCastException when given a tree whose root is not a
      // ConstraintLayout.
      return new ItemReceivePaymentRecentHistoryBinding((ConstraintLayout) rootView, dateText,
          descText, statusText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
