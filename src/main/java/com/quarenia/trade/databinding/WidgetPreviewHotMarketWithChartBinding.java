/*
 * Wraps the widget_preview_hot_market_with_chart layout. The holder keeps only the LinearLayout
 * root because it looks up no children, so bind has no IDs to find or report as missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class WidgetPreviewHotMarketWithChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WidgetPreviewHotMarketWithChartBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreviewHotMarketWithChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, and the caller must set layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPreviewHotMarketWithChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_preview_hot_market_with_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPreviewHotMarketWithChartBinding bind(@NonNull View rootView) {
    // Needed because @NonNull is only a hint, so null can still reach this method.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException.
    return new WidgetPreviewHotMarketWithChartBinding((LinearLayout) rootView);
  }
}
