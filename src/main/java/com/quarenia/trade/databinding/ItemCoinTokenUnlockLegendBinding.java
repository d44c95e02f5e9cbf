/*
 * Wraps the token unlock legend layout, whose root is itself the single TextView, so no child
 * lookup is needed.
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

public final class ItemCoinTokenUnlockLegendBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemCoinTokenUnlockLegendBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinTokenUnlockLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinTokenUnlockLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually with addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_coin_token_unlock_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinTokenUnlockLegendBinding bind(@NonNull View rootView) {
    // Without this check the casts below would accept null and return a binding holding null
    // views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and rootView end up as the same object, and a root that is not a TextView makes this
    // cast throw ClassCastException.
    TextView text = (TextView) rootView;

    return new ItemCoinTokenUnlockLegendBinding((TextView) rootView, text);
  }
}
