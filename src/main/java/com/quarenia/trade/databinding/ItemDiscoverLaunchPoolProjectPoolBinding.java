/*
 * Binds the views of the item_discover_launch_pool_project_pool layout to typed fields, so callers
 * reach each child without their own lookups. The inflate overloads build the view tree from that
 * layout, optionally add it to a parent, and pass its root to bind. bind finds sixteen children by
 * ID and hands them, with the root, to the private constructor. The resulting object only holds
 * final references, and getRoot gives back the root ConstraintLayout. A layout lacking any of the
 * sixteen IDs makes bind throw rather than return a partial binding.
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
import com.quarenia.uicommon.view.button.FillButton;

public final class ItemDiscoverLaunchPoolProjectPoolBinding implements ViewBinding {
    /**
     * Exposed through getRoot rather than as a public field; it is the same view object bind
     * received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The child under btn_view must be a FillButton: the assignment in bind casts the found view,
     * so a different type throws ClassCastException there.
     */
    @NonNull
    public final FillButton btnView;
    @NonNull
    public final ConstraintLayout iconsLayout;
    @NonNull
    public final ImageView rewardIcon;
    @NonNull
    public final ImageView stakeIcon;
    @NonNull
    public final LinearLayout estimateAprLayout;
    @NonNull
    public final LinearLayout rewardsLayout;
    @NonNull
    public final LinearLayout totalStakingAmountLayout;
    @NonNull
    public final TextView estimateAprText;
    @NonNull
    public final TextView estimateAprLabel;
    @NonNull
    public final TextView rewardsText;
    @NonNull
    public final TextView rewardsLabel;
    @NonNull
    public final TextView stakeAssetText;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final TextView totalStakingAmountText;
    @NonNull
    public final TextView totalStakingAmountLabel;
    /**
     * Declared as plain View, so any view class under view_stake_outline satisfies bind.
     */
    @NonNull
    public final View stakeOutlineView;

    private ItemDiscoverLaunchPoolProjectPoolBinding(@NonNull ConstraintLayout rootView, @NonNull FillButton btnView,
            @NonNull ConstraintLayout iconsLayout, @NonNull ImageView rewardIcon, @NonNull ImageView stakeIcon,
            @NonNull LinearLayout estimateAprLayout, @NonNull LinearLayout rewardsLayout,
            @NonNull LinearLayout totalStakingAmountLayout, @NonNull TextView estimateAprText,
            @NonNull TextView estimateAprLabel, @NonNull TextView rewardsText, @NonNull TextView rewardsLabel,
            @NonNull TextView stakeAssetText, @NonNull TextView tipsText, @NonNull TextView totalStakingAmountText,
            @NonNull TextView totalStakingAmountLabel, @NonNull View stakeOutlineView) {
        this.rootView = rootView;
        this.btnView = btnView;
        this.iconsLayout = iconsLayout;
        this.rewardIcon = rewardIcon;
        this.stakeIcon = stakeIcon;
        this.estimateAprLayout = estimateAprLayout;
        this.rewardsLayout = rewardsLayout;
        this.totalStakingAmountLayout = totalStakingAmountLayout;
        this.estimateAprText = estimateAprText;
        this.estimateAprLabel = estimateAprLabel;
        this.rewardsText = rewardsText;
        this.rewardsLabel = rewardsLabel;
        this.stakeAssetText = stakeAssetText;
        this.tipsText = tipsText;
        this.totalStakingAmountText = totalStakingAmountText;
        this.totalStakingAmountLabel = totalStakingAmountLabel;
        this.stakeOutlineView = stakeOutlineView;
    }

    @NonNull
    public static ItemDiscoverLaunchPoolProjectPoolBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by its ID.
        int id;
        // id is declared outside the labeled block so its last assigned value survives a break and
        // feeds the single error path below.
        missingId: {
            // Lookups run in this fixed order, so when several IDs are absent only the first in
            // this sequence is named in the error.
            id = R.id.btn_view;
            FillButton btnView = ViewBindings.findChildViewById(rootView, id);
            if (btnView == null) {
                break missingId;
            }

            id = R.id.cl_icons;
            ConstraintLayout iconsLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconsLayout == null) {
                break missingId;
            }

            id = R.id.iv_reward;
            ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
            if (rewardIcon == null) {
                break missingId;
            }

            // Example: if the layout lacked iv_stake, the three lookups above succeed, this one
            // returns null, the break leaves id equal to R.id.iv_stake, and the exception message
            // ends in id/iv_stake.
            id = R.id.iv_stake;
            ImageView stakeIcon = ViewBindings.findChildViewById(rootView, id);
            if (stakeIcon == null) {
                break missingId;
            }

            id = R.id.ll_estimate_apr;
            LinearLayout estimateAprLayout = ViewBindings.findChildViewById(rootView, id);
            if (estimateAprLayout == null) {
                break missingId;
            }

            id = R.id.ll_rewards;
            LinearLayout rewardsLayout = ViewBindings.findChildViewById(rootView, id);
            if (rewardsLayout == null) {
                break missingId;
            }

            id = R.id.ll_total_staking_amount;
            LinearLayout totalStakingAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (totalStakingAmountLayout == null) {
                break missingId;
            }

            id = R.id.tv_estimate_apr;
            TextView estimateAprText = ViewBindings.findChildViewById(rootView, id);
            if (estimateAprText == null) {
                break missingId;
            }

            id = R.id.tv_estimate_apr_label;
            TextView estimateAprLabel = ViewBindings.findChildViewById(rootView, id);
            if (estimateAprLabel == null) {
                break missingId;
            }

            id = R.id.tv_rewards;
            TextView rewardsText = ViewBindings.findChildViewById(rootView, id);
            if (rewardsText == null) {
                break missingId;
            }

            id = R.id.tv_rewards_label;
            TextView rewardsLabel = ViewBindings.findChildViewById(rootView, id);
            if (rewardsLabel == null) {
                break missingId;
            }

            id = R.id.tv_stake_asset;
            TextView stakeAssetText = ViewBindings.findChildViewById(rootView, id);
            if (stakeAssetText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.tv_total_staking_amount;
            TextView totalStakingAmountText = ViewBindings.findChildViewById(rootView, id);
            if (totalStakingAmountText == null) {
                break missingId;
            }

            id = R.id.tv_total_staking_amount_label;
            TextView totalStakingAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (totalStakingAmountLabel == null) {
                break missingId;
            }

            id = R.id.view_stake_outline;
            View stakeOutlineView = ViewBindings.findChildViewById(rootView, id);
            if (stakeOutlineView == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null; the cast then requires the
            // root itself to be a ConstraintLayout.
            return new ItemDiscoverLaunchPoolProjectPoolBinding((ConstraintLayout) rootView, btnView, iconsLayout,
                    rewardIcon, stakeIcon, estimateAprLayout, rewardsLayout, totalStakingAmountLayout,
                    estimateAprText, estimateAprLabel, rewardsText, rewardsLabel, stakeAssetText, tipsText,
                    totalStakingAmountText, totalStakingAmountLabel, stakeOutlineView);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message is
        // readable; it runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemDiscoverLaunchPoolProjectPoolBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscoverLaunchPoolProjectPoolBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because inflate would otherwise
        // return the parent; adding the view below keeps root pointing at the layout's own top
        // view for bind.
        View root = inflater.inflate(R.layout.item_discover_launch_pool_project_pool, parent, false);
        // Choosing true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a layout missing an ID throws with the view already
        // added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that was passed to bind; after inflate, that is the layout's top view,
        // not parent.
        return rootView;
    }
}
