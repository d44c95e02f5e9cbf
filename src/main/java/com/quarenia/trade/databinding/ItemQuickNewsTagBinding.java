/*
 * Ties the item_quick_news_tag layout, whose root is a LinearLayout with two TextView children
 * tv_change and tv_coin, to typed fields. Both inflate overloads funnel into bind, which looks
 * each child up once and throws if one is absent, so the private constructor only ever receives
 * references that were found.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemQuickNewsTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvCoin;

    private ItemQuickNewsTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChange,
            @NonNull TextView tvCoin) {
        this.rootView = rootView;
        this.tvChange = tvChange;
        this.tvCoin = tvCoin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuickNewsTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuickNewsTagBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root, not the parent, which is
        // what bind needs; parent only supplies LayoutParams and attaching happens below.
        View root = inflater.inflate(R.layout.item_quick_news_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuickNewsTagBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing one breaks out with its id.
        int id;
        // A break skips the return and reaches the throw with id naming the first absent child,
        // e.g. tv_change when both are missing.
        missingId: {
            id = R.id.tv_change;
            TextView tvChange = ViewBindings.findChildViewById(rootView, id);
            if (tvChange == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            return new ItemQuickNewsTagBinding((LinearLayout) rootView, tvChange, tvCoin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
