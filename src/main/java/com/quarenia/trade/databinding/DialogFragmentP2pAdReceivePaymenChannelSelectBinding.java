/*
 * Gives typed access to the dialog_fragment_p2p_ad_receive_paymen_channel_select layout. Its views
 * are a title, a fiat text, a close icon, a RecyclerView of channels, and confirm and manager
 * buttons. The inflate overloads build the tree and pass its root to bind. bind finds all six
 * children by id and creates the binding through the private constructor, or throws naming the
 * first id it could not find. The RecyclerView is only referenced here; its adapter and layout
 * manager are set by the code that holds the binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentP2pAdReceivePaymenChannelSelectBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout to match the cast in bind, which throws ClassCastException when
     * the inflated root is of another type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FillButton btnConfirm;

    @NonNull
    public final OutlineButton btnManager;

    @NonNull
    public final ImageView ivClose;

    /**
     * Must be present in the layout; an absent list fails bind instead of leaving this field null.
     */
    @NonNull
    public final RecyclerView rvChannels;

    @NonNull
    public final TextView tvFiat;

    @NonNull
    public final TextView tvTitle;

    private DialogFragmentP2pAdReceivePaymenChannelSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull FillButton btnConfirm, @NonNull OutlineButton btnManager, @NonNull ImageView ivClose,
            @NonNull RecyclerView rvChannels, @NonNull TextView tvFiat, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnManager = btnManager;
        this.ivClose = ivClose;
        this.rvChannels = rvChannels;
        this.tvFiat = tvFiat;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentP2pAdReceivePaymenChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentP2pAdReceivePaymenChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Uses parent only for LayoutParams here; when attachToParent is true, the addView below
        // does the attaching, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_fragment_p2p_ad_receive_paymen_channel_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentP2pAdReceivePaymenChannelSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_manager;
            OutlineButton btnManager = ViewBindings.findChildViewById(rootView, id);
            if (btnManager == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_channels;
            RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
            if (rvChannels == null) {
                break missingId;
            }

            id = R.id.tv_fiat;
            TextView tvFiat = ViewBindings.findChildViewById(rootView, id);
            if (tvFiat == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all six lookups succeeded.
            return new DialogFragmentP2pAdReceivePaymenChannelSelectBinding((ConstraintLayout) rootView, btnConfirm,
                    btnManager, ivClose, rvChannels, tvFiat, tvTitle);
        }
        // Converts the stored id into its resource name, so the exception text shows an entry such
        // as id/rv_channels rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
