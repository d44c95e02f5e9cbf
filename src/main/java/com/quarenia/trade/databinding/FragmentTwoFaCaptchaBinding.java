/*
 * Binds fragment_two_fa_captcha, a FrameLayout root with four sub-layouts, each handled by its own
 * binding class. bind first takes the root itself as contentLayout. For each sub-layout it then
 * finds a view by id and passes that view to the matching binding's bind method. A returned
 * instance therefore holds four nested bindings, and a failure inside any of them ends this bind
 * before the next sub-layout is searched.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentTwoFaCaptchaBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The root itself, cast to FrameLayout, not a child found by id.
     */
    @NonNull
    public final FrameLayout contentLayout;

    /**
     * A binding object built from the view found under layout_mobile, not the view itself.
     */
    @NonNull
    public final LayoutTwoFaMobileVerifyBinding layoutMobile;

    @NonNull
    public final LayoutTwoFaTotpVerifyBinding layoutTotp;

    @NonNull
    public final LayoutTwoFaVerifyFailedBinding layoutVerifyFailed;

    @NonNull
    public final LayoutTwoFaWebauthnVerifyBinding layoutWebauthn;

    /**
     * Private, so bind is the only route to an instance.
     */
    private FragmentTwoFaCaptchaBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentLayout, @NonNull LayoutTwoFaMobileVerifyBinding layoutMobile,
            @NonNull LayoutTwoFaTotpVerifyBinding layoutTotp,
            @NonNull LayoutTwoFaVerifyFailedBinding layoutVerifyFailed,
            @NonNull LayoutTwoFaWebauthnVerifyBinding layoutWebauthn) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.layoutMobile = layoutMobile;
        this.layoutTotp = layoutTotp;
        this.layoutVerifyFailed = layoutVerifyFailed;
        this.layoutWebauthn = layoutWebauthn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTwoFaCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTwoFaCaptchaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below, so bind gets this layout's root rather than the
        // parent.
        View root = inflater.inflate(R.layout.fragment_two_fa_captcha, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTwoFaCaptchaBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The cast runs before any id is assigned. A root that is not a FrameLayout throws
            // ClassCastException here, before any lookup.
            FrameLayout contentLayout = (FrameLayout) rootView;

            id = R.id.layout_mobile;
            // Found as a plain View, because only the nested bind needs a concrete type.
            View layoutMobile = ViewBindings.findChildViewById(rootView, id);
            if (layoutMobile == null) {
                break missingId;
            }
            // An exception from the nested bind leaves this method directly and is not converted
            // into this class's missing-id message.
            LayoutTwoFaMobileVerifyBinding binding_layoutMobile = LayoutTwoFaMobileVerifyBinding.bind(layoutMobile);

            id = R.id.layout_totp;
            View layoutTotp = ViewBindings.findChildViewById(rootView, id);
            if (layoutTotp == null) {
                break missingId;
            }
            LayoutTwoFaTotpVerifyBinding binding_layoutTotp = LayoutTwoFaTotpVerifyBinding.bind(layoutTotp);

            id = R.id.layout_verify_failed;
            View layoutVerifyFailed = ViewBindings.findChildViewById(rootView, id);
            if (layoutVerifyFailed == null) {
                break missingId;
            }
            LayoutTwoFaVerifyFailedBinding binding_layoutVerifyFailed = LayoutTwoFaVerifyFailedBinding.bind(layoutVerifyFailed);

            id = R.id.layout_webauthn;
            View layoutWebauthn = ViewBindings.findChildViewById(rootView, id);
            if (layoutWebauthn == null) {
                break missingId;
            }
            LayoutTwoFaWebauthnVerifyBinding binding_layoutWebauthn = LayoutTwoFaWebauthnVerifyBinding.bind(layoutWebauthn);

            // Reached only when all four sub-layout views were found and bound.
            return new FragmentTwoFaCaptchaBinding((FrameLayout) rootView, contentLayout,
                    binding_layoutMobile, binding_layoutTotp, binding_layoutVerifyFailed,
                    binding_layoutWebauthn);
        }
        // id names one of the four sub-layout views, never a view inside them.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
