/*
 * Binds the trader application detail layout to typed fields covering inputs, labels, check boxes,
 * buttons, images and containers. inflate builds the view tree and passes its root to bind. bind
 * resolves thirty-three required child ids in a fixed order and either constructs the binding or
 * throws, naming the first id it did not find. Four fields are second names for a view already
 * bound under another field, so the instance holds more fields than it looks up views. Every field
 * is assigned once in the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.ProgressLayout;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.RoundCornersImageView;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.edittext.CommonEditLayout;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;
import com.quarenia.uicommon.view.button.FillButton;

public final class ActivityCopyTradingTraderApplicationDetailBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot; it is the view given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  /**
   * Declared as TextView, so only TextView methods are reachable through this field, whatever
   * subclass of TextView the layout uses.
   */
  @NonNull
  public final TextView etSocialPlatformAccount;

  @NonNull
  public final TextView btnBackToHome;

  @NonNull
  public final TextView tvTraderProtocolAgreementText;

  @NonNull
  public final TextView tvNeedToAgree;

  /**
   * Declared as the framework CheckBox, while cbProtocol is an AppCompatCheckBox.
   * AppCompatCheckBox extends CheckBox, so either kind of view under this id passes the assignment
   * in bind.
   */
  @NonNull
  public final CheckBox cbAgreement;

  /**
   * Typed as plain View, as are etEmail and layoutReview. bind therefore accepts any view with
   * these ids, and callers must cast to reach type-specific methods.
   */
  @NonNull
  public final View etNickname;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final View etEmail;

  @NonNull
  public final View layoutReview;

  @NonNull
  public final FillButton btnSubmit;

  @NonNull
  public final AppCompatCheckBox cbProtocol;

  @NonNull
  public final CommonEditLayout celContact;

  @NonNull
  public final CommonEditLayout celUsername;

  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final ClearEditText etPlatform;

  @NonNull
  public final EmptyWarnLayout ewlAccountName;

  @NonNull
  public final FrameLayout flAvatarEdit;

  @NonNull
  public final ProgressLayout idProgressLayout;

  /**
   * Also stored in layoutAvatar. Both fields refer to one view object, so a change made through
   * either is visible through the other.
   */
  @NonNull
  public final RoundCornersImageView ivAvatar;


  /** ivAvatar under the name its callers use. */

  @NonNull

  public final RoundCornersImageView layoutAvatar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout layoutApplicationEdit;

  @NonNull
  public final LinearLayout layoutApplicationReview;

  @NonNull
  public final LinearLayout llPlatform;

  /**
   * One view sits behind three fields: this one, layoutAccountName and tvAccountName all receive
   * the same lookup result.
   */
  @NonNull
  public final TextView tvAccountNameLabel;


  /** tvAccountNameLabel under the name its callers use. */

  @NonNull

  public final TextView layoutAccountName;


  /** tvAccountNameLabel under the name its callers use. */

  @NonNull

  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAt;

  @NonNull
  public final TextView tvContactLabel;

  /**
   * ivPlatform holds the same object, so both names drive one TextWithDrawableView.
   */
  @NonNull
  public final TextWithDrawableView tvPlatform;


  /** tvPlatform under the name its callers use. */

  @NonNull

  public final TextWithDrawableView ivPlatform;

  @NonNull
  public final TextView tvPlatformLabel;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvProtocolWarn;

  @NonNull
  public final TextView tvUsernameLabel;

  @NonNull
  public final TextWithDrawableView tvWarn;

  /**
   * Takes one argument per looked-up id, thirty-three plus the root, and copies some of them into
   * alias fields. Many parameters share a type, so the argument order in bind must match this list
   * exactly, or views would be swapped without a compile error.
   */
  private ActivityCopyTradingTraderApplicationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull FillButton btnSubmit,
      @NonNull AppCompatCheckBox cbProtocol, @NonNull CommonEditLayout celContact,
      @NonNull CommonEditLayout celUsername, @NonNull EditText etAccountName,
      @NonNull ClearEditText etPlatform, @NonNull EmptyWarnLayout ewlAccountName,
      @NonNull FrameLayout flAvatarEdit, @NonNull ProgressLayout idProgressLayout,
      @NonNull RoundCornersImageView ivAvatar, @NonNull ImageView ivLogo,
      @NonNull FrameLayout layoutApplicationEdit, @NonNull LinearLayout layoutApplicationReview,
      @NonNull LinearLayout llPlatform, @NonNull TextView tvAccountNameLabel,
      @NonNull TextView tvAt, @NonNull TextView tvContactLabel,
      @NonNull TextWithDrawableView tvPlatform, @NonNull TextView tvPlatformLabel,
      @NonNull TextView tvProtocol, @NonNull TextView tvProtocolWarn,
      @NonNull TextView tvUsernameLabel, @NonNull TextWithDrawableView tvWarn, @NonNull View layoutReview, @NonNull View etEmail, @NonNull LinearLayout llContent, @NonNull View etNickname, @NonNull CheckBox cbAgreement, @NonNull TextView tvNeedToAgree, @NonNull TextView tvTraderProtocolAgreementText, @NonNull TextView btnBackToHome, @NonNull TextView etSocialPlatformAccount) {
    this.etSocialPlatformAccount = etSocialPlatformAccount;
    this.btnBackToHome = btnBackToHome;
    this.tvTraderProtocolAgreementText = tvTraderProtocolAgreementText;
    this.tvNeedToAgree = tvNeedToAgree;
    this.cbAgreement = cbAgreement;
    this.etNickname = etNickname;
    this.llContent = llContent;
    this.etEmail = etEmail;
    this.layoutReview = layoutReview;
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSubmit = btnSubmit;
    this.cbProtocol = cbProtocol;
    this.celContact = celContact;
    this.celUsername = celUsername;
    this.etAccountName = etAccountName;
    this.etPlatform = etPlatform;
    this.ewlAccountName = ewlAccountName;
    this.flAvatarEdit = flAvatarEdit;
    this.idProgressLayout = idProgressLayout;
    this.ivAvatar = ivAvatar;
    // Same reference as ivAvatar, not a separate view.
    this.layoutAvatar = ivAvatar;
    this.ivLogo = ivLogo;
    this.layoutApplicationEdit = layoutApplicationEdit;
    this.layoutApplicationReview = layoutApplicationReview;
    this.llPlatform = llPlatform;
    this.tvAccountNameLabel = tvAccountNameLabel;
    // Both aliases receive tvAccountNameLabel, so the three fields cannot point to different
    // views.
    this.layoutAccountName = tvAccountNameLabel;
    this.tvAccountName = tvAccountNameLabel;
    this.tvAt = tvAt;
    this.tvContactLabel = tvContactLabel;
    this.tvPlatform = tvPlatform;
    // ivPlatform is set from tvPlatform, giving it the TextWithDrawableView type despite the
    // prefix.
    this.ivPlatform = tvPlatform;
    this.tvPlatformLabel = tvPlatformLabel;
    this.tvProtocol = tvProtocol;
    this.tvProtocolWarn = tvProtocolWarn;
    this.tvUsernameLabel = tvUsernameLabel;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyTradingTraderApplicationDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the root comes back detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyTradingTraderApplicationDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout parameters come from parent, then adds
    // the view only when requested. A true attachToParent requires a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_copy_trading_trader_application_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyTradingTraderApplicationDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks to the throw below, with id holding the id that was not found.
    // Lookups stop at the first null, so the reported id is the earliest absent one in this
    // sequence, even when later ids are also missing.
    missingId: {
      id = R.id.btn_confirm;
      // The lookup result is cast to the declared type on assignment, so a view of an incompatible
      // class under this id throws ClassCastException rather than reaching the null check.
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      FillButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      AppCompatCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cel_contact;
      CommonEditLayout celContact = ViewBindings.findChildViewById(rootView, id);
      if (celContact == null) {
        break missingId;
      }

      id = R.id.cel_username;
      CommonEditLayout celUsername = ViewBindings.findChildViewById(rootView, id);
      if (celUsername == null) {
        break missingId;
      }

      id = R.id.et_account_name;
      EditText etAccountName = ViewBindings.findChildViewById(rootView, id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.et_platform;
      ClearEditText etPlatform = ViewBindings.findChildViewById(rootView, id);
      if (etPlatform == null) {
        break missingId;
      }

      id = R.id.ewl_account_name;
      EmptyWarnLayout ewlAccountName = ViewBindings.findChildViewById(rootView, id);
      if (ewlAccountName == null) {
        break missingId;
      }

      id = R.id.fl_avatar_edit;
      FrameLayout flAvatarEdit = ViewBindings.findChildViewById(rootView, id);
      if (flAvatarEdit == null) {
        break missingId;
      }

      id = R.id.id_progress_layout;
      ProgressLayout idProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (idProgressLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // This single lookup feeds both ivAvatar and layoutAvatar in the constructor.
      RoundCornersImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_application_edit;
      FrameLayout layoutApplicationEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplicationEdit == null) {
        break missingId;
      }

      id = R.id.layout_application_review;
      LinearLayout layoutApplicationReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplicationReview == null) {
        break missingId;
      }

      id = R.id.ll_platform;
      LinearLayout llPlatform = ViewBindings.findChildViewById(rootView, id);
      if (llPlatform == null) {
        break missingId;
      }

      id = R.id.tv_account_name_label;
      // This result becomes tvAccountNameLabel, layoutAccountName and tvAccountName; no separate
      // ids are looked up for the two aliases.
      TextView tvAccountNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_at;
      TextView tvAt = ViewBindings.findChildViewById(rootView, id);
      if (tvAt == null) {
        break missingId;
      }

      id = R.id.tv_contact_label;
      TextView tvContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContactLabel == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      // This result is stored as both tvPlatform and ivPlatform.
      TextWithDrawableView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_platform_label;
      TextView tvPlatformLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformLabel == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_protocol_warn;
      TextView tvProtocolWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolWarn == null) {
        break missingId;
      }

      id = R.id.tv_username_label;
      TextView tvUsernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameLabel == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextWithDrawableView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      id = R.id.layout_review;
      // Looked up as View, so no type narrower than View is checked and any widget with this id
      // passes.
      View layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }

      id = R.id.et_email;

      View etEmail = ViewBindings.findChildViewById(rootView, id);

      if (etEmail == null) {

        break missingId;

      }


      id = R.id.ll_content;


      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);


      if (llContent == null) {


        break missingId;


      }



      id = R.id.et_nickname;



      View etNickname = ViewBindings.findChildViewById(rootView, id);



      if (etNickname == null) {



        break missingId;



      }




      id = R.id.cb_agreement;




      // A CheckBox target also accepts an AppCompatCheckBox in the layout, since that class
      // extends CheckBox.
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);




      if (cbAgreement == null) {




        break missingId;




      }





      id = R.id.tv_need_to_agree;





      TextView tvNeedToAgree = ViewBindings.findChildViewById(rootView, id);





      if (tvNeedToAgree == null) {





        break missingId;





      }






      id = R.id.tv_trader_protocol_agreement_text;






      TextView tvTraderProtocolAgreementText = ViewBindings.findChildViewById(rootView, id);






      if (tvTraderProtocolAgreementText == null) {






        break missingId;






      }







      id = R.id.btn_back_to_home;







      TextView btnBackToHome = ViewBindings.findChildViewById(rootView, id);







      if (btnBackToHome == null) {







        break missingId;







      }








      id = R.id.et_social_platform_account;








      // The last required id; getting past its null check means all thirty-three lookups
      // succeeded.
      TextView etSocialPlatformAccount = ViewBindings.findChildViewById(rootView, id);








      if (etSocialPlatformAccount == null) {








        break missingId;








      }









      // The arguments must line up with the constructor's parameter list. The cast throws
      // ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityCopyTradingTraderApplicationDetailBinding((LinearLayout) rootView,
          btnConfirm, btnSubmit, cbProtocol, celContact, celUsername, etAccountName, etPlatform,
          ewlAccountName, flAvatarEdit, idProgressLayout, ivAvatar, ivLogo, layoutApplicationEdit,
          layoutApplicationReview, llPlatform, tvAccountNameLabel, tvAt, tvContactLabel, tvPlatform,
          tvPlatformLabel, tvProtocol, tvProtocolWarn, tvUsernameLabel, tvWarn, layoutReview, etEmail, llContent, etNickname, cbAgreement, tvNeedToAgree, tvTraderProtocolAgreementText, btnBackToHome, etSocialPlatformAccount);
    }
    // Converts the numeric id to its resource name, so the exception reports which required view
    // the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
