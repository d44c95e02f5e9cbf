/*
 * Wraps the dialog_fragment_p2p_merchant_deposit_margin layout. It is a ConstraintLayout root
 * holding a go-and-pay button, an agreement CheckBox, three tip icons with three tip texts,
 * deposit and balance amount texts with their labels, an agreement text, a
 * spot-balance-insufficient view, a divider, a close icon and a title. inflate creates the
 * hierarchy and passes it to bind, which fetches all eighteen children by ID. Only when each one
 * exists does bind build the object; otherwise it throws an exception naming the first absent ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogFragmentP2pMerchantDepositMarginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FillButton goAndPayButton;

  @NonNull
  public final AppCompatCheckBox agreementCheckBox;

  /**
   * A ConstraintLayout nested inside the root and found by its own ID; it is a separate view from
   * the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout depositMarginLayout;

  /**
   * Typed as plain View, so a view of any class carrying divider_line passes, while the other
   * fields require their declared classes.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView firstTipIcon;

  @NonNull
  public final ImageView secondTipIcon;

  @NonNull
  public final ImageView thirdTipIcon;

  @NonNull
  public final TextView depositMarginAmount;

  @NonNull
  public final TextView depositMarginAmountLabel;

  @NonNull
  public final TextView marginBalanceAmount;

  @NonNull
  public final TextView marginBalanceLabel;

  @NonNull
  public final TextView merchantMarginAgreement;

  @NonNull
  public final TextWithDrawableView spotBalanceInsufficient;

  @NonNull
  public final TextView firstTip;

  @NonNull
  public final TextView secondTip;

  @NonNull
  public final TextView thirdTip;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind once every argument has passed its null check, so none of the nineteen
   * final fields is ever null.
   */
  private DialogFragmentP2pMerchantDepositMarginBinding(@NonNull ConstraintLayout root,
      @NonNull FillButton goAndPayButton, @NonNull AppCompatCheckBox agreementCheckBox,
      @NonNull ConstraintLayout depositMarginLayout, @NonNull View dividerLine,
      @NonNull ImageView closeIcon, @NonNull ImageView firstTipIcon,
      @NonNull ImageView secondTipIcon, @NonNull ImageView thirdTipIcon,
      @NonNull TextView depositMarginAmount, @NonNull TextView depositMarginAmountLabel,
      @NonNull TextView marginBalanceAmount, @NonNull TextView marginBalanceLabel,
      @NonNull TextView merchantMarginAgreement,
      @NonNull TextWithDrawableView spotBalanceInsufficient, @NonNull TextView firstTip,
      @NonNull TextView secondTip, @NonNull TextView thirdTip, @NonNull TextView title) {
    this.root = root;
    this.goAndPayButton = goAndPayButton;
    this.agreementCheckBox = agreementCheckBox;
    this.depositMarginLayout = depositMarginLayout;
    this.dividerLine = dividerLine;
    this.closeIcon = closeIcon;
    this.firstTipIcon = firstTipIcon;
    this.secondTipIcon = secondTipIcon;
    this.thirdTipIcon = thirdTipIcon;
    this.depositMarginAmount = depositMarginAmount;
    this.depositMarginAmountLabel = depositMarginAmountLabel;
    this.marginBalanceAmount = marginBalanceAmount;
    this.marginBalanceLabel = marginBalanceLabel;
    this.merchantMarginAgreement = merchantMarginAgreement;
    this.spotBalanceInsufficient = spotBalanceInsufficient;
    this.firstTip = firstTip;
    this.secondTip = secondTip;
    this.thirdTip = thirdTip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentP2pMerchantDepositMarginBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching; the caller must add or show the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentP2pMerchantDepositMarginBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a given parent only shapes the root's layout parameters
    // and addView attaches the root afterwards. As a result, attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_p2p_merchant_deposit_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentP2pMerchantDepositMarginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run from btn_go_and_pay to tv_title in this order, and the first null breaks out with
    // id still set to that lookup. For example, when both the second and third tip icons are
    // absent, the message names iv_tip_second.
    missingId: {
      id = R.id.btn_go_and_pay;
      FillButton goAndPayButton = ViewBindings.findChildViewById(rootView, id);
      if (goAndPayButton == null) {
        break missingId;
      }

      id = R.id.cb_check_merchant_margin_agreement;
      // The assignment casts the found view to AppCompatCheckBox, so a view with this ID of an
      // unrelated class throws ClassCastException rather than the missing-view exception.
      AppCompatCheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.cl_deposit_margin_amount;
      ConstraintLayout depositMarginLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositMarginLayout == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_tip_first;
      ImageView firstTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstTipIcon == null) {
        break missingId;
      }

      id = R.id.iv_tip_second;
      ImageView secondTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondTipIcon == null) {
        break missingId;
      }

      id = R.id.iv_tip_third;
      ImageView thirdTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_deposit_margin_amount;
      TextView depositMarginAmount = ViewBindings.findChildViewById(rootView, id);
      if (depositMarginAmount == null) {
        break missingId;
      }

      id = R.id.tv_deposit_margin_amount_label;
      TextView depositMarginAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (depositMarginAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_margin_balance_amount;
      TextView marginBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (marginBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_margin_balance_label;
      TextView marginBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (marginBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_merchant_margin_agreement;
      TextView merchantMarginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (merchantMarginAgreement == null) {
        break missingId;
      }

      id = R.id.tv_spot_balance_insufficient;
      TextWithDrawableView spotBalanceInsufficient = ViewBindings.findChildViewById(rootView, id);
      if (spotBalanceInsufficient == null) {
        break missingId;
      }

      id = R.id.tv_tip_first;
      TextView firstTip = ViewBindings.findChildViewById(rootView, id);
      if (firstTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_second;
      TextView secondTip = ViewBindings.findChildViewById(rootView, id);
      if (secondTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_third;
      TextView thirdTip = ViewBindings.findChildViewById(rootView, id);
      if (thirdTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root. Arguments must stay in the constructor's
      // order, because many of them share the TextView type and a swap would still compile.
      return new DialogFragmentP2pMerchantDepositMarginBinding((ConstraintLayout) rootView,
          goAndPayButton, agreementCheckBox, depositMarginLayout, dividerLine, closeIcon,
          firstTipIcon, secondTipIcon, thirdTipIcon, depositMarginAmount, depositMarginAmountLabel,
          marginBalanceAmount, marginBalanceLabel, merchantMarginAgreement, spotBalanceInsufficient,
          firstTip, secondTip, thirdTip, title);
    }
    // Reached only through a break; getResourceName resolves the remembered ID to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
