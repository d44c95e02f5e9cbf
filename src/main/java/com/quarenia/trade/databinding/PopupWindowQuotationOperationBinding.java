/*
 * Binds the popup_window_quotation_operation layout: a LinearLayout root, an inner ll_content
 * LinearLayout, and three image views for collection, edit collection and remind. bind looks the
 * four children up in order. It returns a binding only when every one is present and otherwise
 * throws with the first missing id's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class PopupWindowQuotationOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collection;

  @NonNull
  public final ImageView editCollection;

  @NonNull
  public final ImageView remind;

  @NonNull
  public final LinearLayout content;

  private PopupWindowQuotationOperationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collection, @NonNull ImageView editCollection, @NonNull ImageView remind,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.collection = collection;
    this.editCollection = editCollection;
    this.remind = remind;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowQuotationOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving layout params to whoever places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowQuotationOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params only. The root is attached afterwards
    // by addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_window_quotation_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowQuotationOperationBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_collection;
      ImageView collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.iv_edit_collection;
      ImageView editCollection = ViewBindings.findChildViewById(rootView, id);
      if (editCollection == null) {
        break missingId;
      }

      id = R.id.iv_remind;
      ImageView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      // ll_content is checked last, so its absence is reported only when all three image views
      // were found.
      id = R.id.ll_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PopupWindowQuotationOperationBinding((LinearLayout) rootView, collection,
          editCollection, remind, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
