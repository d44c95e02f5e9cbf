/*
 * Wraps a list-item layout whose root view is itself a RadioButton, so rootView and button refer
 * to the same object. Callers either inflate the layout through the inflate overloads or wrap an
 * existing view with bind, then use button or getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ItemPositionSetLeverageBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton button;

  private ItemPositionSetLeverageBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionSetLeverageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the layout's root element are not applied,
    // so the caller must set them if the button is added somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionSetLeverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_position_set_leverage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemPositionSetLeverageBinding.bind(root);
  }

  @NonNull
  public static ItemPositionSetLeverageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a RadioButton, so bind only
    // works on this layout's root.
    RadioButton button = (RadioButton) rootView;

    return new ItemPositionSetLeverageBinding((RadioButton) rootView, button);
  }
}
