/*
 * Binds the views of the include_exchange_count_down layout. The root is a LinearLayout that also
 * serves as the countdown container; inside it are day, hour, minute and second texts and an
 * open-time text. The inflate overloads build the view tree and pass its root to bind, which looks
 * up each text by id and either returns the binding or throws naming the first id it could not
 * find. Two public fields are second names for objects already held, so changes through either
 * name reach the same view.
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

public final class IncludeExchangeCountDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countDownContainer;

  /** countDownContainer under the name its callers use. */
  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView openTimeText;

  /** openTimeText under the name its callers use. */
  @NonNull
  public final TextView tvEndTime;

  private IncludeExchangeCountDownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countDownContainer, @NonNull TextView dayText,
      @NonNull TextView hourText, @NonNull TextView minuteText, @NonNull TextView secondText,
      @NonNull TextView openTimeText) {
    this.rootView = rootView;
    this.countDownContainer = countDownContainer;
    // Holds the same object as countDownContainer, which is the root itself, so all three
    // references point to one LinearLayout.
    this.llCountdown = countDownContainer;
    this.dayText = dayText;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.secondText = secondText;
    this.openTimeText = openTimeText;
    // Aliases openTimeText, so setting text through tvEndTime changes the open-time view.
    this.tvEndTime = openTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExchangeCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExchangeCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the call returns the layout's own root for
    // bind; attaching happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_exchange_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExchangeCountDownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is the container; this cast throws ClassCastException before any lookup if the
      // layout root is not a LinearLayout.
      LinearLayout countDownContainer = (LinearLayout) rootView;

      id = R.id.tv_count_down_day;
      // findChildViewById searches the root's descendants, not the root, and gives null when none
      // has the id.
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_count_down_hour;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.tv_count_down_minute;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.tv_count_down_second;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView openTimeText = ViewBindings.findChildViewById(rootView, id);
      if (openTimeText == null) {
        break missingId;
      }

      return new IncludeExchangeCountDownBinding((LinearLayout) rootView, countDownContainer,
          dayText, hourText, minuteText, secondText, openTimeText);
    }
    // id still holds the lookup that failed: if the hour text is absent, the day lookup has
    // passed, id is tv_count_down_hour, and getResourceName turns it into package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
