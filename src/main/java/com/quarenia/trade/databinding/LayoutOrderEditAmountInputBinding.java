/*
 * Binds the order edit amount input layout, whose FrameLayout root holds one included sub-layout
 * under id label_input. bind finds that child and wraps it with
 * LayoutStackedLabelInputBinding.bind, so callers reach its inner views through the nested
 * binding. inflate creates the tree and then defers to bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutOrderEditAmountInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutStackedLabelInputBinding labelInput;

  /** labelInput under the name its callers use. */
  @NonNull
  public final LayoutStackedLabelInputBinding amountField;

  private LayoutOrderEditAmountInputBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutStackedLabelInputBinding labelInput) {
    this.rootView = rootView;
    this.labelInput = labelInput;
    // Both fields hold the same binding instance, so either name reaches the same views.
    this.amountField = labelInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderEditAmountInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderEditAmountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_edit_amount_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderEditAmountInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_input;
      View labelInput = ViewBindings.findChildViewById(rootView, id);
      if (labelInput == null) {
        break missingId;
      }
      // The nested binding is built from the child view found above, not from rootView, so its own
      // lookups run inside the included sub-layout.
      LayoutStackedLabelInputBinding binding_labelInput = LayoutStackedLabelInputBinding.bind(labelInput);

      return new LayoutOrderEditAmountInputBinding((FrameLayout) rootView, binding_labelInput);
    }
    // This line is reached only through the break, so id here is always label_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
