/*
 * Binds the item_country_code layout, a LinearLayout holding two text views, to typed fields so
 * callers need no lookups of their own. Either inflate overload creates the view tree and hands it
 * to bind. bind finds both children by ID and either builds the binding or throws if one is
 * absent. bind can also be called directly on a root that is already inflated.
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

public final class ItemCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryCodeView;

  @NonNull
  public final TextView countryNameView;

  private ItemCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView countryCodeView,
      @NonNull TextView countryNameView) {
    this.rootView = rootView;
    this.countryCodeView = countryCodeView;
    this.countryNameView = countryNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // left to the explicit addView below, so the root joins the parent at most once.
    View root = inflater.inflate(R.layout.item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_country_code;
      TextView countryCodeView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeView == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView countryNameView = ViewBindings.findChildViewById(rootView, id);
      if (countryNameView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes this throw
      // ClassCastException rather than return a binding.
      return new ItemCountryCodeBinding((LinearLayout) rootView, countryCodeView, countryNameView);
    }
    // Reached only through a break, when id still holds the ID that failed; getResourceName turns
    // it into a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
