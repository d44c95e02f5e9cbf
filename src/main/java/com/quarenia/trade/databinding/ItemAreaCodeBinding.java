/*
 * Wraps an item_area_code tree: a FrameLayout root holding two TextViews. inflate builds the tree
 * and forwards it to bind, which resolves both text views before constructing the binding, so a
 * returned object never has a null field. A tree missing either view produces a
 * NullPointerException naming the missing id instead of a binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemAreaCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView areaCodeView;

  @NonNull
  public final TextView countryView;

  private ItemAreaCodeBinding(@NonNull FrameLayout rootView, @NonNull TextView areaCodeView,
      @NonNull TextView countryView) {
    this.rootView = rootView;
    this.areaCodeView = areaCodeView;
    this.countryView = countryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call so the returned view is the FrameLayout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_area_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If tv_area_code is absent, the break fires here with id still set to it, and tv_country is
      // never looked up.
      id = R.id.tv_area_code;
      TextView areaCodeView = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeView == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass; a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new ItemAreaCodeBinding((FrameLayout) rootView, areaCodeView, countryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
