/*
 * Binds the dialog_fragment_perpetual_data_interval_selector layout, a LinearLayout root with four
 * required children, into typed references. inflate delegates to bind, which checks the ids in
 * order. It then either constructs the holder or throws with the first missing id's name.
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

import com.quarenia.trade.base.component.recyclerView.MaxHeightRecyclerView;
import com.quarenia.trade.play.R;

public final class DialogFragmentPerpetualDataIntervalSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final MaxHeightRecyclerView rvInterval;

  @NonNull
  public final TextView tvTitle;

  /**
   * Unlike the field order, ivSelected is the last parameter, matching its place as the last
   * lookup in bind. Callers must follow this signature's order, since ivClose and ivSelected share
   * a type and would swap without a compile error.
   */
  private DialogFragmentPerpetualDataIntervalSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull MaxHeightRecyclerView rvInterval,
      @NonNull TextView tvTitle, @NonNull ImageView ivSelected) {
    // Assignment order has no effect here: every final field is set exactly once before the
    // constructor returns.
    this.ivSelected = ivSelected;
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvInterval = rvInterval;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPerpetualDataIntervalSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPerpetualDataIntervalSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root itself is returned; the parent only supplies
    // layout parameters, and a true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_fragment_perpetual_data_interval_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPerpetualDataIntervalSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_interval;
      MaxHeightRecyclerView rvInterval = ViewBindings.findChildViewById(rootView, id);
      if (rvInterval == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checked last, so if both iv_close and iv_selected are missing, the message names iv_close.
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      return new DialogFragmentPerpetualDataIntervalSelectorBinding((LinearLayout) rootView,
          ivClose, rvInterval, tvTitle, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
