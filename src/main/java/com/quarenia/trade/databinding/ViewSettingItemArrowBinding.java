/*
 * Gives typed access to a settings row whose layout has a RelativeLayout at its top level and
 * contains a detail text and a title text. inflate builds the layout and optionally adds it to a
 * parent; bind checks both ids and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewSettingItemArrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  private ViewSettingItemArrowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingItemArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingItemArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters here. Attaching is handled by the check
    // below.
    View root = inflater.inflate(R.layout.view_setting_item_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingItemArrowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the app's, so the layout's title view
      // must use that id.
      id = com.appsflyer.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so binding any other root type throws
      // ClassCastException.
      return new ViewSettingItemArrowBinding((RelativeLayout) rootView, detailText, titleText);
    }
    // id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
