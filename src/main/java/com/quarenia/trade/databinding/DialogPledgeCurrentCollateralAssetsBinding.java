/*
 * Binds the current collateral assets dialog layout, a LinearLayout root holding one RecyclerView,
 * to typed fields. The inflate overloads build the layout and delegate to bind, which finds
 * rv_data and throws NullPointerException naming it when it is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogPledgeCurrentCollateralAssetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  private DialogPledgeCurrentCollateralAssetsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPledgeCurrentCollateralAssetsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPledgeCurrentCollateralAssetsBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only lends layout params; attaching
    // happens through addView when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pledge_current_collateral_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPledgeCurrentCollateralAssetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, R.id.rv_data);
      if (rvData == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a LinearLayout; any other root class
      // throws ClassCastException.
      return new DialogPledgeCurrentCollateralAssetsBinding((LinearLayout) rootView, rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
