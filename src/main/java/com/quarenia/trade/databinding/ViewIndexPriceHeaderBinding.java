/*
 * Binds the view_index_price_header layout, a LinearLayout root with an ImageView, a LinearLayout
 * and a TextView, to the typed fields ivMarket, llMarket and tvMarket. Both inflate overloads
 * finish in bind, which checks the three ids in order. It either builds the binding or throws
 * naming the first id not found, so a constructed instance has no null field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewIndexPriceHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMarket;

    /**
     * A child LinearLayout found by id. Because the lookup searches only below the root, it is a
     * different view from the one getRoot returns.
     */
    @NonNull
    public final LinearLayout llMarket;

    @NonNull
    public final TextView tvMarket;

    private ViewIndexPriceHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMarket,
            @NonNull LinearLayout llMarket, @NonNull TextView tvMarket) {
        this.rootView = rootView;
        this.ivMarket = ivMarket;
        this.llMarket = llMarket;
        this.tvMarket = tvMarket;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Creates an unattached root with no layout params from a parent; the caller is responsible
     * for placing it.
     */
    @NonNull
    public static ViewIndexPriceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewIndexPriceHeaderBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_index_price_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewIndexPriceHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // Checks run in the order iv_market, ll_market, tv_market. If ll_market and tv_market are
        // both missing, id still holds ll_market when the block is left, and that is the name
        // reported.
        missingId: {
            id = R.id.iv_market;
            ImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
            if (ivMarket == null) {
                break missingId;
            }

            id = R.id.ll_market;
            LinearLayout llMarket = ViewBindings.findChildViewById(rootView, id);
            if (llMarket == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }

            return new ViewIndexPriceHeaderBinding((LinearLayout) rootView, ivMarket, llMarket,
                    tvMarket);
        }
        // Resolves the failed id to its resource name, so the message is readable instead of a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
