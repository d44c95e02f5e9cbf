/*
 * Binds the copy-trading profit marker layout: a barrier, a content container, three labelled rows
 * of a TextWithDrawableView label and a TextView value, a time text view and a dot container.
 * inflate creates the layout and passes the root to bind, which looks up the ten children in a
 * fixed order and wraps them with the ConstraintLayout root. The first child that is not found
 * stops the lookups and raises a NullPointerException naming its id, so a returned binding has no
 * null field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsflyer.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCopyTradingProfitMarkerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that positions other views, looked up by id like the drawn children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout llContent;

  /**
   * The cast in bind requires the view with this id to be a TextWithDrawableView or one of its
   * subclasses.
   */
  @NonNull
  public final TextWithDrawableView tvLabelOne;

  @NonNull
  public final TextWithDrawableView tvLabelThree;

  @NonNull
  public final TextWithDrawableView tvLabelTwo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValueOne;

  @NonNull
  public final TextView tvValueThree;

  @NonNull
  public final TextView tvValueTwo;

  /**
   * Held as a FrameLayout, so the view with this id must be a FrameLayout or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout viewDot;

  /**
   * Private, so instances come only from bind once all ten lookups have succeeded.
   */
  private LayoutCopyTradingProfitMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout llContent,
      @NonNull TextWithDrawableView tvLabelOne, @NonNull TextWithDrawableView tvLabelThree,
      @NonNull TextWithDrawableView tvLabelTwo, @NonNull TextView tvTime,
      @NonNull TextView tvValueOne, @NonNull TextView tvValueThree, @NonNull TextView tvValueTwo,
      @NonNull FrameLayout viewDot) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.llContent = llContent;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelThree = tvLabelThree;
    this.tvLabelTwo = tvLabelTwo;
    this.tvTime = tvTime;
    this.tvValueOne = tvValueOne;
    this.tvValueThree = tvValueThree;
    this.tvValueTwo = tvValueTwo;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCopyTradingProfitMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCopyTradingProfitMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through com.quarenia.trade.play.R because the plain R in this file is
    // imported as com.appsflyer.R. The view is added to parent afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(
        com.quarenia.trade.play.R.layout.layout_copy_trading_profit_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyTradingProfitMarkerViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break leaves it naming the view that was missing.
    int id;
    missingId: {
      // R here is com.appsflyer.R, so the barrier id comes from that class. Every other id below
      // is named through com.quarenia.trade.play.R, and changing the import changes which id is
      // searched.
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.ll_content;
      ConstraintLayout llContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_label_one;
      TextWithDrawableView tvLabelOne = (TextWithDrawableView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOne == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_label_three;
      TextWithDrawableView tvLabelThree = (TextWithDrawableView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelThree == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_label_two;
      TextWithDrawableView tvLabelTwo = (TextWithDrawableView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTwo == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_value_one;
      TextView tvValueOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValueOne == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_value_three;
      TextView tvValueThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValueThree == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_value_two;
      TextView tvValueTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValueTwo == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.view_dot;
      FrameLayout viewDot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutCopyTradingProfitMarkerViewBinding((ConstraintLayout) rootView, barrier,
          llContent, tvLabelOne, tvLabelThree, tvLabelTwo, tvTime, tvValueOne, tvValueThree,
          tvValueTwo, viewDot);
    }
    // Reached only by a break. The resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
