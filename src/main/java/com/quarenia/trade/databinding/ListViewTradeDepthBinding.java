/*
 * Binds one row of the trade depth list, which has a buy side and a sell side. Each side has a tag
 * image, a price text, an amount text and a ViewPercentBgLayout background. inflate creates the
 * row and bind resolves the eight children in order. bind builds the binding only when every child
 * is present; otherwise it throws, naming the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.trade.ViewPercentBgLayout;

public final class ListViewTradeDepthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBuyOrderTag;

    @NonNull
    public final ImageView ivSellOrderTag;

    @NonNull
    public final TextView tvTradeDepthBuyAmount;

    @NonNull
    public final TextView tvTradeDepthBuyPrice;

    @NonNull
    public final TextView tvTradeDepthSellAmount;

    @NonNull
    public final TextView tvTradeDepthSellPrice;

    /**
     * Background layouts for the two sides; typed as ViewPercentBgLayout so callers can use that
     * widget's own methods without a cast.
     */
    @NonNull
    public final ViewPercentBgLayout viewPercentBuyBg;

    @NonNull
    public final ViewPercentBgLayout viewPercentSellBg;

    private ListViewTradeDepthBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivBuyOrderTag, @NonNull ImageView ivSellOrderTag,
            @NonNull TextView tvTradeDepthBuyAmount, @NonNull TextView tvTradeDepthBuyPrice,
            @NonNull TextView tvTradeDepthSellAmount, @NonNull TextView tvTradeDepthSellPrice,
            @NonNull ViewPercentBgLayout viewPercentBuyBg,
            @NonNull ViewPercentBgLayout viewPercentSellBg) {
        this.rootView = rootView;
        this.ivBuyOrderTag = ivBuyOrderTag;
        this.ivSellOrderTag = ivSellOrderTag;
        this.tvTradeDepthBuyAmount = tvTradeDepthBuyAmount;
        this.tvTradeDepthBuyPrice = tvTradeDepthBuyPrice;
        this.tvTradeDepthSellAmount = tvTradeDepthSellAmount;
        this.tvTradeDepthSellPrice = tvTradeDepthSellPrice;
        this.viewPercentBuyBg = viewPercentBuyBg;
        this.viewPercentSellBg = viewPercentSellBg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListViewTradeDepthBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached row; the caller, typically a list adapter, must attach getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListViewTradeDepthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row root, which bind needs, instead of the
        // parent.
        View root = inflater.inflate(R.layout.list_view_trade_depth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListViewTradeDepthBinding bind(@NonNull View rootView) {
        int id;
        // The buy and sell lookups run in declaration order, so if several views are absent only
        // the first one checked, starting from iv_buy_order_tag, is reported.
        missingId: {
            // Setting id before each lookup keeps it equal to the view being searched for when a
            // break leaves the block.
            id = R.id.iv_buy_order_tag;
            ImageView ivBuyOrderTag = ViewBindings.findChildViewById(rootView, id);
            if (ivBuyOrderTag == null) {
                break missingId;
            }

            id = R.id.iv_sell_order_tag;
            ImageView ivSellOrderTag = ViewBindings.findChildViewById(rootView, id);
            if (ivSellOrderTag == null) {
                break missingId;
            }

            id = R.id.tv_trade_depth_buy_amount;
            TextView tvTradeDepthBuyAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeDepthBuyAmount == null) {
                break missingId;
            }

            id = R.id.tv_trade_depth_buy_price;
            TextView tvTradeDepthBuyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeDepthBuyPrice == null) {
                break missingId;
            }

            id = R.id.tv_trade_depth_sell_amount;
            TextView tvTradeDepthSellAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeDepthSellAmount == null) {
                break missingId;
            }

            id = R.id.tv_trade_depth_sell_price;
            TextView tvTradeDepthSellPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeDepthSellPrice == null) {
                break missingId;
            }

            id = R.id.view_percent_buy_bg;
            ViewPercentBgLayout viewPercentBuyBg = ViewBindings.findChildViewById(rootView, id);
            if (viewPercentBuyBg == null) {
                break missingId;
            }

            id = R.id.view_percent_sell_bg;
            ViewPercentBgLayout viewPercentSellBg = ViewBindings.findChildViewById(rootView, id);
            if (viewPercentSellBg == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a row whose root is another view type fails
            // here after all lookups pass.
            return new ListViewTradeDepthBinding((LinearLayout) rootView, ivBuyOrderTag,
                    ivSellOrderTag, tvTradeDepthBuyAmount, tvTradeDepthBuyPrice,
                    tvTradeDepthSellAmount, tvTradeDepthSellPrice, viewPercentBuyBg,
                    viewPercentSellBg);
        }
        // Runs only when a lookup returned null; the success path has already returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
