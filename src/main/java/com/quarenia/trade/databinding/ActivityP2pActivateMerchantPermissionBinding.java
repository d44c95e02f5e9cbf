/*
 * Holds typed references to the views of the merchant permission activation layout and builds them
 * from an inflated view tree. Both inflate overloads inflate
 * R.layout.activity_p2p_activate_merchant_permission without attaching it, optionally add it to a
 * parent, and then call bind. bind looks up twenty-five required child views by ID in a fixed
 * order and stops at the first one it cannot find. Only when every view is present does it cast
 * the root to LinearLayout and pass all the views to the private constructor. A missing view ends
 * in a NullPointerException that names the resource, so a caller either gets a fully bound holder
 * or none at all.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.p2p.merchant.view.FanProgressView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once there, so the references stay tied to the one view tree they were bound from.
 */
public final class ActivityP2pActivateMerchantPermissionBinding implements ViewBinding {
  @NonNull
  public final TextView advancedAuthenticationText;

  @NonNull
  public final ImageView advancedKycIcon;

  @NonNull
  public final ConstraintLayout advancedKycLayout;

  @NonNull
  public final TextWithDrawableView advancedKycNotSupportText;

  @NonNull
  public final TextView advancedKycText;

  @NonNull
  public final TextView applyProgressText;

  @NonNull
  public final ImageView applyProgressIcon;

  @NonNull
  public final TextView applyTitleText;

  @NonNull
  public final AppCompatCheckBox agreementCheckBox;

  @NonNull
  public final ConstraintLayout bind2FaLayout;

  @NonNull
  public final TextView bind2FaText;

  @NonNull
  public final ImageView bind2FaIcon;

  @NonNull
  public final FillButton commitButton;

  @NonNull
  public final FanProgressView fanProgressView;

  @NonNull
  public final TextView goBind2FaText;

  @NonNull
  public final TextView goRechargeText;

  @NonNull
  public final ConstraintLayout juniorKycLayout;

  @NonNull
  public final ImageView juniorKycIcon;

  @NonNull
  public final TextView juniorAuthenticationText;

  @NonNull
  public final TextWithDrawableView marginNotBalanceText;

  @NonNull
  public final TextView juniorKycText;

  @NonNull
  public final TextView merchantMarginText;

  @NonNull
  public final ImageView merchantMarginIcon;

  @NonNull
  public final ConstraintLayout merchantMarginLayout;

  @NonNull
  public final TextView userAgreementText;

