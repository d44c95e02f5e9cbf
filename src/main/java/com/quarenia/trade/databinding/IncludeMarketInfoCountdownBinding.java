/*
 * Wraps a countdown card layout whose root is a LinearLayout, and keeps typed references to its
 * three text views. The inflate overloads inflate the layout and pass its root to bind, which
 * looks up each child by id and either returns a complete binding or throws. getRoot hands back
 * the same root view that bind received.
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
 * The market info countdown card: the opening time, the end time and the time left.
 */
public final class IncludeMarketInfoCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvCountDownTime;

  /**
   * Reached only through bind, after every child has been found.
   */
  private IncludeMarketInfoCountdownBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime, @NonNull TextView tvEndTime, @NonNull TextView tvCountDownTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvEndTime = tvEndTime;
    this.tvCountDownTime = tvCountDownTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMarketInfoCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMarketInfoCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the root even when it is not attached; the attach step,
    // when requested, follows as a separate addView.
    View root = inflater.inflate(R.layout.include_market_info_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMarketInfoCountdownBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a view is absent the break leaves id pointing at
    // it. Checks run as time, end time, countdown.
    missingId: {
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_count_down_time;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the cast throws otherwise.
      return new IncludeMarketInfoCountdownBinding((LinearLayout) rootView, tvTime, tvEndTime, tvCountDownTime);
    }
    // Converts the failed id to its resource name so the thrown NullPointerException says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
