/*
 * Holds typed references to the ten child views of the item_perpetual_settle_record layout and to
 * its ConstraintLayout root. Those views are eight TextViews, a SimpleLoadMoreRecyclerView and a
 * SwipeRefreshLayout. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each child by ID in a fixed order and builds the binding through the private
 * constructor. If any child is missing, bind throws a NullPointerException naming it, and no
 * binding is returned.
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
 * The views of item perpetual settle record that the code reads.
 */
public final class ItemPerpetualSettleRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView leverageText;

  /**
   * Typed as SimpleLoadMoreRecyclerView, so bind throws ClassCastException if the view under
   * record_list is of another class.
   */
  @NonNull
  public final SimpleLoadMoreRecyclerView recordList;

  /**
   * Typed as SwipeRefreshLayout; the same class check as record_list applies at its lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView settleFundsText;

  @NonNull
  public final TextView settleFundsTitle;

  @NonNull
  public final TextView settlePriceText;

  @NonNull
  public final TextView settlePriceTitle;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView typeText;

  /**
   * Private, so bind is the only way to get an instance; it stores the references without further
   * checks.
   */
  private ItemPerpetualSettleRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText, @NonNull TextView leverageText, @NonNull SimpleLoadMoreRecyclerView recordList, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView settleFundsText, @NonNull TextView settleFundsTitle, @NonNull TextView settlePriceText, @NonNull TextView settlePriceTitle, @NonNull TextView timeText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.leverageText = leverageText;
    this.recordList = recordList;
    this.refreshLayout = refreshLayout;
    this.settleFundsText = settleFundsText;
    this.settleFundsTitle = settleFundsTitle;
    this.settlePriceText = settlePriceText;
    this.settlePriceTitle = settlePriceTitle;
    this.timeText = timeText;
    this.typeText = typeText;
  }

  /**
   * Always returns the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static ItemPerpetualSettleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ItemPerpetualSettleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects; attaching, when
    // asked, happens just after.
    View root = inflater.inflate(R.layout.item_perpetual_settle_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children from empty_text to type_text; the first absent one ends the search and is
   * the one reported.
   */
  @NonNull
  public static ItemPerpetualSettleRecordBinding bind(@NonNull View rootView) {
    // Updated before each lookup so it names the missing view when the block is left early.
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.leverage_text;
      TextView leverageText = ViewBindings.findChildViewById(rootView, id);
      if (leverageText == null) {
        break missingId;
      }

      id = R.id.record_list;
      // The assignment casts the generic result, so a view of the wrong class under this ID throws
      // ClassCastException rather than a missing-ID error.
      SimpleLoadMoreRecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.settle_funds_text;
      TextView settleFundsText = ViewBindings.findChildViewById(rootView, id);
      if (settleFundsText == null) {
        break missingId;
      }

      id = R.id.settle_funds_title;
      TextView settleFundsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settleFundsTitle == null) {
        break missingId;
      }

      id = R.id.settle_price_text;
      TextView settlePriceText = ViewBindings.findChildViewById(rootView, id);
      if (settlePriceText == null) {
        break missingId;
      }

      id = R.id.settle_price_title;
      TextView settlePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (settlePriceTitle == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemPerpetualSettleRecordBinding((ConstraintLayout) rootView, emptyText, leverageText, recordList, refreshLayout, settleFundsText, settleFundsTitle, settlePriceText, settlePriceTitle, timeText, typeText);
    }
    // If settle_price_text were the first absent view, the message would end with its full
    // resource name, id/settle_price_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
