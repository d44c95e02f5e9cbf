/*
 * Gives typed access to the views of the dialog_buy_coin_channel_select layout, so callers never
 * look children up by id themselves. A caller uses one of the two inflate methods, which inflate
 * the layout and pass its root to bind, or calls bind on a root it already has. bind looks up 18
 * required child ids in a fixed order and builds the instance only when every lookup succeeds;
 * otherwise it throws before any instance exists. The fields are final, so they keep the
 * references bind found for the life of the instance.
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

public final class DialogBuyCoinChannelSelectBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; bind fills it by casting the view it was given,
     * and that cast runs only after all 18 child lookups have succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clP2pTrading;

    /**
     * Declared second but filled from the constructor's last argument, because bind finds
     * R.id.icon_input last. A layout without it passes every other check before failing.
     */
    @NonNull
    public final ImageView iconInput;

    @NonNull
    public final ConstraintLayout clQuickBuy;

    @NonNull
    public final ConstraintLayout clThirdPartyBuy;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivP2pTradingIcon;

    @NonNull
    public final ImageView ivQuickBuyCryptoIcon;

    @NonNull
    public final ImageView ivThirdPartyBuyCryptoIcon;

    @NonNull
    public final TextView tvP2pTradingContent;

    @NonNull
    public final TextView tvP2pTradingRec;

    @NonNull
    public final TextView tvP2pTradingTitle;

    @NonNull
    public final TextView tvQuickBuyCryptoContent;

    @NonNull
    public final TextView tvQuickBuyRec;

    @NonNull
    public final TextView tvQuickBuyTitle;

    @NonNull
    public final TextView tvThirdPartyBuyCryptoContent;

    @NonNull
    public final TextView tvThirdPartyBuyRec;

    @NonNull
    public final TextView tvThirdPartyBuyTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so an instance exists only after bind has found every view. The arguments follow
     * bind's lookup order, with iconInput at the end.
     */
    private DialogBuyCoinChannelSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clP2pTrading, @NonNull ConstraintLayout clQuickBuy,
            @NonNull ConstraintLayout clThirdPartyBuy, @NonNull ImageView ivClose,
            @NonNull ImageView ivP2pTradingIcon, @NonNull ImageView ivQuickBuyCryptoIcon,
            @NonNull ImageView ivThirdPartyBuyCryptoIcon, @NonNull TextView tvP2pTradingContent,
            @NonNull TextView tvP2pTradingRec, @NonNull TextView tvP2pTradingTitle,
            @NonNull TextView tvQuickBuyCryptoContent, @NonNull TextView tvQuickBuyRec,
            @NonNull TextView tvQuickBuyTitle, @NonNull TextView tvThirdPartyBuyCryptoContent,
            @NonNull TextView tvThirdPartyBuyRec, @NonNull TextView tvThirdPartyBuyTitle,
            @NonNull TextView tvTitle, @NonNull ImageView iconInput) {
        this.iconInput = iconInput;
        this.rootView = rootView;
        this.clP2pTrading = clP2pTrading;
        this.clQuickBuy = clQuickBuy;
        this.clThirdPartyBuy = clThirdPartyBuy;
        this.ivClose = ivClose;
        this.ivP2pTradingIcon = ivP2pTradingIcon;
        this.ivQuickBuyCryptoIcon = ivQuickBuyCryptoIcon;
        this.ivThirdPartyBuyCryptoIcon = ivThirdPartyBuyCryptoIcon;
        this.tvP2pTradingContent = tvP2pTradingContent;
        this.tvP2pTradingRec = tvP2pTradingRec;
        this.tvP2pTradingTitle = tvP2pTradingTitle;
        this.tvQuickBuyCryptoContent = tvQuickBuyCryptoContent;
        this.tvQuickBuyRec = tvQuickBuyRec;
        this.tvQuickBuyTitle = tvQuickBuyTitle;
        this.tvThirdPartyBuyCryptoContent = tvThirdPartyBuyCryptoContent;
        this.tvThirdPartyBuyRec = tvThirdPartyBuyRec;
        this.tvThirdPartyBuyTitle = tvThirdPartyBuyTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use layout
     * methods on the root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout's root is inflated without parent layout params and is not
     * attached anywhere. The caller must place getRoot() itself.
     */
    @NonNull
    public static DialogBuyCoinChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBuyCoinChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params and the call
        // returns the layout's own root rather than parent. Attaching is left to the explicit
        // addView below.
        View root = inflater.inflate(R.layout.dialog_buy_coin_channel_select, parent, false);
        // Passing true with a null parent fails at parent.addView with a NullPointerException, so
        // attaching needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static DialogBuyCoinChannelSelectBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so when a lookup returns null and the block is left, id
        // still holds the id that was not found.
        int id;
        // Any break skips the return at the end of this labeled block and falls through to the
        // single throw after it. All 18 checks share that failure path.
        missingId: {
            id = R.id.cl_p2p_trading;
            ConstraintLayout clP2pTrading = ViewBindings.findChildViewById(rootView, id);
            if (clP2pTrading == null) {
                break missingId;
            }

            id = R.id.cl_quick_buy;
            ConstraintLayout clQuickBuy = ViewBindings.findChildViewById(rootView, id);
            if (clQuickBuy == null) {
                break missingId;
            }

            id = R.id.cl_third_party_buy;
            ConstraintLayout clThirdPartyBuy = ViewBindings.findChildViewById(rootView, id);
            if (clThirdPartyBuy == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_p2p_trading_icon;
            ImageView ivP2pTradingIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivP2pTradingIcon == null) {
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

            id = R.id.tv_p2p_trading_content;
            TextView tvP2pTradingContent = ViewBindings.findChildViewById(rootView, id);
            if (tvP2pTradingContent == null) {
                break missingId;
            }

            id = R.id.tv_p2p_trading_rec;
            TextView tvP2pTradingRec = ViewBindings.findChildViewById(rootView, id);
            if (tvP2pTradingRec == null) {
                break missingId;
            }

            id = R.id.tv_p2p_trading_title;
            TextView tvP2pTradingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvP2pTradingTitle == null) {
                break missingId;
            }

            id = R.id.tv_quick_buy_crypto_content;
            TextView tvQuickBuyCryptoContent = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickBuyCryptoContent == null) {
                break missingId;
            }

            id = R.id.tv_quick_buy_rec;
            TextView tvQuickBuyRec = ViewBindings.findChildViewById(rootView, id);
            // For example, if only R.id.tv_quick_buy_rec is absent, the first eleven lookups
            // succeed and this break runs with id equal to R.id.tv_quick_buy_rec. The six lookups
            // after it never run.
            if (tvQuickBuyRec == null) {
                break missingId;
            }

            id = R.id.tv_quick_buy_title;
            TextView tvQuickBuyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickBuyTitle == null) {
                break missingId;
            }

            id = R.id.tv_third_party_buy_crypto_content;
            TextView tvThirdPartyBuyCryptoContent = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartyBuyCryptoContent == null) {
                break missingId;
            }

            id = R.id.tv_third_party_buy_rec;
            TextView tvThirdPartyBuyRec = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartyBuyRec == null) {
                break missingId;
            }

            id = R.id.tv_third_party_buy_title;
            TextView tvThirdPartyBuyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPartyBuyTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.icon_input;

            ImageView iconInput = ViewBindings.findChildViewById(rootView, id);

            if (iconInput == null) {

              break missingId;

            }


            return new DialogBuyCoinChannelSelectBinding((ConstraintLayout) rootView, clP2pTrading,
                    clQuickBuy, clThirdPartyBuy, ivClose, ivP2pTradingIcon, ivQuickBuyCryptoIcon,
                    ivThirdPartyBuyCryptoIcon, tvP2pTradingContent, tvP2pTradingRec,
                    tvP2pTradingTitle, tvQuickBuyCryptoContent, tvQuickBuyRec, tvQuickBuyTitle,
                    tvThirdPartyBuyCryptoContent, tvThirdPartyBuyRec, tvThirdPartyBuyTitle,
                    tvTitle, iconInput);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the missing view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is thrown rather than returned as null, which keeps bind's @NonNull result
        // non-null. A caller that must survive a missing view has to catch this.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
