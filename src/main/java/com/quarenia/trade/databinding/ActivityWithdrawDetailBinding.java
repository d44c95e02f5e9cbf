/*
 * Binds the views of the activity_withdraw_detail layout, whose root is a LinearLayout, to typed
 * final fields so callers reach them without repeated id lookups. Either inflate overload builds
 * the view tree and passes it to bind. bind finds every required child by id, wraps the included
 * label-value blocks in LayoutLabelValueBinding objects and hands all of them to the private
 * constructor. Because the constructor is private, bind is the only way an instance is made, so
 * each field is set once and never reassigned. If any required view is absent, bind throws instead
 * of returning a partly filled object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.NoScrollListView;
import com.quarenia.trade.widget.TextWithDrawableView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so code that only knows that interface can still get the root through
 * getRoot; the root field itself stays private.
 */
public final class ActivityWithdrawDetailBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to LinearLayout there, so the binding never
   * holds a copy of the tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nine fields, this one included, hold LayoutLabelValueBinding objects rather than views: each
   * wraps one included block that bind found by id, and that block's inner views are reached
   * through the nested binding.
   */
  @NonNull
  public final LayoutLabelValueBinding actualCreditLayout;

  @NonNull
  public final TextView accountText;

  /**
   * The cast in bind requires the view under tv_address_label to be a TextWithDrawableView or a
   * subclass of it, not just any TextView.
   */
  @NonNull
  public final TextWithDrawableView addressLabel;

  @NonNull
  public final TextView addressSaveText;

  @NonNull
  public final TextView addressValueText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LayoutLabelValueBinding chainTypeLayout;

  @NonNull
  public final TextView emailConfirmText;

  @NonNull
  public final LinearLayout emailLayout;

  /**
   * The cast in bind requires the view under lv_email to be a NoScrollListView or a subclass, so a
   * plain list view with that id fails with ClassCastException.
   */
  @NonNull
  public final NoScrollListView emailListView;

  @NonNull
  public final LinearLayout emailTitleLayout;

  @NonNull
  public final TextView exportSuccessText;

  @NonNull
  public final LayoutLabelValueBinding feeLayout;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LayoutLabelValueBinding memoLayout;

  /**
   * Held as a plain View, so bind does no cast for it and any view type with the id
   * view_progress_one is accepted; the same holds for progressTwoView.
   */
  @NonNull
  public final View progressOneView;

  @NonNull
  public final View progressTwoView;

  @NonNull
  public final LayoutLabelValueBinding remarkLayout;

  @NonNull
  public final TextView resendEmailText;

  @NonNull
  public final LayoutLabelValueBinding statusLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView stepOneText;

  @NonNull
  public final TextView stepThreeText;

  @NonNull
  public final TextView stepTwoText;

  @NonNull
  public final LayoutLabelValueBinding timeLayout;

  @NonNull
  public final TextView systemDealText;

  /**
   * Found by id under the root in bind, so this refresh container is a descendant of the
   * LinearLayout root, not the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LayoutLabelValueBinding tradeIdLayout;

  @NonNull
  public final LayoutLabelValueBinding withdrawTypeLayout;

  /**
   * Only bind calls this, and only after every argument has passed its null check, which is why
   * each parameter can be NonNull. The parameter order follows the field names while bind looks
   * views up in id order, so a new view must be added at matching positions in both places.
   */
  private ActivityWithdrawDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutLabelValueBinding actualCreditLayout, @NonNull TextView accountText,
      @NonNull TextWithDrawableView addressLabel, @NonNull TextView addressSaveText,
      @NonNull TextView addressValueText, @NonNull TextView cancelText,
      @NonNull LayoutLabelValueBinding chainTypeLayout, @NonNull TextView emailConfirmText,
      @NonNull LinearLayout emailLayout, @NonNull NoScrollListView emailListView,
      @NonNull LinearLayout emailTitleLayout, @NonNull TextView exportSuccessText,
      @NonNull LayoutLabelValueBinding feeLayout, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivStatus, @NonNull LayoutLabelValueBinding memoLayout,
      @NonNull View progressOneView, @NonNull View progressTwoView,
      @NonNull LayoutLabelValueBinding remarkLayout, @NonNull TextView resendEmailText,
      @NonNull LayoutLabelValueBinding statusLayout, @NonNull TextView statusText,
      @NonNull TextView stepOneText, @NonNull TextView stepThreeText, @NonNull TextView stepTwoText,
      @NonNull LayoutLabelValueBinding timeLayout, @NonNull TextView systemDealText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LayoutLabelValueBinding tradeIdLayout,
      @NonNull LayoutLabelValueBinding withdrawTypeLayout) {
    // Plain reference stores with no checks; each field points at the live view inside the
    // inflated tree.
    this.rootView = rootView;
    this.actualCreditLayout = actualCreditLayout;
    this.accountText = accountText;
    this.addressLabel = addressLabel;
    this.addressSaveText = addressSaveText;
    this.addressValueText = addressValueText;
    this.cancelText = cancelText;
    this.chainTypeLayout = chainTypeLayout;
    this.emailConfirmText = emailConfirmText;
    this.emailLayout = emailLayout;
    this.emailListView = emailListView;
    this.emailTitleLayout = emailTitleLayout;
    this.exportSuccessText = exportSuccessText;
    this.feeLayout = feeLayout;
    this.ivRefresh = ivRefresh;
    this.ivStatus = ivStatus;
    this.memoLayout = memoLayout;
    this.progressOneView = progressOneView;
    this.progressTwoView = progressTwoView;
    this.remarkLayout = remarkLayout;
    this.resendEmailText = resendEmailText;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.stepOneText = stepOneText;
    this.stepThreeText = stepThreeText;
    this.stepTwoText = stepTwoText;
    this.timeLayout = timeLayout;
    this.systemDealText = systemDealText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tradeIdLayout = tradeIdLayout;
    this.withdrawTypeLayout = withdrawTypeLayout;
  }

  /**
   * Returns the root typed as LinearLayout instead of View, so callers that need the concrete
   * type, or just want to pass it to setContentView, need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout attributes from the XML are not turned
    // into layout parameters; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's root rather than the
    // parent, and the parent only supplies layout parameters; attaching, if wanted, is done in the
    // next step.
    View root = inflater.inflate(R.layout.activity_withdraw_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails the root is already added to the parent
    // when bind throws.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a LinearLayout that holds every required id. Ids are checked
   * in the alphabetical order of their resource names, from iv_refresh to view_progress_two.
   */
  @NonNull
  public static ActivityWithdrawDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block, skipping the return, and id still holds the last
    // assigned value. For example, if both tv_status and view_progress_one are absent, tv_status
    // is checked first, so the error names only tv_status.
    missingId: {
      id = R.id.iv_refresh;
      // The cast is applied to the lookup result before the null check, so a view that has this id
      // but another type throws ClassCastException instead of the missing-view error; this holds
      // for every cast lookup below.
      ImageView ivRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_actual_credit;
      // Fetched as a plain View and only then wrapped, so each included block is bound by
      // LayoutLabelValueBinding right after it is found and before the next id is checked.
      View layout_actual_credit = ViewBindings.findChildViewById(rootView, id);
      if (layout_actual_credit == null) {
        break missingId;
      }
      LayoutLabelValueBinding binding_layout_actual_credit = LayoutLabelValueBinding.bind(layout_actual_credit);

      id = R.id.layout_chain_type;
      View layout_chain_type = ViewBindings.findChildViewById(rootView, id);
      if (layout_chain_type == null) {
        break missingId;
      }
      LayoutLabelValueBinding binding_layout_chain_type = LayoutLabelValueBinding.bind(layout_chain_type);

      id = R.id.layout_fee;
      View layout_fee = ViewBindings.findChildViewById(rootView, id);
      if (layout_fee == null) {
        break missingId;
      }
      LayoutLabelValueBinding binding_layout_fee = LayoutLabelValueBinding.bind(layout_fee);

      id = R.id.layout_memo;
      View layout_memo = ViewBindings.findChildViewById(rootView, id);
      if (layout_memo == null) {
        break missingId;
      }
      LayoutLabelValueBinding binding_layout_memo = LayoutLabelValueBinding.bind(layout_memo);

      id = R.id.layout_remark;
      View layout_remark = ViewBindings.findChildViewById(rootView, id);
      if (layout_remark == null) {
        break missingId;
      }
      LayoutLabelValueBinding binding_layout_remark = LayoutLabelValueBinding.bind(layout_remark);

      id = R.id.layout_status;
      View layout_status = ViewBindings.findChildViewById(rootView, id);
      if (layout_status == null) {
        break missingId;
      }
      LayoutLabelValueBinding binding_layout_status = LayoutLabelValueBinding.bind(layout_status);

      id = R.id.layout_time;
      View layout_time = ViewBindings.findChildViewById(rootView, id);
      if (layout_time == null) {
        break missingId;
      }
      LayoutLabelValueBinding binding_layout_time = LayoutLabelValueBinding.bind(layout_time);

      id = R.id.layout_trade_id;
      View layout_trade_id = ViewBindings.findChildViewById(rootView, id);
      if (layout_trade_id == null) {
        break missingId;
      }
      LayoutLabelValueBinding binding_layout_trade_id = LayoutLabelValueBinding.bind(layout_trade_id);

      id = R.id.layout_withdraw_type;
      View layout_withdraw_type = ViewBindings.findChildViewById(rootView, id);
      if (layout_withdraw_type == null) {
        break missingId;
      }
      LayoutLabelValueBinding binding_layout_withdraw_type = LayoutLabelValueBinding.bind(layout_withdraw_type);

      id = R.id.ll_email;
      LinearLayout emailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.ll_email_title;
      LinearLayout emailTitleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailTitleLayout == null) {
        break missingId;
      }

      id = R.id.lv_email;
      NoScrollListView emailListView = (NoScrollListView) ViewBindings.findChildViewById(rootView, id);
      if (emailListView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // Cast to the androidx SwipeRefreshLayout, so the view under swipe_refresh_layout must be
      // that class or a subclass.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView accountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      TextWithDrawableView addressLabel = (TextWithDrawableView) ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.tv_address_save;
      TextView addressSaveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressSaveText == null) {
        break missingId;
      }

      id = R.id.tv_address_value;
      TextView addressValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressValueText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_email_confirm;
      TextView emailConfirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmText == null) {
        break missingId;
      }

      id = R.id.tv_export_success;
      TextView exportSuccessText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exportSuccessText == null) {
        break missingId;
      }

      id = R.id.tv_resend_email;
      TextView resendEmailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendEmailText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_step_one;
      TextView stepOneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepOneText == null) {
        break missingId;
      }

      id = R.id.tv_step_three;
      TextView stepThreeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepThreeText == null) {
        break missingId;
      }

      id = R.id.tv_step_two;
      TextView stepTwoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepTwoText == null) {
        break missingId;
      }

      id = R.id.tv_system_deal;
      TextView systemDealText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (systemDealText == null) {
        break missingId;
      }

      id = R.id.view_progress_one;
      // No cast here or for view_progress_two, so these two lookups only require that a view with
      // the id exists.
      View progressOneView = ViewBindings.findChildViewById(rootView, id);
      if (progressOneView == null) {
        break missingId;
      }

      id = R.id.view_progress_two;
      View progressTwoView = ViewBindings.findChildViewById(rootView, id);
      if (progressTwoView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // LinearLayout and also lacks a child therefore reports the missing id, while one with all
      // children present throws ClassCastException.
      return new ActivityWithdrawDetailBinding((LinearLayout) rootView,
          binding_layout_actual_credit, accountText, addressLabel, addressSaveText, addressValueText,
          cancelText, binding_layout_chain_type, emailConfirmText, emailLayout, emailListView,
          emailTitleLayout, exportSuccessText, binding_layout_fee, ivRefresh, ivStatus,
          binding_layout_memo, progressOneView, progressTwoView, binding_layout_remark,
          resendEmailText, binding_layout_status, statusText, stepOneText, stepThreeText, stepTwoText,
          binding_layout_time, systemDealText, swipeRefreshLayout, binding_layout_trade_id,
          binding_layout_withdraw_type);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, ending for example in id/tv_status, so the message names the view
    // by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever gets a binding with an absent field;
    // the message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
