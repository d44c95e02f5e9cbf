/*
 * Binds a LinearLayout-rooted row of five CommonReferItemDataView children covering invited new
 * trade users, invited trade amount, level, refer amount and time. inflate and bind share one
 * flow: inflate builds the tree, then bind finds the five ids in order. bind either constructs the
 * holder or throws an exception naming the first id that is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.account.refer.CommonReferItemDataView;
import com.quarenia.trade.play.R;

public final class ListItemReferAssessmentDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five fields share the CommonReferItemDataView type. A view of another type under one of
   * these ids fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CommonReferItemDataView invitedNewTradeUserCount;

  @NonNull
  public final CommonReferItemDataView invitedTradeAmount;

  @NonNull
  public final CommonReferItemDataView level;

  @NonNull
  public final CommonReferItemDataView referAmount;

  @NonNull
  public final CommonReferItemDataView time;

  private ListItemReferAssessmentDataBinding(@NonNull LinearLayout rootView,
      @NonNull CommonReferItemDataView invitedNewTradeUserCount,
      @NonNull CommonReferItemDataView invitedTradeAmount, @NonNull CommonReferItemDataView level,
      @NonNull CommonReferItemDataView referAmount, @NonNull CommonReferItemDataView time) {
    this.rootView = rootView;
    this.invitedNewTradeUserCount = invitedNewTradeUserCount;
    this.invitedTradeAmount = invitedTradeAmount;
    this.level = level;
    this.referAmount = referAmount;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReferAssessmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on a null parent with no attaching, leaving the caller to add the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReferAssessmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the only place where the root
    // joins the parent.
    View root = inflater.inflate(R.layout.list_item_refer_assessment_data, parent, false);
    // Callers passing true must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReferAssessmentDataBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the exception can name the missing view.
    int id;
    missingId: {
      // The field names drop the item_ prefix of their ids, so search by the id name when editing
      // the layout.
      id = R.id.item_invited_new_trade_user_count;
      CommonReferItemDataView invitedNewTradeUserCount =
          ViewBindings.findChildViewById(rootView, id);
      if (invitedNewTradeUserCount == null) {
        break missingId;
      }

      id = R.id.item_invited_trade_amount;
      CommonReferItemDataView invitedTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (invitedTradeAmount == null) {
        break missingId;
      }

      id = R.id.item_level;
      CommonReferItemDataView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.item_refer_amount;
      CommonReferItemDataView referAmount = ViewBindings.findChildViewById(rootView, id);
      if (referAmount == null) {
        break missingId;
      }

      id = R.id.item_time;
      CommonReferItemDataView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ListItemReferAssessmentDataBinding((LinearLayout) rootView,
          invitedNewTradeUserCount, invitedTradeAmount, level, referAmount, time);
    }
    // If item_level is absent, id holds R.id.item_level here and the message ends with
    // id/item_level. item_refer_amount and item_time are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
