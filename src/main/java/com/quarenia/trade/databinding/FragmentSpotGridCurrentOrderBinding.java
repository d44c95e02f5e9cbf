/*
 * Binds the spot grid current order layout, rooted in a NestedScrollView, to typed fields. These
 * cover two RecyclerViews, a SpotGridBuySellBar, a divider, a guideline, and label and value text
 * views for buy and sell prices, amounts, holdings, open price and order count. inflate loads the
 * layout and calls bind, which looks up the children in a fixed order and passes them to the
 * private constructor. The first missing id stops the lookups and raises a NullPointerException
 * naming that id, so no binding is made with views absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.perpetual.widget.SpotGridBuySellBar;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Holds no state beyond the final view references set once in the constructor, and does not change
 * or observe the views itself.
 */
public final class FragmentSpotGridCurrentOrderBinding implements ViewBinding {
    /**
     * getRoot returns this typed as a NestedScrollView, so scroll calls need no cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final Guideline guideline;

    /**
     * Buy and sell rows sit in two separate RecyclerViews, and each needs its own adapter and
     * layout manager before it shows any items.
     */
    @NonNull
    public final RecyclerView rvBuys;

    @NonNull
    public final RecyclerView rvSells;

    @NonNull
    public final SpotGridBuySellBar spotGridBuySellBar;

    @NonNull
    public final TextView tvBuyAmountLabel;

    @NonNull
    public final TextView tvBuyAssetHoldLabel;

    @NonNull
    public final TextView tvBuyAssetHoldValue;

    @NonNull
    public final TextView tvBuyPriceLabel;

    /**
     * Typed as UnderLineTextView, unlike the plain TextView labels beside it, so the view under
     * tv_open_price_label must be of that class or bind throws ClassCastException.
     */
    @NonNull
    public final UnderLineTextView tvOpenPriceLabel;

    @NonNull
    public final TextView tvOpenPriceValue;

    @NonNull
    public final TextView tvOrderCountLabel;

    @NonNull
    public final TextView tvOrderCountValue;

    @NonNull
    public final TextView tvSellAmountLabel;

    @NonNull
    public final TextView tvSellAssetHoldLabel;

    @NonNull
    public final TextView tvSellAssetHoldValue;

    @NonNull
    public final TextView tvSellPriceLabel;

    /**
     * Parameter order mirrors the lookup order in bind and the field order, so all three must stay
     * aligned when the layout gains or loses a view.
     */
    private FragmentSpotGridCurrentOrderBinding(@NonNull NestedScrollView rootView, @NonNull View divider,
            @NonNull Guideline guideline, @NonNull RecyclerView rvBuys,
            @NonNull RecyclerView rvSells, @NonNull SpotGridBuySellBar spotGridBuySellBar,
            @NonNull TextView tvBuyAmountLabel, @NonNull TextView tvBuyAssetHoldLabel,
            @NonNull TextView tvBuyAssetHoldValue, @NonNull TextView tvBuyPriceLabel,
            @NonNull UnderLineTextView tvOpenPriceLabel, @NonNull TextView tvOpenPriceValue,
            @NonNull TextView tvOrderCountLabel, @NonNull TextView tvOrderCountValue,
            @NonNull TextView tvSellAmountLabel, @NonNull TextView tvSellAssetHoldLabel,
            @NonNull TextView tvSellAssetHoldValue, @NonNull TextView tvSellPriceLabel) {
        this.rootView = rootView;
        this.divider = divider;
        this.guideline = guideline;
        this.rvBuys = rvBuys;
        this.rvSells = rvSells;
        this.spotGridBuySellBar = spotGridBuySellBar;
        this.tvBuyAmountLabel = tvBuyAmountLabel;
        this.tvBuyAssetHoldLabel = tvBuyAssetHoldLabel;
        this.tvBuyAssetHoldValue = tvBuyAssetHoldValue;
        this.tvBuyPriceLabel = tvBuyPriceLabel;
        this.tvOpenPriceLabel = tvOpenPriceLabel;
        this.tvOpenPriceValue = tvOpenPriceValue;
        this.tvOrderCountLabel = tvOrderCountLabel;
        this.tvOrderCountValue = tvOrderCountValue;
        this.tvSellAmountLabel = tvSellAmountLabel;
        this.tvSellAssetHoldLabel = tvSellAssetHoldLabel;
        this.tvSellAssetHoldValue = tvSellAssetHoldValue;
        this.tvSellPriceLabel = tvSellPriceLabel;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no container layout parameters and stays detached until the
     * caller adds it.
     */
    @NonNull
    public static FragmentSpotGridCurrentOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpotGridCurrentOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView rather than the inflater, so the inflater returns the
        // layout root itself and bind receives it. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_spot_grid_current_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing id throws while the root is already
        // attached to parent.
        return bind(root);
    }

