/*
 * Binds a title row for a coin list whose layout is inflated straight into a caller-supplied
 * parent. Because of that, the binding's root is the parent itself, not a view of its own. It
 * exposes two ConstraintLayout guidelines and five text views found under that parent. Unlike the
 * other bindings here, there is only one inflate, it always attaches, and bind receives the
 * parent.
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

public final class ViewQuotationCoinListTitleBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever parent was passed to inflate. No cast is applied
   * in bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView marketValueText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView slashText;

  @NonNull
  public final TextView turnoverText;

  private ViewQuotationCoinListTitleBinding(@NonNull View rootView,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull TextView changeText, @NonNull TextView marketValueText,
      @NonNull TextView priceText, @NonNull TextView slashText,
      @NonNull TextView turnoverText) {
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.changeText = changeText;
    this.marketValueText = marketValueText;
    this.priceText = priceText;
    this.slashText = slashText;
    this.turnoverText = turnoverText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, because the layout's views are added directly into parent
   * and cannot stand without it.
   */
  @NonNull
  public static ViewQuotationCoinListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating when no parent is given, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the children become
    // children of parent.
    inflater.inflate(R.layout.view_quotation_coin_list_title, parent);
    // Lookups run over the whole parent. If parent already held views with these ids, the first
    // match found under parent is the one bound.
    return bind(parent);
  }

  @NonNull
  public static ViewQuotationCoinListTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Guidelines are checked first, in guideline1 then guideline2 order. After them come the
      // five text views.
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

      id = R.id.tv_change;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.tv_market_value;
      TextView marketValueText = ViewBindings.findChildViewById(rootView, id);
      if (marketValueText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_slash;
      TextView slashText = ViewBindings.findChildViewById(rootView, id);
      if (slashText == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      TextView turnoverText = ViewBindings.findChildViewById(rootView, id);
      if (turnoverText == null) {
        break missingId;
      }

      // rootView is stored as is. getRoot therefore returns the parent passed to inflate, or
      // whatever view was passed to bind directly.
      return new ViewQuotationCoinListTitleBinding(rootView, firstGuideline, secondGuideline,
          changeText, marketValueText, priceText, slashText, turnoverText);
    }
    // Reports the resource name of the first id not found under the parent, for example the name
    // of tv_slash when all earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
