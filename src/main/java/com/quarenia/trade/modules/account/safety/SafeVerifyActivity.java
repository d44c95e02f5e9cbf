/*
 * Shows a choice between securing the account with a TOTP authenticator or a mobile number, then
 * resumes a follow-up screen once one of them is set. start packs a title and a follow-up Intent
 * as extras, onIntentReceived reads them back, and initViews wires the TOTP, mobile and cancel
 * buttons. Both setup buttons pass through a 600 ms click filter that keeps its last-click time as
 * static state in FilterFastClickAspect, then pick the next verification screen from UserSession
 * flags. When an UpdateTOTPEvent or UpdateMobileEvent reaches this registered EventBus subscriber,
 * finishWithResult launches the follow-up Intent and closes the screen.
 */
package com.quarenia.trade.modules.account.safety;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.event.account.UpdateMobileEvent;
import com.quarenia.trade.event.account.UpdateTOTPEvent;
import com.quarenia.trade.modules.account.safety.mobile.EditMobileEmailVerifyActivity;
import com.quarenia.trade.modules.account.safety.mobile.EditMobileVerifyActivity;
import com.quarenia.trade.modules.account.safety.totp.TOTPEmailVerifyActivity;
import com.quarenia.trade.modules.account.safety.totp.TOTPTwoFAVerifyActivity;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.databinding.SafeVerifyBinding;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.utils.UserSession;

public class SafeVerifyActivity extends BaseViewBindingActivity<SafeVerifyBinding> {
    /**
     * Built once in the static initializer, so each click can create its join point without
     * describing the method again.
     */
    private static JoinPoint.StaticPart phoneSaveVerifyClickPart = null;
    private static JoinPoint.StaticPart totpSaveVerifyClickPart = null;

    private String title;
    /**
     * Screen to open after a successful setup; null when start was given none, in which case a
     * completed setup only closes this screen.
     */
    private Intent nextIntent;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SafeVerifyActivity.java", SafeVerifyActivity.class);
        phoneSaveVerifyClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onPhoneSaveVerifyClick", "com.quarenia.trade.modules.account.safety.SafeVerifyActivity", "",
                "", "", "void"), 88);
        totpSaveVerifyClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onTotpSaveVerifyClick", "com.quarenia.trade.modules.account.safety.SafeVerifyActivity", "",
                "", "", "void"), 112);
    }

    @Override
    protected int getTitleRes() {
        return R.string.safety_settings;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        // A missing extra leaves title null.
        title = intent.getStringExtra(EXTRA_TITLE);
        nextIntent = intent.getParcelableExtra(EXTRA_INTENT);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Only a non-empty title replaces the layout's own text.
        if (!StringMaskUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        binding.btnTotp.setOnClickListener(this::onTotpButtonClick);
        binding.btnMobile.setOnClickListener(this::onMobileButtonClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Registration lets the two @Subscribe methods below receive setup-complete events;
        // ThreadMode.MAIN delivers them on the UI thread, where startActivity and finish are
        // called.
        EventBus.getDefault().register(this);
    }

    private void finishWithResult() {
        // The follow-up screen is started before finish so it opens in place of this one; with no
        // follow-up Intent the screen just closes.
        if (nextIntent != null) {
            startActivity(nextIntent);
        }
        finish();
    }

    private void onTotpButtonClick(View view) {
        onTotpSaveVerifyClick();
    }

    private void onMobileButtonClick(View view) {
        onPhoneSaveVerifyClick();
    }

    private void onCancelClick(View view) {
        // Cancel closes without launching nextIntent, so the follow-up flow is dropped.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTOTPUpdateEvent(UpdateTOTPEvent event) {
        // Runs when an UpdateTOTPEvent is posted; it takes the same finish path as a mobile
        // update.
        finishWithResult();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMobileEvent(UpdateMobileEvent event) {
        finishWithResult();
    }

    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_INTENT = "extra_intent";

    private void onTotpSaveVerifyClick() {
        // Wraps this call in a join point and routes it through the click filter; the real work is
        // in onTotpSaveVerifyClickBody.
        JoinPoint joinPoint = Factory.makeJP(totpSaveVerifyClickPart, this, this);
        onTotpSaveVerifyClickAround(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 忽略 600 毫秒内的重复点击
    private static final void onTotpSaveVerifyClickAround(SafeVerifyActivity activity, JoinPoint joinPoint,
                                                          FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The last-click time is static, so a tap on either button here counts against the other.
        // With a click accepted at t=1000, a tap at t=1500 (500 ms later) is dropped and leaves
        // the time at 1000, so a tap at t=1650 (650 ms) goes through.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onTotpSaveVerifyClickBody(activity, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private static final void onTotpSaveVerifyClickBody(SafeVerifyActivity activity, JoinPoint joinPoint) {
        // With 2FA on, the type depends on what is bound: mobile and TOTP give edit_totp, mobile
        // alone gives add_totp, and with no mobile emailType keeps its initial value.
        if (UserSession.hasTwoFa()) {
            String emailType = "";

            if (UserSession.hasMobile()) {
                if (UserSession.hasTotp()) {
                    emailType = "edit_totp";
                } else {
                    emailType = "add_totp";
                }
            }

            TOTPTwoFAVerifyActivity.launch(activity, emailType);
        } else {
            // Without 2FA, TOTP is added after an email check; if no email is bound the tap does
            // nothing.
            if (UserSession.hasEmail()) {
                Intent intent = new Intent(activity, TOTPEmailVerifyActivity.class);
                intent.putExtra("email", UserSession.getEmail());
                intent.putExtra("mask_email", UserSession.getMaskEmail());
                intent.putExtra("email_type", "add_totp");
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Public entry point; nextIntent travels as a Parcelable extra and comes back through
     * getParcelableExtra in onIntentReceived.
     */
    public static void start(Context context, String title, Intent nextIntent) {
        Intent intent = new Intent(context, SafeVerifyActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_INTENT, nextIntent);
        context.startActivity(intent);
    }

    private void onPhoneSaveVerifyClick() {
        JoinPoint joinPoint = Factory.makeJP(phoneSaveVerifyClickPart, this, this);
        onPhoneSaveVerifyClickAround(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // 忽略 600 毫秒内的重复点击
    private static final void onPhoneSaveVerifyClickAround(SafeVerifyActivity activity, JoinPoint joinPoint,
                                                           FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onPhoneSaveVerifyClickBody(activity, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private static final void onPhoneSaveVerifyClickBody(SafeVerifyActivity activity, JoinPoint joinPoint) {
        boolean has2FaVerify = UserSession.hasTwoFa();
        // Without 2FA and without a bound email, neither branch starts a screen and the tap is
        // ignored.
        if (has2FaVerify) {
            // With 2FA on, an existing mobile is first re-verified (edit_old_mobile); otherwise a
            // new one is added (add_mobile).
            EditMobileVerifyActivity.start(activity, UserSession.hasMobile() ? "edit_old_mobile" : "add_mobile", true);
        } else {
            // 需要先对邮箱进行验证，验证后绑定手机号
            if (UserSession.hasEmail()) {
                Intent intent = new Intent(activity, EditMobileEmailVerifyActivity.class);
                intent.putExtra("email", UserSession.getEmail());
                intent.putExtra("mask_email", UserSession.getMaskEmail());
                intent.putExtra("email_type", "add_mobile");
                activity.startActivity(intent);
            }
        }
    }
}
