/*
 * Binds the auto-invest share popup layout, whose root is a FrameLayout, to typed fields for a
 * time block, content containers, an asset image, several text views and a nested common-bottom
 * binding. The inflate overloads parse the layout and pass the root to bind. bind walks the child
 * ids in a fixed order, hands the included section to IncludeShareCommonBottomBinding.bind, and
 * throws naming the first id it cannot find. The root serves as both rootView and flContent, so
 * getRoot and flContent return the same object.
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

public final class PopupWindowAutoInvestShareBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clTime;

    /**
     * Holds the root FrameLayout itself, the same instance getRoot returns, not a separate child.
     */
    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout flPositionContent;

    /**
     * Built by the nested binding from the included view, so the bottom section's own views are
     * reached through this object rather than through fields of this class.
     */
    @NonNull
    public final IncludeShareCommonBottomBinding includeShareCommonBottom;

    /**
     * Kept as a plain View because bind never casts it, so any widget class carrying this id
     * passes the check.
     */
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

    private PopupWindowAutoInvestShareBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clTime, @NonNull FrameLayout flContent, @NonNull FrameLayout flPositionContent, @NonNull IncludeShareCommonBottomBinding includeShareCommonBottom, @NonNull View indicator, @NonNull ImageView ivAsset, @NonNull LinearLayout llContent, @NonNull TextView tvDuration, @NonNull TextView tvMarket, @NonNull TextView tvProfitRate, @NonNull TextView tvTimeLabel) {
        this.rootView = rootView;
        this.clTime = clTime;
        this.flContent = flContent;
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

    @NonNull
    public static PopupWindowAutoInvestShareBinding bind(@NonNull View view) {
        // Tracks the id currently being looked up so a missing view can be reported by name
        int id = R.id.cl_time;
        // cl_time is checked before the root cast below, so a missing cl_time is reported even
        // when the root is not a FrameLayout.
        ConstraintLayout clTime = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_time);
        if (clTime != null) {
            // The root is taken as fl_content directly, with no id lookup, so no child with that
            // id is needed; the cast throws ClassCastException if the root is another type.
            FrameLayout flContent = (FrameLayout) view;
            id = R.id.fl_position_content;
            FrameLayout flPositionContent = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_position_content);
            if (flPositionContent != null) {
                id = R.id.include_share_common_bottom;
                // Found as a plain View because only the nested binding knows the included
                // layout's inner structure.
                View includeView = ViewBindings.findChildViewById(view, R.id.include_share_common_bottom);
                if (includeView != null) {
                    IncludeShareCommonBottomBinding includeShareCommonBottom = IncludeShareCommonBottomBinding.bind(includeView);
                    id = R.id.indicator;
                    View indicator = ViewBindings.findChildViewById(view, R.id.indicator);
                    if (indicator != null) {
                        id = R.id.iv_asset;
                        ImageView ivAsset = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_asset);
                        if (ivAsset != null) {
                            id = R.id.ll_content;
                            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_content);
                            if (llContent != null) {
                                id = R.id.tv_duration;
                                TextView tvDuration = (TextView) ViewBindings.findChildViewById(view, R.id.tv_duration);
                                if (tvDuration != null) {
                                    id = R.id.tv_market;
                                    TextView tvMarket = (TextView) ViewBindings.findChildViewById(view, R.id.tv_market);
                                    if (tvMarket != null) {
                                        id = R.id.tv_profit_rate;
                                        TextView tvProfitRate = (TextView) ViewBindings.findChildViewById(view, R.id.tv_profit_rate);
                                        if (tvProfitRate != null) {
                                            id = R.id.tv_time_label;
                                            TextView tvTimeLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_time_label);
                                            if (tvTimeLabel != null) {
                                                // flContent is passed twice, first as rootView and
                                                // then as the flContent field, which is why both
                                                // refer to one view.
                                                return new PopupWindowAutoInvestShareBinding(flContent, clTime, flContent, flPositionContent, includeShareCommonBottom, indicator, ivAsset, llContent, tvDuration, tvMarket, tvProfitRate, tvTimeLabel);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through the enclosing ifs to this throw with id set to that
        // lookup; for example, if iv_asset, ll_content and tv_duration were found but tv_market
        // was not, the message names tv_market.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PopupWindowAutoInvestShareBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, no parent generates layout params from the root's layout_
        // attributes, so callers that need those params should use the three-argument overload.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopupWindowAutoInvestShareBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here; adding the view afterward keeps the returned binding
        // rooted at the popup view rather than at the parent.
        View root = layoutInflater.inflate(R.layout.popup_window_auto_invest_share, viewGroup, false);
        if (attachToParent) {
            // attachToParent true requires a non-null viewGroup, since addView is called on it
            // directly.
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
