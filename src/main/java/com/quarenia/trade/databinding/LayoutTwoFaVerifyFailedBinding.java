/*
 * Turns an inflated layout_two_fa_verify_failed tree into a binding that holds its LinearLayout
 * root, a FillButton and three TextViews. Callers either inflate through one of the two overloads,
 * which end in bind, or pass an existing root straight to bind. bind looks up each child in order
 * and throws for the first one missing, so every instance it returns has all four children set.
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
import com.quarenia.uicommon.view.button.FillButton;

public final class LayoutTwoFaVerifyFailedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the FillButton widget, so the lookup yields that class for this id without a cast.
     */
    @NonNull
    public final FillButton btnRetry;

    @NonNull
    public final TextView tvCaptchaCannotReceive;

    @NonNull
    public final TextView tvExchange;

    @NonNull
    public final TextView tvExchangeWebauthn;

    private LayoutTwoFaVerifyFailedBinding(
            @NonNull LinearLayout rootView,
            @NonNull FillButton btnRetry,
            @NonNull TextView tvCaptchaCannotReceive,
            @NonNull TextView tvExchange,
            @NonNull TextView tvExchangeWebauthn) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.tvCaptchaCannotReceive = tvCaptchaCannotReceive;
        this.tvExchange = tvExchange;
        this.tvExchangeWebauthn = tvExchangeWebauthn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTwoFaVerifyFailedBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTwoFaVerifyFailedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns this layout's root, not the parent, so bind
        // gets the view it expects; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.layout_two_fa_verify_failed, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTwoFaVerifyFailedBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the error path can name it.
        int id;
        // A null lookup breaks out of this block at once, and only a complete pass reaches the
        // return.
        missingId: {
            id = R.id.btn_retry;
            FillButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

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

            id = R.id.tv_exchange_webauthn;
            TextView tvExchangeWebauthn = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeWebauthn == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root element is not a LinearLayout.
            return new LayoutTwoFaVerifyFailedBinding((LinearLayout) rootView, btnRetry,
                    tvCaptchaCannotReceive, tvExchange, tvExchangeWebauthn);
        }
        // Example: if btn_retry, tv_captcha_cannot_receive and tv_exchange are found but
        // tv_exchange_webauthn is not, id is R.id.tv_exchange_webauthn and its resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
