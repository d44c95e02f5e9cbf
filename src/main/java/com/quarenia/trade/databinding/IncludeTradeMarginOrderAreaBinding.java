/*
 * Binds a layout whose root is a FrameLayout and holds no child references, only the root. inflate
 * inflates the layout and passes the result to bind, which checks the root for null and casts it.
 * Callers fill or use the container through getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

/**
 * Binding with no child views. It holds only the root FrameLayout.
 */
public final class IncludeTradeMarginOrderAreaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncludeTradeMarginOrderAreaBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTradeMarginOrderAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTradeMarginOrderAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching; addView runs only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.include_trade_margin_order_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTradeMarginOrderAreaBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", before the
    // cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout; any other view type throws ClassCastException.
    return new IncludeTradeMarginOrderAreaBinding((FrameLayout) rootView);
  }
}
