/*
 * Lets the user pick one of up to three ways (email, mobile or TOTP) to reset safety verification,
 * then opens the matching page in a hybrid screen. start packs the masked email, the masked mobile
 * and the TOTP flag into the Intent. onIntentReceived reads them back, and initViews, which relies
 * on those fields already being set, shows only the options they allow. Each choice click records
 * selectedChoice and restyles all three options so that only the clicked one looks selected.
 * onConfirmClick goes through a shared fast-click filter, which then calls openResetPage to map
 * selectedChoice to a page URL.
 */
package com.quarenia.trade.modules.account.safety;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.play.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.server.ServerUrls;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.utils.StringUtils;

public class ResetSafetyVerificationActivity extends BaseActivity {

  /**
   * Holds this value until an option is clicked. openResetPage launches nothing while
   * selectedChoice is still NONE.
   */
  private static final int NONE = -1;

  private static final int CHOICE_EMAIL = 0;

  private static final int CHOICE_MOBILE = 1;

  private static final int CHOICE_TOTP = 2;

  /**
   * Built once by the static initializer and reused for the join point of every confirm click.
   */
  private static JoinPoint.StaticPart joinPointStaticPart;

  @BindView(R.id.iv_email)
  ImageView mIvEmail;
  @BindView(R.id.iv_mobile)
  ImageView mIvMobile;
  @BindView(R.id.iv_totp)
  ImageView mIvTOTP;
  @BindView(R.id.group_email)
  Group mGroupEmail;

  @BindView(R.id.tx_email)
  TextView mTxEmail;

  @BindView(R.id.group_mobile)
  Group mGroupMobile;

  @BindView(R.id.tx_mobile)
  TextView mTxMobile;

  @BindView(R.id.group_totp)
  Group mGroupTotp;

  @BindView(R.id.iv_choice_email)
  ImageView mIvChoiceEmail;

  @BindView(R.id.tv_choice_email)
  TextView mTvChoiceEmail;

  @BindView(R.id.view_email_bg)
  View mViewEmailBg;

  @BindView(R.id.iv_choice_mobile)
  ImageView mIvChoiceMobile;

  @BindView(R.id.tv_choice_mobile)
  TextView mTvChoiceMobile;

  @BindView(R.id.view_mobile_bg)
  View mViewMobileBg;

  @BindView(R.id.iv_choice_totp)
  ImageView mIvChoiceTOTP;

  @BindView(R.id.tv_choice_totp)
  TextView mTvChoiceTOTP;

  @BindView(R.id.view_totp_bg)
  View mViewTotpBg;

  @BindView(R.id.btn_confirm)
  Button mBtnConfirm;

  /**
   * These masked values are only displayed. An empty value hides that option's group.
   */
  private String emailMask;

  private String mobileMask;

  private int selectedChoice = NONE;

  private boolean hasTotp;

  /**
   * The extra keys here must match the ones read in onIntentReceived, or the screen opens with
   * every option in its empty state.
   */
  public static void start(Context context, String emailMask, String mobileMask, boolean hasTotp) {
    Intent intent = new Intent(context, ResetSafetyVerificationActivity.class);
    intent.putExtra("emailMask", emailMask);
    intent.putExtra("mobileMask", mobileMask);
    intent.putExtra("hasTotp", hasTotp);
    context.startActivity(intent);
  }

  @Override
  protected void onIntentReceived(Intent intent) {
    super.onIntentReceived(intent);
    emailMask = intent.getStringExtra("emailMask");
    mobileMask = intent.getStringExtra("mobileMask");
    // A missing extra defaults to false, which hides the TOTP option.
    hasTotp = intent.getBooleanExtra("hasTotp", false);
  }

