/*
 * Maps the activity_captcha layout onto final typed fields: a root LinearLayout, a Barrier, a
 * CaptchaInputView, a ConstraintLayout, a ScrollView and ten TextViews. Inflation goes through
 * bind, which checks the fourteen children in the same order the fields are declared. bind stops
 * at the first child it cannot find with a NullPointerException that names it, and calls the
 * private constructor only when all are found. Callers therefore get either a fully populated
 * binding or an exception, never a binding with some fields unset.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CaptchaInputView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityCaptchaBinding implements ViewBinding {

    /**
     * Private. getRoot returns it typed as LinearLayout, the class bind casts the root to.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Barrier barrier;
    /**
     * Typed as CaptchaInputView, so the layout must declare that class or a subclass for this id,
     * or bind's cast fails.
     */
    @NonNull
    public final CaptchaInputView captchaInputView;
    @NonNull
    public final ConstraintLayout clContent;
    /**
     * Required by bind like every other view: deleting it from the layout or renaming its id makes
     * every bind call throw.
     */
    @NonNull
    public final ScrollView svContent;
    @NonNull
    public final TextView tvCaptchaTitle;
    @NonNull
    public final TextView tvFetchSmsCaptcha;
    @NonNull
    public final TextView tvPasteTotpCaptcha;
    @NonNull
    public final TextView tvRemind;
    @NonNull
    public final TextView tvResetSafetyVerification;
    @NonNull
    public final TextView tvSafetyVerification;
    @NonNull
    public final TextView tvSmsIndicator;
    @NonNull
    public final TextView tvSmsTitle;
    @NonNull
    public final TextView tvTotpIndicator;
    @NonNull
    public final TextView tvTotpTitle;

    /**
     * Reachable only from bind, whose null checks guarantee each argument is non-null.
     */
    private ActivityCaptchaBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
            @NonNull CaptchaInputView captchaInputView, @NonNull ConstraintLayout clContent,
            @NonNull ScrollView svContent, @NonNull TextView tvCaptchaTitle,
            @NonNull TextView tvFetchSmsCaptcha, @NonNull TextView tvPasteTotpCaptcha,
            @NonNull TextView tvRemind, @NonNull TextView tvResetSafetyVerification,
            @NonNull TextView tvSafetyVerification, @NonNull TextView tvSmsIndicator,
            @NonNull TextView tvSmsTitle, @NonNull TextView tvTotpIndicator,
            @NonNull TextView tvTotpTitle) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.captchaInputView = captchaInputView;
        this.clContent = clContent;
        this.svContent = svContent;
        this.tvCaptchaTitle = tvCaptchaTitle;
        this.tvFetchSmsCaptcha = tvFetchSmsCaptcha;
        this.tvPasteTotpCaptcha = tvPasteTotpCaptcha;
        this.tvRemind = tvRemind;
        this.tvResetSafetyVerification = tvResetSafetyVerification;
        this.tvSafetyVerification = tvSafetyVerification;
        this.tvSmsIndicator = tvSmsIndicator;
        this.tvSmsTitle = tvSmsTitle;
        this.tvTotpIndicator = tvTotpIndicator;
        this.tvTotpTitle = tvTotpTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the stored root; no lookups run after bind.
        return rootView;
    }

    @NonNull
    public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment, for a tree with no container yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root rather than parent.
        // parent only informs the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_captcha, parent, false);
        if (attachToParent) {
            // Runs only when asked. A null parent with attachToParent true throws a
            // NullPointerException here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCaptchaBinding bind(@NonNull View rootView) {
        // Lookups go top to bottom, with id updated before each null test, so the throw at the end
        // names the first view not found. For instance, if tv_remind is absent, the seven lookups
        // before it succeed, id is R.id.tv_remind, and the message reports that id's resource
        // name.
        int id = com.appsflyer.R.id.barrier;
        // findChildViewById searches the descendants of rootView, not rootView itself. It returns
        // null when rootView is not a ViewGroup, in which case bind fails on this first id.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = R.id.captcha_input_view;
            CaptchaInputView captchaInputView = (CaptchaInputView) ViewBindings.findChildViewById(rootView, id);
            if (captchaInputView != null) {
                id = R.id.cl_content;
                ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (clContent != null) {
                    id = R.id.sv_content;
                    // Casts are checked per id: a view of another class under sv_content's id
                    // raises ClassCastException, not the NullPointerException used for an absent
                    // view.
                    ScrollView svContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                    if (svContent != null) {
                        id = R.id.tv_captcha_title;
                        TextView tvCaptchaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvCaptchaTitle != null) {
                            id = R.id.tv_fetch_sms_captcha;
                            TextView tvFetchSmsCaptcha = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvFetchSmsCaptcha != null) {
                                id = R.id.tv_paste_totp_captcha;
                                TextView tvPasteTotpCaptcha = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvPasteTotpCaptcha != null) {
                                    id = R.id.tv_remind;
                                    TextView tvRemind = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvRemind != null) {
                                        id = R.id.tv_reset_safety_verification;
                                        TextView tvResetSafetyVerification = (TextView) ViewBindings.findChildViewById(
                                                rootView, id);
                                        if (tvResetSafetyVerification != null) {
                                            id = R.id.tv_safety_verification;
                                            TextView tvSafetyVerification = (TextView) ViewBindings.findChildViewById(
                                                    rootView, id);
                                            if (tvSafetyVerification != null) {
                                                id = R.id.tv_sms_indicator;
                                                TextView tvSmsIndicator = (TextView) ViewBindings.findChildViewById(rootView,
                                                        id);
                                                if (tvSmsIndicator != null) {
                                                    id = R.id.tv_sms_title;
                                                    TextView tvSmsTitle = (TextView) ViewBindings.findChildViewById(rootView,
                                                            id);
                                                    if (tvSmsTitle != null) {
                                                        id = R.id.tv_totp_indicator;
                                                        TextView tvTotpIndicator =
                                                                (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvTotpIndicator != null) {
                                                            id = R.id.tv_totp_title;
                                                            TextView tvTotpTitle =
                                                                    (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvTotpTitle != null) {
                                                                // All fourteen children are confirmed before the
                                                                // root is cast to LinearLayout, so a root of another
                                                                // type shows up as ClassCastException only at this
                                                                // point.
                                                                return new ActivityCaptchaBinding(
                                                                        (LinearLayout) rootView,
                                                                        barrier, captchaInputView,
                                                                        clContent, svContent,
                                                                        tvCaptchaTitle,
                                                                        tvFetchSmsCaptcha,
                                                                        tvPasteTotpCaptcha,
                                                                        tvRemind,
                                                                        tvResetSafetyVerification,
                                                                        tvSafetyVerification,
                                                                        tvSmsIndicator, tvSmsTitle,
                                                                        tvTotpIndicator, tvTotpTitle)
                                                        ;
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
        // getResourceName turns the int id into its package:type/entry form, so the message names
        // the absent view rather than showing a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
