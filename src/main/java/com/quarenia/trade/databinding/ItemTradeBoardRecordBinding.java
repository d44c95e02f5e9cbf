/*
 * Gives typed access to the views of the item_trade_board_record layout: a LinearLayout container
 * and three text views. inflate builds the tree and calls bind, which requires all four IDs. The
 * first one not found ends the lookup with a NullPointerException carrying its resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item trade board record that the code reads.
 */
public final class ItemTradeBoardRecordBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout root must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found as a LinearLayout, so a view of another class under ll_container throws
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvAmountReturned;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvRewardAmount;

  /**
   * Three TextView arguments follow one another, so their order must match the call in bind.
   */
  private ItemTradeBoardRecordBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llContainer, @NonNull TextView tvAmountReturned, @NonNull TextView tvEventName, @NonNull TextView tvRewardAmount) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvAmountReturned = tvAmountReturned;
    this.tvEventName = tvEventName;
    this.tvRewardAmount = tvRewardAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeBoardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeBoardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not the parent; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_trade_board_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeBoardRecordBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_amount_returned;
      TextView tvAmountReturned = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountReturned == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      TextView tvRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      return new ItemTradeBoardRecordBinding((ConstraintLayout) rootView, llContainer, tvAmountReturned, tvEventName, tvRewardAmount);
    }
    // Turns the numeric ID into its package:type/name string, so the message names the entry, such
    // as tv_event_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
