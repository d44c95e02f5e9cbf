/*
 * Turns an inflated layout_two_fa_webauthn_verify tree into a binding that holds its LinearLayout
 * root, a FillButton and three TextViews. Callers either inflate through one of the two overloads,
 * which both end in bind, or call bind directly on an existing root. bind resolves each child once
 * in a fixed order, so later code reads the fields instead of searching the tree. If any child is
 * missing, bind throws instead of returning a partly filled binding.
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

public final class LayoutTwoFaWebauthnVerifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as FillButton, so callers use that widget's members without casting.
     */
    @NonNull
    public final FillButton btnNext;

    @NonNull
    public final TextView tvCaptchaCannotReceive;

    @NonNull
    public final TextView tvExchange;

    @NonNull
    public final TextView tvWebauthnAuthContent;

    private LayoutTwoFaWebauthnVerifyBinding(
            @NonNull LinearLayout rootView,
            @NonNull FillButton btnNext,
            @NonNull TextView tvCaptchaCannotReceive,
            @NonNull TextView tvExchange,
            @NonNull TextView tvWebauthnAuthContent) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.tvCaptchaCannotReceive = tvCaptchaCannotReceive;
        this.tvExchange = tvExchange;
        this.tvWebauthnAuthContent = tvWebauthnAuthContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTwoFaWebauthnVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTwoFaWebauthnVerifyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root and not the parent; the
        // parent, if given, only shapes the root's layout params.
        View root = inflater.inflate(R.layout.layout_two_fa_webauthn_verify, parent, false);
        // Requires a non-null parent when true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTwoFaWebauthnVerifyBinding bind(@NonNull View rootView) {
        // The id is set before each lookup, so after a break it names the view that was missing.
        int id;
        // Any lookup that returns null exits this block straight to the throw below.
        missingId: {
            id = R.id.btn_next;
            FillButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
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

            id = R.id.tv_webauthn_auth_content;
            TextView tvWebauthnAuthContent = ViewBindings.findChildViewById(rootView, id);
            if (tvWebauthnAuthContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root element is not a LinearLayout.
            return new LayoutTwoFaWebauthnVerifyBinding((LinearLayout) rootView, btnNext,
                    tvCaptchaCannotReceive, tvExchange, tvWebauthnAuthContent);
        }
        // Example: if btn_next is found but tv_captcha_cannot_receive is not, id holds
        // R.id.tv_captcha_cannot_receive, and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
