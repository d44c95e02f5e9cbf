/*
 * Binds the item_auto_invest_market_select layout: two guidelines and four text views become typed
 * final fields of one instance. Inflation leads into bind, which searches the root for each id in
 * declaration order. It either builds the instance or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemAutoInvestMarketSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guidelines are required just like the text views, so dropping either from the layout makes
   * bind throw before any text view is looked up.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvMaintenanceTag;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvPrice;

  private ItemAutoInvestMarketSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull TextView tvChange,
      @NonNull TextView tvMaintenanceTag, @NonNull TextView tvMarket, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.tvChange = tvChange;
    this.tvMaintenanceTag = tvMaintenanceTag;
    this.tvMarket = tvMarket;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoInvestMarketSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent, leaving attachment and layout parameters to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoInvestMarketSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only supplies layout parameters, and the addView
    // below does the single attach when asked.
    View root = inflater.inflate(R.layout.item_auto_invest_market_select, parent, false);
    // The parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoInvestMarketSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The id is written before each search, so breaking out leaves it pointing at the missing
    // child. If tv_maintenance_tag is absent, the message names it, and tv_market and tv_price are
    // not searched.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_tag;
      TextView tvMaintenanceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceTag == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a ConstraintLayout.
      return new ItemAutoInvestMarketSelectBinding((ConstraintLayout) rootView, guideline1,
          guideline2, tvChange, tvMaintenanceTag, tvMarket, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
