/*
 * Wraps an inflated add/minus input layout in one object whose public fields give typed access to
 * its views. The root is a LinearLayout holding a text field inside a TextInputLayout, two image
 * views and a divider. inflate loads the layout and passes its root to bind. bind looks up each of
 * the five required children by id in a fixed order and builds the object only when all are found;
 * otherwise it throws, naming the first id not found. Since the constructor is private and reached
 * only from bind, every field of an existing instance is non-null.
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
import com.quarenia.uicommon.view.edittext.AutoSizeTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutPerpetualV2AddMinusInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoSizeTextInputEditText etText;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final TextInputLayout tilInput;

  @NonNull
  public final View viewDivider;

  private LayoutPerpetualV2AddMinusInputBinding(@NonNull LinearLayout rootView,
      @NonNull AutoSizeTextInputEditText etText, @NonNull ImageView ivAdd,
      @NonNull ImageView ivMinus, @NonNull TextInputLayout tilInput, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivAdd = ivAdd;
    this.ivMinus = ivMinus;
    this.tilInput = tilInput;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpetualV2AddMinusInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerpetualV2AddMinusInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root view, and a non-null parent
    // still supplies layout params. Attaching is then done by addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_perpetual_v2_add_minus_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerpetualV2AddMinusInputBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the view that was
    // not found. That skips the constructor and falls through to the throw below.
    missingId: {
      id = R.id.et_text;
      AutoSizeTextInputEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.til_input;
      TextInputLayout tilInput = ViewBindings.findChildViewById(rootView, id);
      if (tilInput == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new LayoutPerpetualV2AddMinusInputBinding((LinearLayout) rootView, etText, ivAdd,
          ivMinus, tilInput, viewDivider);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
