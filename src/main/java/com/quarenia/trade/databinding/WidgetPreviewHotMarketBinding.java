/*
 * Wraps the widget_preview_hot_market layout's LinearLayout root and nothing else. inflate builds
 * the tree, and bind checks it for null and casts it.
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

public final class WidgetPreviewHotMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WidgetPreviewHotMarketBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreviewHotMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPreviewHotMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent, but attaching happens separately below. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.widget_preview_hot_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPreviewHotMarketBinding bind(@NonNull View rootView) {
    // A null root fails here with a named message instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new WidgetPreviewHotMarketBinding((LinearLayout) rootView);
  }
}
