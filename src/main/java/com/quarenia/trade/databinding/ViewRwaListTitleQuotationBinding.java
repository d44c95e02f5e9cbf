/*
 * Binds the same five views as ViewRwaListTitleBinding, two guidelines plus change-rate, price and
 * project labels, but for a separate layout resource. inflate requires a parent, attaches the
 * layout's views to it and binds the parent. bind checks each id in turn and throws a
 * NullPointerException naming the first one that has no matching view. Both layouts must keep
 * these ids for either binding to work.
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

public final class ViewRwaListTitleQuotationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final TextView changeRateText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView projectText;

  /**
   * Reachable only from bind, so a partly filled binding cannot exist.
   */
  private ViewRwaListTitleQuotationBinding(@NonNull View rootView,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull TextView changeRateText, @NonNull TextView priceText,
      @NonNull TextView projectText) {
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.changeRateText = changeRateText;
    this.priceText = priceText;
    this.projectText = projectText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent that was passed in, because the layout was attached to it.
    return rootView;
  }

  @NonNull
  public static ViewRwaListTitleQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the NonNull contract, because inflate has nowhere else to put the layout.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so bind on the next line can find them there.
    inflater.inflate(R.layout.view_rwa_list_title_quotation, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRwaListTitleQuotationBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, and so the missing one if the block is left early.
    int id;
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

      id = R.id.tv_change_rate;
      TextView changeRateText = ViewBindings.findChildViewById(rootView, id);
      if (changeRateText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_project;
      TextView projectText = ViewBindings.findChildViewById(rootView, id);
      if (projectText == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point.
      return new ViewRwaListTitleQuotationBinding(rootView, firstGuideline, secondGuideline,
          changeRateText, priceText, projectText);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
