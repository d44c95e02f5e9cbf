/*
 * Binds the include_coin_detail_countdown layout, a LinearLayout root with four TextViews: inflate
 * builds the tree, and bind looks up each child in order and throws on the first missing ID.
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
 * The coin detail countdown to a market opening: the opening time and the time left.
 */
public final class IncludeCoinDetailCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView countDownTimeText;

  /**
   * The argument order must match the call in bind; all four views are TextViews, so swapping two
   * would compile and bind the wrong text.
   */
  private IncludeCoinDetailCountdownBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime, @NonNull TextView dateTimeText, @NonNull TextView tvCountDownTime, @NonNull TextView countDownTimeText) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.dateTimeText = dateTimeText;
    this.tvCountDownTime = tvCountDownTime;
    this.countDownTimeText = countDownTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCoinDetailCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCoinDetailCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets this layout's root rather than the parent;
    // attaching, when asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_coin_detail_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCoinDetailCountdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_time is the same R.id constant that the spot grid history binding uses; the search
      // covers only this root's descendants, so there is no clash.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.date_time_text;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.tv_count_down_time;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.count_down_time_text;
      TextView countDownTimeText = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeText == null) {
        break missingId;
      }

      return new IncludeCoinDetailCountdownBinding((LinearLayout) rootView, tvTime, dateTimeText, tvCountDownTime, countDownTimeText);
    }
    // id still holds the ID whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
