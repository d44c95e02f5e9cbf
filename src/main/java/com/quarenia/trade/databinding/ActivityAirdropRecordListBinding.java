/*
 * Binds the views of the layout activity_airdrop_record_list, looked up by id under a
 * ConstraintLayout root. The inflate methods inflate the layout without attaching it, add the root
 * to the parent themselves when asked, and then pass it to bind. bind looks up each of the nine
 * views in turn; the first one that is missing stops the lookup and fails with the resource name
 * of its id. Fields are final and set only by the private constructor, so a binding comes only
 * from inflate or bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of activity airdrop record list that the code reads.
 */
public final class ActivityAirdropRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * A second SwipeRefreshLayout under its own id, separate from srlRefresh.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ActivityAirdropRecordListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayout llContainer, @NonNull RecyclerView rvRecords, @NonNull SwipeRefreshLayout srlRefresh, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvReward, @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.rvRecords = rvRecords;
    this.srlRefresh = srlRefresh;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvReward = tvReward;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirdropRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater applies no parent layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirdropRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, because inflating with attach set would return the parent
    // instead of the layout's own root.
    View root = inflater.inflate(R.layout.activity_airdrop_record_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirdropRecordListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block past the return, and id still holds the view
    // that was missing.
    missingId: {
      id = R.id.iv_close;
      // The lookup searches the views under rootView.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityAirdropRecordListBinding((ConstraintLayout) rootView, ivClose, llContainer, rvRecords, srlRefresh, swipeRefreshLayout, tvReward, tvStatus, tvTitle, tvType);
    }
    // Gives the full "package:id/name" form, for example ending in ":id/tv_type" when that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
