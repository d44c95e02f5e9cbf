package com.quarenia.trade.modules.perpetual.introduction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.transition.TransitionManager;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;

import com.quarenia.trade.databinding.ActivityPerpetualOrderTypeIntroductionBinding;
import com.quarenia.trade.utils.ArrowRotateAnimator;
import com.quarenia.trade.modules.perpetual.introduction.ExpandCollapseTransition;

/**
 * 永续合约订单类型介绍页面
 */
public final class PerpetualOrderTypeIntroductionActivity extends BaseViewBindingActivity {
    private ActivityPerpetualOrderTypeIntroductionBinding binding;
    /**
     * -1 means no section is open, and 0 to 3 is the open section. A new instance starts at 0.
     */
    private int selectedIndex;
    private final ExpandCollapseTransition transition;

    /**
     * A single transition with a 200 ms duration is built once and reused for every toggle.
     */
    public PerpetualOrderTypeIntroductionActivity() {
        ExpandCollapseTransition expandCollapseTransition = new ExpandCollapseTransition();
        expandCollapseTransition.setDuration(200L);
        transition = expandCollapseTransition;
    }

    /**
     * Works like an accordion, with at most one section open. Tapping the open section closes it,
     * and tapping another one swaps them. The transition starts before the visibility changes so
     * that those changes animate.
     */
    private void selectTab(int index) {
        TransitionManager.beginDelayedTransition(binding.container, transition);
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
     * Only indexes 0 to 3 map to views; any other index returns null.
     */
    @Nullable
    private ImageView getIconForTab(int index) {
        switch (index) {
            case 0:
                return binding.arrow1;
            case 1:
                return binding.arrow2;
            case 2:
                return binding.arrow3;
            case 3:
                return binding.arrow4;
            default:
                return null;
        }
    }

    @Nullable
    private TextView getTextForTab(int index) {
        switch (index) {
            case 0:
                return binding.content1;
            case 1:
                return binding.content2;
            case 2:
                return binding.content3;
            case 3:
                return binding.content4;
            default:
                return null;
        }
    }

    @Override
    protected void initView() {
        binding.back.setOnClickListener(view -> finish());
        // The header and the arrow of each section toggle the same index.
        binding.header1.setOnClickListener(view -> selectTab(0));
        binding.arrow1.setOnClickListener(view -> selectTab(0));
        binding.header2.setOnClickListener(view -> selectTab(1));
        binding.arrow2.setOnClickListener(view -> selectTab(1));
        binding.header3.setOnClickListener(view -> selectTab(2));
        binding.arrow3.setOnClickListener(view -> selectTab(2));
        binding.header4.setOnClickListener(view -> selectTab(3));
        binding.arrow4.setOnClickListener(view -> selectTab(3));
    }

    @Override
    protected View createContentView() {
        binding = ActivityPerpetualOrderTypeIntroductionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
