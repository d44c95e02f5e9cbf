/*
 * Binds the item_p2p_complaint_finish_record layout to three text views, tv_result, tv_status and
 * tv_time, each looked up once. Both inflate overloads end in bind, which resolves the views in
 * that order. It either wraps them together with the root or throws, naming the first absent one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item p2p complaint finish record that the code reads.
 */
public final class ItemP2pComplaintFinishRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so that bind, which has already checked every view for null, is the only way to
   * create an instance.
   */
  private ItemP2pComplaintFinishRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvResult, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvResult = tvResult;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pComplaintFinishRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pComplaintFinishRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_p2p_complaint_finish_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pComplaintFinishRecordBinding bind(@NonNull View rootView) {
    int id;
    // If only tv_time is missing, the first two lookups succeed and id is then set to
    // R.id.tv_time. Its lookup returns null, and the break sends that id on to the exception
    // message.
    missingId: {
      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The constructor stores references, so the binding points at the live views inside rootView
      // rather than at copies.
      return new ItemP2pComplaintFinishRecordBinding((ConstraintLayout) rootView, tvResult, tvStatus, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
