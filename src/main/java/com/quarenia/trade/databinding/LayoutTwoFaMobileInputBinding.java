/*
 * Binds the layout_two_fa_mobile_input layout: a LinearLayout root holding a CommonEditLayout and
 * two TextViews. inflate delegates to bind, which requires cel_captcha, tv_exchange and tv_sms_tip
 * in that order and throws with the resource name of the first missing ID. Only when all three are
 * present does it build the holder.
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
import com.quarenia.trade.widget.edittext.CommonEditLayout;

public final class LayoutTwoFaMobileInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Assigned through a cast to CommonEditLayout, so the view with ID cel_captcha must be of that
     * type.
     */
    @NonNull
    public final CommonEditLayout celCaptcha;

    @NonNull
    public final TextView tvExchange;

    @NonNull
    public final TextView tvSmsTip;

    private LayoutTwoFaMobileInputBinding(@NonNull LinearLayout rootView,
            @NonNull CommonEditLayout celCaptcha, @NonNull TextView tvExchange,
            @NonNull TextView tvSmsTip) {
        this.rootView = rootView;
        this.celCaptcha = celCaptcha;
        this.tvExchange = tvExchange;
        this.tvSmsTip = tvSmsTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTwoFaMobileInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach: the root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTwoFaMobileInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate would return the parent if attachToRoot were true, so false is passed and
        // addView attaches the root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_two_fa_mobile_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTwoFaMobileInputBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so the error after the block names the missing view.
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

            id = R.id.tv_sms_tip;
            TextView tvSmsTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsTip == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three lookups succeed.
            return new LayoutTwoFaMobileInputBinding((LinearLayout) rootView, celCaptcha,
                    tvExchange, tvSmsTip);
        }
        // A missing view surfaces as a NullPointerException carrying the resource name. For
        // example, a layout without tv_sms_tip fails only after the other two lookups succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
