/*
 * Binds the fragment_p2p_advertise layout. inflate builds the tree and passes the root to bind,
 * which fetches six required descendants: two icons, a list and three TextWithDrawableView labels.
 * It wraps them together with the root. The root is cast to SwipeRefreshLayout and stored twice,
 * as rootView and as refreshLayout. bind fails fast: the first required ID it cannot find ends the
 * search and becomes a NullPointerException naming that resource, so the later lookups never run.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class FragmentP2pAdvertiseBinding implements ViewBinding {
    /**
     * Returned by getRoot; its narrower type lets callers use the refresh-layout API without a
     * cast.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final ImageView coinIcon;

    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final RecyclerView advertiseList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextWithDrawableView amountsLimitText;

    @NonNull
    public final TextWithDrawableView coinTypeText;

    @NonNull
    public final TextWithDrawableView payChannelsText;

    private FragmentP2pAdvertiseBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull ImageView coinIcon, @NonNull ImageView filterIcon,
            @NonNull RecyclerView advertiseList, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextWithDrawableView amountsLimitText,
            @NonNull TextWithDrawableView coinTypeText,
            @NonNull TextWithDrawableView payChannelsText) {
        this.rootView = rootView;
        this.coinIcon = coinIcon;
        this.filterIcon = filterIcon;
        this.advertiseList = advertiseList;
        this.refreshLayout = refreshLayout;
        this.amountsLimitText = amountsLimitText;
        this.coinTypeText = coinTypeText;
        this.payChannelsText = payChannelsText;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentP2pAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent form: the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentP2pAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only shapes the layout params;
        // attaching is done by hand just below.
        View root = inflater.inflate(R.layout.fragment_p2p_advertise, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, addView throws NullPointerException, so
            // callers passing true must also pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentP2pAdvertiseBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the constructor's argument order, and only the first absent view is
        // reported. For example, if iv_filter and rv_advertise are both missing, the message names
        // iv_filter.
        missingId: {
            // findChildViewById searches below the root, and its result is cast to the declared
            // type. An ID placed on a different widget class therefore fails with
            // ClassCastException, not with the missing-ID message.
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, R.id.iv_coin_icon);
            if (coinIcon == null) {
                id = R.id.iv_coin_icon;
                break missingId;
            }

            ImageView filterIcon = ViewBindings.findChildViewById(rootView, R.id.iv_filter);
            if (filterIcon == null) {
                id = R.id.iv_filter;
                break missingId;
            }

            RecyclerView advertiseList = ViewBindings.findChildViewById(rootView, R.id.rv_advertise);
            if (advertiseList == null) {
                id = R.id.rv_advertise;
                break missingId;
            }

            // No lookup: the root itself is the refresh layout, and a root of another class throws
            // ClassCastException here.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            TextWithDrawableView amountsLimitText = ViewBindings.findChildViewById(rootView, R.id.tv_amounts_limit);
            if (amountsLimitText == null) {
                id = R.id.tv_amounts_limit;
                break missingId;
            }

            TextWithDrawableView coinTypeText = ViewBindings.findChildViewById(rootView, R.id.tv_coin_type);
            if (coinTypeText == null) {
                id = R.id.tv_coin_type;
                break missingId;
            }

            TextWithDrawableView payChannelsText = ViewBindings.findChildViewById(rootView, R.id.tv_pay_channels);
            if (payChannelsText == null) {
                id = R.id.tv_pay_channels;
                break missingId;
            }

            return new FragmentP2pAdvertiseBinding((SwipeRefreshLayout) rootView, coinIcon,
                    filterIcon, advertiseList, refreshLayout, amountsLimitText, coinTypeText,
                    payChannelsText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
