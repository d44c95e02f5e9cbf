/*
 * Binds the include_exchange_margin_header layout, whose ConstraintLayout root holds an auto-model
 * text and arrow, a margin-info arrow, a divider, a constraint Group, a loan text and an
 * underlined risk-rate text. inflate builds the view tree and passes its root to bind. bind finds
 * seven children by id in the order their ids sort alphabetically, and stops at the first one that
 * is absent. The finished binding keeps only these final references, set once through the private
 * constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class IncludeExchangeMarginHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView autoModelArrow;

  @NonNull
  public final TextView autoModelText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView marginInfoArrow;

  /**
   * A ConstraintLayout helper that references other views by id, so changing its visibility also
   * changes the visibility of the views it references.
   */
  @NonNull
  public final Group marginInfoGroup;

  @NonNull
  public final TextView loanText;

  /**
   * Typed as the project's UnderLineTextView, so the view with id tv_risk_rate must be that class
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final UnderLineTextView riskRateText;

  private IncludeExchangeMarginHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autoModelArrow, @NonNull TextView autoModelText,
      @NonNull View dividerView, @NonNull ImageView marginInfoArrow, @NonNull Group marginInfoGroup,
      @NonNull TextView loanText, @NonNull UnderLineTextView riskRateText) {
    this.rootView = rootView;
    this.autoModelArrow = autoModelArrow;
    this.autoModelText = autoModelText;
    this.dividerView = dividerView;
    this.marginInfoArrow = marginInfoArrow;
    this.marginInfoGroup = marginInfoGroup;
    this.loanText = loanText;
    this.riskRateText = riskRateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExchangeMarginHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExchangeMarginHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root rather than the
    // parent, so bind gets the right view; adding it afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.include_exchange_margin_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExchangeMarginHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Success returns from inside this block, so the lines after it run only when a lookup has
    // broken out.
    missingId: {
      id = R.id.divider_margin_info;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.group_margin_info;
      // The target type comes from the assignment, so a view with this id of another class throws
      // ClassCastException here instead of the missing-view error.
      Group marginInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (marginInfoGroup == null) {
        break missingId;
      }

      id = R.id.iv_auto_model_arrow;
      ImageView autoModelArrow = ViewBindings.findChildViewById(rootView, id);
      if (autoModelArrow == null) {
        break missingId;
      }

      id = R.id.iv_margin_info_arrow;
      ImageView marginInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (marginInfoArrow == null) {
        break missingId;
      }

      id = R.id.tv_auto_model;
      TextView autoModelText = ViewBindings.findChildViewById(rootView, id);
      if (autoModelText == null) {
        break missingId;
      }

      id = R.id.tv_loan;
      TextView loanText = ViewBindings.findChildViewById(rootView, id);
      if (loanText == null) {
        break missingId;
      }

      id = R.id.tv_risk_rate;
      UnderLineTextView riskRateText = ViewBindings.findChildViewById(rootView, id);
      if (riskRateText == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException and not with a missing-view message.
      return new IncludeExchangeMarginHeaderBinding((ConstraintLayout) rootView, autoModelArrow,
          autoModelText, dividerView, marginInfoArrow, marginInfoGroup, loanText, riskRateText);
    }
    // id is the lookup that broke out. For example, if only tv_loan is absent, the five earlier
    // lookups pass and the message ends with its package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
