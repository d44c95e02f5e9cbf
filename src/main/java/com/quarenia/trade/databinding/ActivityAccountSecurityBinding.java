/*
 * Gives typed access to the child views of one screen layout so callers can use them without
 * repeated id lookups. A caller either inflates the layout through inflate, which hands the
 * inflated root to bind, or calls bind directly on a view tree it already has. bind looks up each
 * required child by id in a fixed order. Only when every lookup succeeds does it pass the views to
 * the private constructor, which stores them in final fields; otherwise it throws
 * NullPointerException naming the first id it could not find. Several views are exposed under two
 * field names that refer to the same object, and getRoot returns the outer LinearLayout that bind
 * received.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and set once, so after construction a binding keeps pointing at the views of the tree it was
 * built from.
 */
public final class ActivityAccountSecurityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout accountSafetyPasskeyLayout;

    /**
     * Distinct from clGesturePwdLockDuration. This is a LinearLayout found under
     * gesture_password_lock_duration_layout, while the other is a ConstraintLayout found under
     * cl_gesture_pwd_lock_duration, and bind requires both.
     */
    @NonNull
    public final LinearLayout gesturePasswordLockDurationLayout;

    /**
     * Separate from dividerFingerprint. bind fills this field from the fingerprint_divider id and
     * the other from divider_fingerprint, so the two fields refer to different views.
     */
    @NonNull
    public final View fingerprintDivider;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView changeGesturePasswordText;
    @NonNull
    public final ConstraintLayout clFingerprintLockDuration;

    /** clFingerprintLockDuration under the name its callers use. */
    @NonNull
    public final ConstraintLayout fingerprintLockDurationLayout;
    @NonNull
    public final ConstraintLayout clGesturePwdLockDuration;
    @NonNull
    public final ConstraintLayout clMobile;

    /** clMobile under the name its callers use. */
    @NonNull
    public final ConstraintLayout mobileLayout;
    @NonNull
    public final ConstraintLayout clStatusAndAction;
    @NonNull
    public final ConstraintLayout clTotp;

    /** clTotp under the name its callers use. */
    @NonNull
    public final ConstraintLayout totpLayout;
    @NonNull
    public final ConstraintLayout clWebauthn;

    /** clWebauthn under the name its callers use. */
    @NonNull
    public final ConstraintLayout webauthnLayout;
    @NonNull
    public final FrameLayout deviceManageFrame;
    @NonNull
    public final TextView deviceManageContentText;
    @NonNull
    public final TextView deviceManageTitleText;
    @NonNull
    public final View dividerFingerprint;
    @NonNull
    public final FrameLayout emailFrame;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final FrameLayout fingerprintPasswordFrame;
    @NonNull
    public final TextView fingerprintLockDurationText;
    /**
     * Typed as SwitchButton rather than a platform widget. If the layout placed a different widget
     * class under switch_fingerprint_password, the assignment in bind would fail with
     * ClassCastException instead of taking the missing-view path. gesturePasswordSwitch and
     * tradePasswordSwitch carry the same requirement.
     */
    @NonNull
    public final SwitchButton fingerprintPasswordSwitch;
    @NonNull
    public final FrameLayout freezeAccountFrame;
    @NonNull
    public final TextView freezeContentText;
    @NonNull
    public final TextView freezeTitleText;
    @NonNull
    public final FrameLayout gesturePasswordFrame;
    @NonNull
    public final LinearLayout gesturePasswordOperateLayout;
    @NonNull
    public final TextView gesturePasswordLockDurationText;
    @NonNull
    public final SwitchButton gesturePasswordSwitch;
    @NonNull
    public final ImageView ivMobileArrow;
    @NonNull
    public final ImageView ivMobileStatus;

    /** ivMobileStatus under the name its callers use. */
    @NonNull
    public final ImageView mobileStatusImage;
    @NonNull
    public final ImageView ivTotpArrow;
    @NonNull
    public final ImageView ivTotpStatus;

    /** ivTotpStatus under the name its callers use. */
    @NonNull
    public final ImageView totpStatusImage;
    @NonNull
    public final ImageView ivWebauthnArrow;
    @NonNull
    public final ImageView ivWebauthnStatus;

    /** ivWebauthnStatus under the name its callers use. */
    @NonNull
    public final ImageView webauthnStatusImage;
    @NonNull
    public final TextView mobileText;
    @NonNull
    public final FrameLayout officialVerificationFrame;
    @NonNull
    public final TextView officialVerificationContentText;
    @NonNull
    public final TextView officialVerificationTitleText;
    @NonNull
    public final FrameLayout passwordStrengthFrame;
    @NonNull
    public final TextView passwordStrengthContentText;
    @NonNull
    public final FrameLayout phishingFrame;
    @NonNull
    public final TextView phishingText;
    @NonNull
    public final FrameLayout signOffFrame;
    @NonNull
    public final TextView signOffContentText;
    @NonNull
    public final TextView signOffTitleText;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final FrameLayout thirdPartyBindingFrame;
    @NonNull
    public final TextView thirdPartyContentText;
    @NonNull
    public final TextView thirdPartyTitleText;
    @NonNull
    public final FrameLayout tradePasswordFrame;
    /**
     * Filled from fl_trade_password_operate, an id separate from the one behind
     * tradePasswordFrame, so the two fields hold two different frames.
     */
    @NonNull
    public final FrameLayout tradePasswordOperateFrame;
    @NonNull
    public final TextView tradePasswordArrowText;
    @NonNull
    public final SwitchButton tradePasswordSwitch;
    @NonNull
    public final TextView totpText;
    @NonNull
    public final TextView webauthnText;
    @NonNull
    public final FrameLayout withdrawAuditFrame;
    @NonNull
    public final TextView withdrawAuditContentText;
    @NonNull
    public final TextView withdrawAuditTitleText;
    @NonNull
    public final FrameLayout withdrawPasswordFrame;
    @NonNull
    public final TextView withdrawPasswordContentText;
    /**
     * The only field typed with a widget class from the app's own widget package. Whatever sits
     * under tv_withdraw_password_reset in the layout must be that class or a subclass of it.
     */
    @NonNull
    public final TextWithDrawableView withdrawPasswordResetText;
    @NonNull
    public final TextView withdrawPasswordTitleText;
    /**
     * Kept private and reached only through getRoot. It is the view passed to bind itself, cast to
     * LinearLayout, not a child looked up by id.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Many parameters share a type, such as TextView or FrameLayout, so the compiler cannot catch
     * two arguments passed in swapped positions. The call in bind must list them in exactly this
     * order, including fingerprintDivider and gesturePasswordLockDurationLayout at the end.
     * Nothing is checked here, because bind rejects a null for each view before it gets this far.
     */
    private ActivityAccountSecurityBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout accountSafetyPasskeyLayout, @NonNull ImageView backImage,
            @NonNull TextView changeGesturePasswordText,
            @NonNull ConstraintLayout clFingerprintLockDuration,
            @NonNull ConstraintLayout clGesturePwdLockDuration, @NonNull ConstraintLayout clMobile,
            @NonNull ConstraintLayout clStatusAndAction, @NonNull ConstraintLayout clTotp,
            @NonNull ConstraintLayout clWebauthn, @NonNull FrameLayout deviceManageFrame,
            @NonNull TextView deviceManageContentText, @NonNull TextView deviceManageTitleText,
            @NonNull View dividerFingerprint, @NonNull FrameLayout emailFrame,
            @NonNull TextView emailText, @NonNull FrameLayout fingerprintPasswordFrame,
            @NonNull TextView fingerprintLockDurationText,
            @NonNull SwitchButton fingerprintPasswordSwitch,
            @NonNull FrameLayout freezeAccountFrame, @NonNull TextView freezeContentText,
            @NonNull TextView freezeTitleText, @NonNull FrameLayout gesturePasswordFrame,
            @NonNull LinearLayout gesturePasswordOperateLayout,
            @NonNull TextView gesturePasswordLockDurationText,
            @NonNull SwitchButton gesturePasswordSwitch, @NonNull ImageView ivMobileArrow,
            @NonNull ImageView ivMobileStatus, @NonNull ImageView ivTotpArrow,
            @NonNull ImageView ivTotpStatus, @NonNull ImageView ivWebauthnArrow,
            @NonNull ImageView ivWebauthnStatus, @NonNull TextView mobileText,
            @NonNull FrameLayout officialVerificationFrame,
            @NonNull TextView officialVerificationContentText,
            @NonNull TextView officialVerificationTitleText,
            @NonNull FrameLayout passwordStrengthFrame,
            @NonNull TextView passwordStrengthContentText, @NonNull FrameLayout phishingFrame,
            @NonNull TextView phishingText, @NonNull FrameLayout signOffFrame,
            @NonNull TextView signOffContentText, @NonNull TextView signOffTitleText,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull FrameLayout thirdPartyBindingFrame,
            @NonNull TextView thirdPartyContentText, @NonNull TextView thirdPartyTitleText,
            @NonNull FrameLayout tradePasswordFrame,
            @NonNull FrameLayout tradePasswordOperateFrame,
            @NonNull TextView tradePasswordArrowText, @NonNull SwitchButton tradePasswordSwitch,
            @NonNull TextView totpText, @NonNull TextView webauthnText,
            @NonNull FrameLayout withdrawAuditFrame, @NonNull TextView withdrawAuditContentText,
            @NonNull TextView withdrawAuditTitleText,
            @NonNull FrameLayout withdrawPasswordFrame,
            @NonNull TextView withdrawPasswordContentText,
            @NonNull TextWithDrawableView withdrawPasswordResetText,
            @NonNull TextView withdrawPasswordTitleText, @NonNull View fingerprintDivider, @NonNull LinearLayout gesturePasswordLockDurationLayout) {
        // The two parameters at the end of the list are stored first. Plain field stores have no
        // side effects, so the order of these assignments has no effect.
        this.gesturePasswordLockDurationLayout = gesturePasswordLockDurationLayout;
        this.fingerprintDivider = fingerprintDivider;
        this.rootLayout = rootLayout;
        this.accountSafetyPasskeyLayout = accountSafetyPasskeyLayout;
        this.backImage = backImage;
        this.changeGesturePasswordText = changeGesturePasswordText;
        this.clFingerprintLockDuration = clFingerprintLockDuration;
        // The alias receives the same argument as clFingerprintLockDuration, so both fields name
        // one view. A change made through either field, such as to visibility or a listener, shows
        // up through the other. mobileLayout, totpLayout, webauthnLayout and the three status
        // image aliases below follow the same pattern.
        this.fingerprintLockDurationLayout = clFingerprintLockDuration;
        this.clGesturePwdLockDuration = clGesturePwdLockDuration;
        this.clMobile = clMobile;
        this.mobileLayout = clMobile;
        this.clStatusAndAction = clStatusAndAction;
        this.clTotp = clTotp;
        this.totpLayout = clTotp;
        this.clWebauthn = clWebauthn;
        this.webauthnLayout = clWebauthn;
        this.deviceManageFrame = deviceManageFrame;
        this.deviceManageContentText = deviceManageContentText;
        this.deviceManageTitleText = deviceManageTitleText;
        this.dividerFingerprint = dividerFingerprint;
        this.emailFrame = emailFrame;
        this.emailText = emailText;
        this.fingerprintPasswordFrame = fingerprintPasswordFrame;
        this.fingerprintLockDurationText = fingerprintLockDurationText;
        this.fingerprintPasswordSwitch = fingerprintPasswordSwitch;
        this.freezeAccountFrame = freezeAccountFrame;
        this.freezeContentText = freezeContentText;
        this.freezeTitleText = freezeTitleText;
        this.gesturePasswordFrame = gesturePasswordFrame;
        this.gesturePasswordOperateLayout = gesturePasswordOperateLayout;
        this.gesturePasswordLockDurationText = gesturePasswordLockDurationText;
        this.gesturePasswordSwitch = gesturePasswordSwitch;
        this.ivMobileArrow = ivMobileArrow;
        this.ivMobileStatus = ivMobileStatus;
        this.mobileStatusImage = ivMobileStatus;
        this.ivTotpArrow = ivTotpArrow;
        this.ivTotpStatus = ivTotpStatus;
        this.totpStatusImage = ivTotpStatus;
        this.ivWebauthnArrow = ivWebauthnArrow;
        this.ivWebauthnStatus = ivWebauthnStatus;
        this.webauthnStatusImage = ivWebauthnStatus;
        this.mobileText = mobileText;
        this.officialVerificationFrame = officialVerificationFrame;
        this.officialVerificationContentText = officialVerificationContentText;
        this.officialVerificationTitleText = officialVerificationTitleText;
        this.passwordStrengthFrame = passwordStrengthFrame;
        this.passwordStrengthContentText = passwordStrengthContentText;
        this.phishingFrame = phishingFrame;
        this.phishingText = phishingText;
        this.signOffFrame = signOffFrame;
        this.signOffContentText = signOffContentText;
        this.signOffTitleText = signOffTitleText;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.thirdPartyBindingFrame = thirdPartyBindingFrame;
        this.thirdPartyContentText = thirdPartyContentText;
        this.thirdPartyTitleText = thirdPartyTitleText;
        this.tradePasswordFrame = tradePasswordFrame;
        this.tradePasswordOperateFrame = tradePasswordOperateFrame;
        this.tradePasswordArrowText = tradePasswordArrowText;
        this.tradePasswordSwitch = tradePasswordSwitch;
        this.totpText = totpText;
        this.webauthnText = webauthnText;
        this.withdrawAuditFrame = withdrawAuditFrame;
        this.withdrawAuditContentText = withdrawAuditContentText;
        this.withdrawAuditTitleText = withdrawAuditTitleText;
        this.withdrawPasswordFrame = withdrawPasswordFrame;
        this.withdrawPasswordContentText = withdrawPasswordContentText;
        this.withdrawPasswordResetText = withdrawPasswordResetText;
        this.withdrawPasswordTitleText = withdrawPasswordTitleText;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, which Java allows
     * for overrides. Callers can therefore use the result as a LinearLayout without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the object bind received, unchanged. No lookup happens here, so repeated calls
        // cost nothing and yield the same instance.
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
     * The result is left detached for the caller to place, for example as an activity's content
     * view.
     */
    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument form. Because attachToParent is false, the null parent
        // is never dereferenced there.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. In that mode LayoutInflater returns the inflated root
        // itself and uses parent only to build its LayoutParams. Passing true would return parent
        // instead, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_account_security, parent, false);
        // Attaching is done by hand after inflation, so the same inflated root can be both added
        // to parent and handed to bind. When attachToParent is false, the view stays detached and
        // parent only shaped its LayoutParams.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if any required child is absent. With attachToParent true, the root has
        // already been added to parent by the time that exception escapes.
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a LinearLayout and that contains each id checked below;
     * inflate also ends here. On success, the found views go to the constructor in its parameter
     * order.
     */
    @NonNull
    public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is not found.
        int id;
        // The labeled block is the single exit for failure. Every break jumps past the return to
        // the code that reports id, and only a run in which no break fires reaches the constructor
        // call.
        missingId: {
            // Lookups run in alphabetical order of the id names, from cl_fingerprint_lock_duration
            // through tv_withdraw_password_title, with fingerprint_divider and
            // gesture_password_lock_duration_layout checked after them. When several views are
            // absent, only the first in this order is reported.
            id = R.id.cl_fingerprint_lock_duration;
            // findChildViewById is generic, so the declared local type fixes the cast. A view of
            // another class under this id throws ClassCastException at this assignment. The method
            // returns null when no matching view exists beneath rootView.
            ConstraintLayout clFingerprintLockDuration = ViewBindings.findChildViewById(rootView, id);
            // A break here skips every later lookup, so views after this point are never searched
            // once one is found missing.
            if (clFingerprintLockDuration == null) {
                break missingId;
            }

            id = R.id.cl_gesture_pwd_lock_duration;
            ConstraintLayout clGesturePwdLockDuration = ViewBindings.findChildViewById(rootView, id);
            if (clGesturePwdLockDuration == null) {
                break missingId;
            }

            id = R.id.cl_mobile;
            ConstraintLayout clMobile = ViewBindings.findChildViewById(rootView, id);
            if (clMobile == null) {
                break missingId;
            }

            id = R.id.cl_status_and_action;
            ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
            if (clStatusAndAction == null) {
                break missingId;
            }

            id = R.id.cl_totp;
            ConstraintLayout clTotp = ViewBindings.findChildViewById(rootView, id);
            // id is assigned before each lookup so that the code after the block can name the
            // failing view. For example, if cl_totp is absent, id still holds the cl_totp id when
            // this break fires.
            if (clTotp == null) {
                break missingId;
            }

            id = R.id.cl_webauthn;
            ConstraintLayout clWebauthn = ViewBindings.findChildViewById(rootView, id);
            if (clWebauthn == null) {
                break missingId;
            }

            id = R.id.divider_fingerprint;
            View dividerFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (dividerFingerprint == null) {
                break missingId;
            }

            id = R.id.fl_device_manage;
            FrameLayout deviceManageFrame = ViewBindings.findChildViewById(rootView, id);
            if (deviceManageFrame == null) {
                break missingId;
            }

            id = R.id.fl_email;
            FrameLayout emailFrame = ViewBindings.findChildViewById(rootView, id);
            if (emailFrame == null) {
                break missingId;
            }

            id = R.id.fl_fingerprint_password;
            FrameLayout fingerprintPasswordFrame = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintPasswordFrame == null) {
                break missingId;
            }

            id = R.id.fl_freeze_account;
            FrameLayout freezeAccountFrame = ViewBindings.findChildViewById(rootView, id);
            if (freezeAccountFrame == null) {
                break missingId;
            }

            id = R.id.fl_gesture_password;
            FrameLayout gesturePasswordFrame = ViewBindings.findChildViewById(rootView, id);
            if (gesturePasswordFrame == null) {
                break missingId;
            }

            id = R.id.fl_official_verification;
            FrameLayout officialVerificationFrame = ViewBindings.findChildViewById(rootView, id);
            if (officialVerificationFrame == null) {
                break missingId;
            }

            id = R.id.fl_password_strength;
            FrameLayout passwordStrengthFrame = ViewBindings.findChildViewById(rootView, id);
            if (passwordStrengthFrame == null) {
                break missingId;
            }

            id = R.id.fl_phishing;
            FrameLayout phishingFrame = ViewBindings.findChildViewById(rootView, id);
            if (phishingFrame == null) {
                break missingId;
            }

            id = R.id.fl_sign_off;
            FrameLayout signOffFrame = ViewBindings.findChildViewById(rootView, id);
            if (signOffFrame == null) {
                break missingId;
            }

            id = R.id.fl_third_party_binding;
            FrameLayout thirdPartyBindingFrame = ViewBindings.findChildViewById(rootView, id);
            if (thirdPartyBindingFrame == null) {
                break missingId;
            }

            id = R.id.fl_trade_password;
            FrameLayout tradePasswordFrame = ViewBindings.findChildViewById(rootView, id);
            if (tradePasswordFrame == null) {
                break missingId;
            }

            // fl_trade_password_operate is checked separately from fl_trade_password just above.
            // Both frames must be present for bind to succeed.
            id = R.id.fl_trade_password_operate;
            FrameLayout tradePasswordOperateFrame = ViewBindings.findChildViewById(rootView, id);
            if (tradePasswordOperateFrame == null) {
                break missingId;
            }

            id = R.id.fl_withdraw_audit;
            FrameLayout withdrawAuditFrame = ViewBindings.findChildViewById(rootView, id);
            if (withdrawAuditFrame == null) {
                break missingId;
            }

            id = R.id.fl_withdraw_password;
            FrameLayout withdrawPasswordFrame = ViewBindings.findChildViewById(rootView, id);
            if (withdrawPasswordFrame == null) {
                break missingId;
            }

            // iv_back fills backImage, whose field name does not follow the id. The constructor
            // parameter of that name receives this local.
            id = R.id.iv_back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.iv_mobile_arrow;
            ImageView ivMobileArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivMobileArrow == null) {
                break missingId;
            }

            // The view found here is stored in both ivMobileStatus and mobileStatusImage, so one
            // lookup serves both fields. The totp and webauthn status lookups below work the same
            // way.
            id = R.id.iv_mobile_status;
            ImageView ivMobileStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivMobileStatus == null) {
                break missingId;
            }

            id = R.id.iv_totp_arrow;
            ImageView ivTotpArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivTotpArrow == null) {
                break missingId;
            }

            id = R.id.iv_totp_status;
            ImageView ivTotpStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivTotpStatus == null) {
                break missingId;
            }

            id = R.id.iv_webauthn_arrow;
            ImageView ivWebauthnArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivWebauthnArrow == null) {
                break missingId;
            }

            id = R.id.iv_webauthn_status;
            ImageView ivWebauthnStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivWebauthnStatus == null) {
                break missingId;
            }

            id = R.id.ll_account_safety_passkey;
            LinearLayout accountSafetyPasskeyLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountSafetyPasskeyLayout == null) {
                break missingId;
            }

            id = R.id.ll_gesture_password_operate;
            LinearLayout gesturePasswordOperateLayout = ViewBindings.findChildViewById(rootView, id);
            if (gesturePasswordOperateLayout == null) {
                break missingId;
            }

            // The refresh container is required like the other views. A layout without it makes
            // bind throw rather than leaving the field null, which keeps the @NonNull annotation
            // on swipeRefreshLayout accurate.
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.switch_fingerprint_password;
            SwitchButton fingerprintPasswordSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintPasswordSwitch == null) {
                break missingId;
            }

            id = R.id.switch_gesture_password;
            SwitchButton gesturePasswordSwitch = ViewBindings.findChildViewById(rootView, id);
            if (gesturePasswordSwitch == null) {
                break missingId;
            }

            id = R.id.switch_trade_password;
            SwitchButton tradePasswordSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tradePasswordSwitch == null) {
                break missingId;
            }

            id = R.id.tv_change_gesture_password;
            TextView changeGesturePasswordText = ViewBindings.findChildViewById(rootView, id);
            if (changeGesturePasswordText == null) {
                break missingId;
            }

            id = R.id.tv_device_manage_content;
            TextView deviceManageContentText = ViewBindings.findChildViewById(rootView, id);
            if (deviceManageContentText == null) {
                break missingId;
            }

            id = R.id.tv_device_manage_title;
            TextView deviceManageTitleText = ViewBindings.findChildViewById(rootView, id);
            if (deviceManageTitleText == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.tv_fingerprint_lock_duration;
            TextView fingerprintLockDurationText = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintLockDurationText == null) {
                break missingId;
            }

            id = R.id.tv_freeze_content;
            TextView freezeContentText = ViewBindings.findChildViewById(rootView, id);
            if (freezeContentText == null) {
                break missingId;
            }

            id = R.id.tv_freeze_title;
            TextView freezeTitleText = ViewBindings.findChildViewById(rootView, id);
            if (freezeTitleText == null) {
                break missingId;
            }

            id = R.id.tv_gesture_password_lock_duration;
            TextView gesturePasswordLockDurationText = ViewBindings.findChildViewById(rootView, id);
            if (gesturePasswordLockDurationText == null) {
                break missingId;
            }

            id = R.id.tv_mobile;
            TextView mobileText = ViewBindings.findChildViewById(rootView, id);
            if (mobileText == null) {
                break missingId;
            }

            id = R.id.tv_official_verification_content;
            TextView officialVerificationContentText = ViewBindings.findChildViewById(rootView, id);
            if (officialVerificationContentText == null) {
                break missingId;
            }

            id = R.id.tv_official_verification_title;
            TextView officialVerificationTitleText = ViewBindings.findChildViewById(rootView, id);
            if (officialVerificationTitleText == null) {
                break missingId;
            }

            id = R.id.tv_password_strength_content;
            TextView passwordStrengthContentText = ViewBindings.findChildViewById(rootView, id);
            if (passwordStrengthContentText == null) {
                break missingId;
            }

            id = R.id.tv_phishing;
            TextView phishingText = ViewBindings.findChildViewById(rootView, id);
            if (phishingText == null) {
                break missingId;
            }

            id = R.id.tv_sign_off_content;
            TextView signOffContentText = ViewBindings.findChildViewById(rootView, id);
            if (signOffContentText == null) {
                break missingId;
            }

            id = R.id.tv_sign_off_title;
            TextView signOffTitleText = ViewBindings.findChildViewById(rootView, id);
            if (signOffTitleText == null) {
                break missingId;
            }

            id = R.id.tv_third_party_content;
            TextView thirdPartyContentText = ViewBindings.findChildViewById(rootView, id);
            if (thirdPartyContentText == null) {
                break missingId;
            }

            id = R.id.tv_third_party_title;
            TextView thirdPartyTitleText = ViewBindings.findChildViewById(rootView, id);
            if (thirdPartyTitleText == null) {
                break missingId;
            }

            id = R.id.tv_totp;
            TextView totpText = ViewBindings.findChildViewById(rootView, id);
            if (totpText == null) {
                break missingId;
            }

            id = R.id.tv_trade_password_arrow;
            TextView tradePasswordArrowText = ViewBindings.findChildViewById(rootView, id);
            if (tradePasswordArrowText == null) {
                break missingId;
            }

            id = R.id.tv_webauthn;
            TextView webauthnText = ViewBindings.findChildViewById(rootView, id);
            if (webauthnText == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_audit_content;
            TextView withdrawAuditContentText = ViewBindings.findChildViewById(rootView, id);
            if (withdrawAuditContentText == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_audit_title;
            TextView withdrawAuditTitleText = ViewBindings.findChildViewById(rootView, id);
            if (withdrawAuditTitleText == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_password_content;
            TextView withdrawPasswordContentText = ViewBindings.findChildViewById(rootView, id);
            if (withdrawPasswordContentText == null) {
                break missingId;
            }

            // Declared as TextWithDrawableView, so the view under tv_withdraw_password_reset must
            // be that class or a subclass. A plain TextView there would fail the cast before the
            // null check below runs.
            id = R.id.tv_withdraw_password_reset;
            TextWithDrawableView withdrawPasswordResetText = ViewBindings.findChildViewById(rootView, id);
            if (withdrawPasswordResetText == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_password_title;
            TextView withdrawPasswordTitleText = ViewBindings.findChildViewById(rootView, id);
            if (withdrawPasswordTitleText == null) {
                break missingId;
            }

            // This lookup and the next sit outside the alphabetical run above. A new required view
            // can be checked anywhere in the block, as long as it sets id first, breaks on null
            // and is passed to the constructor in the matching slot.
            id = R.id.fingerprint_divider;
            View fingerprintDivider = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintDivider == null) {
              break missingId;
            }

            id = R.id.gesture_password_lock_duration_layout;

            LinearLayout gesturePasswordLockDurationLayout = ViewBindings.findChildViewById(rootView, id);

            // Passing this check means every lookup in the block found its view, so the return
            // below runs with no null argument.
            if (gesturePasswordLockDurationLayout == null) {

              break missingId;

            }


            // rootView is cast to LinearLayout without a check. A root of any other class throws
            // ClassCastException here, only after all children have been found. The arguments are
            // positional and must line up with the constructor's parameter list one for one.
            return new ActivityAccountSecurityBinding((LinearLayout) rootView,
                    accountSafetyPasskeyLayout, backImage, changeGesturePasswordText,
                    clFingerprintLockDuration, clGesturePwdLockDuration, clMobile, clStatusAndAction,
                    clTotp, clWebauthn, deviceManageFrame, deviceManageContentText,
                    deviceManageTitleText, dividerFingerprint, emailFrame, emailText,
                    fingerprintPasswordFrame, fingerprintLockDurationText, fingerprintPasswordSwitch,
                    freezeAccountFrame, freezeContentText, freezeTitleText, gesturePasswordFrame,
                    gesturePasswordOperateLayout, gesturePasswordLockDurationText,
                    gesturePasswordSwitch, ivMobileArrow, ivMobileStatus, ivTotpArrow, ivTotpStatus,
                    ivWebauthnArrow, ivWebauthnStatus, mobileText, officialVerificationFrame,
                    officialVerificationContentText, officialVerificationTitleText,
                    passwordStrengthFrame, passwordStrengthContentText, phishingFrame, phishingText,
                    signOffFrame, signOffContentText, signOffTitleText, swipeRefreshLayout,
                    thirdPartyBindingFrame, thirdPartyContentText, thirdPartyTitleText,
                    tradePasswordFrame, tradePasswordOperateFrame, tradePasswordArrowText,
                    tradePasswordSwitch, totpText, webauthnText, withdrawAuditFrame,
                    withdrawAuditContentText, withdrawAuditTitleText, withdrawPasswordFrame,
                    withdrawPasswordContentText, withdrawPasswordResetText, withdrawPasswordTitleText, fingerprintDivider, gesturePasswordLockDurationLayout);
        }
        // Reached only through a break, with id holding the id of the first absent view.
        // getResourceName turns it into a full resource name of the form package:type/entry; for
        // example, it ends in id/cl_totp when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException signals the absent view, and its message is the fixed prefix joined
        // by concat with the resource name. No binding object is created on this path, so callers
        // never receive one with missing views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
