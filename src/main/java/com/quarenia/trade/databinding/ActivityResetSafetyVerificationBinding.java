/*
 * Binds the 23 child views of the activity_reset_safety_verification layout to public fields.
 * Email and mobile each have six of these views: a Group, a background view, an icon, a text, and
 * a choice image and choice text. TOTP has the same minus the plain text view. The rest are a
 * scroll view, a content area, three texts and a confirm button. Both inflate overloads hand their
 * root to bind, which walks the ids in a fixed order and either returns a complete instance or
 * throws on the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityResetSafetyVerificationBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts the view it receives to LinearLayout, so the layout must start
     * with one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Groups are ConstraintLayout helpers: setting visibility on one applies it to every view the
     * group references. Showing or hiding a whole channel is therefore one call on its group, not
     * one per view.
     */
    @NonNull
    public final Group groupEmail;

    @NonNull
    public final Group groupMobile;

    @NonNull
    public final Group groupTotp;

    /**
     * The choice image and text of each channel are separate views from the channel's own icon and
     * text. bind requires each of them to exist on its own.
     */
    @NonNull
    public final ImageView ivChoiceEmail;

    @NonNull
    public final ImageView ivChoiceMobile;

    @NonNull
    public final ImageView ivChoiceTotp;

    @NonNull
    public final ImageView ivEmail;

    @NonNull
    public final ImageView ivMobile;

    @NonNull
    public final ImageView ivTotp;

    /**
     * Both svContent and clContent are found by searching the descendants of the root, so how
     * deeply they are nested does not matter. The root view itself is not matched.
     */
    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final TextView tvChoiceEmail;

    @NonNull
    public final TextView tvChoiceMobile;

    @NonNull
    public final TextView tvChoiceTotp;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvMobile;

    @NonNull
    public final TextView tvResetSafetyVerification;

    @NonNull
    public final TextView tvResetSafetyVerificationTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * Plain View fields: bind stores whatever class the layout uses for these ids without a cast,
     * so callers can only treat them as View.
     */
    @NonNull
    public final View viewEmailBg;

    @NonNull
    public final View viewMobileBg;

    @NonNull
    public final View viewTotpBg;

    /**
     * Called only from bind once all 23 lookups returned non-null, so no field is ever null.
     */
    private ActivityResetSafetyVerificationBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnConfirm, @NonNull ConstraintLayout clContent,
            @NonNull Group groupEmail, @NonNull Group groupMobile, @NonNull Group groupTotp,
            @NonNull ImageView ivChoiceEmail, @NonNull ImageView ivChoiceMobile,
            @NonNull ImageView ivChoiceTotp, @NonNull ImageView ivEmail, @NonNull ImageView ivMobile,
            @NonNull ImageView ivTotp, @NonNull ScrollView svContent, @NonNull TextView tvChoiceEmail,
            @NonNull TextView tvChoiceMobile, @NonNull TextView tvChoiceTotp,
            @NonNull TextView tvEmail, @NonNull TextView tvMobile,
            @NonNull TextView tvResetSafetyVerification,
            @NonNull TextView tvResetSafetyVerificationTips, @NonNull TextView tvTitle,
            @NonNull View viewEmailBg, @NonNull View viewMobileBg, @NonNull View viewTotpBg) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clContent = clContent;
        this.groupEmail = groupEmail;
        this.groupMobile = groupMobile;
        this.groupTotp = groupTotp;
        this.ivChoiceEmail = ivChoiceEmail;
        this.ivChoiceMobile = ivChoiceMobile;
        this.ivChoiceTotp = ivChoiceTotp;
        this.ivEmail = ivEmail;
        this.ivMobile = ivMobile;
        this.ivTotp = ivTotp;
        this.svContent = svContent;
        this.tvChoiceEmail = tvChoiceEmail;
        this.tvChoiceMobile = tvChoiceMobile;
        this.tvChoiceTotp = tvChoiceTotp;
        this.tvEmail = tvEmail;
        this.tvMobile = tvMobile;
        this.tvResetSafetyVerification = tvResetSafetyVerification;
        this.tvResetSafetyVerificationTips = tvResetSafetyVerificationTips;
        this.tvTitle = tvTitle;
        this.viewEmailBg = viewEmailBg;
        this.viewMobileBg = viewMobileBg;
        this.viewTotpBg = viewTotpBg;
    }

    /**
     * Returns the same LinearLayout that bind received, typed without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless variant: the root gets no LayoutParams from a parent, which fits setContentView.
     */
    @NonNull
    public static ActivityResetSafetyVerificationBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, because addView is called on it. With
     * false, parent only shapes the root's LayoutParams.
     */
    @NonNull
    public static ActivityResetSafetyVerificationBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag keeps inflate returning the layout root. Passing true would return the
        // parent, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.activity_reset_safety_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order matches the field order and decides which id is reported when several are
     * missing. Example: with the three groups present but iv_choice_email and tv_email both
     * absent, the break happens at iv_choice_email, so only that name appears in the exception.
     * tv_email is never checked.
     */
    @NonNull
    public static ActivityResetSafetyVerificationBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId:
        {
            id = R.id.btn_confirm;
            Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.group_email;
            // The view with this id must be a Group, or the cast throws ClassCastException instead
            // of the missing-view error.
            Group groupEmail = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupEmail == null) {
                break missingId;
            }

            id = R.id.group_mobile;
            Group groupMobile = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupMobile == null) {
                break missingId;
            }

            id = R.id.group_totp;
            Group groupTotp = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupTotp == null) {
                break missingId;
            }

            id = R.id.iv_choice_email;
            ImageView ivChoiceEmail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivChoiceEmail == null) {
                break missingId;
            }

            id = R.id.iv_choice_mobile;
            ImageView ivChoiceMobile = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivChoiceMobile == null) {
                break missingId;
            }

            id = R.id.iv_choice_totp;
            ImageView ivChoiceTotp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivChoiceTotp == null) {
                break missingId;
            }

            id = R.id.iv_email;
            ImageView ivEmail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEmail == null) {
                break missingId;
            }

            id = R.id.iv_mobile;
            ImageView ivMobile = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMobile == null) {
                break missingId;
            }

            id = R.id.iv_totp;
            ImageView ivTotp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTotp == null) {
                break missingId;
            }

            id = R.id.sv_content;
            ScrollView svContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_choice_email;
            TextView tvChoiceEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChoiceEmail == null) {
                break missingId;
            }

            id = R.id.tv_choice_mobile;
            TextView tvChoiceMobile = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChoiceMobile == null) {
                break missingId;
            }

            id = R.id.tv_choice_totp;
            TextView tvChoiceTotp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChoiceTotp == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_mobile;
            TextView tvMobile = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) {
                break missingId;
            }

            id = R.id.tv_reset_safety_verification;
            TextView tvResetSafetyVerification = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResetSafetyVerification == null) {
                break missingId;
            }

            id = R.id.tv_reset_safety_verification_tips;
            TextView tvResetSafetyVerificationTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResetSafetyVerificationTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_email_bg;
            // No cast here, so any view class carrying this id is accepted.
            View viewEmailBg = ViewBindings.findChildViewById(rootView, id);
            if (viewEmailBg == null) {
                break missingId;
            }

            id = R.id.view_mobile_bg;
            View viewMobileBg = ViewBindings.findChildViewById(rootView, id);
            if (viewMobileBg == null) {
                break missingId;
            }

            id = R.id.view_totp_bg;
            View viewTotpBg = ViewBindings.findChildViewById(rootView, id);
            if (viewTotpBg == null) {
                break missingId;
            }

            // All lookups passed, but the root cast still requires rootView to be a LinearLayout.
            return new ActivityResetSafetyVerificationBinding((LinearLayout) rootView, btnConfirm,
                    clContent, groupEmail, groupMobile, groupTotp, ivChoiceEmail, ivChoiceMobile,
                    ivChoiceTotp, ivEmail, ivMobile, ivTotp, svContent, tvChoiceEmail,
                    tvChoiceMobile, tvChoiceTotp, tvEmail, tvMobile, tvResetSafetyVerification,
                    tvResetSafetyVerificationTips, tvTitle, viewEmailBg, viewMobileBg, viewTotpBg);
        }
        // Reached only through a break, so id names the first view not found. The message carries
        // the full package:id/entry name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
