/*
 * Keeps typed references to the views of the popup_window_spot_grid_share layout, so callers reach
 * them without repeated lookups. Callers either inflate the layout with an inflate overload, which
 * passes the new root to bind, or hand an existing root straight to bind. bind looks up each
 * required child by id in a fixed order and builds the nested IncludeShareCommonBottomBinding for
 * the included bottom section. It throws at the first id it cannot find, so any instance it
 * returns has every field set, each final and assigned once.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupWindowSpotGridShareBinding implements ViewBinding {
    /**
     * The inflated root. bind casts it to FrameLayout, so the layout's top element must be a
     * FrameLayout or bind fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clTime;

    /**
     * The same object as rootView: bind takes it from the root itself, not from an id lookup.
     */
    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final FrameLayout flPositionContent;

    /**
     * Wraps the included bottom section; its own views are resolved by
     * IncludeShareCommonBottomBinding.bind on the included view.
     */
    @NonNull
    public final IncludeShareCommonBottomBinding includeShareCommonBottom;

    @NonNull
    public final View indicator;

    @NonNull
    public final ImageView ivAsset;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvMarket;

    @NonNull
    public final TextView tvProfitRate;

    @NonNull
    public final TextView tvTimeLabel;

    /**
     * Called only from bind, after every lookup has succeeded, which is what lets each parameter
     * be marked non-null.
     */
    private PopupWindowSpotGridShareBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clTime,
                                            @NonNull FrameLayout flRoot,
                                            @NonNull FrameLayout flPositionContent,
                                            @NonNull IncludeShareCommonBottomBinding includeShareCommonBottom,
                                            @NonNull View indicator, @NonNull ImageView ivAsset,
                                            @NonNull LinearLayout llContent, @NonNull TextView tvDuration,
                                            @NonNull TextView tvMarket, @NonNull TextView tvProfitRate,
                                            @NonNull TextView tvTimeLabel) {
        this.rootView = rootView;
        this.clTime = clTime;
        this.flRoot = flRoot;
        this.flPositionContent = flPositionContent;
        this.includeShareCommonBottom = includeShareCommonBottom;
        this.indicator = indicator;
        this.ivAsset = ivAsset;
        this.llContent = llContent;
        this.tvDuration = tvDuration;
        this.tvMarket = tvMarket;
        this.tvProfitRate = tvProfitRate;
        this.tvTimeLabel = tvTimeLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupWindowSpotGridShareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays unattached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWindowSpotGridShareBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_window_spot_grid_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWindowSpotGridShareBinding bind(@NonNull View rootView) {
        // Holds the last id tried, so when the block is left early it names the view that was not
        // found.
        int id;
        // Every failed lookup breaks out of this labeled block; only a full pass reaches the
        // return inside it.
        missingId:
        {
            id = R.id.cl_time;
            // The lookup searches the root's descendants. If the view with this id has a different
            // type, the cast throws ClassCastException instead of taking the missing-id path.
            ConstraintLayout clTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTime == null) {
                break missingId;
            }
            // Needs no null check. id still holds the cl_time id here, which is harmless because
            // nothing below can fail on this step.
            FrameLayout flRoot = (FrameLayout) rootView;
            id = R.id.fl_position_content;
            FrameLayout flPositionContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flPositionContent == null) {
                break missingId;
            }
            id = R.id.include_share_common_bottom;
            View includeShareCommonBottom = ViewBindings.findChildViewById(rootView, id);
            if (includeShareCommonBottom == null) {
                break missingId;
            }
            // Bound as soon as the include is found. If the nested bind throws, that happens
            // before any later id here is checked.
            IncludeShareCommonBottomBinding includeShareCommonBottomBinding = IncludeShareCommonBottomBinding.bind(includeShareCommonBottom);
            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.iv_asset;
            ImageView ivAsset = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAsset == null) {
                break missingId;
            }
            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.tv_duration;
            TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }
            id = R.id.tv_market;
            TextView tvMarket = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }
            id = R.id.tv_profit_rate;
            TextView tvProfitRate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProfitRate == null) {
                break missingId;
            }
            id = R.id.tv_time_label;
            TextView tvTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLabel == null) {
                break missingId;
            }
            // rootView is cast again to the FrameLayout type that getRoot declares.
            return new PopupWindowSpotGridShareBinding((FrameLayout) rootView, clTime, flRoot, flPositionContent,
                    includeShareCommonBottomBinding, indicator, ivAsset, llContent, tvDuration, tvMarket,
                    tvProfitRate, tvTimeLabel);
        }
        // For example, if tv_market is absent, id still holds R.id.tv_market, and the message is
        // the fixed prefix followed by its full resource name in the package:id/tv_market form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
