/*
 * Holds typed references to the thirteen child views this screen needs from the
 * activity_login_new_device_verification layout, so callers read fields instead of calling
 * findViewById. Both inflate overloads build the view tree and hand its root to bind. bind looks
 * up each id once, in field order, and either returns an instance with every field filled or
 * throws, naming the first id it could not find. An instance keeps no state beyond these
 * references, and all fields are final.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginNewDeviceVerificationBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the view it is given to LinearLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A ConstraintLayout Barrier holds no content of its own; it is positioned at the outer edge
     * of the views it references, and other views are constrained against it.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final Button btnSubmit;

    /**
     * One input layout per captcha channel: email, SMS and TOTP. bind fails unless all three exist
     * in the tree, whatever the screen later shows.
     */
    @NonNull
    public final CommonEditLayout celEmailCaptcha;

    @NonNull
    public final CommonEditLayout celSmsCaptcha;

    @NonNull
    public final CommonEditLayout celTotpCaptcha;

    @NonNull
    public final ConstraintLayout clContent;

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
    public final TextView tvVerificationTips;

    @NonNull
    public final TextView tvVerificationTitle;

    private ActivityLoginNewDeviceVerificationBinding(@NonNull LinearLayout rootView,
            @NonNull Barrier barrier, @NonNull Button btnSubmit,
            @NonNull CommonEditLayout celEmailCaptcha, @NonNull CommonEditLayout celSmsCaptcha,
            @NonNull CommonEditLayout celTotpCaptcha, @NonNull ConstraintLayout clContent,
            @NonNull TextView tvEmailCaptcha, @NonNull TextView tvResetSafetyVerification,
            @NonNull TextView tvSmsCaptcha, @NonNull TextView tvSwitchVerification,
            @NonNull TextView tvTotpCaptcha, @NonNull TextView tvVerificationTips,
            @NonNull TextView tvVerificationTitle) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btnSubmit = btnSubmit;
        this.celEmailCaptcha = celEmailCaptcha;
        this.celSmsCaptcha = celSmsCaptcha;
        this.celTotpCaptcha = celTotpCaptcha;
        this.clContent = clContent;
        this.tvEmailCaptcha = tvEmailCaptcha;
        this.tvResetSafetyVerification = tvResetSafetyVerification;
        this.tvSmsCaptcha = tvSmsCaptcha;
        this.tvSwitchVerification = tvSwitchVerification;
        this.tvTotpCaptcha = tvTotpCaptcha;
        this.tvVerificationTips = tvVerificationTips;
        this.tvVerificationTitle = tvVerificationTitle;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against.
     * This suits setContentView, which supplies its own parent.
     */
    @NonNull
    public static ActivityLoginNewDeviceVerificationBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because parent.addView is called on it
     * directly. A parent with attachToParent false still lets the inflater build LayoutParams for
     * the root from the parent's type, without adding it.
     */
    @NonNull
    public static ActivityLoginNewDeviceVerificationBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches afterwards. An attaching inflate would return the parent,
        // but bind must receive the layout's own root.
        View root = inflater.inflate(R.layout.activity_login_new_device_verification, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree already inflated from this layout, not only on one from inflate. Example:
     * if barrier and btn_submit are found but cel_email_captcha is not, id still holds
     * R.id.cel_email_captcha at the break. The message then reads "Missing required view with ID:
     * " followed by the full package:id/cel_email_captcha name, and the later ids are never looked
     * up.
     */
    @NonNull
    public static ActivityLoginNewDeviceVerificationBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId:
        {
            id = com.appsflyer.R.id.barrier;
            // The casts trust the layout. A view with the right id but another class throws
            // ClassCastException here, not the missing-view error.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cel_email_captcha;
            CommonEditLayout celEmailCaptcha = (CommonEditLayout) ViewBindings.findChildViewById(rootView, id);
            if (celEmailCaptcha == null) {
                break missingId;
            }

            id = R.id.cel_sms_captcha;
            CommonEditLayout celSmsCaptcha = (CommonEditLayout) ViewBindings.findChildViewById(rootView, id);
            if (celSmsCaptcha == null) {
                break missingId;
            }

            id = R.id.cel_totp_captcha;
            CommonEditLayout celTotpCaptcha = (CommonEditLayout) ViewBindings.findChildViewById(rootView, id);
            if (celTotpCaptcha == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.tv_email_captcha;
            TextView tvEmailCaptcha = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmailCaptcha == null) {
                break missingId;
            }

            id = R.id.tv_reset_safety_verification;
            TextView tvResetSafetyVerification = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResetSafetyVerification == null) {
                break missingId;
            }

            id = R.id.tv_sms_captcha;
            TextView tvSmsCaptcha = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSmsCaptcha == null) {
                break missingId;
            }

            id = R.id.tv_switch_verification;
            TextView tvSwitchVerification = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchVerification == null) {
                break missingId;
            }

            id = R.id.tv_totp_captcha;
            TextView tvTotpCaptcha = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTotpCaptcha == null) {
                break missingId;
            }

            id = R.id.tv_verification_tips;
            TextView tvVerificationTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVerificationTips == null) {
                break missingId;
            }

            id = R.id.tv_verification_title;
            TextView tvVerificationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVerificationTitle == null) {
                break missingId;
            }

            // All thirteen lookups succeeded, but the root cast still throws ClassCastException
            // unless rootView is a LinearLayout.
            return new ActivityLoginNewDeviceVerificationBinding((LinearLayout) rootView, barrier,
                    btnSubmit, celEmailCaptcha, celSmsCaptcha, celTotpCaptcha, clContent,
                    tvEmailCaptcha, tvResetSafetyVerification, tvSmsCaptcha, tvSwitchVerification,
                    tvTotpCaptcha, tvVerificationTips, tvVerificationTitle);
        }
        // Only a break reaches this line, so id is always assigned. getResourceName turns the
        // number into package:type/entry form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
