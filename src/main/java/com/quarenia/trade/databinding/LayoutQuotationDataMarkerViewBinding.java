/*
 * Binds the quotation data marker layout: a LinearLayout root with a ConstraintLayout content
 * area, six TextViews with ids for label, price, ratio, ratio label, time and unit, and a plain
 * dot view. Both inflate overloads load layout_quotation_data_marker_view and pass its root to
 * bind. bind requires all eight children and creates the binding only when every lookup succeeds.
 * Callers then set text or visibility through the public final fields, with no further null checks
 * needed.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutQuotationDataMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvRatioLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  /**
   * A plain View, so code that needs a subtype must cast it.
   */
  @NonNull
  public final View viewDot;

  private LayoutQuotationDataMarkerViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvLabel, @NonNull TextView tvPrice,
      @NonNull TextView tvRatio, @NonNull TextView tvRatioLabel, @NonNull TextView tvTime,
      @NonNull TextView tvUnit, @NonNull View viewDot) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvLabel = tvLabel;
    this.tvPrice = tvPrice;
    this.tvRatio = tvRatio;
    this.tvRatioLabel = tvRatioLabel;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuotationDataMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuotationDataMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so the value passed to bind is always the inflated
    // layout's own root view, never the parent.
    View root = inflater.inflate(R.layout.layout_quotation_data_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuotationDataMarkerViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The eight ids are checked in the order below, stopping at the first null. For example, if
    // tv_ratio and view_dot are both absent, the message names tv_ratio, the fourth lookup, and
    // view_dot is never searched for.
    missingId: {
      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_ratio_label;
      TextView tvRatioLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so a missing child is reported
      // before a wrong root type would be.
      return new LayoutQuotationDataMarkerViewBinding((LinearLayout) rootView, llContent, tvLabel,
          tvPrice, tvRatio, tvRatioLabel, tvTime, tvUnit, viewDot);
    }
    // Reached only through a break from the block above, so id names the child view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
