/*
 * Binds the order edit price input layout under a LinearLayout root. bind looks up plus and minus
 * image buttons, an included stacked label input that it wraps in its own nested binding, and a
 * divider view, failing at the first id not found. Two fields are second names for fields already
 * set: plusButton is the same reference as addButton, and priceField is the same reference as
 * labelInput.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutOrderEditPriceInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addButton;

  /** addButton under the name its callers use. */
  @NonNull
  public final ImageView plusButton;

  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final LayoutStackedLabelInputBinding labelInput;

  /** labelInput under the name its callers use. */
  @NonNull
  public final LayoutStackedLabelInputBinding priceField;

  @NonNull
  public final View divider;

  private LayoutOrderEditPriceInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addButton, @NonNull ImageView minusButton,
      @NonNull LayoutStackedLabelInputBinding labelInput, @NonNull View divider) {
    this.rootView = rootView;
    this.addButton = addButton;
    // This is assigned from the same argument as addButton, so a listener set through either name
    // acts on the same view.
    this.plusButton = addButton;
    this.minusButton = minusButton;
    this.labelInput = labelInput;
    this.priceField = labelInput;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderEditPriceInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderEditPriceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_edit_price_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderEditPriceInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.label_input;
      View labelInput = ViewBindings.findChildViewById(rootView, id);
      if (labelInput == null) {
        break missingId;
      }
      // The nested bind runs before view_divider is looked up. When label_input exists, the nested
      // binding is built even if the divider then turns out to be missing and bind throws.
      LayoutStackedLabelInputBinding binding_labelInput = LayoutStackedLabelInputBinding.bind(labelInput);

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new LayoutOrderEditPriceInputBinding((LinearLayout) rootView, addButton, minusButton,
          binding_labelInput, divider);
    }
    // id holds whichever of the four ids was assigned last when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
