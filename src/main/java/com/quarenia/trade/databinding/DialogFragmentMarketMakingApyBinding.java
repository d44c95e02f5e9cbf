/*
 * Connects the layout dialog_fragment_market_making_apy to typed references for its chart, close
 * image, progress bar, four radio buttons, their radio group and title text. Both inflate
 * overloads build the view tree and pass its root to bind, the only caller of the private
 * constructor. bind looks up each child by id, casts it and stores it in a final field. If any
 * child is absent, no binding is returned and a NullPointerException names the first missing id.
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

public final class DialogFragmentMarketMakingApyBinding implements ViewBinding {
  /**
   * bind casts the incoming view to LinearLayout, so a root of any other class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton last1MonthButton;

  @NonNull
  public final RadioButton last1YearButton;

  @NonNull
  public final RadioButton last3MonthButton;

  @NonNull
  public final RadioButton last6MonthButton;

  @NonNull
  public final RadioGroup timeModeGroup;

  @NonNull
  public final TextView titleText;

  private DialogFragmentMarketMakingApyBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chart, @NonNull ImageView closeImage, @NonNull ProgressBar progressBar,
      @NonNull RadioButton last1MonthButton, @NonNull RadioButton last1YearButton,
      @NonNull RadioButton last3MonthButton, @NonNull RadioButton last6MonthButton,
      @NonNull RadioGroup timeModeGroup, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.chart = chart;
    this.closeImage = closeImage;
    this.progressBar = progressBar;
    this.last1MonthButton = last1MonthButton;
    this.last1YearButton = last1YearButton;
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
  public static DialogFragmentMarketMakingApyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMarketMakingApyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root that bind
    // casts, not the parent. A non-null parent still supplies the root's layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_fragment_market_making_apy, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMarketMakingApyBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps past the return to the throw below, so reaching the return means all
    // nine views exist. Lookups run in the listed order: if iv_close and tv_title are both absent,
    // the message names iv_close.
    missingId: {
      id = R.id.chart;
      LineChart chart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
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

      id = R.id.rb_last_1_year;
      RadioButton last1YearButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (last1YearButton == null) {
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

      return new DialogFragmentMarketMakingApyBinding((LinearLayout) rootView, chart, closeImage,
          progressBar, last1MonthButton, last1YearButton, last3MonthButton, last6MonthButton,
          timeModeGroup, titleText);
    }
    // Reached only after a break; getResourceName turns the integer id into its resource name so
    // the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
