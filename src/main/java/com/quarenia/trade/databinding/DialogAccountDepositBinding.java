/*
 * Binds the dialog_account_deposit layout to twenty-two typed fields: five ConstraintLayout
 * sections, six image views and eleven text views under a ConstraintLayout root. The field
 * prefixes group the views into deposit, transfer and three buy-crypto sections, plus a close icon
 * and a title. inflate builds the tree and hands it to bind. bind resolves every child by ID in
 * order and throws NullPointerException on the first absent one, so only a complete tree reaches
 * the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogAccountDepositBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clDeposit;

    @NonNull
    public final ConstraintLayout clP2pBuyCrypto;

    @NonNull
    public final ConstraintLayout clQuickBuyCrypto;

    @NonNull
    public final ConstraintLayout clThirdPartyBuyCrypto;

    @NonNull
    public final ConstraintLayout clTransfer;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivDepositIcon;

    @NonNull
    public final ImageView ivP2pBuyCryptoIcon;

    @NonNull
    public final ImageView ivQuickBuyCryptoIcon;

    @NonNull
    public final ImageView ivThirdPartyBuyCryptoIcon;

    @NonNull
    public final ImageView ivTransferIcon;

    @NonNull
    public final TextView tvDepositContent;

    @NonNull
    public final TextView tvDepositTitle;

    @NonNull
    public final TextView tvP2pBuyCryptoContent;

    @NonNull
    public final TextView tvP2pBuyCryptoTitle;

    @NonNull
    public final TextView tvQuickBuyCryptoContent;

    @NonNull
    public final TextView tvQuickBuyCryptoTitle;

    @NonNull
    public final TextView tvThirdPartyBuyCryptoContent;

    @NonNull
    public final TextView tvThirdPartyBuyCryptoTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTransferContent;

    @NonNull
    public final TextView tvTransferTitle;

    /**
     * Parameters follow the field order, and bind passes its locals in the same order. For the
     * eleven TextView parameters, that order is the only thing keeping each view on its own field.
     */
    private DialogAccountDepositBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clDeposit, @NonNull ConstraintLayout clP2pBuyCrypto,
            @NonNull ConstraintLayout clQuickBuyCrypto,
            @NonNull ConstraintLayout clThirdPartyBuyCrypto, @NonNull ConstraintLayout clTransfer,
            @NonNull ImageView ivClose, @NonNull ImageView ivDepositIcon,
            @NonNull ImageView ivP2pBuyCryptoIcon, @NonNull ImageView ivQuickBuyCryptoIcon,
            @NonNull ImageView ivThirdPartyBuyCryptoIcon, @NonNull ImageView ivTransferIcon,
            @NonNull TextView tvDepositContent, @NonNull TextView tvDepositTitle,
            @NonNull TextView tvP2pBuyCryptoContent, @NonNull TextView tvP2pBuyCryptoTitle,
            @NonNull TextView tvQuickBuyCryptoContent, @NonNull TextView tvQuickBuyCryptoTitle,
            @NonNull TextView tvThirdPartyBuyCryptoContent,
            @NonNull TextView tvThirdPartyBuyCryptoTitle, @NonNull TextView tvTitle,
            @NonNull TextView tvTransferContent, @NonNull TextView tvTransferTitle) {
        this.rootView = rootView;
        this.clDeposit = clDeposit;
        this.clP2pBuyCrypto = clP2pBuyCrypto;
        this.clQuickBuyCrypto = clQuickBuyCrypto;
        this.clThirdPartyBuyCrypto = clThirdPartyBuyCrypto;
        this.clTransfer = clTransfer;
        this.ivClose = ivClose;
        this.ivDepositIcon = ivDepositIcon;
        this.ivP2pBuyCryptoIcon = ivP2pBuyCryptoIcon;
        this.ivQuickBuyCryptoIcon = ivQuickBuyCryptoIcon;
        this.ivThirdPartyBuyCryptoIcon = ivThirdPartyBuyCryptoIcon;
        this.ivTransferIcon = ivTransferIcon;
        this.tvDepositContent = tvDepositContent;
        this.tvDepositTitle = tvDepositTitle;
        this.tvP2pBuyCryptoContent = tvP2pBuyCryptoContent;
        this.tvP2pBuyCryptoTitle = tvP2pBuyCryptoTitle;
        this.tvQuickBuyCryptoContent = tvQuickBuyCryptoContent;
        this.tvQuickBuyCryptoTitle = tvQuickBuyCryptoTitle;
        this.tvThirdPartyBuyCryptoContent = tvThirdPartyBuyCryptoContent;
        this.tvThirdPartyBuyCryptoTitle = tvThirdPartyBuyCryptoTitle;
        this.tvTitle = tvTitle;
        this.tvTransferContent = tvTransferContent;
        this.tvTransferTitle = tvTransferTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAccountDepositBinding bind(@NonNull View rootView) {
        // Updated before every one of the twenty-two lookups, so it always names the most recent
        // one attempted.
        int id;
        // The label shares its name with the String declared after the block; labels and variables
        // live in separate namespaces, so the two do not clash.
        missingId:
        {
            id = R.id.cl_deposit;
            // The found view is cast to ConstraintLayout on assignment, so an element with this ID
            // of another class throws ClassCastException rather than producing null.
            ConstraintLayout clDeposit = ViewBindings.findChildViewById(rootView, id);
            if (clDeposit == null) {
                break missingId;
            }

            id = R.id.cl_p2p_buy_crypto;
            ConstraintLayout clP2pBuyCrypto = ViewBindings.findChildViewById(rootView, id);
            if (clP2pBuyCrypto == null) {
                break missingId;
            }

            id = R.id.cl_quick_buy_crypto;
            ConstraintLayout clQuickBuyCrypto = ViewBindings.findChildViewById(rootView, id);
            if (clQuickBuyCrypto == null) {
                break missingId;
            }

            id = R.id.cl_third_party_buy_crypto;
            ConstraintLayout clThirdPartyBuyCrypto = ViewBindings.findChildViewById(rootView, id);
            if (clThirdPartyBuyCrypto == null) {
                break missingId;
            }

            id = R.id.cl_transfer;
            ConstraintLayout clTransfer = ViewBindings.findChildViewById(rootView, id);
            if (clTransfer == null) {
                break missingId;
            }

            // From here the lookups move from containers to images; the order follows the
            // constructor, so the first missing view in this sequence is the one reported.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_deposit_icon;
            ImageView ivDepositIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDepositIcon == null) {
                break missingId;
            }

            id = R.id.iv_p2p_buy_crypto_icon;
            ImageView ivP2pBuyCryptoIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivP2pBuyCryptoIcon == null) {
                break missingId;
            }

            id = R.id.iv_quick_buy_crypto_icon;
            ImageView ivQuickBuyCryptoIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivQuickBuyCryptoIcon == null) {
                break missingId;
            }

            id = R.id.iv_third_party_buy_crypto_icon;
            ImageView ivThirdPartyBuyCryptoIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdPartyBuyCryptoIcon == null) {
                break missingId;
            }

            id = R.id.iv_transfer_icon;
            ImageView ivTransferIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTransferIcon == null) {
                break missingId;
            }

            id = R.id.tv_deposit_content;
            TextView tvDepositContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositContent == null) {
                break missingId;
            }

            id = R.id.tv_deposit_title;
            TextView tvDepositTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositTitle == null) {
                break missingId;
            }

            id = R.id.tv_p2p_buy_crypto_content;
            TextView tvP2pBuyCryptoContent = ViewBindings.findChildViewById(rootView, id);
            if (tvP2pBuyCryptoContent == null) {
                break missingId;
            }

            id = R.id.tv_p2p_buy_crypto_title;
            TextView tvP2pBuyCryptoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvP2pBuyCryptoTitle == null) {
                break missingId;
            }

            id = R.id.tv_quick_buy_crypto_content;
            TextView tvQuickBuyCryptoContent = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickBuyCryptoContent == null) {
                break missingId;
            }

            id = R.id.tv_quick_buy_crypto_title;
            TextView tvQuickBuyCryptoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickBuyCryptoTitle == null) {
                break missingId;
            }

            id = R.id.tv_third_party_buy_crypto_content;
            TextView tvThirdPartyBuyCryptoContent = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartyBuyCryptoContent == null) {
                break missingId;
            }

            id = R.id.tv_third_party_buy_crypto_title;
            TextView tvThirdPartyBuyCryptoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartyBuyCryptoTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_transfer_content;
            TextView tvTransferContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferContent == null) {
                break missingId;
            }

            // Final lookup; passing it means all twenty-two children exist and the constructor
            // call below can run.
            id = R.id.tv_transfer_title;
            TextView tvTransferTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferTitle == null) {
                break missingId;
            }

            // Reached only on full success; the root cast requires a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new DialogAccountDepositBinding((ConstraintLayout) rootView, clDeposit,
                    clP2pBuyCrypto, clQuickBuyCrypto, clThirdPartyBuyCrypto, clTransfer, ivClose,
                    ivDepositIcon, ivP2pBuyCryptoIcon, ivQuickBuyCryptoIcon,
                    ivThirdPartyBuyCryptoIcon, ivTransferIcon, tvDepositContent, tvDepositTitle,
                    tvP2pBuyCryptoContent, tvP2pBuyCryptoTitle, tvQuickBuyCryptoContent,
                    tvQuickBuyCryptoTitle, tvThirdPartyBuyCryptoContent, tvThirdPartyBuyCryptoTitle,
                    tvTitle, tvTransferContent, tvTransferTitle);
        }
        // For example, with cl_transfer absent, the four container lookups before it succeed and
        // the fifth breaks with id equal to R.id.cl_transfer. getResourceName then turns it into a
        // name such as package:id/cl_transfer for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException here signals a layout that lacks a required view, not a null
        // argument; bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogAccountDepositBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, leaving the root detached for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAccountDepositBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false so the returned view is this layout's root and not the
        // parent; when a parent is given it still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_account_deposit, parent, false);
        if (attachToParent) {
            // Attaches after inflating and before binding, so the views are already in the
            // parent's hierarchy when the fields are read; parent must be non-null here.
            parent.addView(root);
        }
        // bind runs the same checks whether or not the root was attached, so a missing view throws
        // after addView has already placed the root in parent.
        return bind(root);
    }
}
