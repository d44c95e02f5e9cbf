/*
 * Turns an inflated layout_two_fa_mobile_verify tree into one object that holds typed references
 * to its root ConstraintLayout, a CaptchaInputView, a nested IncludeWebauthnAddRecBinding and
 * seven TextViews. Both inflate overloads end in bind, and callers may also call bind directly on
 * a view tree they already have. bind looks up every child once, so later code reads the public
 * fields instead of searching the tree again. If the layout lacks any expected id, bind throws
 * before an instance exists, so every constructed binding has all of its fields filled.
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

public final class LayoutTwoFaMobileVerifyBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is the same view object that was passed to
     * bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CaptchaInputView captchaInputView;

    /**
     * Typed as the included layout's own binding rather than a plain View, so that layout's
     * children are reached through this nested object.
     */
    @NonNull
    public final IncludeWebauthnAddRecBinding llMobileWebauthnAddRec;

    @NonNull
    public final TextView tvCaptchaCannotReceive;

    @NonNull
    public final TextView tvExchange;

    @NonNull
    public final TextView tvFetchSmsCaptcha;

    @NonNull
    public final TextView tvMobileAuthContent;

    @NonNull
    public final TextView tvMobileAuthTitle;

    @NonNull
    public final TextView tvMobileCaptchaTitle;

    @NonNull
    public final TextView tvPasteCaptcha;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null
     * before calling it.
     */
    private LayoutTwoFaMobileVerifyBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CaptchaInputView captchaInputView,
            @NonNull IncludeWebauthnAddRecBinding llMobileWebauthnAddRec,
            @NonNull TextView tvCaptchaCannotReceive,
            @NonNull TextView tvExchange,
            @NonNull TextView tvFetchSmsCaptcha,
            @NonNull TextView tvMobileAuthContent,
            @NonNull TextView tvMobileAuthTitle,
            @NonNull TextView tvMobileCaptchaTitle,
            @NonNull TextView tvPasteCaptcha) {
        this.rootView = rootView;
        this.captchaInputView = captchaInputView;
        this.llMobileWebauthnAddRec = llMobileWebauthnAddRec;
        this.tvCaptchaCannotReceive = tvCaptchaCannotReceive;
        this.tvExchange = tvExchange;
        this.tvFetchSmsCaptcha = tvFetchSmsCaptcha;
        this.tvMobileAuthContent = tvMobileAuthContent;
        this.tvMobileAuthTitle = tvMobileAuthTitle;
        this.tvMobileCaptchaTitle = tvMobileCaptchaTitle;
        this.tvPasteCaptcha = tvPasteCaptcha;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTwoFaMobileVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no layout params from a
        // container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTwoFaMobileVerifyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false makes inflate return the new root rather than the parent, so
        // bind always receives this layout's own root; parent is still used to build the root's
        // layout params.
        View root = inflater.inflate(R.layout.layout_two_fa_mobile_verify, parent, false);
        // With a true flag and a null parent, this addView call throws before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTwoFaMobileVerifyBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the first view
        // that was not found.
        int id;
        // Labeled block: any failed lookup breaks out to the throw below and skips the remaining
        // lookups, and only a complete pass reaches the return.
        missingId: {
            id = R.id.captcha_input_view;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // carries the id.
            CaptchaInputView captchaInputView = ViewBindings.findChildViewById(rootView, id);
            if (captchaInputView == null) {
                break missingId;
            }

            id = R.id.ll_mobile_webauthn_add_rec;
            View llMobileWebauthnAddRec = ViewBindings.findChildViewById(rootView, id);
            if (llMobileWebauthnAddRec == null) {
                break missingId;
            }
            // The included view is handed to its own binding class only after its null check has
            // passed.
            IncludeWebauthnAddRecBinding binding_llMobileWebauthnAddRec = IncludeWebauthnAddRecBinding.bind(llMobileWebauthnAddRec);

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

            id = R.id.tv_fetch_sms_captcha;
            TextView tvFetchSmsCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (tvFetchSmsCaptcha == null) {
                break missingId;
            }

            id = R.id.tv_mobile_auth_content;
            TextView tvMobileAuthContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileAuthContent == null) {
                break missingId;
            }

            id = R.id.tv_mobile_auth_title;
            TextView tvMobileAuthTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileAuthTitle == null) {
                break missingId;
            }

            id = R.id.tv_mobile_captcha_title;
            TextView tvMobileCaptchaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileCaptchaTitle == null) {
                break missingId;
            }

            id = R.id.tv_paste_captcha;
            TextView tvPasteCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (tvPasteCaptcha == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's root element is not a
            // ConstraintLayout.
            return new LayoutTwoFaMobileVerifyBinding((ConstraintLayout) rootView, captchaInputView,
                    binding_llMobileWebauthnAddRec, tvCaptchaCannotReceive, tvExchange,
                    tvFetchSmsCaptcha, tvMobileAuthContent, tvMobileAuthTitle, tvMobileCaptchaTitle,
                    tvPasteCaptcha);
        }
        // Example: if captcha_input_view and the include are found but tv_captcha_cannot_receive
        // is not, id still holds R.id.tv_captcha_cannot_receive, and getResourceName gives its
        // name in package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
