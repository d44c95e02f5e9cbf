/*
 * Binds the fragment_trade_password_setting layout, whose NestedScrollView root has a LinearLayout
 * container, two PasswordEditLayout inputs, their labels, a title and a confirm button beneath it.
 * inflate creates the tree and passes it to bind. bind finds each child by id in a fixed order and
 * throws naming the first absent one, so all seven public fields are set on any returned instance.
 * Here clContent is found by id like the other children and is not taken from the root.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentTradePasswordSettingBinding implements ViewBinding {
    /**
     * Obtained by casting the passed view to NestedScrollView in the constructor call, which
     * happens only after every lookup succeeded.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final FillButton btnConfirm;

    /**
     * bind assigns the generic result of findChildViewById to a LinearLayout variable. A view of
     * another class under cl_content therefore fails with ClassCastException at that assignment,
     * not with the missing-view message.
     */
    @NonNull
    public final LinearLayout clContent;

    /**
     * bind looks up pel_confirm_password before pel_new_password. If both are absent, the
     * exception names the confirm input.
     */
    @NonNull
    public final PasswordEditLayout pelConfirmPassword;

    @NonNull
    public final PasswordEditLayout pelNewPassword;

    @NonNull
    public final TextView tvConfirmPasswordLabel;

    @NonNull
    public final TextView tvNewPasswordLabel;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances exist only after bind has found all seven views.
     */
    private FragmentTradePasswordSettingBinding(@NonNull NestedScrollView rootView,
            @NonNull FillButton btnConfirm, @NonNull LinearLayout clContent,
            @NonNull PasswordEditLayout pelConfirmPassword,
            @NonNull PasswordEditLayout pelNewPassword, @NonNull TextView tvConfirmPasswordLabel,
            @NonNull TextView tvNewPasswordLabel, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clContent = clContent;
        this.pelConfirmPassword = pelConfirmPassword;
        this.pelNewPassword = pelNewPassword;
        this.tvConfirmPasswordLabel = tvConfirmPasswordLabel;
        this.tvNewPasswordLabel = tvNewPasswordLabel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes are not resolved into layout params, and
     * nothing is attached.
     */
    @NonNull
    public static FragmentTradePasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradePasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off and attaches by hand, so the returned view is this layout's
        // root. With attachment on, the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_trade_password_setting, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTradePasswordSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The first null lookup breaks out with id set to that view's id. Later views are then not
        // searched.
        missingId: {
            id = R.id.btn_confirm;
            FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cl_content;
            LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.pel_confirm_password;
            PasswordEditLayout pelConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (pelConfirmPassword == null) {
                break missingId;
            }

            id = R.id.pel_new_password;
            PasswordEditLayout pelNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (pelNewPassword == null) {
                break missingId;
            }

            id = R.id.tv_confirm_password_label;
            TextView tvConfirmPasswordLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmPasswordLabel == null) {
                break missingId;
            }

            id = R.id.tv_new_password_label;
            TextView tvNewPasswordLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNewPasswordLabel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view.
            return new FragmentTradePasswordSettingBinding((NestedScrollView) rootView, btnConfirm,
                    clContent, pelConfirmPassword, pelNewPassword, tvConfirmPasswordLabel,
                    tvNewPasswordLabel, tvTitle);
        }
        // Gives the full resource name of the first absent id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
