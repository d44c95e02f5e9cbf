/*
 * Binds the views of the include_trade_actionbar layout to typed fields. The layout's root is a
 * ConstraintLayout, exposed both through getRoot and as rootLayout. bind looks up four ImageViews,
 * a DigitalFontTextView and a TextView by id in a fixed order. It throws with the resource name of
 * the first one that is absent.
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

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Obtained only through bind, since the constructor is private; every public field is non-null on
 * an instance.
 */
public final class IncludeTradeActionbarBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same root object here and as rootLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same view as rootView, obtained by casting the root in bind rather than by a lookup.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivActivity;

    @NonNull
    public final ImageView ivKline;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSwitchMarket;

    @NonNull
    public final DigitalFontTextView tvChange;

    @NonNull
    public final TextView tvMarket;

    private IncludeTradeActionbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivActivity,
            @NonNull ImageView ivKline, @NonNull ImageView ivMore, @NonNull ImageView ivSwitchMarket,
            @NonNull DigitalFontTextView tvChange, @NonNull TextView tvMarket) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.ivActivity = ivActivity;
        this.ivKline = ivKline;
        this.ivMore = ivMore;
        this.ivSwitchMarket = ivSwitchMarket;
        this.tvChange = tvChange;
        this.tvMarket = tvMarket;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeTradeActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeTradeActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the root is added to parent below only when asked,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.include_trade_actionbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeTradeActionbarBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was looked up last.
        int id;
        missingId: {
            // findChildViewById searches below the root, so the root is taken by cast; a root that
            // is not a ConstraintLayout throws ClassCastException before any lookup.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // id is set before each lookup so that leaving the block reports the view just tried,
            // such as R.id.iv_kline when iv_activity was found but iv_kline was not.
            id = R.id.iv_activity;
            ImageView ivActivity = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_activity);
            if (ivActivity == null) {
                break missingId;
            }

            id = R.id.iv_kline;
            ImageView ivKline = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_kline);
            if (ivKline == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_more);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_switch_market;
            ImageView ivSwitchMarket = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_switch_market);
            if (ivSwitchMarket == null) {
                break missingId;
            }

            id = R.id.tv_change;
            // The cast requires tv_change to be a DigitalFontTextView; a plain TextView with that
            // id throws ClassCastException.
            DigitalFontTextView tvChange = (DigitalFontTextView) ViewBindings.findChildViewById(rootView,
                    R.id.tv_change);
            if (tvChange == null) {
                break missingId;
            }

            id = R.id.tv_market;
            TextView tvMarket = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_market);
            if (tvMarket == null) {
                break missingId;
            }

            // Reached when all six lookups succeeded; rootView and rootLayout receive the same
            // root.
            return new IncludeTradeActionbarBinding((ConstraintLayout) rootView, rootLayout, ivActivity,
                    ivKline, ivMore, ivSwitchMarket, tvChange, tvMarket);
        }
        // Converts the last tried id into a full resource name, such as package:id/tv_market, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
