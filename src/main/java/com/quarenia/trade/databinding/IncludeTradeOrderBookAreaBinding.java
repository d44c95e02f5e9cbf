/*
 * Binds a layout whose root is a FrameLayout and that exposes no child views, only the root.
 * inflate inflates the layout and hands the result to bind, which rejects null and casts the root.
 * Anything placed in the area is reached through getRoot.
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
public final class IncludeTradeOrderBookAreaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncludeTradeOrderBookAreaBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTradeOrderBookAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTradeOrderBookAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for the root's layout params here; the optional attach happens afterwards
    // with addView.
    View root = inflater.inflate(R.layout.include_trade_order_book_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTradeOrderBookAreaBinding bind(@NonNull View rootView) {
    // This explicit check is the only validation bind does, because there are no children to look
    // up; null gives a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a FrameLayout root and throws ClassCastException for other types.
    return new IncludeTradeOrderBookAreaBinding((FrameLayout) rootView);
  }
}
