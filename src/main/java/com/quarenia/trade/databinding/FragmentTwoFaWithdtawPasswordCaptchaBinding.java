/*
 * Binds fragment_two_fa_withdtaw_password_captcha: a ConstraintLayout root with a confirm button,
 * a FrameLayout, three sub-layouts each wrapped in its own binding, a password input and three
 * text views. inflate builds the tree and calls bind. bind walks the ids in a fixed order, builds
 * each nested binding as soon as its view is found, and throws naming the first id with no view.
 * contentLayout is the root itself rather than a child found by id. A returned instance has all
 * ten public fields set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentTwoFaWithdtawPasswordCaptchaBinding implements ViewBinding {
    /**
     * Cast from the passed view in the constructor call, which runs only after every lookup and
     * nested bind succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FillButton btnConfirm;

    /**
     * The same instance as rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout flContent;

    /**
     * Typed with the Input binding classes, while FragmentTwoFaCaptchaBinding uses Verify classes
     * under the same layout_mobile, layout_totp and layout_webauthn id names.
     */
    @NonNull
    public final LayoutTwoFaMobileInputBinding layoutMobile;

    @NonNull
    public final LayoutTwoFaTotpInputBinding layoutTotp;

    @NonNull
    public final LayoutTwoFaWebauthnInputBinding layoutWebauthn;

    @NonNull
    public final PasswordEditLayout pelPassword;

    @NonNull
    public final TextView tvPassword;

    @NonNull
    public final TextView tvWithdrawPasswordForgot;

    @NonNull
    public final TextView tvWithdrawPasswordTitle;

    /**
     * Private, so instances come only from bind.
     */
    private FragmentTwoFaWithdtawPasswordCaptchaBinding(@NonNull ConstraintLayout rootView,
            @NonNull FillButton btnConfirm, @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout flContent, @NonNull LayoutTwoFaMobileInputBinding layoutMobile,
            @NonNull LayoutTwoFaTotpInputBinding layoutTotp,
            @NonNull LayoutTwoFaWebauthnInputBinding layoutWebauthn,
            @NonNull PasswordEditLayout pelPassword, @NonNull TextView tvPassword,
            @NonNull TextView tvWithdrawPasswordForgot,
            @NonNull TextView tvWithdrawPasswordTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.contentLayout = contentLayout;
        this.flContent = flContent;
        this.layoutMobile = layoutMobile;
        this.layoutTotp = layoutTotp;
        this.layoutWebauthn = layoutWebauthn;
        this.pelPassword = pelPassword;
        this.tvPassword = tvPassword;
        this.tvWithdrawPasswordForgot = tvWithdrawPasswordForgot;
        this.tvWithdrawPasswordTitle = tvWithdrawPasswordTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes are not resolved into layout params, and
     * nothing is attached.
     */
    @NonNull
    public static FragmentTwoFaWithdtawPasswordCaptchaBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTwoFaWithdtawPasswordCaptchaBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment stays off here, so the inflater returns the layout's own root, which bind
        // needs. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_two_fa_withdtaw_password_captcha, parent,
                false);
        // parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTwoFaWithdtawPasswordCaptchaBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The first null lookup breaks out with id holding that view's id. Nested bindings built
        // before it are discarded.
        missingId: {
            id = R.id.btn_confirm;
            FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // Runs after the btn_confirm lookup, so a missing button is reported before a wrong
            // root type would raise ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.layout_mobile;
            // Kept as a plain View, since only the nested bind needs its concrete type.
            View layoutMobile = ViewBindings.findChildViewById(rootView, id);
            if (layoutMobile == null) {
                break missingId;
            }
            // An exception from this nested bind propagates as is, without this class's missing-id
            // message.
            LayoutTwoFaMobileInputBinding binding_layoutMobile = LayoutTwoFaMobileInputBinding.bind(layoutMobile);

            id = R.id.layout_totp;
            View layoutTotp = ViewBindings.findChildViewById(rootView, id);
            if (layoutTotp == null) {
                break missingId;
            }
            LayoutTwoFaTotpInputBinding binding_layoutTotp = LayoutTwoFaTotpInputBinding.bind(layoutTotp);

            id = R.id.layout_webauthn;
            View layoutWebauthn = ViewBindings.findChildViewById(rootView, id);
            if (layoutWebauthn == null) {
                break missingId;
            }
            LayoutTwoFaWebauthnInputBinding binding_layoutWebauthn = LayoutTwoFaWebauthnInputBinding.bind(layoutWebauthn);

            id = R.id.pel_password;
            PasswordEditLayout pelPassword = ViewBindings.findChildViewById(rootView, id);
            if (pelPassword == null) {
                break missingId;
            }

            id = R.id.tv_password;
            TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_password_forgot;
            TextView tvWithdrawPasswordForgot = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawPasswordForgot == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_password_title;
            TextView tvWithdrawPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawPasswordTitle == null) {
                break missingId;
            }

            // Reached only after all nine lookups and the three nested binds succeeded.
            return new FragmentTwoFaWithdtawPasswordCaptchaBinding((ConstraintLayout) rootView,
                    btnConfirm, contentLayout, flContent, binding_layoutMobile, binding_layoutTotp,
                    binding_layoutWebauthn, pelPassword, tvPassword, tvWithdrawPasswordForgot,
                    tvWithdrawPasswordTitle);
        }
        // For example, if pel_password is absent, btn_confirm, fl_content and the three
        // sub-layouts were found and bound first. The message then names pel_password.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
