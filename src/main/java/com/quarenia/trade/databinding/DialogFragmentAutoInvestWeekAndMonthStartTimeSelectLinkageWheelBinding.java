package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Views of the linkage wheel part of dialog fragment auto invest week and month start time select, as the code reads them.
 */
public final class DialogFragmentAutoInvestWeekAndMonthStartTimeSelectLinkageWheelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View firstWheelView;

  @NonNull
  public final View secondWheelView;

  @NonNull
  public final View setData;

  private DialogFragmentAutoInvestWeekAndMonthStartTimeSelectLinkageWheelBinding(@NonNull ConstraintLayout rootView, @NonNull View firstWheelView, @NonNull View secondWheelView, @NonNull View setData) {
    this.rootView = rootView;
    this.firstWheelView = firstWheelView;
    this.secondWheelView = secondWheelView;
    this.setData = setData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAutoInvestWeekAndMonthStartTimeSelectLinkageWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAutoInvestWeekAndMonthStartTimeSelectLinkageWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_auto_invest_week_and_month_start_time_select_linkage_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAutoInvestWeekAndMonthStartTimeSelectLinkageWheelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_wheel_view;
      View firstWheelView = ViewBindings.findChildViewById(rootView, id);
      if (firstWheelView == null) {
        break missingId;
      }

      id = R.id.second_wheel_view;
      View secondWheelView = ViewBindings.findChildViewById(rootView, id);
      if (secondWheelView == null) {
        break missingId;
      }

      id = R.id.set_data;
      View setData = ViewBindings.findChildViewById(rootView, id);
      if (setData == null) {
        break missingId;
      }

      return new DialogFragmentAutoInvestWeekAndMonthStartTimeSelectLinkageWheelBinding((ConstraintLayout) rootView, firstWheelView, secondWheelView, setData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