  /**
   * Root of the bound tree, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Arguments are matched by position, and their order differs from the field order; bind must
   * pass them in exactly this sequence, because swapping two of the same type, such as two
   * TextViews, would still compile but wire the wrong views to the fields.
   */
  private ActivityP2pActivateMerchantPermissionBinding(@NonNull LinearLayout rootLayout,
      @NonNull FillButton commitButton, @NonNull AppCompatCheckBox agreementCheckBox,
      @NonNull ConstraintLayout advancedKycLayout, @NonNull ConstraintLayout bind2FaLayout,
      @NonNull ConstraintLayout juniorKycLayout, @NonNull ConstraintLayout merchantMarginLayout,
      @NonNull FanProgressView fanProgressView, @NonNull ImageView advancedKycIcon,
      @NonNull ImageView applyProgressIcon, @NonNull ImageView bind2FaIcon,
      @NonNull ImageView juniorKycIcon, @NonNull ImageView merchantMarginIcon,
      @NonNull TextView advancedAuthenticationText, @NonNull TextView advancedKycText,
      @NonNull TextWithDrawableView advancedKycNotSupportText, @NonNull TextView applyProgressText,
      @NonNull TextView applyTitleText, @NonNull TextView bind2FaText,
      @NonNull TextView goBind2FaText, @NonNull TextView goRechargeText,
      @NonNull TextView juniorAuthenticationText, @NonNull TextView juniorKycText,
      @NonNull TextWithDrawableView marginNotBalanceText, @NonNull TextView merchantMarginText,
      @NonNull TextView userAgreementText) {
    // Plain assignments only; no null checks happen here, since bind has already checked every
    // view.
    this.rootLayout = rootLayout;
    this.advancedAuthenticationText = advancedAuthenticationText;
    this.advancedKycIcon = advancedKycIcon;
    this.advancedKycLayout = advancedKycLayout;
    this.advancedKycNotSupportText = advancedKycNotSupportText;
    this.advancedKycText = advancedKycText;
    this.applyProgressText = applyProgressText;
    this.applyProgressIcon = applyProgressIcon;
    this.applyTitleText = applyTitleText;
    this.agreementCheckBox = agreementCheckBox;
    this.bind2FaLayout = bind2FaLayout;
    this.bind2FaText = bind2FaText;
    this.bind2FaIcon = bind2FaIcon;
    this.commitButton = commitButton;
    this.fanProgressView = fanProgressView;
    this.goBind2FaText = goBind2FaText;
    this.goRechargeText = goRechargeText;
    this.juniorKycLayout = juniorKycLayout;
    this.juniorKycIcon = juniorKycIcon;
    this.juniorAuthenticationText = juniorAuthenticationText;
    this.marginNotBalanceText = marginNotBalanceText;
    this.juniorKycText = juniorKycText;
    this.merchantMarginText = merchantMarginText;
    this.merchantMarginIcon = merchantMarginIcon;
    this.merchantMarginLayout = merchantMarginLayout;
    this.userAgreementText = userAgreementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Builds a tree with no parent, so the inflater has no parent from which to take layout
   * parameters for the root.
   */
  @NonNull
  public static ActivityP2pActivateMerchantPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because the parent is dereferenced
   * when the view is added.
   */
  @NonNull
  public static ActivityP2pActivateMerchantPermissionBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, and bind can cast that root; when a parent is given, it only supplies layout
    // parameters here.
    View root = inflater.inflate(R.layout.activity_p2p_activate_merchant_permission, parent, false);
    // The tree is attached by hand, so that the value handed to bind is the layout root in both
    // branches.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view is added, so a missing view throws while the tree is already in
    // the parent.
    return bind(root);
  }

  /**
   * Can be called directly on a tree that was inflated elsewhere from this layout; it does not
   * inflate anything itself.
   */
  @NonNull
  public static ActivityP2pActivateMerchantPermissionBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and control breaks out of the block, it
    // still holds the ID that was not found.
    int id;
    // Labeled block used as a jump target: each failed lookup breaks to the error path after the
    // block, and the only normal exit is the return at its end.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported; for example,
      // if both the commit button and the user agreement text are absent, the error names
      // R.id.btn_commit.
      id = R.id.btn_commit;
      // findChildViewById returns a generic type that is inferred from the variable, so a view
      // that has this ID but a different class fails with ClassCastException at the assignment
      // instead of reaching the constructor.
      FillButton commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.cb_check_user_agreement;
      AppCompatCheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.cl_advanced_kyc;
      ConstraintLayout advancedKycLayout = ViewBindings.findChildViewById(rootView, id);
      if (advancedKycLayout == null) {
        break missingId;
      }

      id = R.id.cl_bind_2FA;
      ConstraintLayout bind2FaLayout = ViewBindings.findChildViewById(rootView, id);
      if (bind2FaLayout == null) {
        break missingId;
      }

      id = R.id.cl_junior_kyc;
      ConstraintLayout juniorKycLayout = ViewBindings.findChildViewById(rootView, id);
      if (juniorKycLayout == null) {
        break missingId;
      }

      id = R.id.cl_merchant_margin;
      ConstraintLayout merchantMarginLayout = ViewBindings.findChildViewById(rootView, id);
      if (merchantMarginLayout == null) {
        break missingId;
      }

      id = R.id.fan_progress_view;
      FanProgressView fanProgressView = ViewBindings.findChildViewById(rootView, id);
      if (fanProgressView == null) {
        break missingId;
      }

