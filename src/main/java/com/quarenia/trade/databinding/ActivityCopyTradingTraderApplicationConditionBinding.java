/*
 * Binds the views of the trader application condition layout to typed fields, mixing platform
 * widgets with the app's FillButton and TextWithDrawableView. inflate turns the layout resource
 * into a view tree and delegates to bind. bind checks ten required child ids in order and either
 * constructs the binding or throws, naming the first id it could not resolve. The instance does
 * not change after construction.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;

public final class ActivityCopyTradingTraderApplicationConditionBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot; bind casts it to LinearLayout before storing
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final ConstraintLayout clConditionsNotMet;

  @NonNull
  public final LinearLayout clMain;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final ConstraintLayout clScrollable;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout llConditionDetails;

  @NonNull
  public final TextWithDrawableView tvConditionNot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in the order bind passes them, which differs from the field declaration
   * order, and each one is assigned to the field of the same name. Several parameters share a type
   * (three TextViews, two LinearLayouts, two ConstraintLayouts), so reordering arguments at the
   * call site would still compile but swap views.
   */
  private ActivityCopyTradingTraderApplicationConditionBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull ConstraintLayout clScrollable,
      @NonNull ImageView ivTopBg, @NonNull LinearLayout llConditionDetails,
      @NonNull TextWithDrawableView tvConditionNot, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvAction, @NonNull LinearLayout clMain, @NonNull ConstraintLayout clConditionsNotMet) {
    this.clConditionsNotMet = clConditionsNotMet;
    this.clMain = clMain;
    this.tvAction = tvAction;
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clScrollable = clScrollable;
    this.ivTopBg = ivTopBg;
    this.llConditionDetails = llConditionDetails;
    this.tvConditionNot = tvConditionNot;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyTradingTraderApplicationConditionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyTradingTraderApplicationConditionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the view explicitly only when asked. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_copy_trading_trader_application_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyTradingTraderApplicationConditionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block to the exception below, leaving id set to
    // the id that was not found.
    missingId: {
      id = R.id.btn_confirm;
      // The generic lookup result is checked against the declared type on assignment, so a view of
      // another class under this id throws ClassCastException instead of returning null.
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_scrollable;
      ConstraintLayout clScrollable = ViewBindings.findChildViewById(rootView, id);
      if (clScrollable == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_condition_details;
      LinearLayout llConditionDetails = ViewBindings.findChildViewById(rootView, id);
      if (llConditionDetails == null) {
        break missingId;
      }

      id = R.id.tv_condition_not;
      TextWithDrawableView tvConditionNot = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionNot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.cl_main;

      // Requires the view under cl_main to be a LinearLayout; another type fails the assignment's
      // cast rather than the null check.
      LinearLayout clMain = ViewBindings.findChildViewById(rootView, id);

      if (clMain == null) {

        break missingId;

      }


      id = R.id.cl_conditions_not_met;


      ConstraintLayout clConditionsNotMet = ViewBindings.findChildViewById(rootView, id);


      if (clConditionsNotMet == null) {


        break missingId;


      }



      // Reached only when all ten lookups returned non-null. The cast requires the bound view
      // itself to be a LinearLayout.
      return new ActivityCopyTradingTraderApplicationConditionBinding((LinearLayout) rootView,
          btnConfirm, clScrollable, ivTopBg, llConditionDetails, tvConditionNot, tvContent,
          tvTitle, tvAction, clMain, clConditionsNotMet);
    }
    // Resolves the id to its resource name for the message. The thrown NullPointerException
    // signals a layout that lacks a view this binding requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
