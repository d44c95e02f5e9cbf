/*
 * Collects typed references to eleven parts of the layout inflated below under a ConstraintLayout
 * root: ten views plus one nested binding object. inflate builds the tree and passes its root to
 * bind. bind checks each child in declaration order and throws on the first missing id. For the
 * layout_bg view, bind keeps the object returned by LayoutAccountBgViewBinding.bind rather than
 * the raw view. A returned instance has every field set and never changes.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CaptchaInputView;

public final class ActivityEmailCaptchaBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the inflated root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CaptchaInputView captchaInputView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final FrameLayout flActionBar;

    @NonNull
    public final ImageView ivActionbarBack;

    /**
     * Holds a second binding object built from the view with id layout_bg, not a view; that view's
     * children are reached through this object's own members.
     */
    @NonNull
    public final LayoutAccountBgViewBinding layoutBg;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final TextView tvEmailCaptcha;

    @NonNull
    public final TextView tvFetchCaptcha;

    @NonNull
    public final TextView tvReceiveCaptchaEmail;

    @NonNull
    public final TextView tvResetSafetyVerification;

    @NonNull
    public final TextView tvSafetyVerification;

    /**
     * Private, so bind is the only way to create an instance, and every view passed here has
     * passed a null check.
     */
    private ActivityEmailCaptchaBinding(@NonNull ConstraintLayout rootView,
            @NonNull CaptchaInputView captchaInputView, @NonNull ConstraintLayout clContent,
            @NonNull FrameLayout flActionBar, @NonNull ImageView ivActionbarBack,
            @NonNull LayoutAccountBgViewBinding layoutBg, @NonNull ScrollView svContent,
            @NonNull TextView tvEmailCaptcha, @NonNull TextView tvFetchCaptcha,
            @NonNull TextView tvReceiveCaptchaEmail, @NonNull TextView tvResetSafetyVerification,
            @NonNull TextView tvSafetyVerification) {
        this.rootView = rootView;
        this.captchaInputView = captchaInputView;
        this.clContent = clContent;
        this.flActionBar = flActionBar;
        this.ivActionbarBack = ivActionbarBack;
        this.layoutBg = layoutBg;
        this.svContent = svContent;
        this.tvEmailCaptcha = tvEmailCaptcha;
        this.tvFetchCaptcha = tvFetchCaptcha;
        this.tvReceiveCaptchaEmail = tvReceiveCaptchaEmail;
        this.tvResetSafetyVerification = tvResetSafetyVerification;
        this.tvSafetyVerification = tvSafetyVerification;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root as a ConstraintLayout, unlike the field references, which point into
        // its subtree.
        return rootView;
    }

    @NonNull
    public static ActivityEmailCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmailCaptchaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the layout root rather than
        // parent. Attaching is done by addView, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_email_captcha, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmailCaptchaBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        // Ten lookups run in a fixed order. Any failure jumps to the throw with id naming the
        // failing view. For example, if fl_action_bar is absent, captcha_input_view and cl_content
        // were already found, and the layout_bg lookup and every later lookup never run.
        missingId: {
            id = R.id.captcha_input_view;
            CaptchaInputView captchaInputView = ViewBindings.findChildViewById(rootView, id);
            if (captchaInputView == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.fl_action_bar;
            FrameLayout flActionBar = ViewBindings.findChildViewById(rootView, id);
            if (flActionBar == null) {
                break missingId;
            }

            id = R.id.iv_actionbar_back;
            ImageView ivActionbarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivActionbarBack == null) {
                break missingId;
            }

            id = R.id.layout_bg;
            // Declared as a plain View because it is only checked for null and then passed to the
            // nested bind; it is not stored.
            View layoutBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutBg == null) {
                break missingId;
            }
            // The nested bind runs before sv_content is checked, so any exception it raises
            // surfaces ahead of the remaining lookups here. The field stores the returned binding
            // object, not the view found above.
            LayoutAccountBgViewBinding binding_layoutBg = LayoutAccountBgViewBinding.bind(layoutBg);

            id = R.id.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_email_captcha;
            TextView tvEmailCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailCaptcha == null) {
                break missingId;
            }

            id = R.id.tv_fetch_captcha;
            TextView tvFetchCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (tvFetchCaptcha == null) {
                break missingId;
            }

            id = R.id.tv_receive_captcha_email;
            TextView tvReceiveCaptchaEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveCaptchaEmail == null) {
                break missingId;
            }

            id = R.id.tv_reset_safety_verification;
            TextView tvResetSafetyVerification = ViewBindings.findChildViewById(rootView, id);
            if (tvResetSafetyVerification == null) {
                break missingId;
            }

            id = R.id.tv_safety_verification;
            TextView tvSafetyVerification = ViewBindings.findChildViewById(rootView, id);
            if (tvSafetyVerification == null) {
                break missingId;
            }

            // binding_layoutBg is passed in the slot for the layoutBg field. The cast throws
            // ClassCastException if the root element is not a ConstraintLayout.
            return new ActivityEmailCaptchaBinding((ConstraintLayout) rootView, captchaInputView,
                    clContent, flActionBar, ivActionbarBack, binding_layoutBg, svContent,
                    tvEmailCaptcha, tvFetchCaptcha, tvReceiveCaptchaEmail,
                    tvResetSafetyVerification, tvSafetyVerification);
        }
        // Builds a readable name for the first missing id; getResourceName throws
        // Resources.NotFoundException if these resources do not contain the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
