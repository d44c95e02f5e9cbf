/*
 * Gives typed access to the views of the activity_perpetual_trial_position_detail layout, so
 * callers don't have to look them up themselves. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes a root inflated elsewhere straight
 * to bind. bind looks up each required child by id in a fixed order and wraps the action bar view
 * in its own ViewActionbar3Binding. It builds an instance only when every lookup succeeds; the
 * first missing id ends the work with an exception naming that id. All fields are final and set
 * once in the private constructor, so an instance always points at the one view tree it was bound
 * to.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class ActivityPerpetualTrialPositionDetailBinding implements ViewBinding {
    /**
     * The inflated layout's top view is kept private and handed out only through getRoot. bind
     * casts it to FrameLayout, so the layout's root must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Unlike the other fields, this is a nested binding rather than a view. bind wraps the view
     * found under R.id.actionbar with ViewActionbar3Binding.bind, and the action bar's own views
     * are reached through it.
     */
    @NonNull
    public final ViewActionbar3Binding actionbar;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvData;

    @NonNull
    public final TextView tvLeverage;

    @NonNull
    public final TextView tvLiqPrice;

    /**
     * Three label fields are typed UnderLineTextView instead of TextView. findChildViewById takes
     * its return type from the local variable it is assigned to, so the layout must hold a view of
     * that type or a subclass under this id, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final UnderLineTextView tvLiqPriceLabel;

    @NonNull
    public final TextView tvMarket;

    @NonNull
    public final TextView tvMaxAmount;

    @NonNull
    public final TextView tvMaxAmountLabel;

    @NonNull
    public final TextView tvMaxVal;

    @NonNull
    public final TextView tvMaxValLabel;

    @NonNull
    public final TextView tvOpenAvgPrice;

    @NonNull
    public final UnderLineTextView tvOpenAvgPriceLabel;

    @NonNull
    public final TextView tvPositionAmount;

    @NonNull
    public final UnderLineTextView tvPositionAmountLabel;

    @NonNull
    public final TextView tvPositionDetail;

    @NonNull
    public final TextView tvSide;

    @NonNull
    public final TextView tvTotalProfit;

    @NonNull
    public final TextView tvTotalProfitLabel;

    @NonNull
    public final TextView tvType;

    /**
     * Private, so instances come only from bind, after every view has been found non-null. The
     * constructor just stores its arguments and does no checks of its own.
     */
    private ActivityPerpetualTrialPositionDetailBinding(@NonNull FrameLayout rootView,
            @NonNull ViewActionbar3Binding actionbar, @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clHeader, @NonNull View dividerLine,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvData,
            @NonNull TextView tvLeverage, @NonNull TextView tvLiqPrice,
            @NonNull UnderLineTextView tvLiqPriceLabel, @NonNull TextView tvMarket,
            @NonNull TextView tvMaxAmount, @NonNull TextView tvMaxAmountLabel,
            @NonNull TextView tvMaxVal, @NonNull TextView tvMaxValLabel,
            @NonNull TextView tvOpenAvgPrice, @NonNull UnderLineTextView tvOpenAvgPriceLabel,
            @NonNull TextView tvPositionAmount, @NonNull UnderLineTextView tvPositionAmountLabel,
            @NonNull TextView tvPositionDetail, @NonNull TextView tvSide,
            @NonNull TextView tvTotalProfit, @NonNull TextView tvTotalProfitLabel,
            @NonNull TextView tvType) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.clContent = clContent;
        this.clHeader = clHeader;
        this.dividerLine = dividerLine;
        this.refreshLayout = refreshLayout;
        this.rvData = rvData;
        this.tvLeverage = tvLeverage;
        this.tvLiqPrice = tvLiqPrice;
        this.tvLiqPriceLabel = tvLiqPriceLabel;
        this.tvMarket = tvMarket;
        this.tvMaxAmount = tvMaxAmount;
        this.tvMaxAmountLabel = tvMaxAmountLabel;
        this.tvMaxVal = tvMaxVal;
        this.tvMaxValLabel = tvMaxValLabel;
        this.tvOpenAvgPrice = tvOpenAvgPrice;
        this.tvOpenAvgPriceLabel = tvOpenAvgPriceLabel;
        this.tvPositionAmount = tvPositionAmount;
        this.tvPositionAmountLabel = tvPositionAmountLabel;
        this.tvPositionDetail = tvPositionDetail;
        this.tvSide = tvSide;
        this.tvTotalProfit = tvTotalProfit;
        this.tvTotalProfitLabel = tvTotalProfitLabel;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPerpetualTrialPositionDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching. The layout's root
        // therefore gets no LayoutParams built from a parent, and the caller must attach getRoot()
        // itself, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPerpetualTrialPositionDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets LayoutInflater build LayoutParams for
        // the root from the parent's type, and leaves the attaching to the next step.
        View root = inflater.inflate(R.layout.activity_perpetual_trial_position_detail, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. The view is added before bind runs, so if an id is missing the exception is
        // thrown with the view already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPerpetualTrialPositionDetailBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // Labeled block: every break jumps past the return to the throw below, and id still holds
        // the id whose lookup just failed.
        missingId: {
            id = R.id.actionbar;
            View actionbar = ViewBindings.findChildViewById(rootView, id);
            // If the action bar is missing, the whole nested body is skipped and control falls out
            // of the block with id equal to R.id.actionbar, so the same exception follows.
            if (actionbar != null) {
                // The action bar is wrapped before the remaining lookups run, so this call happens
                // even when a later id turns out to be missing.
                ViewActionbar3Binding binding_actionbar = ViewActionbar3Binding.bind(actionbar);
                // Each step sets id before searching so that the throw can name it.
                // findChildViewById works like findViewById but never matches rootView itself.
                id = R.id.cl_content;
                ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
                if (clContent == null) {
                    break missingId;
                }

                id = R.id.cl_header;
                ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
                if (clHeader == null) {
                    break missingId;
                }

                id = R.id.divider_line;
                View dividerLine = ViewBindings.findChildViewById(rootView, id);
                if (dividerLine == null) {
                    break missingId;
                }

                id = R.id.refresh_layout;
                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (refreshLayout == null) {
                    break missingId;
                }

                id = R.id.rv_data;
                RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
                if (rvData == null) {
                    break missingId;
                }

                id = R.id.tv_leverage;
                TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
                if (tvLeverage == null) {
                    break missingId;
                }

                id = R.id.tv_liq_price;
                TextView tvLiqPrice = ViewBindings.findChildViewById(rootView, id);
                if (tvLiqPrice == null) {
                    break missingId;
                }

                id = R.id.tv_liq_price_label;
                UnderLineTextView tvLiqPriceLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvLiqPriceLabel == null) {
                    break missingId;
                }

                // Worked case: if the layout lacks tv_market, the lookups before it succeed and id
                // is left at R.id.tv_market. The break then reaches the throw, whose message is
                // "Missing required view with ID: " followed by that id's full resource name.
                id = R.id.tv_market;
                TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
                if (tvMarket == null) {
                    break missingId;
                }

                id = R.id.tv_max_amount;
                TextView tvMaxAmount = ViewBindings.findChildViewById(rootView, id);
                if (tvMaxAmount == null) {
                    break missingId;
                }

                id = R.id.tv_max_amount_label;
                TextView tvMaxAmountLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvMaxAmountLabel == null) {
                    break missingId;
                }

                id = R.id.tv_max_val;
                TextView tvMaxVal = ViewBindings.findChildViewById(rootView, id);
                if (tvMaxVal == null) {
                    break missingId;
                }

                id = R.id.tv_max_val_label;
                TextView tvMaxValLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvMaxValLabel == null) {
                    break missingId;
                }

                id = R.id.tv_open_avg_price;
                TextView tvOpenAvgPrice = ViewBindings.findChildViewById(rootView, id);
                if (tvOpenAvgPrice == null) {
                    break missingId;
                }

                id = R.id.tv_open_avg_price_label;
                UnderLineTextView tvOpenAvgPriceLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvOpenAvgPriceLabel == null) {
                    break missingId;
                }

                id = R.id.tv_position_amount;
                TextView tvPositionAmount = ViewBindings.findChildViewById(rootView, id);
                if (tvPositionAmount == null) {
                    break missingId;
                }

                id = R.id.tv_position_amount_label;
                UnderLineTextView tvPositionAmountLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvPositionAmountLabel == null) {
                    break missingId;
                }

                id = R.id.tv_position_detail;
                TextView tvPositionDetail = ViewBindings.findChildViewById(rootView, id);
                if (tvPositionDetail == null) {
                    break missingId;
                }

                id = R.id.tv_side;
                TextView tvSide = ViewBindings.findChildViewById(rootView, id);
                if (tvSide == null) {
                    break missingId;
                }

                id = R.id.tv_total_profit;
                TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
                if (tvTotalProfit == null) {
                    break missingId;
                }

                id = R.id.tv_total_profit_label;
                TextView tvTotalProfitLabel = ViewBindings.findChildViewById(rootView, id);
                if (tvTotalProfitLabel == null) {
                    break missingId;
                }

                id = R.id.tv_type;
                TextView tvType = ViewBindings.findChildViewById(rootView, id);
                if (tvType == null) {
                    break missingId;
                }

                // Reached only when all twenty-three lookups have succeeded. The cast requires the
                // layout's root to be a FrameLayout; otherwise a ClassCastException is thrown here
                // instead of the NullPointerException below.
                return new ActivityPerpetualTrialPositionDetailBinding((FrameLayout) rootView,
                        binding_actionbar, clContent, clHeader, dividerLine, refreshLayout, rvData,
                        tvLeverage, tvLiqPrice, tvLiqPriceLabel, tvMarket, tvMaxAmount,
                        tvMaxAmountLabel, tvMaxVal, tvMaxValLabel, tvOpenAvgPrice,
                        tvOpenAvgPriceLabel, tvPositionAmount, tvPositionAmountLabel,
                        tvPositionDetail, tvSide, tvTotalProfit, tvTotalProfitLabel, tvType);
            }
        }
        // getResourceName returns the full package:type/entry form of the id. It throws
        // Resources.NotFoundException if these resources don't know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown although nothing was dereferenced, so callers get one
        // exception type for any missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
