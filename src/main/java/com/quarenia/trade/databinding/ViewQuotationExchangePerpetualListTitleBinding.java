/*
 * Gives typed access to the views of a list-title layout: two guidelines and five text labels.
 * inflate adds the layout's views under the caller's parent and then binds that parent, so the
 * parent becomes the binding's root. bind can also be called on a view that has already been
 * inflated. bind looks up each child by id in a fixed order and, at the first one it cannot find,
 * throws a NullPointerException that names that id. A binding that is returned therefore has every
 * field set and non-null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewQuotationExchangePerpetualListTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final TextView dynamicText;

  @NonNull
  public final TextView marketText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView splashText;

  @NonNull
  public final TextView turnoverText;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ViewQuotationExchangePerpetualListTitleBinding(@NonNull View rootView,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull TextView dynamicText, @NonNull TextView marketText, @NonNull TextView priceText,
      @NonNull TextView splashText, @NonNull TextView turnoverText) {
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.dynamicText = dynamicText;
    this.marketText = marketText;
    this.priceText = priceText;
    this.splashText = splashText;
    this.turnoverText = turnoverText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind. After inflate this is the caller's parent, not a separately
    // inflated root.
    return rootView;
  }

  @NonNull
  public static ViewQuotationExchangePerpetualListTitleBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This check enforces the NonNull contract for callers that ignore the annotation. Without a
    // parent the layout's views would have no container to be added to or searched in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument overload attaches the inflated views to parent, and its return value is
    // ignored because bind searches parent itself.
    inflater.inflate(R.layout.view_quotation_exchange_perpetual_list_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewQuotationExchangePerpetualListTitleBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each break jumps past the return to the throw below. The block exits normally only through
    // the return.
    missingId: {
      id = R.id.guideline1;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TextView dynamicText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicText == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_splash;
      TextView splashText = ViewBindings.findChildViewById(rootView, id);
      if (splashText == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      TextView turnoverText = ViewBindings.findChildViewById(rootView, id);
      if (turnoverText == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ViewQuotationExchangePerpetualListTitleBinding(rootView, firstGuideline,
          secondGuideline, dynamicText, marketText, priceText, splashText, turnoverText);
    }
    // Converts the numeric id into its full resource name, so the message identifies the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
