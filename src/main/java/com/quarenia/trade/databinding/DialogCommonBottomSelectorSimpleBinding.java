/*
 * Wraps the simple bottom selector layout: a cancel text, a list and a text view under a
 * ConstraintLayout root. Inflation and binding both end in bind, which resolves the three ids in
 * order and throws on the first one absent, so a binding never holds a null view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of dialog common bottom selector simple that the code reads.
 */
public final class DialogCommonBottomSelectorSimpleBinding implements ViewBinding {
  /**
   * The same view bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final TextView textView;

  private DialogCommonBottomSelectorSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelText, @NonNull RecyclerView dataList, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.dataList = dataList;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBottomSelectorSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBottomSelectorSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back and is bound;
    // attaching, if asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_bottom_selector_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBottomSelectorSimpleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, e.g. cancel_text if the first lookup returns null, so the
    // exception after the labeled block names that view.
    int id;
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.data_list;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Each view is found before any binding exists; this cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogCommonBottomSelectorSimpleBinding((ConstraintLayout) rootView, cancelText, dataList, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
