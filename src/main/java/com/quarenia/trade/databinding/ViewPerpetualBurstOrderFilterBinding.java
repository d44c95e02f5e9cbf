/*
 * Inflates the view_perpetual_burst_order_filter layout, a LinearLayout with two check boxes, and
 * keeps typed references to them. bind finds cb1 then cb2 and throws naming the first one absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewPerpetualBurstOrderFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final CheckBox cb2;

  private ViewPerpetualBurstOrderFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cb1, @NonNull CheckBox cb2) {
    this.rootView = rootView;
    this.cb1 = cb1;
    this.cb2 = cb2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPerpetualBurstOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPerpetualBurstOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and joins the parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_perpetual_burst_order_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPerpetualBurstOrderFilterBinding bind(@NonNull View rootView) {
    // Records the id in progress. If cb1 is missing, the error names cb1 and cb2 is never
    // searched.
    int id;
    missingId: {
      id = R.id.cb1;
      CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb2;
      CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both check boxes are found.
      return new ViewPerpetualBurstOrderFilterBinding((LinearLayout) rootView, cb1, cb2);
    }
    // Reports the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
