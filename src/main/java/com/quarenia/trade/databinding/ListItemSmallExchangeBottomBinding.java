/*
 * Binds the small exchange list's bottom row, a LinearLayout holding one TextView. inflate builds
 * list_item_small_exchange_bottom and calls bind. With only one child, bind checks it directly
 * instead of using a labeled block, but it fails the same way: a NullPointerException naming the
 * missing id.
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

public final class ListItemSmallExchangeBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private ListItemSmallExchangeBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSmallExchangeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSmallExchangeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_small_exchange_bottom, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSmallExchangeBottomBinding bind(@NonNull View rootView) {
    // Returns null when no view under the root has this id; a view with the id but another class
    // throws ClassCastException instead.
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root of the layout to be a LinearLayout.
    return new ListItemSmallExchangeBottomBinding((LinearLayout) rootView, textView);
  }
}
