/*
 * Binds the order list type tab layout, which has the same shape as the on-chain tab binding but
 * uses tv_normal_order and tv_plan_order for its texts. inflate creates the tree, and bind casts
 * the root to ConstraintLayout. bind then checks a guideline, an indicator and the two texts in
 * that order, and builds the binding only when all of them are found. container and rootView are
 * one object, since both come from the same cast.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutOrderListTypeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView normalOrderText;

  @NonNull
  public final TextView planOrderText;

  private LayoutOrderListTypeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline, @NonNull View indicator,
      @NonNull TextView normalOrderText, @NonNull TextView planOrderText) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.indicator = indicator;
    this.normalOrderText = normalOrderText;
    this.planOrderText = planOrderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderListTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderListTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_list_type_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderListTypeTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This value is taken from the root itself rather than by id lookup, so no missing-id check
      // applies to it; only its type matters.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline_middle;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_normal_order;
      TextView normalOrderText = ViewBindings.findChildViewById(rootView, id);
      if (normalOrderText == null) {
        break missingId;
      }

      id = R.id.tv_plan_order;
      TextView planOrderText = ViewBindings.findChildViewById(rootView, id);
      if (planOrderText == null) {
        break missingId;
      }

      return new LayoutOrderListTypeTabBinding((ConstraintLayout) rootView, container, guideline,
          indicator, normalOrderText, planOrderText);
    }
    // This runs only after a break, and id then names the first of the four children not found.
    // For example, it names tv_plan_order when the other three exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
