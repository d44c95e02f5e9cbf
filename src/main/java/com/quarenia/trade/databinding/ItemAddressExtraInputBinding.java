/*
 * Holds the views of one item_address_extra_input tree: a ClearEditText and a TextView under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind looks up the two children
 * in turn and either returns a binding holding both or throws, naming the first one absent.
 * Callers keep the binding and read its public fields instead of calling findViewById again.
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
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class ItemAddressExtraInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText valueInput;

  @NonNull
  public final TextView labelView;

  private ItemAddressExtraInputBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText valueInput, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.valueInput = valueInput;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressExtraInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressExtraInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the item root; attaching, if asked for,
    // is done by hand on the next lines.
    View root = inflater.inflate(R.layout.item_address_extra_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressExtraInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that failed. With both
      // views missing, et_value is reported because it is checked first.
      id = R.id.et_value;
      ClearEditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The root is cast only once both children are found. A root that holds both views but is
      // not a LinearLayout fails here with ClassCastException.
      return new ItemAddressExtraInputBinding((LinearLayout) rootView, valueInput, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
