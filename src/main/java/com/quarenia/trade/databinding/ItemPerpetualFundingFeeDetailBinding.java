/*
 * Holds typed references to the views of the item_perpetual_funding_fee_detail layout: text views,
 * a SwipeRefreshLayout and a SimpleLoadMoreRecyclerView list. inflate creates the layout and
 * passes its root to bind, or bind is called on a root that already exists. bind finds each view
 * by id in a fixed order and throws, naming the first id with no match, so an instance always
 * holds all seven.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item perpetual funding fee detail that the code reads.
 */
public final class ItemPerpetualFundingFeeDetailBinding implements ViewBinding {
  /**
   * The root as a ConstraintLayout; bind casts to that type, so a root of any other type fails
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTitle;

  /**
   * The lookup assigns to the project's list type, so the view with id data_list must be that
   * class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SimpleLoadMoreRecyclerView dataList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView fundingRateText;

  @NonNull
  public final TextView fundingText;

  /**
   * Looked up in the same way as the text views, so it may sit at any depth below the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so only bind creates instances; the arguments there must follow this order.
   */
  private ItemPerpetualFundingFeeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountTitle, @NonNull SimpleLoadMoreRecyclerView dataList, @NonNull TextView emptyText, @NonNull TextView fundingRateText, @NonNull TextView fundingText, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.amountTitle = amountTitle;
    this.dataList = dataList;
    this.emptyText = emptyText;
    this.fundingRateText = fundingRateText;
    this.fundingText = fundingText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualFundingFeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualFundingFeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent, if given, only supplies layout parameters, and attaching
    // with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_perpetual_funding_fee_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if swipe_refresh_layout is missing, the first five lookups succeed, id is left at
   * R.id.swipe_refresh_layout, and the exception names it; time_text is never searched for.
   */
  @NonNull
  public static ItemPerpetualFundingFeeDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the return and reaches the exception below.
    missingId: {
      id = R.id.amount_title;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.data_list;
      SimpleLoadMoreRecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.funding_rate_text;
      TextView fundingRateText = ViewBindings.findChildViewById(rootView, id);
      if (fundingRateText == null) {
        break missingId;
      }

      id = R.id.funding_text;
      TextView fundingText = ViewBindings.findChildViewById(rootView, id);
      if (fundingText == null) {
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

      return new ItemPerpetualFundingFeeDetailBinding((ConstraintLayout) rootView, amountTitle, dataList, emptyText, fundingRateText, fundingText, swipeRefreshLayout, timeText);
    }
    // Gives the failing id as a resource name, in place of the raw number, in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
