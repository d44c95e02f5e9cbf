/*
 * Binds the two OutlineButton views of the activity_ui_demo_reference layout, whose root is a
 * LinearLayout. inflate creates the tree and passes its root to bind, which returns a binding only
 * when both buttons are found by id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class ActivityUiDemoReferenceBinding implements ViewBinding {
  @NonNull
  public final OutlineButton btnCommonActionBar;

  @NonNull
  public final OutlineButton btnList;

  @NonNull
  private final LinearLayout rootView;

  private ActivityUiDemoReferenceBinding(@NonNull LinearLayout rootView,
      @NonNull OutlineButton btnCommonActionBar, @NonNull OutlineButton btnList) {
    this.rootView = rootView;
    this.btnCommonActionBar = btnCommonActionBar;
    this.btnList = btnList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUiDemoReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUiDemoReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; it is added to the parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ui_demo_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUiDemoReferenceBinding bind(@NonNull View rootView) {
    int id;
    // btn_common_action_bar is checked before btn_list, so if both are missing the exception names
    // btn_common_action_bar.
    missingId: {
      id = R.id.btn_common_action_bar;
      OutlineButton btnCommonActionBar = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonActionBar == null) {
        break missingId;
      }

      id = R.id.btn_list;
      OutlineButton btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      return new ActivityUiDemoReferenceBinding((LinearLayout) rootView, btnCommonActionBar,
          btnList);
    }
    // The break leaves id at the missing button's id, which is turned into a readable resource
    // name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
