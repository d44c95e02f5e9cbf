/*
 * Binds a LinearLayout-rooted layout with three required text views: tv_daily, tv_date and
 * tv_weekly. Both inflate overloads end in bind, which looks up the views in that order and builds
 * the binding only when all three exist. The first missing id is reported in a
 * NullPointerException carrying its full resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutMarketMakingApyMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dailyText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView weeklyText;

  /**
   * Argument order matters. dailyText, dateText and weeklyText are all TextView, so swapping two
   * at the call in bind would compile yet wire the wrong views.
   */
  private LayoutMarketMakingApyMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dailyText, @NonNull TextView dateText, @NonNull TextView weeklyText) {
    this.rootView = rootView;
    this.dailyText = dailyText;
    this.dateText = dateText;
    this.weeklyText = weeklyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketMakingApyMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketMakingApyMarkerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. With attachToParent true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.layout_market_making_apy_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketMakingApyMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_daily;
      TextView dailyText = ViewBindings.findChildViewById(rootView, id);
      if (dailyText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_weekly;
      TextView weeklyText = ViewBindings.findChildViewById(rootView, id);
      if (weeklyText == null) {
        break missingId;
      }

      return new LayoutMarketMakingApyMarkerBinding((LinearLayout) rootView, dailyText, dateText,
          weeklyText);
    }
    // For example, if tv_date is absent, tv_daily is found, id becomes tv_date, the break lands
    // here, and tv_weekly is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
