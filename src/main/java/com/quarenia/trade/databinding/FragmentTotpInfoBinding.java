/*
 * Binds the views of the fragment_totp_info layout to typed fields so callers reach them without
 * repeated lookups. Callers either use an inflate overload, which inflates the layout and hands
 * its root to bind, or call bind directly on a tree they already inflated. bind looks up each
 * required child by id in a fixed order and throws at the first one it can't find, so a returned
 * binding has every field set. contentLayout is not looked up: bind casts the root to
 * ConstraintLayout, and that is the same object getRoot returns.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentTotpInfoBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the passed view to ConstraintLayout right after the
     * btn_next lookup, so a root of another type fails there with a ClassCastException rather than
     * the missing-view exception.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FillButton btnNext;

    /**
     * The same instance as rootView: bind assigns the cast root here instead of searching for a
     * child, so no id can be reported missing for this field.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final TextView tvBindTotpRemind;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvJumpToTotpClient;

    @NonNull
    public final TextView tvKey;

    @NonNull
    public final TextView tvStepOne;

    @NonNull
    public final TextView tvStepOneDescription;

    @NonNull
    public final TextView tvStepTwo;

    @NonNull
    public final TextView tvStepTwoDescription;

    @NonNull
    public final TextView tvTotpTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private FragmentTotpInfoBinding(@NonNull ConstraintLayout rootView, @NonNull FillButton btnNext,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivQrCode,
            @NonNull TextView tvBindTotpRemind, @NonNull TextView tvCopy,
            @NonNull TextView tvJumpToTotpClient, @NonNull TextView tvKey,
            @NonNull TextView tvStepOne, @NonNull TextView tvStepOneDescription,
            @NonNull TextView tvStepTwo, @NonNull TextView tvStepTwoDescription,
            @NonNull TextView tvTotpTitle) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.contentLayout = contentLayout;
        this.ivQrCode = ivQrCode;
        this.tvBindTotpRemind = tvBindTotpRemind;
        this.tvCopy = tvCopy;
        this.tvJumpToTotpClient = tvJumpToTotpClient;
        this.tvKey = tvKey;
        this.tvStepOne = tvStepOne;
        this.tvStepOneDescription = tvStepOneDescription;
        this.tvStepTwo = tvStepTwo;
        this.tvStepTwoDescription = tvStepTwoDescription;
        this.tvTotpTitle = tvTotpTitle;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without
     * casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build the root's layout params from, and
     * nothing is attached.
     */
    @NonNull
    public static FragmentTotpInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTotpInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false here and attaches by hand below, because with true the inflater would
        // return the parent instead of the layout's own root, and bind needs that root. The parent
        // is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.fragment_totp_info, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTotpInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores the id before the lookup, so a break leaves id naming exactly the
        // absent view. findChildViewById searches the views beneath rootView.
        missingId: {
            id = R.id.btn_next;
            FillButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // This step changes no id and performs no lookup, so it can never cause the
            // missing-view exit.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.iv_qr_code;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.tv_bind_totp_remind;
            TextView tvBindTotpRemind = ViewBindings.findChildViewById(rootView, id);
            if (tvBindTotpRemind == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_jump_to_totp_client;
            TextView tvJumpToTotpClient = ViewBindings.findChildViewById(rootView, id);
            if (tvJumpToTotpClient == null) {
                break missingId;
            }

            id = R.id.tv_key;
            TextView tvKey = ViewBindings.findChildViewById(rootView, id);
            if (tvKey == null) {
                break missingId;
            }

            id = R.id.tv_step_one;
            TextView tvStepOne = ViewBindings.findChildViewById(rootView, id);
            if (tvStepOne == null) {
                break missingId;
            }

            id = R.id.tv_step_one_description;
            TextView tvStepOneDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvStepOneDescription == null) {
                break missingId;
            }

            id = R.id.tv_step_two;
            TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTwo == null) {
                break missingId;
            }

            id = R.id.tv_step_two_description;
            TextView tvStepTwoDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTwoDescription == null) {
                break missingId;
            }

            id = R.id.tv_totp_title;
            TextView tvTotpTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTotpTitle == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. The second cast of rootView yields
            // the same object already held in contentLayout.
            return new FragmentTotpInfoBinding((ConstraintLayout) rootView, btnNext, contentLayout,
                    ivQrCode, tvBindTotpRemind, tvCopy, tvJumpToTotpClient, tvKey, tvStepOne,
                    tvStepOneDescription, tvStepTwo, tvStepTwoDescription, tvTotpTitle);
        }
        // Turns the numeric id into its full resource name for the message. For example, if
        // tv_copy is absent, the lookups for btn_next, iv_qr_code and tv_bind_totp_remind succeed,
        // the fourth fails, and the message ends with the name of tv_copy.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
