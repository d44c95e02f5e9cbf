/*
 * Binds popup_kline_liq_price_tooltip, a layout whose root is itself a TextView with no child
 * views, so the binding holds only that root and getRoot is the text target. bind does no id
 * lookups; it only rejects null and casts.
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

public final class PopupKlineLiqPriceTooltipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PopupKlineLiqPriceTooltipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKlineLiqPriceTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKlineLiqPriceTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_kline_liq_price_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKlineLiqPriceTooltipBinding bind(@NonNull View rootView) {
    // A null would pass the cast silently, so this check throws a NullPointerException naming
    // rootView here rather than letting the null surface later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupKlineLiqPriceTooltipBinding((TextView) rootView);
  }
}
