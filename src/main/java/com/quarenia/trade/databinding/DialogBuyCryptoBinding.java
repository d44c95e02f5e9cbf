/*
 * Gives typed access to the twelve required views of the dialog_buy_crypto layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and hand the root to bind, and bind
 * can also be used on an existing root. bind finds each child id in turn and either returns an
 * instance holding all of them or throws naming the first id it could not find.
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

public final class DialogBuyCryptoBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout, not a plain View; it comes from the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clP2p;

    @NonNull
    public final ConstraintLayout clThirdParty;

    /**
     * Typed as a plain View, so any view class carrying R.id.divider satisfies its lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivP2pIcon;

    @NonNull
    public final ImageView ivThirdPartyIcon;

    @NonNull
    public final TextView tvP2pContent;

    @NonNull
    public final TextView tvP2pSpecialContent;

    @NonNull
    public final TextView tvP2pTitle;

    @NonNull
    public final TextView tvThirdPartyContent;

    @NonNull
    public final TextView tvThirdPartyTitle;

    @NonNull
    public final TextView tvTitle;

    private DialogBuyCryptoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clP2p, @NonNull ConstraintLayout clThirdParty,
            @NonNull View divider, @NonNull ImageView ivClose, @NonNull ImageView ivP2pIcon,
            @NonNull ImageView ivThirdPartyIcon, @NonNull TextView tvP2pContent,
            @NonNull TextView tvP2pSpecialContent, @NonNull TextView tvP2pTitle,
            @NonNull TextView tvThirdPartyContent, @NonNull TextView tvThirdPartyTitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clP2p = clP2p;
        this.clThirdParty = clThirdParty;
        this.divider = divider;
        this.ivClose = ivClose;
        this.ivP2pIcon = ivP2pIcon;
        this.ivThirdPartyIcon = ivThirdPartyIcon;
        this.tvP2pContent = tvP2pContent;
        this.tvP2pSpecialContent = tvP2pSpecialContent;
        this.tvP2pTitle = tvP2pTitle;
        this.tvThirdPartyContent = tvThirdPartyContent;
        this.tvThirdPartyTitle = tvThirdPartyTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBuyCryptoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, leaving the caller to place getRoot() into a
        // dialog or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBuyCryptoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, with attachToRoot false, so this returns
        // the layout root itself. Attaching happens below.
        View root = inflater.inflate(R.layout.dialog_buy_crypto, parent, false);
        // attachToParent true with a null parent throws at addView, so attaching requires a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBuyCryptoBinding bind(@NonNull View rootView) {
        // Each lookup assigns id first, so after a break it names exactly the view that was
        // missing.
        int id;
        // A break from this labeled block skips the return and lands on the throw below.
        missingId: {
            id = R.id.cl_p2p;
            ConstraintLayout clP2p = ViewBindings.findChildViewById(rootView, id);
            if (clP2p == null) {
                break missingId;
            }

            id = R.id.cl_third_party;
            ConstraintLayout clThirdParty = ViewBindings.findChildViewById(rootView, id);
            if (clThirdParty == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            // For example, if R.id.divider is missing, clP2p and clThirdParty are found first. The
            // third lookup then breaks with id equal to R.id.divider, and the nine lookups after
            // it are skipped.
            if (divider == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_p2p_icon;
            ImageView ivP2pIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivP2pIcon == null) {
                break missingId;
            }

            id = R.id.iv_third_party_icon;
            ImageView ivThirdPartyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdPartyIcon == null) {
                break missingId;
            }

            id = R.id.tv_p2p_content;
            TextView tvP2pContent = ViewBindings.findChildViewById(rootView, id);
            if (tvP2pContent == null) {
                break missingId;
            }

            id = R.id.tv_p2p_special_content;
            TextView tvP2pSpecialContent = ViewBindings.findChildViewById(rootView, id);
            if (tvP2pSpecialContent == null) {
                break missingId;
            }

            id = R.id.tv_p2p_title;
            TextView tvP2pTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvP2pTitle == null) {
                break missingId;
            }

            id = R.id.tv_third_party_content;
            TextView tvThirdPartyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartyContent == null) {
                break missingId;
            }

            id = R.id.tv_third_party_title;
            TextView tvThirdPartyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartyTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned views. The cast also requires the root
            // itself to be a ConstraintLayout, or a ClassCastException follows.
            return new DialogBuyCryptoBinding((ConstraintLayout) rootView, clP2p, clThirdParty,
                    divider, ivClose, ivP2pIcon, ivThirdPartyIcon, tvP2pContent, tvP2pSpecialContent,
                    tvP2pTitle, tvThirdPartyContent, tvThirdPartyTitle, tvTitle);
        }
        // Converts the int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Any missing view ends binding here with a NullPointerException. No partially bound
        // instance is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
