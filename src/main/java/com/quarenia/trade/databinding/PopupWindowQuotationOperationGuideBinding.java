/*
 * Binds the popup_window_quotation_operation_guide layout, a LinearLayout root holding a close
 * icon, an inner ll_content LinearLayout and three text views for collection, edit collection and
 * remind. bind finds iv_close, ll_content, tv_collection, tv_edit_collection and tv_remind in that
 * order and throws naming the first id that is absent, so the constructor only ever receives
 * non-null views. Here collection, editCollection and remind are TextViews, while the same-named
 * fields in PopupWindowQuotationOperationBinding are ImageViews.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class PopupWindowQuotationOperationGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collection;

  @NonNull
  public final TextView editCollection;

  @NonNull
  public final TextView remind;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The parameters come in lookup order (closeIcon, content, then the three texts), while the
   * fields are declared in a different order. Each assignment is by name, so swapping two
   * arguments of the same type would bind the wrong view without any error.
   */
  private PopupWindowQuotationOperationGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull LinearLayout content, @NonNull TextView collection,
      @NonNull TextView editCollection, @NonNull TextView remind) {
    this.rootView = rootView;
    this.collection = collection;
    this.editCollection = editCollection;
    this.remind = remind;
    this.content = content;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowQuotationOperationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowQuotationOperationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params. The root is added afterwards when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_window_quotation_operation_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowQuotationOperationGuideBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.tv_edit_collection;
      TextView editCollection = ViewBindings.findChildViewById(rootView, id);
      if (editCollection == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      // The arguments follow the constructor's lookup order, and the root must be a LinearLayout
      // for the cast.
      return new PopupWindowQuotationOperationGuideBinding((LinearLayout) rootView, closeIcon,
          content, collection, editCollection, remind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