      id = R.id.iv_advanced_kyc;
      ImageView advancedKycIcon = ViewBindings.findChildViewById(rootView, id);
      if (advancedKycIcon == null) {
        break missingId;
      }

      id = R.id.iv_apply_progress;
      ImageView applyProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (applyProgressIcon == null) {
        break missingId;
      }

      id = R.id.iv_bind_2FA;
      ImageView bind2FaIcon = ViewBindings.findChildViewById(rootView, id);
      if (bind2FaIcon == null) {
        break missingId;
      }

      id = R.id.iv_junior_kyc;
      ImageView juniorKycIcon = ViewBindings.findChildViewById(rootView, id);
      if (juniorKycIcon == null) {
        break missingId;
      }

      id = R.id.iv_merchant_margin;
      ImageView merchantMarginIcon = ViewBindings.findChildViewById(rootView, id);
      if (merchantMarginIcon == null) {
        break missingId;
      }

      id = R.id.tv_advanced_authentication;
      TextView advancedAuthenticationText = ViewBindings.findChildViewById(rootView, id);
      if (advancedAuthenticationText == null) {
        break missingId;
      }

      id = R.id.tv_advanced_kyc;
      TextView advancedKycText = ViewBindings.findChildViewById(rootView, id);
      if (advancedKycText == null) {
        break missingId;
      }

      id = R.id.tv_advanced_kyc_not_support;
      // The same type rule holds for the custom view: the ID must belong to a
      // TextWithDrawableView, not just any TextView.
      TextWithDrawableView advancedKycNotSupportText = ViewBindings.findChildViewById(rootView, id);
      if (advancedKycNotSupportText == null) {
        break missingId;
      }

      id = R.id.tv_apply_progress;
      TextView applyProgressText = ViewBindings.findChildViewById(rootView, id);
      if (applyProgressText == null) {
        break missingId;
      }

      id = R.id.tv_apply_title;
      TextView applyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (applyTitleText == null) {
        break missingId;
      }

      id = R.id.tv_bind_2FA;
      TextView bind2FaText = ViewBindings.findChildViewById(rootView, id);
      if (bind2FaText == null) {
        break missingId;
      }

      id = R.id.tv_go_bind_2FA;
      TextView goBind2FaText = ViewBindings.findChildViewById(rootView, id);
      if (goBind2FaText == null) {
        break missingId;
      }

      id = R.id.tv_go_recharge;
      TextView goRechargeText = ViewBindings.findChildViewById(rootView, id);
      if (goRechargeText == null) {
        break missingId;
      }

      id = R.id.tv_junior_authentication;
      TextView juniorAuthenticationText = ViewBindings.findChildViewById(rootView, id);
      if (juniorAuthenticationText == null) {
        break missingId;
      }

      id = R.id.tv_junior_kyc;
      TextView juniorKycText = ViewBindings.findChildViewById(rootView, id);
      if (juniorKycText == null) {
        break missingId;
      }

      id = R.id.tv_margin_not_balance;
      TextWithDrawableView marginNotBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (marginNotBalanceText == null) {
        break missingId;
      }

      id = R.id.tv_merchant_margin;
      TextView merchantMarginText = ViewBindings.findChildViewById(rootView, id);
      if (merchantMarginText == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView userAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementText == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the cast throws ClassCastException if
      // the root is not a LinearLayout, and the labeled block does not turn that into the
      // missing-ID message.
      return new ActivityP2pActivateMerchantPermissionBinding((LinearLayout) rootView, commitButton,
          agreementCheckBox, advancedKycLayout, bind2FaLayout, juniorKycLayout,
          merchantMarginLayout, fanProgressView, advancedKycIcon, applyProgressIcon, bind2FaIcon,
          juniorKycIcon, merchantMarginIcon, advancedAuthenticationText, advancedKycText,
          advancedKycNotSupportText, applyProgressText, applyTitleText, bind2FaText, goBind2FaText,
          goRechargeText, juniorAuthenticationText, juniorKycText, marginNotBalanceText,
          merchantMarginText, userAgreementText);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message, and
    // it throws Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so a caller never receives a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
