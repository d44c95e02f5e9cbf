/*
 * Holds typed references to the three text views of the item_perpetual_experience_select_market
 * layout. inflate creates the layout and passes its root to bind; bind finds the views in a fixed
 * order and throws, naming the first id that is missing.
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

/**
 * The views of item perpetual experience select market that the code reads.
 */
public final class ItemPerpetualExperienceSelectMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so instances exist only after bind has found all three views; the argument order in
   * bind must match this order.
   */
  private ItemPerpetualExperienceSelectMarketBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvChange, @NonNull TextView tvCode, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvChange = tvChange;
    this.tvCode = tvCode;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualExperienceSelectMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemPerpetualExperienceSelectMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_perpetual_experience_select_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with tv_code absent, tv_change is found, id stays at R.id.tv_code after the
   * break, and tv_price is never searched for.
   */
  @NonNull
  public static ItemPerpetualExperienceSelectMarketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemPerpetualExperienceSelectMarketBinding((ConstraintLayout) rootView, tvChange, tvCode, tvPrice);
    }
    // The resource name gives a readable id in the exception message in place of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
