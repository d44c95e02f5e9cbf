/*
 * Holds typed references to the views of the activity_p2p_other_user_detail layout, whose root is
 * a LinearLayout. The two inflate methods create the tree and pass its root to bind, and bind can
 * also be called directly on a tree inflated elsewhere. bind resolves the required children in
 * field order and binds the included user info header through that header's own binding class. It
 * builds the instance only after all eight lookups succeed, and otherwise throws with the name of
 * the first id that was not found.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityP2pOtherUserDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clStatusAndAction;

  /**
   * Binding of the included header layout, created by running that layout's bind on the view under
   * include_user_info, so that view's own children must also be present.
   */
  @NonNull
  public final LayoutP2pUserinfoHeaderBinding includeUserInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvAdvertise;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final View viewDivider;

  @NonNull
  private final LinearLayout rootView;

  private ActivityP2pOtherUserDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction,
      @NonNull LayoutP2pUserinfoHeaderBinding includeUserInfo, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull NestedScrollView nsv, @NonNull RecyclerView rvAdvertise,
      @NonNull SwipeRefreshLayout srl, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.includeUserInfo = includeUserInfo;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.nsv = nsv;
    this.rvAdvertise = rvAdvertise;
    this.srl = srl;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP2pOtherUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the returned view as the layout root rather than the
   * parent. A true attachToParent leads to addView on parent and so needs a non-null parent.
   */
  @NonNull
  public static ActivityP2pOtherUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_p2p_other_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pOtherUserDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // The lookups run in field order, and the first null breaks out with id set to the failing id.
    // For example, a missing iv_more is reported even though iv_back and the header have already
    // resolved.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.include_user_info;
      View includeUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeUserInfo == null) {
        break missingId;
      }
      LayoutP2pUserinfoHeaderBinding binding_includeUserInfo = LayoutP2pUserinfoHeaderBinding.bind(includeUserInfo);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rv_advertise;
      RecyclerView rvAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvertise == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Looked up as a plain View, so a view of any class with this id satisfies the lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ActivityP2pOtherUserDetailBinding((LinearLayout) rootView, clStatusAndAction,
          binding_includeUserInfo, ivBack, ivMore, nsv, rvAdvertise, srl, viewDivider);
    }
    // Converts the numeric id left at the break into its resource name, so the message identifies
    // the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
