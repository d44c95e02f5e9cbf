/*
 * Binds the activity_pledge_adjust_record_list layout, a LinearLayout root holding a title, a back
 * image, a RecyclerView and a SwipeRefreshLayout. inflate produces the root without attaching it,
 * adds it to parent only if asked, then calls bind. bind checks the five child ids in order and
 * returns a binding only if all resolve. The first null lookup ends the search with a
 * NullPointerException carrying that id's name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityPledgeAdjustRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view under tv_title must be that
   * class or a subclass for the cast on assignment to succeed.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityPledgeAdjustRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvData, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.ivBack = ivBack;
    this.rvData = rvData;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPledgeAdjustRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPledgeAdjustRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the return value is the inflated root. Any attaching
    // happens through addView below.
    View root = inflater.inflate(R.layout.activity_pledge_adjust_record_list, parent, false);
    if (attachToParent) {
      // A true flag with a null parent ends in NullPointerException at this call.
      parent.addView(root);
    }
    // If bind throws, a root that was already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityPledgeAdjustRecordListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id is stored before each search, so when a lookup comes back null the break carries
    // exactly that id out to the error code. Example: with swipe_refresh_layout absent, three
    // lookups succeed and the fourth is reported.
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

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all five children non-null. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityPledgeAdjustRecordListBinding((LinearLayout) rootView, clStatusAndAction,
          ivBack, rvData, swipeRefreshLayout, tvTitle);
    }
    // Resource names are resolved only on failure, to make the message name the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