    /**
     * Works on any root that is a NestedScrollView containing all seventeen ids looked up below;
     * the views are searched for under rootView.
     */
    @NonNull
    public static FragmentSpotGridCurrentOrderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A null lookup breaks out here with id left at the failed resource, so the return is
        // skipped and the throw below reports that id.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // A Guideline draws nothing, yet it is required like every other view, so removing it
            // from the layout makes bind throw.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.rv_buys;
            RecyclerView rvBuys = ViewBindings.findChildViewById(rootView, id);
            if (rvBuys == null) {
                break missingId;
            }

            id = R.id.rv_sells;
            RecyclerView rvSells = ViewBindings.findChildViewById(rootView, id);
            if (rvSells == null) {
                break missingId;
            }

            id = R.id.spot_grid_buy_sell_bar;
            SpotGridBuySellBar spotGridBuySellBar = ViewBindings.findChildViewById(rootView, id);
            if (spotGridBuySellBar == null) {
                break missingId;
            }

            id = R.id.tv_buy_amount_label;
            TextView tvBuyAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_buy_asset_hold_label;
            TextView tvBuyAssetHoldLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyAssetHoldLabel == null) {
                break missingId;
            }

            id = R.id.tv_buy_asset_hold_value;
            TextView tvBuyAssetHoldValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyAssetHoldValue == null) {
                break missingId;
            }

            id = R.id.tv_buy_price_label;
            TextView tvBuyPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_open_price_label;
            UnderLineTextView tvOpenPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_open_price_value;
            TextView tvOpenPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenPriceValue == null) {
                break missingId;
            }

            id = R.id.tv_order_count_label;
            TextView tvOrderCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCountLabel == null) {
                break missingId;
            }

            id = R.id.tv_order_count_value;
            TextView tvOrderCountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCountValue == null) {
                break missingId;
            }

            id = R.id.tv_sell_amount_label;
            TextView tvSellAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSellAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_sell_asset_hold_label;
            TextView tvSellAssetHoldLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSellAssetHoldLabel == null) {
                break missingId;
            }

            id = R.id.tv_sell_asset_hold_value;
            TextView tvSellAssetHoldValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSellAssetHoldValue == null) {
                break missingId;
            }

            id = R.id.tv_sell_price_label;
            TextView tvSellPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSellPriceLabel == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups return views; the root cast throws
            // ClassCastException if the layout root is not a NestedScrollView.
            return new FragmentSpotGridCurrentOrderBinding((NestedScrollView) rootView, divider,
                    guideline, rvBuys, rvSells, spotGridBuySellBar, tvBuyAmountLabel,
                    tvBuyAssetHoldLabel, tvBuyAssetHoldValue, tvBuyPriceLabel, tvOpenPriceLabel,
                    tvOpenPriceValue, tvOrderCountLabel, tvOrderCountValue, tvSellAmountLabel,
                    tvSellAssetHoldLabel, tvSellAssetHoldValue, tvSellPriceLabel);
        }
        // If rv_sells is the first absent id, then divider, guideline and rv_buys were found, and
        // the message names rv_sells through getResourceName. getResourceName itself throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
