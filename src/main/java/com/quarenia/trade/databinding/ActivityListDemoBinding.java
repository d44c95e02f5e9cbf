/*
 * Binds the activity_list_demo layout, a LinearLayout root with three required Button children.
 * inflate loads the layout and hands the root to bind. bind looks up the buttons in field order
 * and returns an instance only when all three exist; otherwise it throws with the resource name of
 * the first absent ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityListDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three fields are plain platform Buttons, and nothing here sets a listener on them; that is
   * left to whoever holds the binding.
   */
  @NonNull
  public final Button btnShowNewPageListStress;

  @NonNull
  public final Button btnShowPageList;

  @NonNull
  public final Button btnShowSimpleList;

  private ActivityListDemoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnShowNewPageListStress, @NonNull Button btnShowPageList,
      @NonNull Button btnShowSimpleList) {
    this.rootView = rootView;
    this.btnShowNewPageListStress = btnShowNewPageListStress;
    this.btnShowPageList = btnShowPageList;
    this.btnShowSimpleList = btnShowSimpleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params, then attaches by hand, so the returned view
    // is the LinearLayout that bind expects.
    View root = inflater.inflate(R.layout.activity_list_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListDemoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If both btn_show_page_list and btn_show_simple_list were missing, this order makes
      // btn_show_page_list the one reported.
      id = R.id.btn_show_new_page_list_stress;
      Button btnShowNewPageListStress = ViewBindings.findChildViewById(rootView, id);
      if (btnShowNewPageListStress == null) {
        break missingId;
      }

      id = R.id.btn_show_page_list;
      Button btnShowPageList = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPageList == null) {
        break missingId;
      }

      id = R.id.btn_show_simple_list;
      Button btnShowSimpleList = ViewBindings.findChildViewById(rootView, id);
      if (btnShowSimpleList == null) {
        break missingId;
      }

      // Requires the root view itself to be a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new ActivityListDemoBinding((LinearLayout) rootView, btnShowNewPageListStress,
          btnShowPageList, btnShowSimpleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
