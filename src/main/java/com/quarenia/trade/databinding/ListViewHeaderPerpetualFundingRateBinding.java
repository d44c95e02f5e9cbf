/*
 * Holds the funding rate header layout's root together with its market and tip text views. inflate
 * builds the layout and passes the root to bind, which finds both text views by ID and returns
 * them as a binding, or throws if either is absent.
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

public final class ListViewHeaderPerpetualFundingRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView market;

  @NonNull
  public final TextView tip;

  private ListViewHeaderPerpetualFundingRateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView market, @NonNull TextView tip) {
    this.rootView = rootView;
    this.market = market;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewHeaderPerpetualFundingRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewHeaderPerpetualFundingRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent, while parent
    // still provides layout parameters. Adding to parent is done separately when attachToParent is
    // set.
    View root = inflater.inflate(R.layout.list_view_header_perpetual_funding_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewHeaderPerpetualFundingRateBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the return to the throw below, with id naming the view that was
    // missing. For example, if tv_market exists but tv_tip does not, the message names tv_tip.
    missingId: {
      // The market field is bound from tv_market and tip from tv_tip.
      id = R.id.tv_market;
      TextView market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListViewHeaderPerpetualFundingRateBinding((LinearLayout) rootView, market, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
