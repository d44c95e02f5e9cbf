/*
 * Binds the view_float_label content into a caller's parent. inflate adds the layout's views
 * straight into parent and then binds parent itself, so getRoot returns that parent rather than a
 * new view. bind finds an ImageView (iv_arrow) and a TextView (tv_label) beneath whatever root it
 * is given.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewFloatLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView labelText;

  private ViewFloatLabelBinding(@NonNull View rootView, @NonNull ImageView arrowImage,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails early with the name
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, so the inflated views become parent's children
    // and there is no separate root to keep.
    inflater.inflate(R.layout.view_float_label, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFloatLabelBinding bind(@NonNull View rootView) {
    // Each break leaves the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is stored as a plain View, so no cast is needed and any container holding both
      // ids can be bound.
      return new ViewFloatLabelBinding(rootView, arrowImage, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