  @Override
  protected void initViews() {
    super.initViews();
    // An empty mask hides the whole email group; otherwise the mask is shown as the option's text.
    if (StringUtils.isEmpty(emailMask)) {
      mGroupEmail.setVisibility(View.GONE);
    } else {
      mGroupEmail.setVisibility(View.VISIBLE);
      mTxEmail.setText(emailMask);
    }
    if (StringUtils.isEmpty(mobileMask)) {
      mGroupMobile.setVisibility(View.GONE);
    } else {
      mGroupMobile.setVisibility(View.VISIBLE);
      mTxMobile.setText(mobileMask);
    }
    if (hasTotp) {
      mGroupTotp.setVisibility(View.VISIBLE);
    } else {
      mGroupTotp.setVisibility(View.GONE);
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_reset_safety_verification;
  }

  /**
   * Each of the three choice handlers sets the radio icon, the option icon, the text color and the
   * background of every option, not just the clicked one. The result therefore never depends on
   * which option was selected before.
   */
  @OnClick(R.id.group_email)
  public void onChoiceEmailClick() {
    selectedChoice = CHOICE_EMAIL;
    mIvChoiceEmail.setImageResource(R.drawable.ic_radiobutton_selected);
    mIvChoiceMobile.setImageResource(R.drawable.ic_radiobutton_unselected);
    mIvChoiceTOTP.setImageResource(R.drawable.ic_radiobutton_unselected);
    mIvEmail.setImageResource(R.drawable.ic_email_selected);
    mIvMobile.setImageResource(R.drawable.ic_mobile_unselected);
    mIvTOTP.setImageResource(R.drawable.ic_totp_unselected);
    mTvChoiceEmail.setTextColor(getResources().getColor(R.color.color_text_primary));
    mTvChoiceMobile.setTextColor(getResources().getColor(R.color.color_text_secondary));
    mTvChoiceTOTP.setTextColor(getResources().getColor(R.color.color_text_secondary));
    // Any choice enables confirm, and nothing in this class disables it again.
    mBtnConfirm.setEnabled(true);
    mViewEmailBg.setBackgroundResource(R.drawable.shape_bg_common_btn_normal_4);
    mViewMobileBg.setBackgroundResource(R.drawable.shape_reset_safety_r4_normal);
    mViewTotpBg.setBackgroundResource(R.drawable.shape_reset_safety_r4_normal);
  }

  @OnClick(R.id.group_mobile)
  public void onChoiceMobileClick() {
    selectedChoice = CHOICE_MOBILE;
    mIvChoiceEmail.setImageResource(R.drawable.ic_radiobutton_unselected);
    mIvChoiceMobile.setImageResource(R.drawable.ic_radiobutton_selected);
    mIvChoiceTOTP.setImageResource(R.drawable.ic_radiobutton_unselected);
    mIvEmail.setImageResource(R.drawable.ic_email_unselected);
    mIvMobile.setImageResource(R.drawable.ic_mobile_selected);
    mIvTOTP.setImageResource(R.drawable.ic_totp_unselected);
    mTvChoiceEmail.setTextColor(getResources().getColor(R.color.color_text_secondary));
    mTvChoiceMobile.setTextColor(getResources().getColor(R.color.color_text_primary));
    mTvChoiceTOTP.setTextColor(getResources().getColor(R.color.color_text_secondary));
    mBtnConfirm.setEnabled(true);
    mViewEmailBg.setBackgroundResource(R.drawable.shape_reset_safety_r4_normal);
    mViewMobileBg.setBackgroundResource(R.drawable.shape_bg_common_btn_normal_4);
    mViewTotpBg.setBackgroundResource(R.drawable.shape_reset_safety_r4_normal);
  }

  @OnClick(R.id.group_totp)
  public void onChoiceTOTPClick() {
    selectedChoice = CHOICE_TOTP;
    mIvChoiceEmail.setImageResource(R.drawable.ic_radiobutton_unselected);
    mIvChoiceMobile.setImageResource(R.drawable.ic_radiobutton_unselected);
    mIvChoiceTOTP.setImageResource(R.drawable.ic_radiobutton_selected);
    mIvEmail.setImageResource(R.drawable.ic_email_unselected);
    mIvMobile.setImageResource(R.drawable.ic_mobile_unselected);
    mIvTOTP.setImageResource(R.drawable.ic_totp_selected);
    mTvChoiceEmail.setTextColor(getResources().getColor(R.color.color_text_secondary));
    mTvChoiceMobile.setTextColor(getResources().getColor(R.color.color_text_secondary));
    mTvChoiceTOTP.setTextColor(getResources().getColor(R.color.color_text_primary));
    mBtnConfirm.setEnabled(true);
    mViewEmailBg.setBackgroundResource(R.drawable.shape_reset_safety_r4_normal);
    mViewMobileBg.setBackgroundResource(R.drawable.shape_reset_safety_r4_normal);
    mViewTotpBg.setBackgroundResource(R.drawable.shape_bg_common_btn_normal_4);
  }

  @OnClick(R.id.btn_confirm)
  public void onConfirmClick() {
    // Wraps this call in a join point built from the shared static part, then hands it to the
    // click filter instead of opening the page directly.
    JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this);
    filterFastClick(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Maps the stored choice to a page. For example, a selectedChoice of 1 opens resetByMobileUrl,
   * while NONE (-1) or any other unknown value returns without launching anything.
   */
  private static final void openResetPage(ResetSafetyVerificationActivity activity, JoinPoint joinPoint) {
    int choice = activity.selectedChoice;
    String page;
    if (choice == CHOICE_EMAIL) {
      page = ServerUrls.resetByEmailUrl;
    } else if (choice == CHOICE_MOBILE) {
      page = ServerUrls.resetByMobileUrl;
    } else {
      if (choice != CHOICE_TOTP) {
        return;
      }
      page = ServerUrls.resetByTotpUrl;
    }
    CommonHybridActivity.launch(activity, page);
  }

  // Ignores clicks that come within 600 ms of the previous accepted one.
  private static final void filterFastClick(ResetSafetyVerificationActivity activity, JoinPoint joinPoint,
      FilterFastClickAspect aspect, ProceedingJoinPoint proceedingPoint) {
    // The last click time lives statically on FilterFastClickAspect, so this window is shared with
    // other filtered clicks. For example, if the last accepted click was at 1000 ms, a click at
    // 1500 ms is dropped and one at 1600 ms passes. The time is stored before the page opens, so
    // even a launch that fails starts a new window.
    if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
      FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
      try {
        openResetPage(activity, proceedingPoint);
      } catch (Throwable e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    }
  }

  static {
    // Runs when the class loads, so joinPointStaticPart is set before any onConfirmClick can use
    // it.
    initJoinPoints();
  }

  private static void initJoinPoints() {
    // The static part records onConfirmClick's method-execution signature for this class, which
    // every confirm join point then refers to.
    Factory factory = new Factory("ResetSafetyVerificationActivity.java", ResetSafetyVerificationActivity.class);
    joinPointStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onConfirmClick", "com.quarenia.trade.modules.account.safety.ResetSafetyVerificationActivity", "", "", "", "void"),
        191);
  }
}
