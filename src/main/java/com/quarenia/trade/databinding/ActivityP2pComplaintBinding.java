/*
 * Binds the views of the complaint screen layout into one object with typed, non-null fields. A
 * caller either inflates the layout through one of the two inflate methods, both of which end in
 * bind, or passes an already inflated root to bind directly. bind looks up each required child by
 * ID in a fixed order. It throws a NullPointerException naming the first ID it cannot find, so a
 * returned instance holds every view. The root is a SwipeRefreshLayout, and the same object also
 * fills the swipeRefresh field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.p2p.ProgressAnimationView;

/**
 * Only bind can create instances because the constructor is private, and every field is final, so
 * one binding refers to one inflated view tree for its whole life.
 */
public final class ActivityP2pComplaintBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in swipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Typed as TextView, so the view the layout carries under this ID must be a TextView; any other
   * type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView ivAlert;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llDefendantWarning;

  @NonNull
  public final ProgressAnimationView processAnimationView;

  /**
   * Not found by ID: bind sets it to the root view itself, so refresh handling and getRoot act on
   * one SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvComplaintLabel;

  @NonNull
  public final TextView tvCustomerServiceInterventionLabel;

  @NonNull
  public final TextView tvDefendantWarning;

  @NonNull
  public final TextView tvFinishLabel;

  @NonNull
  public final TextView tvTitle;

  private ActivityP2pComplaintBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clStatusAndAction,
      @NonNull FrameLayout flContainer, @NonNull TextView ivAlert, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llDefendantWarning,
      @NonNull ProgressAnimationView processAnimationView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvComplaintLabel,
      @NonNull TextView tvCustomerServiceInterventionLabel, @NonNull TextView tvDefendantWarning,
      @NonNull TextView tvFinishLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clStatusAndAction = clStatusAndAction;
    this.flContainer = flContainer;
    this.ivAlert = ivAlert;
    this.ivBack = ivBack;
    this.llDefendantWarning = llDefendantWarning;
    this.processAnimationView = processAnimationView;
    this.swipeRefresh = swipeRefresh;
    this.tvComplaintLabel = tvComplaintLabel;
    this.tvCustomerServiceInterventionLabel = tvCustomerServiceInterventionLabel;
    this.tvDefendantWarning = tvDefendantWarning;
    this.tvFinishLabel = tvFinishLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityP2pComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2pComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params that suit that container, while false
    // makes inflate return the layout's own root rather than the parent; addView then attaches it
    // by hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_p2p_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pComplaintBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; a failed lookup breaks out with this still set, and
    // the code after the block turns it into the error message.
    int id;
    // Labeled block used as one error exit: each break skips the return and falls through to the
    // throw. The lookups run in field order, so when several views are missing, only the first is
    // reported, for example barrier ahead of cl_status_and_action.
    missingId: {
      id = com.appsflyer.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      TextView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_defendant_warning;
      ConstraintLayout llDefendantWarning = ViewBindings.findChildViewById(rootView, id);
      if (llDefendantWarning == null) {
        break missingId;
      }

      id = R.id.process_animation_view;
      ProgressAnimationView processAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (processAnimationView == null) {
        break missingId;
      }

      // The cast assumes the root is a SwipeRefreshLayout; any other root type throws
      // ClassCastException here, after the earlier lookups have all succeeded.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_complaint_label;
      TextView tvComplaintLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintLabel == null) {
        break missingId;
      }

      id = R.id.tv_customer_service_intervention_label;
      TextView tvCustomerServiceInterventionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerServiceInterventionLabel == null) {
        break missingId;
      }

      id = R.id.tv_defendant_warning;
      TextView tvDefendantWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvDefendantWarning == null) {
        break missingId;
      }

      id = R.id.tv_finish_label;
      TextView tvFinishLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve ID lookups returned non-null; the root is passed twice, as
      // rootView and as swipeRefresh.
      return new ActivityP2pComplaintBinding((SwipeRefreshLayout) rootView, barrier,
          clStatusAndAction, flContainer, ivAlert, ivBack, llDefendantWarning, processAnimationView,
          swipeRefresh, tvComplaintLabel, tvCustomerServiceInterventionLabel, tvDefendantWarning,
          tvFinishLabel, tvTitle);
    }
    // getResourceName gives the full package:id/name form, so a missing tv_title produces "Missing
    // required view with ID: " followed by a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
