/*
 * Turns an inflated layout_two_fa_totp_verify tree into one binding that holds its
 * ConstraintLayout root, a CaptchaInputView, a nested IncludeWebauthnAddRecBinding, a
 * TextWithDrawableView and five TextViews. The inflate overloads feed their new root to bind,
 * which resolves each child in a fixed order. The root is also published a second time as the
 * container field. A missing id makes bind throw, so a constructed binding never has an empty
 * field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CaptchaInputView;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class LayoutTwoFaTotpVerifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CaptchaInputView captchaInputView;

    /**
     * This is the root view itself, not a child, so container and getRoot() return the same
     * object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final IncludeWebauthnAddRecBinding llTotpWebauthnAddRec;

    @NonNull
    public final TextView tvCaptchaCannotReceive;

    @NonNull
    public final TextView tvExchange;

    @NonNull
    public final TextView tvPasteCaptcha;

    @NonNull
    public final TextView tvTotpAuthTitle;

    @NonNull
    public final TextWithDrawableView tvTotpCaptchaTitle;

    @NonNull
    public final TextView tvTotpVerifyContent;

    /**
     * Private: instances come only from bind once every lookup has passed.
     */
    private LayoutTwoFaTotpVerifyBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CaptchaInputView captchaInputView,
            @NonNull ConstraintLayout container,
            @NonNull IncludeWebauthnAddRecBinding llTotpWebauthnAddRec,
            @NonNull TextView tvCaptchaCannotReceive,
            @NonNull TextView tvExchange,
            @NonNull TextView tvPasteCaptcha,
            @NonNull TextView tvTotpAuthTitle,
            @NonNull TextWithDrawableView tvTotpCaptchaTitle,
            @NonNull TextView tvTotpVerifyContent) {
        this.rootView = rootView;
        this.captchaInputView = captchaInputView;
        this.container = container;
        this.llTotpWebauthnAddRec = llTotpWebauthnAddRec;
        this.tvCaptchaCannotReceive = tvCaptchaCannotReceive;
        this.tvExchange = tvExchange;
        this.tvPasteCaptcha = tvPasteCaptcha;
        this.tvTotpAuthTitle = tvTotpAuthTitle;
        this.tvTotpCaptchaTitle = tvTotpCaptchaTitle;
        this.tvTotpVerifyContent = tvTotpVerifyContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTwoFaTotpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTwoFaTotpVerifyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's root rather than the parent,
        // which keeps the container cast in bind valid.
        View root = inflater.inflate(R.layout.layout_two_fa_totp_verify, parent, false);
        // A true flag needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTwoFaTotpVerifyBinding bind(@NonNull View rootView) {
        // Records each id before it is looked up, so after a break it names the first view not
        // found.
        int id;
        // Labeled block: any null lookup jumps straight to the throw, and only a full pass returns
        // a binding.
        missingId: {
            id = R.id.captcha_input_view;
            // Searches the descendants of rootView and returns null when no view has the id.
            CaptchaInputView captchaInputView = ViewBindings.findChildViewById(rootView, id);
            if (captchaInputView == null) {
                break missingId;
            }

            // The cast runs right after the first lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException here, before the later ids are checked.
            final ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ll_totp_webauthn_add_rec;
            View llTotpWebauthnAddRec = ViewBindings.findChildViewById(rootView, id);
            if (llTotpWebauthnAddRec == null) {
                break missingId;
            }
            // The included view is bound through its own binding class, and only after its null
            // check.
            IncludeWebauthnAddRecBinding binding_llTotpWebauthnAddRec = IncludeWebauthnAddRecBinding.bind(llTotpWebauthnAddRec);

            id = R.id.tv_captcha_cannot_receive;
            TextView tvCaptchaCannotReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvCaptchaCannotReceive == null) {
                break missingId;
            }

            id = R.id.tv_exchange;
            TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvExchange == null) {
                break missingId;
            }

            id = R.id.tv_paste_captcha;
            TextView tvPasteCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (tvPasteCaptcha == null) {
                break missingId;
            }

            id = R.id.tv_totp_auth_title;
            TextView tvTotpAuthTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTotpAuthTitle == null) {
                break missingId;
            }

            id = R.id.tv_totp_captcha_title;
            TextWithDrawableView tvTotpCaptchaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTotpCaptchaTitle == null) {
                break missingId;
            }

            id = R.id.tv_totp_verify_content;
            TextView tvTotpVerifyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTotpVerifyContent == null) {
                break missingId;
            }

            // Both the root argument and container are the same rootView cast to ConstraintLayout.
            return new LayoutTwoFaTotpVerifyBinding((ConstraintLayout) rootView, captchaInputView,
                    container, binding_llTotpWebauthnAddRec, tvCaptchaCannotReceive, tvExchange,
                    tvPasteCaptcha, tvTotpAuthTitle, tvTotpCaptchaTitle, tvTotpVerifyContent);
        }
        // Example: if every view before tv_totp_verify_content is found but that one is not, id
        // holds R.id.tv_totp_verify_content and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
