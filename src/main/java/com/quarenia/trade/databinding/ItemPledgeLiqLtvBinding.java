/*
 * Wraps a row whose root is a LinearLayout holding the tv_liq_ltv text, a pending text and an
 * indicator view. bind finds the three children, and the constructor stores each under two field
 * names. tvLiqLtv and liqLtvText, tvPending and pendingText, and viewIndicator and indicatorView
 * are therefore the same objects. A missing child stops bind with a NullPointerException naming
 * its ID.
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

public final class ItemPledgeLiqLtvBinding implements ViewBinding {
  /**
   * Unlike the other row bindings here, the root is a LinearLayout, and bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLiqLtv;

  @NonNull
  public final TextView tvPending;

  /**
   * A plain View found under view_indicator; only View methods apply without a cast.
   */
  @NonNull
  public final View viewIndicator;

  /** tvLiqLtv, tvPending and viewIndicator under the names the pledge account screen reads. */
  @NonNull
  public final TextView liqLtvText;

  @NonNull
  public final TextView pendingText;

  @NonNull
  public final View indicatorView;

  /**
   * Stores each argument twice, once under its tv/view name and once under the alias declared
   * after it.
   */
  private ItemPledgeLiqLtvBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLiqLtv,
      @NonNull TextView tvPending, @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.tvLiqLtv = tvLiqLtv;
    this.tvPending = tvPending;
    this.viewIndicator = viewIndicator;
    this.liqLtvText = tvLiqLtv;
    this.pendingText = tvPending;
    this.indicatorView = viewIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgeLiqLtvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the row root that bind needs. addView then attaches
   * the row when asked, which requires a non-null parent.
   */
  @NonNull
  public static ItemPledgeLiqLtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pledge_liq_ltv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout can pass all three lookups but then fails at the cast below
   * with ClassCastException.
   */
  @NonNull
  public static ItemPledgeLiqLtvBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_liq_ltv;
      TextView tvLiqLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqLtv == null) {
        break missingId;
      }

      id = R.id.tv_pending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      return new ItemPledgeLiqLtvBinding((LinearLayout) rootView, tvLiqLtv, tvPending,
          viewIndicator);
    }
    // id still holds the lookup that broke out of the block, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
