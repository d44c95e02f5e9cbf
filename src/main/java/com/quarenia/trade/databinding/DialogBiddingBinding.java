/*
 * Holds typed references to the two text views of the bidding dialog layout, whose root is a
 * LinearLayout. Both inflate overloads build the tree from R.layout.dialog_bidding and pass its
 * root to bind, which either returns a binding or throws, naming the first view it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The body of the bidding dialog: what bidding is, and until when orders can be cancelled.
 */
public final class DialogBiddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTimeTip;

  private DialogBiddingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMsg,
      @NonNull TextView tvTimeTip) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvTimeTip = tvTimeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBiddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs, while
    // a given parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.dialog_bidding, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload passes null with
    // false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBiddingBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so when the labeled block is left early the
    // exception names the first missing view.
    int id;
    missingId: {
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      TextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
        break missingId;
      }

      return new DialogBiddingBinding((LinearLayout) rootView, tvMsg, tvTimeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
