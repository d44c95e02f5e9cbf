/*
 * Inflates or wraps a bid card layout whose root is a LinearLayout, and holds typed references to
 * its four text views. The one-argument inflate forwards to the three-argument inflate, which
 * inflates the layout and then hands the root to bind. Callers that already hold the view can call
 * bind directly. bind fills every field or throws, so a returned instance never has a missing
 * child.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The market info bidding card: its title, the bidding time, the time left and the bid button.
 */
public final class IncludeMarketInfoBidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView btnBid;

  /**
   * Private, so the static inflate and bind methods are the only ways to build an instance, and
   * they have checked every reference first.
   */
  private IncludeMarketInfoBidBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvTime, @NonNull TextView tvCountDownTime, @NonNull TextView btnBid) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.tvCountDownTime = tvCountDownTime;
    this.btnBid = btnBid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMarketInfoBidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMarketInfoBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though the inflater does not attach, so the root's layout params
    // come from it; attaching is done separately in the next step.
    View root = inflater.inflate(R.layout.include_market_info_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMarketInfoBidBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched, so breaking out of this block leaves
    // id holding the first absent view. The order checked is title, time, countdown, button.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_count_down_time;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.btn_bid;
      TextView btnBid = ViewBindings.findChildViewById(rootView, id);
      if (btnBid == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view with any other root type throws
      // ClassCastException here.
      return new IncludeMarketInfoBidBinding((LinearLayout) rootView, tvTitle, tvTime, tvCountDownTime, btnBid);
    }
    // A layout missing any one of the four views ends here with a NullPointerException naming that
    // id's resource name, never a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
