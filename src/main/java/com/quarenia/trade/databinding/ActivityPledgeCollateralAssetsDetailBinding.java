/*
 * Binds the activity_pledge_collateral_assets_detail layout, exposing a header, a back image, a
 * RecyclerView and the root LinearLayout itself. Callers go through inflate, which hands the
 * inflated root to bind, or call bind on an existing root. bind checks four child ids in order and
 * throws a NullPointerException naming the first one that is missing. The root is exposed twice,
 * through getRoot and through rootLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityPledgeCollateralAssetsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final ImageView ivBack;

  /**
   * Refers to the same object as rootView, so getRoot() and rootLayout can be used
   * interchangeably.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvTitle;

  private ActivityPledgeCollateralAssetsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull ImageView ivBack,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView rvData, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.ivBack = ivBack;
    this.rootLayout = rootLayout;
    this.rvData = rvData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPledgeCollateralAssetsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPledgeCollateralAssetsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation so the layout root, not parent, comes back.
    View root = inflater.inflate(R.layout.activity_pledge_collateral_assets_detail, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPledgeCollateralAssetsDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its search, so a break hands the absent id to the error code below.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root itself is taken as rootLayout instead of being looked up, so this step can never
      // reach the missing-id path. A root that is not a LinearLayout throws ClassCastException
      // here, before rv_data and tv_title are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as rootView and once as rootLayout.
      return new ActivityPledgeCollateralAssetsDetailBinding((LinearLayout) rootView,
          clStatusAndAction, ivBack, rootLayout, rvData, tvTitle);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
