/*
 * Explains the four perpetual order types as an accordion: tapping a label or its arrow opens that
 * type's text and closes any other open one. selectTab keeps at most one section open and tracks
 * it in selectedIndex. getIconForTab and getTextForTab map indexes 0 to 3 to the matching views.
 * Each change runs inside a short AutoTransition so the layout animates while ArrowRotateAnimator
 * turns the arrows.
 */
package com.quarenia.trade.modules.perpetual.introduction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.transition.TransitionManager;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;

import com.quarenia.trade.databinding.ActivityPerpetualOrderTypeIntroductionBinding;
import com.quarenia.trade.utils.ArrowRotateAnimator;
import androidx.transition.AutoTransition;

/**
 * 永续合约订单类型介绍页面
 */
public final class PerpetualOrderTypeIntroductionActivity extends BaseViewBindingActivity<ActivityPerpetualOrderTypeIntroductionBinding> {
    /**
     * Index of the open section, or -1 when none is open. It starts at Java's default of 0, so the
     * limit section counts as open before any tap.
     */
    private int selectedIndex;
    private final AutoTransition transition;

    /**
     * One 200 ms transition is built here and reused for every open and close.
     */
    public PerpetualOrderTypeIntroductionActivity() {
        AutoTransition expandCollapseTransition = new AutoTransition();
        expandCollapseTransition.setDuration(200L);
        transition = expandCollapseTransition;
    }

    private void selectTab(int index) {
        // Starting the transition before changing visibilities lets the framework animate the
        // resulting layout change inside clContent.
        TransitionManager.beginDelayedTransition(binding.clContent, transition);
        // Example: with section 0 open, tapping 1 hides text 0, collapses arrow 0, shows text 1,
        // expands arrow 1 and stores 1. Tapping 1 again hides it, collapses its arrow and stores
        // -1.
        if (selectedIndex == index) {
            getTextForTab(selectedIndex).setVisibility(View.GONE);
            ArrowRotateAnimator.collapse(getIconForTab(selectedIndex));
            selectedIndex = -1;
        } else {
            if (selectedIndex == -1) {
                getTextForTab(index).setVisibility(View.VISIBLE);
            } else {
                getTextForTab(selectedIndex).setVisibility(View.GONE);
                getTextForTab(index).setVisibility(View.VISIBLE);
                ArrowRotateAnimator.collapse(getIconForTab(selectedIndex));
            }
            ArrowRotateAnimator.expand(getIconForTab(index));
            selectedIndex = index;
        }
    }

    /**
     * Returns null for indexes outside 0 to 3. selectTab only looks up the tapped index, or
     * selectedIndex after checking it is not -1, so the lookups stay in range.
     */
    @Nullable
    private ImageView getIconForTab(int index) {
        switch (index) {
            case 0:
                return binding.ivArrowLimit;
            case 1:
                return binding.ivArrowMarket;
            case 2:
                return binding.ivArrowStopLimit;
            case 3:
                return binding.ivArrowStopMarket;
            default:
                return null;
        }
    }

    @Nullable
    private TextView getTextForTab(int index) {
        switch (index) {
            case 0:
                return binding.tvLimitContent;
            case 1:
                return binding.tvMarketContent;
            case 2:
                return binding.tvStopLimitContent;
            case 3:
                return binding.tvStopMarketContent;
            default:
                return null;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The label and the arrow of each row pass the same index, so tapping either one toggles
        // that row.
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvLimitLabel.setOnClickListener(view -> selectTab(0));
        binding.ivArrowLimit.setOnClickListener(view -> selectTab(0));
        binding.tvMarketLabel.setOnClickListener(view -> selectTab(1));
        binding.ivArrowMarket.setOnClickListener(view -> selectTab(1));
        binding.tvStopLimitLabel.setOnClickListener(view -> selectTab(2));
        binding.ivArrowStopLimit.setOnClickListener(view -> selectTab(2));
        binding.tvStopMarketLabel.setOnClickListener(view -> selectTab(3));
        binding.ivArrowStopMarket.setOnClickListener(view -> selectTab(3));
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
