/*
 * Binds a count-down row: a LinearLayout root with hour, minute and second TextViews and two colon
 * separators. bind looks up all five children in order, stopping at the first missing one and
 * throwing with its resource name. Each of the three time fields also has a plural-named field
 * that refers to the same TextView, so text set through one shows through the other.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewNewCoinCountDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colonFirst;

  @NonNull
  public final TextView colonSecond;

  @NonNull
  public final TextView hourText;

  /** hourText under the name its callers use. */
  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView minuteText;

  /** minuteText under the name its callers use. */
  @NonNull
  public final TextView minutesText;

  @NonNull
  public final TextView secondText;

  /** secondText under the name its callers use. */
  @NonNull
  public final TextView secondsText;

  private ViewNewCoinCountDownBinding(@NonNull LinearLayout rootView, @NonNull TextView colonFirst,
      @NonNull TextView colonSecond, @NonNull TextView hourText, @NonNull TextView minuteText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.colonFirst = colonFirst;
    this.colonSecond = colonSecond;
    // Each pair is assigned from one argument, so hourText and hoursText are the same TextView;
    // the minute and second pairs work the same way.
    this.hourText = hourText;
    this.hoursText = hourText;
    this.minuteText = minuteText;
    this.minutesText = minuteText;
    this.secondText = secondText;
    this.secondsText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewCoinCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewCoinCountDownBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only if attachToParent is set, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_new_coin_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewCoinCountDownBinding bind(@NonNull View rootView) {
    // The lookup order is the two colons first, then hour, minute and second. If both colons and
    // the hour exist but tv_count_down_minute does not, id still holds that minute id when the
    // block is left, so the message names it.
    int id;
    missingId: {
      id = R.id.tv_count_down_colon_first;
      TextView colonFirst = ViewBindings.findChildViewById(rootView, id);
      if (colonFirst == null) {
        break missingId;
      }

      id = R.id.tv_count_down_colon_second;
      TextView colonSecond = ViewBindings.findChildViewById(rootView, id);
      if (colonSecond == null) {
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

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ViewNewCoinCountDownBinding((LinearLayout) rootView, colonFirst, colonSecond,
          hourText, minuteText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
