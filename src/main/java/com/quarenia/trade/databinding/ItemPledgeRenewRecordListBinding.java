/*
 * Gives typed access to the views of the item_pledge_renew_record_list layout. Both inflate
 * overloads build the tree and end in bind, which looks up eight required children by ID in a
 * fixed order. The first one not found raises a NullPointerException with its resource name;
 * otherwise all eight go, with the root, to the private constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item pledge renew record list that the code reads.
 */
public final class ItemPledgeRenewRecordListBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayRateText;

  @NonNull
  public final TextView expireTimeText;

  @NonNull
  public final TextView loanAmountText;

  @NonNull
  public final TextView loanAssetText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Only bind calls this, and six of the arguments are TextViews, so swapping two of them would
   * still compile and silently wire the wrong view to a field.
   */
  private ItemPledgeRenewRecordListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayRateText, @NonNull TextView expireTimeText, @NonNull TextView loanAmountText, @NonNull TextView loanAssetText, @NonNull RecyclerView recyclerView, @NonNull TextView statusText, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.dayRateText = dayRateText;
    this.expireTimeText = expireTimeText;
    this.loanAmountText = loanAmountText;
    this.loanAssetText = loanAssetText;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgeRenewRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPledgeRenewRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true returns the parent rather than the
    // layout's root, so attaching is done by hand below; in that case parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_pledge_renew_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPledgeRenewRecordListBinding bind(@NonNull View rootView) {
    int id;
    // The first null breaks out of this labeled block, skipping the return. id is set before each
    // lookup, so after a break it holds the ID not found: with expire_time_text absent, id stays
    // at that ID and the later six IDs are never searched.
    missingId: {
      id = R.id.day_rate_text;
      // The generic result is cast to TextView on assignment, so a view of another class under
      // this ID throws ClassCastException rather than being skipped.
      TextView dayRateText = ViewBindings.findChildViewById(rootView, id);
      if (dayRateText == null) {
        break missingId;
      }

      id = R.id.expire_time_text;
      TextView expireTimeText = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeText == null) {
        break missingId;
      }

      id = R.id.loan_amount_text;
      TextView loanAmountText = ViewBindings.findChildViewById(rootView, id);
      if (loanAmountText == null) {
        break missingId;
      }

      id = R.id.loan_asset_text;
      TextView loanAssetText = ViewBindings.findChildViewById(rootView, id);
      if (loanAssetText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemPledgeRenewRecordListBinding((ConstraintLayout) rootView, dayRateText, expireTimeText, loanAmountText, loanAssetText, recyclerView, statusText, swipeRefreshLayout, timeText);
    }
    // getResourceName gives the package:type/name form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
