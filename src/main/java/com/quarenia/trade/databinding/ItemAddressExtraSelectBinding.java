/*
 * Binds the four views of an item_address_extra_select tree under a LinearLayout root: a
 * FrameLayout, an ImageView and two TextViews. inflate creates the tree and hands it to bind,
 * which looks the views up in a fixed order and stops at the first one absent. A successful bind
 * returns an object whose public fields all point into that single tree, so a binding goes with
 * the view it was built from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemAddressExtraSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout valueContainer;

  @NonNull
  public final ImageView valueArrow;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  /**
   * Only stores references and checks nothing itself, which is why bind does every null check
   * before calling it.
   */
  private ItemAddressExtraSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout valueContainer, @NonNull ImageView valueArrow,
      @NonNull TextView labelView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.valueContainer = valueContainer;
    this.valueArrow = valueArrow;
    this.labelView = labelView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressExtraSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressExtraSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call so the returned view is the item root; the
    // optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_address_extra_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressExtraSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run fl_value, iv_value_arrow, tv_label, tv_value. Each failure breaks out with id
    // still holding that view, so the message names the first missing one in this order; for
    // example, with only tv_value absent, three lookups pass and tv_value is reported.
    missingId: {
      id = R.id.fl_value;
      FrameLayout valueContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueContainer == null) {
        break missingId;
      }

      id = R.id.iv_value_arrow;
      ImageView valueArrow = ViewBindings.findChildViewById(rootView, id);
      if (valueArrow == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new ItemAddressExtraSelectBinding((LinearLayout) rootView, valueContainer, valueArrow,
          labelView, valueView);
    }
    // getResourceName gives the package:type/name form, which is joined onto the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
