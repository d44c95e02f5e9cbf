/*
 * Binds the sign-contract dialog's layout to typed view fields. inflate builds the tree from
 * R.layout.dialog_p2p_sign_contract and passes its root to bind, which finds each required child
 * by ID and hands them all to the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first ID not found, so an instance exists only when every lookup
 * succeeded. Several fields are second names assigned from the same argument as another field, so
 * both names reach one view object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogP2pSignContractBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Because of the cast in bind, the layout's top element has to be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final LinearLayout twoFaLayout;

  @NonNull
  public final ImageView twoFaStatusIcon;


  /** btnConfirm under the name its callers use. */

  @NonNull

  public final FillButton confirmButton;

  @NonNull
  public final ImageView iv2fa;

  @NonNull
  public final ImageView iv2faStatus;

  @NonNull
  public final ImageView ivClose;


  /** ivClose under the name its callers use. */

  @NonNull

  public final ImageView closeIcon;

  @NonNull
  public final ImageView ivKyc;

  @NonNull
  public final ImageView ivKycStatus;


  /** ivKycStatus under the name its callers use. */

  @NonNull

  public final ImageView kycStatusIcon;

  @NonNull
  public final AppCompatRadioButton rbSignContract;


  /** rbSignContract under the name its callers use. */

  @NonNull

  public final AppCompatRadioButton signContractRadio;

  @NonNull
  public final RelativeLayout rl2fa;

  @NonNull
  public final RelativeLayout rlKyc;


  /** rlKyc under the name its callers use. */

  @NonNull

  public final RelativeLayout kycLayout;

  @NonNull
  public final TextView tvSignContract;


  /** tvSignContract under the name its callers use. */

  @NonNull

  public final TextView signContractText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments match by position and several share a type, such as the ImageView ones, so a swapped
   * pair in bind would still compile and bind the wrong view. All fields are final, so any new
   * field or alias needs an assignment here.
   */
  private DialogP2pSignContractBinding(@NonNull LinearLayout rootView, @NonNull FillButton btnConfirm,
      @NonNull ImageView iv2fa, @NonNull ImageView iv2faStatus, @NonNull ImageView ivClose,
      @NonNull ImageView ivKyc, @NonNull ImageView ivKycStatus,
      @NonNull AppCompatRadioButton rbSignContract, @NonNull RelativeLayout rl2fa,
      @NonNull RelativeLayout rlKyc, @NonNull TextView tvSignContract, @NonNull TextView tvTitle, @NonNull ImageView twoFaStatusIcon, @NonNull LinearLayout twoFaLayout) {
    this.twoFaLayout = twoFaLayout;
    this.twoFaStatusIcon = twoFaStatusIcon;
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.confirmButton = btnConfirm;
    this.iv2fa = iv2fa;
    this.iv2faStatus = iv2faStatus;
    this.ivClose = ivClose;
    this.closeIcon = ivClose;
    this.ivKyc = ivKyc;
    this.ivKycStatus = ivKycStatus;
    this.kycStatusIcon = ivKycStatus;
    this.rbSignContract = rbSignContract;
    this.signContractRadio = rbSignContract;
    this.rl2fa = rl2fa;
    this.rlKyc = rlKyc;
    this.kycLayout = rlKyc;
    this.tvSignContract = tvSignContract;
    this.signContractText = tvSignContract;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes from the XML are dropped.
   */
  @NonNull
  public static DialogP2pSignContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. parent only supplies layout params, and addView attaches
   * the root afterwards when attachToParent is true; that path needs a non-null parent, or the
   * call throws NullPointerException.
   */
  @NonNull
  public static DialogP2pSignContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_p2p_sign_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID in id before searching, so a break leaves id on the first ID not
   * found. Example: without iv_kyc the first five searches succeed, the break happens with id
   * equal to R.id.iv_kyc, and the message ends with that ID's resource name.
   */
  @NonNull
  public static DialogP2pSignContractBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_2fa;
      ImageView iv2fa = ViewBindings.findChildViewById(rootView, id);
      if (iv2fa == null) {
        break missingId;
      }

      id = R.id.iv_2fa_status;
      ImageView iv2faStatus = ViewBindings.findChildViewById(rootView, id);
      if (iv2faStatus == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_kyc;
      ImageView ivKyc = ViewBindings.findChildViewById(rootView, id);
      if (ivKyc == null) {
        break missingId;
      }

      id = R.id.iv_kyc_status;
      ImageView ivKycStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivKycStatus == null) {
        break missingId;
      }

      id = R.id.rb_sign_contract;
      AppCompatRadioButton rbSignContract = ViewBindings.findChildViewById(rootView, id);
      if (rbSignContract == null) {
        break missingId;
      }

      id = R.id.rl_2fa;
      RelativeLayout rl2fa = ViewBindings.findChildViewById(rootView, id);
      if (rl2fa == null) {
        break missingId;
      }

      id = R.id.rl_kyc;
      RelativeLayout rlKyc = ViewBindings.findChildViewById(rootView, id);
      if (rlKyc == null) {
        break missingId;
      }

      id = R.id.tv_sign_contract;
      TextView tvSignContract = ViewBindings.findChildViewById(rootView, id);
      if (tvSignContract == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.two_fa_status_icon;
      ImageView twoFaStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (twoFaStatusIcon == null) {
        break missingId;
      }

      id = R.id.two_fa_layout;

      // The result is checked against the local's declared type here, so a view of another class
      // under this ID throws ClassCastException instead of reaching the null check.
      LinearLayout twoFaLayout = ViewBindings.findChildViewById(rootView, id);

      if (twoFaLayout == null) {

        break missingId;

      }


      return new DialogP2pSignContractBinding((LinearLayout) rootView, btnConfirm, iv2fa,
          iv2faStatus, ivClose, ivKyc, ivKycStatus, rbSignContract, rl2fa, rlKyc, tvSignContract,
          tvTitle, twoFaStatusIcon, twoFaLayout);
    }
    // Reached only via a break; getResourceName turns the numeric ID into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
