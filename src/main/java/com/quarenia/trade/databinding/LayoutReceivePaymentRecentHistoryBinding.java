/*
 * Binds the recent-history section of the receive-payment screen, a LinearLayout root holding a
 * RecyclerView and a TextWithDrawableView, to typed fields. Inflation feeds into bind, which finds
 * both children by id and either returns the binding or throws a NullPointerException naming the
 * first absent id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class LayoutReceivePaymentRecentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextWithDrawableView allArrowEntry;

  @NonNull
  public final RecyclerView recentList;

  private LayoutReceivePaymentRecentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextWithDrawableView allArrowEntry, @NonNull RecyclerView recentList) {
    this.rootView = rootView;
    this.allArrowEntry = allArrowEntry;
    this.recentList = recentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceivePaymentRecentHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceivePaymentRecentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so the binding wraps the layout root and
    // not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_receive_payment_recent_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceivePaymentRecentHistoryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // rv_recent_list is searched before tv_all_arrow_entry, so when both are missing the message
    // names rv_recent_list.
    missingId: {
      id = R.id.rv_recent_list;
      RecyclerView recentList = ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = R.id.tv_all_arrow_entry;
      TextWithDrawableView allArrowEntry = ViewBindings.findChildViewById(rootView, id);
      if (allArrowEntry == null) {
        break missingId;
      }

      // The arguments are passed in constructor order, which differs from lookup order. The root
      // must be a LinearLayout or this cast throws.
      return new LayoutReceivePaymentRecentHistoryBinding((LinearLayout) rootView, allArrowEntry,
          recentList);
    }
    // This builds the message from the id left by the failed lookup, for example a name ending in
    // id/tv_all_arrow_entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
