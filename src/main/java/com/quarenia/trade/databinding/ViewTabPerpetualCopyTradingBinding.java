/*
 * Wraps the view_tab_perpetual_copy_trading layout, whose root is a TextView. inflate builds it,
 * bind casts it, and getRoot and tabText then hand back that same view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ViewTabPerpetualCopyTradingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabText;

  private ViewTabPerpetualCopyTradingBinding(@NonNull TextView rootView,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabPerpetualCopyTradingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabPerpetualCopyTradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new TextView instead of parent. parent only shapes
    // its layout params until addView attaches it, and addView throws on a null parent.
    View root = inflater.inflate(R.layout.view_tab_perpetual_copy_trading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabPerpetualCopyTradingBinding bind(@NonNull View rootView) {
    // bind can also be called directly with a view from elsewhere, so a null is rejected here with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This casts the root itself, so any root that is not a TextView throws ClassCastException.
    TextView tabText = (TextView) rootView;

    return new ViewTabPerpetualCopyTradingBinding((TextView) rootView, tabText);
  }
}
