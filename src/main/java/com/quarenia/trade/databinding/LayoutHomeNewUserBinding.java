/*
 * Gives typed access to the views of the home new user layout, whose root is a LinearLayout. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up sixteen required
 * children by id in a fixed order and calls the private constructor only when each is found. An
 * instance therefore never holds a null field, and a layout missing any listed id fails with an
 * exception that names the first missing one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeNewUserBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot and typed LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStepTwo;

  @NonNull
  public final ConstraintLayout layoutStepThree;

  @NonNull
  public final ConstraintLayout layoutStepTwo;

  @NonNull
  public final TextView tvAcquireFirstDigitalAsset;

  @NonNull
  public final TextView tvCloseFirstTrade;

  @NonNull
  public final TextView tvDepositOrWithdraw;

  @NonNull
  public final TextView tvFinishSignUpAccount;

  @NonNull
  public final TextView tvSignUpAccount;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvStepContent;

  @NonNull
  public final TextView tvStepOne;

  @NonNull
  public final TextView tvStepThree;

  @NonNull
  public final TextView tvStepTwo;

  @NonNull
  public final TextView tvTrade;

  @NonNull
  public final View viewProgressOne;

  @NonNull
  public final View viewProgressTwo;

  /**
   * Private, so instances come only from bind after every lookup succeeded. Eleven parameters are
   * TextView and two are ConstraintLayout, so reordering them without mirroring the change in
   * bind's call would compile and swap fields.
   */
  private LayoutHomeNewUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStepTwo,
      @NonNull ConstraintLayout layoutStepThree, @NonNull ConstraintLayout layoutStepTwo,
      @NonNull TextView tvAcquireFirstDigitalAsset, @NonNull TextView tvCloseFirstTrade,
      @NonNull TextView tvDepositOrWithdraw, @NonNull TextView tvFinishSignUpAccount,
      @NonNull TextView tvSignUpAccount, @NonNull TextView tvStep,
      @NonNull TextView tvStepContent, @NonNull TextView tvStepOne, @NonNull TextView tvStepThree,
      @NonNull TextView tvStepTwo, @NonNull TextView tvTrade, @NonNull View viewProgressOne,
      @NonNull View viewProgressTwo) {
    this.rootView = rootView;
    this.ivStepTwo = ivStepTwo;
    this.layoutStepThree = layoutStepThree;
    this.layoutStepTwo = layoutStepTwo;
    this.tvAcquireFirstDigitalAsset = tvAcquireFirstDigitalAsset;
    this.tvCloseFirstTrade = tvCloseFirstTrade;
    this.tvDepositOrWithdraw = tvDepositOrWithdraw;
    this.tvFinishSignUpAccount = tvFinishSignUpAccount;
    this.tvSignUpAccount = tvSignUpAccount;
    this.tvStep = tvStep;
    this.tvStepContent = tvStepContent;
    this.tvStepOne = tvStepOne;
    this.tvStepThree = tvStepThree;
    this.tvStepTwo = tvStepTwo;
    this.tvTrade = tvTrade;
    this.viewProgressOne = viewProgressOne;
    this.viewProgressTwo = viewProgressTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root unattached and without parent-derived layout
   * params.
   */
  @NonNull
  public static LayoutHomeNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed so the root gets layout params fitting it, but attachToRoot stays false so
   * the inflater returns the layout root for bind. Attaching is done afterwards by addView, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutHomeNewUserBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views below rootView, including nested ones, so a view nested inside
   * another listed layout is found the same as a direct child. The root itself must be a
   * LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static LayoutHomeNewUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id holds the value tried last, so after a break it names the missing view; a full pass
    // returns from inside the block and never reaches the throw.
    missingId: {
      // Order matters only for reporting: with iv_step_two and tv_trade both absent, the message
      // names iv_step_two, as the search stops at the first null.
      id = R.id.iv_step_two;
      ImageView ivStepTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStepTwo == null) {
        break missingId;
      }

      id = R.id.layout_step_three;
      ConstraintLayout layoutStepThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStepThree == null) {
        break missingId;
      }

      id = R.id.layout_step_two;
      ConstraintLayout layoutStepTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStepTwo == null) {
        break missingId;
      }

      id = R.id.tv_acquire_first_digital_asset;
      TextView tvAcquireFirstDigitalAsset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAcquireFirstDigitalAsset == null) {
        break missingId;
      }

      id = R.id.tv_close_first_trade;
      TextView tvCloseFirstTrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseFirstTrade == null) {
        break missingId;
      }

      id = R.id.tv_deposit_or_withdraw;
      TextView tvDepositOrWithdraw = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDepositOrWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_finish_sign_up_account;
      TextView tvFinishSignUpAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinishSignUpAccount == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_account;
      TextView tvSignUpAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpAccount == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_step_content;
      TextView tvStepContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStepContent == null) {
        break missingId;
      }

      id = R.id.tv_step_one;
      TextView tvStepOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStepOne == null) {
        break missingId;
      }

      id = R.id.tv_step_three;
      TextView tvStepThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStepThree == null) {
        break missingId;
      }

      id = R.id.tv_step_two;
      TextView tvStepTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      id = R.id.tv_trade;
      TextView tvTrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrade == null) {
        break missingId;
      }

      id = R.id.view_progress_one;
      View viewProgressOne = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressOne == null) {
        break missingId;
      }

      id = R.id.view_progress_two;
      View viewProgressTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressTwo == null) {
        break missingId;
      }

      // All sixteen lookups returned a view by this point, which is what makes the NonNull fields
      // hold.
      return new LayoutHomeNewUserBinding((LinearLayout) rootView, ivStepTwo, layoutStepThree,
          layoutStepTwo, tvAcquireFirstDigitalAsset, tvCloseFirstTrade, tvDepositOrWithdraw,
          tvFinishSignUpAccount, tvSignUpAccount, tvStep, tvStepContent, tvStepOne, tvStepThree,
          tvStepTwo, tvTrade, viewProgressOne, viewProgressTwo);
    }
    // Converts the int id into its full resource name so the exception message reads as a named id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time so a mismatched layout fails at once rather than through a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
