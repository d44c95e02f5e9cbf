/*
 * Turns an inflated layout_two_fa_totp_input tree into a binding that holds its LinearLayout root,
 * a CommonEditLayout and two text views. Callers reach bind through either inflate overload or
 * call it directly. bind either returns an object with all three children resolved or throws for
 * the first one that is missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.edittext.CommonEditLayout;

public final class LayoutTwoFaTotpInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the custom CommonEditLayout, so callers use its members without casting.
     */
    @NonNull
    public final CommonEditLayout celCaptcha;

    @NonNull
    public final TextView tvExchange;

    @NonNull
    public final TextWithDrawableView tvTotpCaptchaTitle;

    private LayoutTwoFaTotpInputBinding(
            @NonNull LinearLayout rootView,
            @NonNull CommonEditLayout celCaptcha,
            @NonNull TextView tvExchange,
            @NonNull TextWithDrawableView tvTotpCaptchaTitle) {
        this.rootView = rootView;
        this.celCaptcha = celCaptcha;
        this.tvExchange = tvExchange;
        this.tvTotpCaptchaTitle = tvTotpCaptchaTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTwoFaTotpInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTwoFaTotpInputBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which bind needs; the
        // parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.layout_two_fa_totp_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTwoFaTotpInputBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup for the error message.
        int id;
        missingId: {
            id = R.id.cel_captcha;
            CommonEditLayout celCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (celCaptcha == null) {
                break missingId;
            }

            id = R.id.tv_exchange;
            TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvExchange == null) {
                break missingId;
            }

            id = R.id.tv_totp_captcha_title;
            TextWithDrawableView tvTotpCaptchaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTotpCaptchaTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast fails if the root is not a
            // LinearLayout.
            return new LayoutTwoFaTotpInputBinding((LinearLayout) rootView, celCaptcha, tvExchange,
                    tvTotpCaptchaTitle);
        }
        // Example: a layout with cel_captcha but without tv_exchange leaves id as
        // R.id.tv_exchange, so the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
