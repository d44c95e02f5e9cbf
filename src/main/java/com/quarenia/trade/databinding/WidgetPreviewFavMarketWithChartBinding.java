/*
 * Wraps the widget_preview_fav_market_with_chart layout and exposes only its LinearLayout root.
 * There are no child fields to resolve, so bind reduces to a null check and a cast.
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

public final class WidgetPreviewFavMarketWithChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WidgetPreviewFavMarketWithChartBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreviewFavMarketWithChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root element's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPreviewFavMarketWithChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_preview_fav_market_with_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPreviewFavMarketWithChartBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the annotation alone does not prevent it at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails for any root that is not a LinearLayout.
    return new WidgetPreviewFavMarketWithChartBinding((LinearLayout) rootView);
  }
}
