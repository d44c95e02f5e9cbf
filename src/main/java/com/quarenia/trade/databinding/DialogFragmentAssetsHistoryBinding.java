/*
 * Holds typed references to the views of the dialog_fragment_assets_history layout: a LineChart, a
 * progress bar, a close icon, a title text, and a radio group with three radio buttons. Both
 * inflate overloads inflate that layout and hand the root to bind. bind looks up each child by id
 * and stops at the first one that is absent; it builds the instance only when every lookup
 * succeeds. Once built, every field is final and points into the same view tree that getRoot
 * returns.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.LineChart;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentAssetsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton last1MonthButton;

  @NonNull
  public final RadioButton last3MonthButton;

  @NonNull
  public final RadioButton last6MonthButton;

  @NonNull
  public final RadioGroup timeModeGroup;

  @NonNull
  public final TextView titleText;

  private DialogFragmentAssetsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chart, @NonNull ImageView closeButton, @NonNull ProgressBar progressBar,
      @NonNull RadioButton last1MonthButton, @NonNull RadioButton last3MonthButton,
      @NonNull RadioButton last6MonthButton, @NonNull RadioGroup timeModeGroup,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.chart = chart;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.last1MonthButton = last1MonthButton;
    this.last3MonthButton = last3MonthButton;
    this.last6MonthButton = last6MonthButton;
    this.timeModeGroup = timeModeGroup;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAssetsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAssetsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, only supplies layout
    // params for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_fragment_assets_history, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAssetsHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id just tried, so
    // the code after the block can name it. The checks run in field order: if chart and iv_close
    // were both absent, the message would name only chart.
    missingId: {
      id = R.id.chart;
      LineChart chart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_last_1_month;
      RadioButton last1MonthButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (last1MonthButton == null) {
        break missingId;
      }

      id = R.id.rb_last_3_month;
      RadioButton last3MonthButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (last3MonthButton == null) {
        break missingId;
      }

      id = R.id.rb_last_6_month;
      RadioButton last6MonthButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (last6MonthButton == null) {
        break missingId;
      }

      id = R.id.rg_time_mode;
      RadioGroup timeModeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (timeModeGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast needs the layout's top element to
      // be a LinearLayout; any other type throws ClassCastException here.
      return new DialogFragmentAssetsHistoryBinding((LinearLayout) rootView, chart, closeButton,
          progressBar, last1MonthButton, last3MonthButton, last6MonthButton, timeModeGroup,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException carrying the full resource name, of the form
    // package:id/entry, rather than as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
