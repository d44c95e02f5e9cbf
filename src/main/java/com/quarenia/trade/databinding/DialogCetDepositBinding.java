/*
 * Gives typed access to the sixteen required views of the dialog_cet_deposit layout, whose root is
 * a ConstraintLayout. Callers inflate through either inflate overload, which passes the new root
 * to bind, or call bind on a root they already hold. bind checks the ids one after another, three
 * ConstraintLayouts first and tv_transfer_title last. It builds the binding only if all are
 * present, and otherwise throws with the name of the first one missing.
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

public final class DialogCetDepositBinding implements ViewBinding {
    /**
     * Only getRoot exposes it; bind supplies it as the cast root view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clDeposit;

    @NonNull
    public final ConstraintLayout clExchange;

    @NonNull
    public final ConstraintLayout clTransfer;

    /**
     * dividerDeposit and dividerExchange are plain View fields, so their lookups accept any view
     * class carrying those ids.
     */
    @NonNull
    public final View dividerDeposit;

    @NonNull
    public final View dividerExchange;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivDepositIcon;

    @NonNull
    public final ImageView ivExchangeIcon;

    @NonNull
    public final ImageView ivTransferIcon;

    @NonNull
    public final TextView tvDepositContent;

    @NonNull
    public final TextView tvDepositTitle;

    @NonNull
    public final TextView tvExchangeContent;

    @NonNull
    public final TextView tvExchangeTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTransferContent;

    @NonNull
    public final TextView tvTransferTitle;

    /**
     * Private; bind is the only caller and invokes it only once every argument is known to be
     * non-null.
     */
    private DialogCetDepositBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clDeposit, @NonNull ConstraintLayout clExchange,
            @NonNull ConstraintLayout clTransfer, @NonNull View dividerDeposit,
            @NonNull View dividerExchange, @NonNull ImageView ivClose,
            @NonNull ImageView ivDepositIcon, @NonNull ImageView ivExchangeIcon,
            @NonNull ImageView ivTransferIcon, @NonNull TextView tvDepositContent,
            @NonNull TextView tvDepositTitle, @NonNull TextView tvExchangeContent,
            @NonNull TextView tvExchangeTitle, @NonNull TextView tvTitle,
            @NonNull TextView tvTransferContent, @NonNull TextView tvTransferTitle) {
        this.rootView = rootView;
        this.clDeposit = clDeposit;
        this.clExchange = clExchange;
        this.clTransfer = clTransfer;
        this.dividerDeposit = dividerDeposit;
        this.dividerExchange = dividerExchange;
        this.ivClose = ivClose;
        this.ivDepositIcon = ivDepositIcon;
        this.ivExchangeIcon = ivExchangeIcon;
        this.ivTransferIcon = ivTransferIcon;
        this.tvDepositContent = tvDepositContent;
        this.tvDepositTitle = tvDepositTitle;
        this.tvExchangeContent = tvExchangeContent;
        this.tvExchangeTitle = tvExchangeTitle;
        this.tvTitle = tvTitle;
        this.tvTransferContent = tvTransferContent;
        this.tvTransferTitle = tvTransferTitle;
    }

    /**
     * The covariant ConstraintLayout return spares callers a cast of the ViewBinding root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate with a null parent and no attaching; the root's own layout params from the
     * XML are not resolved against a parent.
     */
    @NonNull
    public static DialogCetDepositBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCetDepositBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the returned view is the layout root and parent
        // contributes only layout params.
        View root = inflater.inflate(R.layout.dialog_cet_deposit, parent, false);
        // The caller must pass a non-null parent when asking to attach, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static DialogCetDepositBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so on failure it identifies the view that broke the chain.
        int id;
        // Leaving this block by break bypasses the return and goes straight to the exception.
        missingId: {
            id = R.id.cl_deposit;
            ConstraintLayout clDeposit = ViewBindings.findChildViewById(rootView, id);
            if (clDeposit == null) {
                break missingId;
            }

            id = R.id.cl_exchange;
            ConstraintLayout clExchange = ViewBindings.findChildViewById(rootView, id);
            if (clExchange == null) {
                break missingId;
            }

            id = R.id.cl_transfer;
            ConstraintLayout clTransfer = ViewBindings.findChildViewById(rootView, id);
            if (clTransfer == null) {
                break missingId;
            }

            id = R.id.divider_deposit;
            View dividerDeposit = ViewBindings.findChildViewById(rootView, id);
            if (dividerDeposit == null) {
                break missingId;
            }

            id = R.id.divider_exchange;
            View dividerExchange = ViewBindings.findChildViewById(rootView, id);
            if (dividerExchange == null) {
                break missingId;
            }

            // The lookup searches only below this rootView, so an id name shared with other
            // layouts, such as iv_close, still resolves to this dialog's view.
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

            id = R.id.iv_exchange_icon;
            ImageView ivExchangeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivExchangeIcon == null) {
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

            id = R.id.tv_exchange_content;
            TextView tvExchangeContent = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeContent == null) {
                break missingId;
            }

            id = R.id.tv_exchange_title;
            TextView tvExchangeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeTitle == null) {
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

            id = R.id.tv_transfer_title;
            TextView tvTransferTitle = ViewBindings.findChildViewById(rootView, id);
            // For example, if only R.id.tv_transfer_title is absent, fifteen lookups succeed
            // before this break. Their views are discarded when the exception is thrown.
            if (tvTransferTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other class fails here with
            // a ClassCastException.
            return new DialogCetDepositBinding((ConstraintLayout) rootView, clDeposit, clExchange,
                    clTransfer, dividerDeposit, dividerExchange, ivClose, ivDepositIcon,
                    ivExchangeIcon, ivTransferIcon, tvDepositContent, tvDepositTitle,
                    tvExchangeContent, tvExchangeTitle, tvTitle, tvTransferContent,
                    tvTransferTitle);
        }
        // getResourceName gives a readable package:type/entry string for the message instead of
        // the raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
