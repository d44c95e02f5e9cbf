/*
 * Binds a layout whose root view is itself a TextInputLayout wrapping an auto-sizing text field.
 * bind searches for only one child, et_edit, and takes the root itself by cast. inputLayout and
 * rootView therefore refer to the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.edittext.AutoSizeTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutPerpetualV2FloatHintInputBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final AutoSizeTextInputEditText etEdit;

  @NonNull
  public final TextInputLayout inputLayout;

  private LayoutPerpetualV2FloatHintInputBinding(@NonNull TextInputLayout rootView,
      @NonNull AutoSizeTextInputEditText etEdit, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.etEdit = etEdit;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpetualV2FloatHintInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerpetualV2FloatHintInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_perpetual_v2_float_hint_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerpetualV2FloatHintInputBinding bind(@NonNull View rootView) {
    // Only et_edit is searched for, so when the throw below is reached, id can hold no other
    // value.
    int id;
    missingId: {
      id = R.id.et_edit;
      AutoSizeTextInputEditText etEdit = ViewBindings.findChildViewById(rootView, id);
      if (etEdit == null) {
        break missingId;
      }

      // findChildViewById searches below the given view, so the root is taken by a direct cast
      // instead of a lookup. A root that is not a TextInputLayout fails here with
      // ClassCastException.
      TextInputLayout inputLayout = (TextInputLayout) rootView;

      return new LayoutPerpetualV2FloatHintInputBinding((TextInputLayout) rootView, etEdit,
          inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
