/*
 * Binds the item_p2p_complaint_status_record layout, exposing one image view and two text views
 * found by id under the root. Inflation leads to bind, which resolves iv_processing, tv_dots and
 * tv_status in that order. It builds the binding, or throws for the first id it cannot find.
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
 * The views of item p2p complaint status record that the code reads.
 */
public final class ItemP2pComplaintStatusRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProcessing;

  @NonNull
  public final TextView tvDots;

  @NonNull
  public final TextView tvStatus;

  private ItemP2pComplaintStatusRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivProcessing, @NonNull TextView tvDots, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivProcessing = ivProcessing;
    this.tvDots = tvDots;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pComplaintStatusRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pComplaintStatusRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, whatever the caller's flag; attachment, when requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.item_p2p_complaint_status_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pComplaintStatusRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first failure, so a layout missing both tv_dots and tv_status reports
      // only tv_dots. Only once tv_dots is found does the next run reach tv_status.
      id = R.id.iv_processing;
      ImageView ivProcessing = ViewBindings.findChildViewById(rootView, id);
      if (ivProcessing == null) {
        break missingId;
      }

      id = R.id.tv_dots;
      TextView tvDots = ViewBindings.findChildViewById(rootView, id);
      if (tvDots == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The fields are final, so these references stay fixed for the binding's life; views from a
      // re-inflated layout need a new binding.
      return new ItemP2pComplaintStatusRecordBinding((ConstraintLayout) rootView, ivProcessing, tvDots, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
