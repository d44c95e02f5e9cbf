/*
 * Exposes the root LinearLayout and four child views of the inflated marker layout as fields.
 * inflate produces the view tree and passes it to bind, which checks fl_indicator, ll_tooltip,
 * tv_date and tv_value in that order and builds the binding only when all are present. The first
 * id not found ends bind with a NullPointerException naming it.
 */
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

/** A view binding generated from the layout resource {@code layout/layout_assets_history_marker}. */
public final class LayoutAssetsHistoryMarkerBinding implements ViewBinding {
  /** The outermost root view. */
  @NonNull
  private final LinearLayout root;

  /** A view binding field referencing the view with id <b>fl_indicator</b>. */
  @NonNull
  public final FrameLayout flIndicator;

  /** A view binding field referencing the view with id <b>ll_tooltip</b>. */
  @NonNull
  public final LinearLayout llTooltip;

  /** A view binding field referencing the view with id <b>tv_date</b>. */
  @NonNull
  public final TextView tvDate;

  /** A view binding field referencing the view with id <b>tv_value</b>. */
  @NonNull
  public final TextView tvValue;

  /**
   * Only bind calls this, after every argument has been found, so the public fields are never
   * null.
   */
  private LayoutAssetsHistoryMarkerBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flIndicator, @NonNull LinearLayout llTooltip, @NonNull TextView tvDate,
      @NonNull TextView tvValue) {
    this.root = root;
    this.flIndicator = flIndicator;
    this.llTooltip = llTooltip;
    this.tvDate = tvDate;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAssetsHistoryMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssetsHistoryMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs; a true value with a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_assets_history_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssetsHistoryMarkerBinding bind(@NonNull View rootView) {
    int id;
    // The label gives all four null checks one exit whose id is the lookup that failed; for
    // example, a layout missing only tv_value passes three checks and exits with id set to
    // R.id.tv_value.
    missingId: {
      id = R.id.fl_indicator;
      FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      id = R.id.ll_tooltip;
      LinearLayout llTooltip = ViewBindings.findChildViewById(rootView, id);
      if (llTooltip == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new LayoutAssetsHistoryMarkerBinding((LinearLayout) rootView, flIndicator, llTooltip,
          tvDate, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
