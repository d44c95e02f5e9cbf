/*
 * Holds typed references to the views of the view_home_top_market layout, whose root is a
 * ConstraintLayout. Callers can use either inflate overload or pass an already inflated view to
 * bind. Both paths end in bind, which looks up fifteen child views by id and hands them to the
 * private constructor. The views form three parallel groups, Start, Middle and End, and each group
 * has an image, a LinearLayout and market, price and rate text views. If any id is not found, bind
 * throws instead of returning a partly filled binding, so every public field is non-null once an
 * instance exists.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewHomeTopMarketBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is kept private and exposed only through getRoot, typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The End group's image. The Middle and Start fields below follow the same pattern, with one
     * field per position for each kind of view.
     */
    @NonNull
    public final ImageView ivCoinEnd;

    @NonNull
    public final ImageView ivCoinMiddle;

    @NonNull
    public final ImageView ivCoinStart;

    @NonNull
    public final LinearLayout llMarketEnd;

    @NonNull
    public final LinearLayout llMarketMiddle;

    @NonNull
    public final LinearLayout llMarketStart;

    @NonNull
    public final TextView tvMarketEnd;

    @NonNull
    public final TextView tvMarketMiddle;

    @NonNull
    public final TextView tvMarketStart;

    @NonNull
    public final TextView tvPriceEnd;

    @NonNull
    public final TextView tvPriceMiddle;

    @NonNull
    public final TextView tvPriceStart;

    @NonNull
    public final TextView tvRateEnd;

    @NonNull
    public final TextView tvRateMiddle;

    @NonNull
    public final TextView tvRateStart;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument reaching it
     * is null and it makes no checks of its own.
     */
    private ViewHomeTopMarketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoinEnd,
            @NonNull ImageView ivCoinMiddle, @NonNull ImageView ivCoinStart,
            @NonNull LinearLayout llMarketEnd, @NonNull LinearLayout llMarketMiddle,
            @NonNull LinearLayout llMarketStart, @NonNull TextView tvMarketEnd,
            @NonNull TextView tvMarketMiddle, @NonNull TextView tvMarketStart,
            @NonNull TextView tvPriceEnd, @NonNull TextView tvPriceMiddle,
            @NonNull TextView tvPriceStart, @NonNull TextView tvRateEnd,
            @NonNull TextView tvRateMiddle, @NonNull TextView tvRateStart) {
        this.rootView = rootView;
        this.ivCoinEnd = ivCoinEnd;
        this.ivCoinMiddle = ivCoinMiddle;
        this.ivCoinStart = ivCoinStart;
        this.llMarketEnd = llMarketEnd;
        this.llMarketMiddle = llMarketMiddle;
        this.llMarketStart = llMarketStart;
        this.tvMarketEnd = tvMarketEnd;
        this.tvMarketMiddle = tvMarketMiddle;
        this.tvMarketStart = tvMarketStart;
        this.tvPriceEnd = tvPriceEnd;
        this.tvPriceMiddle = tvPriceMiddle;
        this.tvPriceStart = tvPriceStart;
        this.tvRateEnd = tvRateEnd;
        this.tvRateMiddle = tvRateMiddle;
        this.tvRateStart = tvRateStart;
    }

    /**
     * Returns the same view that bind received, narrowed to ConstraintLayout by the cast in bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached; placing it in a hierarchy is left to the caller.
     */
    @NonNull
    public static ViewHomeTopMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only so it can supply layout params for the root, and
     * attachToRoot is always false. Attaching is done afterwards with addView, so when
     * attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static ViewHomeTopMarketBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_home_top_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every path goes through bind, so inflate fails in the same way bind does when a view id
        // is missing.
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout with all fifteen ids below it. A missing id ends
     * in the exception at the end, and a root of another type fails with a ClassCastException at
     * the final cast.
     */
    @NonNull
    public static ViewHomeTopMarketBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // A failed lookup breaks out of this labeled block and skips the return. That makes the
        // throw below reachable only when a view is missing, while the success path returns from
        // inside the block.
        missingId: {
            id = R.id.iv_coin_end;
            // findChildViewById searches the root's children, not the root itself, and yields null
            // instead of throwing when nothing matches.
            ImageView ivCoinEnd = ViewBindings.findChildViewById(rootView, id);
            if (ivCoinEnd == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so only the first missing view is reported. For
            // example, if iv_coin_middle and tv_rate_start are both absent, the break happens here
            // with id holding iv_coin_middle.
            id = R.id.iv_coin_middle;
            ImageView ivCoinMiddle = ViewBindings.findChildViewById(rootView, id);
            if (ivCoinMiddle == null) {
                break missingId;
            }

            id = R.id.iv_coin_start;
            ImageView ivCoinStart = ViewBindings.findChildViewById(rootView, id);
            if (ivCoinStart == null) {
                break missingId;
            }

            id = R.id.ll_market_end;
            LinearLayout llMarketEnd = ViewBindings.findChildViewById(rootView, id);
            if (llMarketEnd == null) {
                break missingId;
            }

            id = R.id.ll_market_middle;
            LinearLayout llMarketMiddle = ViewBindings.findChildViewById(rootView, id);
            if (llMarketMiddle == null) {
                break missingId;
            }

            id = R.id.ll_market_start;
            LinearLayout llMarketStart = ViewBindings.findChildViewById(rootView, id);
            if (llMarketStart == null) {
                break missingId;
            }

            id = R.id.tv_market_end;
            TextView tvMarketEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketEnd == null) {
                break missingId;
            }

            id = R.id.tv_market_middle;
            TextView tvMarketMiddle = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketMiddle == null) {
                break missingId;
            }

            id = R.id.tv_market_start;
            TextView tvMarketStart = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketStart == null) {
                break missingId;
            }

            id = R.id.tv_price_end;
            TextView tvPriceEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceEnd == null) {
                break missingId;
            }

            id = R.id.tv_price_middle;
            TextView tvPriceMiddle = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceMiddle == null) {
                break missingId;
            }

            id = R.id.tv_price_start;
            TextView tvPriceStart = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceStart == null) {
                break missingId;
            }

            id = R.id.tv_rate_end;
            TextView tvRateEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvRateEnd == null) {
                break missingId;
            }

            id = R.id.tv_rate_middle;
            TextView tvRateMiddle = ViewBindings.findChildViewById(rootView, id);
            if (tvRateMiddle == null) {
                break missingId;
            }

            id = R.id.tv_rate_start;
            TextView tvRateStart = ViewBindings.findChildViewById(rootView, id);
            if (tvRateStart == null) {
                break missingId;
            }

            // Reaching this line means all fifteen lookups succeeded; only the root's type is
            // still unchecked, and the cast checks it.
            return new ViewHomeTopMarketBinding((ConstraintLayout) rootView, ivCoinEnd,
                    ivCoinMiddle, ivCoinStart, llMarketEnd, llMarketMiddle, llMarketStart,
                    tvMarketEnd, tvMarketMiddle, tvMarketStart, tvPriceEnd, tvPriceMiddle,
                    tvPriceStart, tvRateEnd, tvRateMiddle, tvRateStart);
        }
        // id still holds the lookup that failed, and getResourceName turns it into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need not declare or catch it. The message
        // is the fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
