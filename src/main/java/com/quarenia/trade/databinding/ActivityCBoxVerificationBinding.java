/*
 * Collects the views of the activity_c_box_verification layout into final typed fields: a root
 * LinearLayout, a Barrier, a Button, three CommonEditLayouts, a content ConstraintLayout, a
 * DigitalFontTextView and several TextViews. Both inflate overloads produce the tree and hand its
 * root to bind, and only bind calls the private constructor. bind looks up fourteen children in a
 * fixed sequence and throws a NullPointerException for the first one it cannot find. Callers
 * holding an instance can therefore use any field without null checks.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.CommonEditLayout;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityCBoxVerificationBinding implements ViewBinding {

    /**
     * Kept private. getRoot exposes it typed as LinearLayout, matching the cast bind applies to
     * the root.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Required like every other field: if the layout drops this view, bind throws before any other
     * lookup runs.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final CommonEditLayout celEmailCaptcha;
    @NonNull
    public final CommonEditLayout celSmsCaptcha;
    @NonNull
    public final CommonEditLayout celTotpCaptcha;
    @NonNull
    public final ConstraintLayout clContent;
    /**
     * Typed as DigitalFontTextView, not TextView, so callers reach that class's members without
     * casting. bind's cast fails if the layout declares a plain TextView for this id.
     */
    @NonNull
    public final DigitalFontTextView tvCBoxAmount;
    @NonNull
    public final TextView tvCBoxCoin;
    @NonNull
    public final TextView tvEmailCaptcha;
    @NonNull
    public final TextView tvResetSafetyVerification;
    @NonNull
    public final TextView tvSmsCaptcha;
    @NonNull
    public final TextView tvSwitchVerification;
    @NonNull
    public final TextView tvTotpCaptcha;
    @NonNull
    public final TextView tvVerificationTitle;

    private ActivityCBoxVerificationBinding(@NonNull LinearLayout rootView,
            @NonNull Barrier barrier, @NonNull Button btnSubmit,
            @NonNull CommonEditLayout celEmailCaptcha, @NonNull CommonEditLayout celSmsCaptcha,
            @NonNull CommonEditLayout celTotpCaptcha, @NonNull ConstraintLayout clContent,
            @NonNull DigitalFontTextView tvCBoxAmount, @NonNull TextView tvCBoxCoin,
            @NonNull TextView tvEmailCaptcha, @NonNull TextView tvResetSafetyVerification,
            @NonNull TextView tvSmsCaptcha, @NonNull TextView tvSwitchVerification,
            @NonNull TextView tvTotpCaptcha, @NonNull TextView tvVerificationTitle) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btnSubmit = btnSubmit;
        this.celEmailCaptcha = celEmailCaptcha;
        this.celSmsCaptcha = celSmsCaptcha;
        this.celTotpCaptcha = celTotpCaptcha;
        this.clContent = clContent;
        this.tvCBoxAmount = tvCBoxAmount;
        this.tvCBoxCoin = tvCBoxCoin;
        this.tvEmailCaptcha = tvEmailCaptcha;
        this.tvResetSafetyVerification = tvResetSafetyVerification;
        this.tvSmsCaptcha = tvSmsCaptcha;
        this.tvSwitchVerification = tvSwitchVerification;
        this.tvTotpCaptcha = tvTotpCaptcha;
        this.tvVerificationTitle = tvVerificationTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCBoxVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root gets no container-derived layout parameters
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCBoxVerificationBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the layout root itself
        // instead of parent. bind needs that root as the place to start its search.
        View root = inflater.inflate(R.layout.activity_c_box_verification, parent, false);
        if (attachToParent) {
            // Manual attach. It runs only when attachToParent is true and throws a
            // NullPointerException if parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCBoxVerificationBinding bind(@NonNull View rootView) {
        // The lookups run in a fixed order, and each stores its id in id before testing. The first
        // null skips all deeper branches and lands on the throw with id still naming that view.
        // For example, if cel_sms_captcha is absent, barrier, btn_submit and cel_email_captcha
        // succeed, id becomes R.id.cel_sms_captcha, and the message reports that name.
        int id = com.appsflyer.R.id.barrier;
        // findChildViewById searches below rootView, not rootView itself, and returns null when
        // rootView is not a ViewGroup, so such a root fails on this first id. Each cast assumes
        // the layout declares the id with a compatible class; a mismatch throws ClassCastException
        // rather than the NullPointerException used when a view is absent.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = R.id.btn_submit;
            Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit != null) {
                id = R.id.cel_email_captcha;
                CommonEditLayout celEmailCaptcha = (CommonEditLayout) ViewBindings.findChildViewById(rootView, id);
                if (celEmailCaptcha != null) {
                    id = R.id.cel_sms_captcha;
                    CommonEditLayout celSmsCaptcha = (CommonEditLayout) ViewBindings.findChildViewById(rootView, id);
                    if (celSmsCaptcha != null) {
                        id = R.id.cel_totp_captcha;
                        CommonEditLayout celTotpCaptcha = (CommonEditLayout) ViewBindings.findChildViewById(rootView, id);
                        if (celTotpCaptcha != null) {
                            id = R.id.cl_content;
                            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (clContent != null) {
                                id = R.id.tv_c_box_amount;
                                DigitalFontTextView tvCBoxAmount = (DigitalFontTextView) ViewBindings.findChildViewById(
                                        rootView, id);
                                if (tvCBoxAmount != null) {
                                    id = R.id.tv_c_box_coin;
                                    TextView tvCBoxCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvCBoxCoin != null) {
                                        id = R.id.tv_email_captcha;
                                        TextView tvEmailCaptcha = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvEmailCaptcha != null) {
                                            id = R.id.tv_reset_safety_verification;
                                            TextView tvResetSafetyVerification = (TextView) ViewBindings.findChildViewById(
                                                    rootView, id);
                                            if (tvResetSafetyVerification != null) {
                                                id = R.id.tv_sms_captcha;
                                                TextView tvSmsCaptcha = (TextView) ViewBindings.findChildViewById(rootView,
                                                        id);
                                                if (tvSmsCaptcha != null) {
                                                    id = R.id.tv_switch_verification;
                                                    TextView tvSwitchVerification =
                                                            (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvSwitchVerification != null) {
                                                        id = R.id.tv_totp_captcha;
                                                        TextView tvTotpCaptcha = (TextView) ViewBindings.findChildViewById(
                                                                rootView, id);
                                                        if (tvTotpCaptcha != null) {
                                                            id = R.id.tv_verification_title;
                                                            TextView tvVerificationTitle =
                                                                    (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvVerificationTitle != null) {
                                                                // The root is cast to LinearLayout only here, after
                                                                // all fourteen lookups succeed. A layout whose root
                                                                // is another type fails with ClassCastException at
                                                                // this point.
                                                                return new ActivityCBoxVerificationBinding(
                                                                        (LinearLayout) rootView,
                                                                        barrier, btnSubmit,
                                                                        celEmailCaptcha,
                                                                        celSmsCaptcha,
                                                                        celTotpCaptcha, clContent,
                                                                        tvCBoxAmount, tvCBoxCoin,
                                                                        tvEmailCaptcha,
                                                                        tvResetSafetyVerification,
                                                                        tvSmsCaptcha,
                                                                        tvSwitchVerification,
                                                                        tvTotpCaptcha,
                                                                        tvVerificationTitle);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is the fixed prefix plus getResourceName(id), the package-qualified name in
        // package:id/entry form, which shows which id the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
