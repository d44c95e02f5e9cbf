/*
 * Wraps an inflated item_perpetual_data_interval_selector layout and gives typed access to an
 * ImageView and a TextView under a ConstraintLayout root; inflate produces the view and bind
 * resolves both children or throws.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item perpetual data interval selector that the code reads.
 */
public final class ItemPerpetualDataIntervalSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvInterval;

  /**
   * Private; bind is the only caller and passes the two children after checking each for null.
   */
  private ItemPerpetualDataIntervalSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelected, @NonNull TextView tvInterval) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvInterval = tvInterval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualDataIntervalSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualDataIntervalSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout itself; the parent, if any, only
    // supplies LayoutParams, and addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_perpetual_data_interval_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualDataIntervalSelectorBinding bind(@NonNull View rootView) {
    int id;
    // iv_selected is searched first, so if both children are missing the message names iv_selected
    // and tv_interval is never looked up.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ItemPerpetualDataIntervalSelectorBinding((ConstraintLayout) rootView, ivSelected, tvInterval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
