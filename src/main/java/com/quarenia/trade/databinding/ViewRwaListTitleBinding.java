/*
 * Gives typed access to the views of a simpler list-title layout: two guidelines and three text
 * labels. inflate attaches the layout's views to the required parent and binds that parent. bind
 * resolves the five children in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. Fields are therefore never null once construction succeeds.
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

public final class ViewRwaListTitleBinding implements ViewBinding {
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
   * Only bind calls this, after all five views have been found.
   */
  private ViewRwaListTitleBinding(@NonNull View rootView, @NonNull Guideline firstGuideline,
      @NonNull Guideline secondGuideline, @NonNull TextView changeRateText,
      @NonNull TextView priceText, @NonNull TextView projectText) {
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
    // Returns the view given to bind. When inflate was used, that view is the caller's parent.
    return rootView;
  }

  @NonNull
  public static ViewRwaListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there would be nowhere to attach the layout and nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views go under parent. bind then looks for the ids among parent's descendants.
    inflater.inflate(R.layout.view_rwa_list_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRwaListTitleBinding bind(@NonNull View rootView) {
    int id;
    // A break sends control straight to the error path, where id still holds the failed lookup.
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

      // Only reachable once every lookup above has returned a view.
      return new ViewRwaListTitleBinding(rootView, firstGuideline, secondGuideline, changeRateText,
          priceText, projectText);
    }
    // The resource name, rather than the raw integer, makes the exception show which view id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
