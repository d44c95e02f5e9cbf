/*
 * Shows an introduction screen with three tabs whose description texts expand and collapse when
 * the tab's title or icon is clicked. Every click goes through selectTab, which hides the
 * previously open description before showing a new one, so it leaves at most one open. It fades
 * these changes through one shared FadeTransition and starts or stops the matching icon animation
 * through IconAnimationHelper. selectedTab holds the open index, and getTabTextView and
 * getIconView map that index to views of the binding created in createContentView.
 */
package com.quarenia.trade.modules.contract.perpetual.introduction;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;

import com.quarenia.trade.databinding.ActivityPerpetualTriggerPriceTypeIntroductionBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.quarenia.trade.modules.contract.perpetual.introduction.FadeTransition;
import com.quarenia.trade.utils.IconAnimationHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PerpetualTriggerPriceTypeIntroductionActivity extends BaseViewBindingActivity {

    public static final Companion Companion = new Companion(null);
    // -1 while no tab description is expanded
    private int selectedTab = 0;
    /**
     * Shared by every selectTab call, so all expand and collapse changes use the same fade
     * settings.
     */
    private final FadeTransition transition = new FadeTransition();
    private ActivityPerpetualTriggerPriceTypeIntroductionBinding binding;

    {
        // Each visibility change inside the container fades over 200 ms.
        transition.setDuration(200);
        Unit unit = Unit.INSTANCE;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Launches the screen with no extras, since it reads none.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, PerpetualTriggerPriceTypeIntroductionActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        // Each tab's title and icon call selectTab with the same index, so clicking either one
        // toggles that tab.
        binding.backButton.setOnClickListener(view -> onBackClick(this, view));
        binding.firstTabTitle.setOnClickListener(view -> onFirstTabTitleClick(this, view));
        binding.firstTabIcon.setOnClickListener(view -> onFirstTabIconClick(this, view));
        binding.secondTabTitle.setOnClickListener(view -> onSecondTabTitleClick(this, view));
        binding.secondTabIcon.setOnClickListener(view -> onSecondTabIconClick(this, view));
        binding.thirdTabTitle.setOnClickListener(view -> onThirdTabTitleClick(this, view));
        binding.thirdTabIcon.setOnClickListener(view -> onThirdTabIconClick(this, view));
    }

    @Override
    protected View createContentView() {
        // initView reads binding, so this must have run before it or every listener call would
        // fail on a null binding.
        binding = ActivityPerpetualTriggerPriceTypeIntroductionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private static void onBackClick(PerpetualTriggerPriceTypeIntroductionActivity activity, View view) {
        activity.finish();
    }

    private static void onFirstTabTitleClick(PerpetualTriggerPriceTypeIntroductionActivity activity, View view) {
        activity.selectTab(0);
    }

    private static void onFirstTabIconClick(PerpetualTriggerPriceTypeIntroductionActivity activity, View view) {
        activity.selectTab(0);
    }

    private static void onSecondTabTitleClick(PerpetualTriggerPriceTypeIntroductionActivity activity, View view) {
        activity.selectTab(1);
    }

    private static void onSecondTabIconClick(PerpetualTriggerPriceTypeIntroductionActivity activity, View view) {
        activity.selectTab(1);
    }

    private static void onThirdTabTitleClick(PerpetualTriggerPriceTypeIntroductionActivity activity, View view) {
        activity.selectTab(2);
    }

    private static void onThirdTabIconClick(PerpetualTriggerPriceTypeIntroductionActivity activity, View view) {
        activity.selectTab(2);
    }

    /**
     * Toggles a tab: clicking the open tab closes it and sets selectedTab to -1, and clicking
     * another tab moves the open state to it. Example: with tab 1 open, clicking tab 2 hides
     * description 1, shows description 2, stops icon 1, starts icon 2 and sets selectedTab to 2.
     * Because selectedTab starts at 0, a first click on tab 0 takes the closing branch.
     */
    private void selectTab(int tabIndex) {
        // Must come before the visibility changes below; the transition records the current layout
        // and then animates what changes after this call.
        TransitionManager.beginDelayedTransition(binding.container, transition);
        if (selectedTab == tabIndex) {
            getTabTextView(selectedTab).setVisibility(View.GONE);
            IconAnimationHelper.stop(getIconView(selectedTab));
            selectedTab = -1;
        } else {
            // With nothing open there is no description to hide and no icon to stop.
            if (selectedTab == -1) {
                getTabTextView(tabIndex).setVisibility(View.VISIBLE);
            } else {
                getTabTextView(selectedTab).setVisibility(View.GONE);
                getTabTextView(tabIndex).setVisibility(View.VISIBLE);
                IconAnimationHelper.stop(getIconView(selectedTab));
            }
            IconAnimationHelper.start(getIconView(tabIndex));
            selectedTab = tabIndex;
        }
    }

    /**
     * Only 0, 1 and 2 map to views; any other index returns null. selectTab never passes -1,
     * because it checks for -1 before using selectedTab.
     */
    private ImageView getIconView(int tabIndex) {
        switch (tabIndex) {
            case 0:
                return binding.firstTabIcon;
            case 1:
                return binding.secondTabIcon;
            case 2:
                return binding.thirdTabIcon;
            default:
                return null;
        }
    }

    private TextView getTabTextView(int tabIndex) {
        switch (tabIndex) {
            case 0:
                return binding.firstTabDescription;
            case 1:
                return binding.secondTabDescription;
            case 2:
                return binding.thirdTabDescription;
            default:
                return null;
        }
    }
}
