/*
 * Binds the popup_window_hot_map_mark layout, a LinearLayout holding two text views found by
 * tx_change and tx_coin. bind looks up tx_change first and tx_coin second. It returns a binding
 * only when both exist and otherwise throws with the name of the first one missing.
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

public final class PopupWindowHotMapMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView coinText;

  private PopupWindowHotMapMarkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeText, @NonNull TextView coinText) {
    this.rootView = rootView;
    this.changeText = changeText;
    this.coinText = coinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowHotMapMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent for layout params but never lets the inflater attach, then adds the
   * root to the parent only when asked. The returned binding's getRoot is that same root.
   */
  @NonNull
  public static PopupWindowHotMapMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_hot_map_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowHotMapMarkBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tx_change;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      // This lookup is not reached when tx_change is missing, so a layout lacking both ids reports
      // only tx_change.
      id = R.id.tx_coin;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the bound tree.
      return new PopupWindowHotMapMarkBinding((LinearLayout) rootView, changeText, coinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
