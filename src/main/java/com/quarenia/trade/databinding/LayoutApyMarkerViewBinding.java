package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CircleView;

/** A view binding generated from the layout resource {@code layout/layout_apy_marker_view}. */
public final class LayoutApyMarkerViewBinding implements ViewBinding {
  /** The outermost root view. */
  @NonNull
  private final FrameLayout root;

  /** A view binding field referencing the view with id <b>ll_content</b>. */
  @NonNull
  public final LinearLayout llContent;

  /** A view binding field referencing the view with id <b>tv_1day_apy</b>. */
  @NonNull
  public final TextView tv1DayApy;

  /** A view binding field referencing the view with id <b>tv_7days_apy</b>. */
  @NonNull
  public final TextView tv7DaysApy;

  /** A view binding field referencing the view with id <b>tv_time</b>. */
  @NonNull
  public final TextView tvTime;

  /** A view binding field referencing the view with id <b>view_dot_1_day_apy</b>. */
  @NonNull
  public final CircleView viewDot1DayApy;

  /** A view binding field referencing the view with id <b>view_dot_7_days_apy</b>. */
  @NonNull
  public final CircleView viewDot7DaysApy;

  /**
   * Callers get instances only through bind(), which supplies every view or throws first.
   */
  private LayoutApyMarkerViewBinding(@NonNull FrameLayout root, @NonNull LinearLayout llContent,
      @NonNull TextView tv1DayApy, @NonNull TextView tv7DaysApy, @NonNull TextView tvTime,
      @NonNull CircleView viewDot1DayApy, @NonNull CircleView viewDot7DaysApy) {
    this.root = root;
    this.llContent = llContent;
    this.tv1DayApy = tv1DayApy;
    this.tv7DaysApy = tv7DaysApy;
    this.tvTime = tvTime;
    this.viewDot1DayApy = viewDot1DayApy;
    this.viewDot7DaysApy = viewDot7DaysApy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutApyMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root FrameLayout's own layout_* attributes from XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApyMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflated root, not the parent, is what bind()
    // receives.
    View root = inflater.inflate(R.layout.layout_apy_marker_view, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApyMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check leaves id at the view just searched for. The exception below therefore
    // names the first missing view in the order ll_content, tv_1day_apy, tv_7days_apy, tv_time,
    // then the two dots.
    missingId: {
      id = R.id.ll_content;
      // The search covers the children of rootView and their descendants, not rootView itself.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_1day_apy;
      TextView tv1DayApy = ViewBindings.findChildViewById(rootView, id);
      if (tv1DayApy == null) {
        break missingId;
      }

      id = R.id.tv_7days_apy;
      TextView tv7DaysApy = ViewBindings.findChildViewById(rootView, id);
      if (tv7DaysApy == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_dot_1_day_apy;
      // The assignment casts the found view to CircleView, so a view of another class under this
      // id throws ClassCastException here.
      CircleView viewDot1DayApy = ViewBindings.findChildViewById(rootView, id);
      if (viewDot1DayApy == null) {
        break missingId;
      }

      id = R.id.view_dot_7_days_apy;
      CircleView viewDot7DaysApy = ViewBindings.findChildViewById(rootView, id);
      if (viewDot7DaysApy == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout or this cast fails.
      return new LayoutApyMarkerViewBinding((FrameLayout) rootView, llContent, tv1DayApy, tv7DaysApy,
          tvTime, viewDot1DayApy, viewDot7DaysApy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
