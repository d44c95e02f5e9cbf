/*
 * Shows an introduction screen of four collapsible sections, each with a title, an icon and a
 * description. A tap on a section's title or icon goes to selectTab, which keeps at most one
 * description visible and animates the icons of the sections that open and close. Visibility
 * changes inside contentContainer fade through one 200 ms transition. Other screens open it with
 * LAUNCHER.start.
 */
package com.quarenia.trade.modules.contract.perpetual.introduction;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;

import com.quarenia.trade.modules.contract.perpetual.introduction.FadeTransition;
import com.quarenia.trade.utils.IconAnimationHelper;
import com.quarenia.trade.databinding.ActivityPerpetualEffectiveTimeTypeIntroductionBinding;

public final class PerpetualEffectiveTimeTypeIntroductionActivity extends BaseViewBindingActivity {

    /**
     * The private constructor leaves LAUNCHER as the only instance. start needs only a Context and
     * puts no extras on the intent.
     */
    public static final class Launcher {

        private Launcher() {
        }

        public void start(Context context) {
            Intent intent = new Intent(context, PerpetualEffectiveTimeTypeIntroductionActivity.class);
            context.startActivity(intent);
        }
    }

    public static final Launcher LAUNCHER = new Launcher();

    private ActivityPerpetualEffectiveTimeTypeIntroductionBinding binding;

    /**
     * Index of the expanded section, or -1 when none is expanded. It starts at 0, so the code
     * treats the first section as expanded at launch, and a first tap on it collapses it.
     */
    private int selectedTab;
    /**
     * Shared by every selectTab call. The instance initializer below sets its 200 ms duration
     * once.
     */
    private final FadeTransition transition = new FadeTransition();

    {
        transition.setDuration(200L);
    }

    @Override
    protected View createContentView() {
        binding = ActivityPerpetualEffectiveTimeTypeIntroductionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.closeButton.setOnClickListener(this::onCloseClick);

        binding.firstTitle.setOnClickListener(this::onFirstTextClick);
        binding.firstIcon.setOnClickListener(this::onFirstIconClick);

        binding.secondTitle.setOnClickListener(this::onSecondTextClick);
        binding.secondIcon.setOnClickListener(this::onSecondIconClick);

        binding.thirdTitle.setOnClickListener(this::onThirdTextClick);
        binding.thirdIcon.setOnClickListener(this::onThirdIconClick);

        binding.fourthTitle.setOnClickListener(this::onFourthTextClick);
        binding.fourthIcon.setOnClickListener(this::onFourthIconClick);
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onFirstTextClick(View v) {
        selectTab(0);
    }

    private void onFirstIconClick(View v) {
        selectTab(0);
    }

    private void onSecondTextClick(View v) {
        selectTab(1);
    }

    private void onSecondIconClick(View v) {
        selectTab(1);
    }

    private void onThirdTextClick(View v) {
        selectTab(2);
    }

    private void onThirdIconClick(View v) {
        selectTab(2);
    }

    private void onFourthTextClick(View v) {
        selectTab(3);
    }

    private void onFourthIconClick(View v) {
        selectTab(3);
    }

    // Toggles the section at index; -1 means no section is expanded
    private void selectTab(int index) {
        // Must come before the visibility changes, so the transition records the layout before
        // them and fades to the new one.
        TransitionManager.beginDelayedTransition(binding.contentContainer, transition);

        // Tapping the open section closes it and leaves none expanded.
        if (selectedTab == index) {
            TextView tv = getTextViewAt(selectedTab);
            tv.setVisibility(View.GONE);
            IconAnimationHelper.animateCollapse(getIconAt(selectedTab));
            selectedTab = -1;
        } else {
            // With nothing open, only the new description is shown and there is no icon to
            // collapse.
            if (selectedTab == -1) {
                TextView tv = getTextViewAt(index);
                tv.setVisibility(View.VISIBLE);
            } else {
                // When switching, the old description is hidden and its icon collapsed, so only
                // the new one remains visible.
                TextView tv = getTextViewAt(selectedTab);
                tv.setVisibility(View.GONE);

                tv = getTextViewAt(index);
                tv.setVisibility(View.VISIBLE);
                IconAnimationHelper.animateCollapse(getIconAt(selectedTab));
            }
            // Runs on both opening paths, so the chosen section's icon always animates open.
            IconAnimationHelper.animateExpand(getIconAt(index));
            selectedTab = index;
        }
    }

    /**
     * Returns null outside 0 to 3. selectTab only passes 0 to 3, because its handlers use those
     * indexes and selectedTab is read only when it is not -1.
     */
    private ImageView getIconAt(int index) {
        switch (index) {
            case 0:
                return binding.firstIcon;
            case 1:
                return binding.secondIcon;
            case 2:
                return binding.thirdIcon;
            case 3:
                return binding.fourthIcon;
        }
        return null;
    }

    /**
     * Uses the same index mapping as getIconAt, so each description stays paired with its icon.
     */
    private TextView getTextViewAt(int index) {
        switch (index) {
            case 0:
                return binding.firstDescription;
            case 1:
                return binding.secondDescription;
            case 2:
                return binding.thirdDescription;
            case 3:
                return binding.fourthDescription;
        }
        return null;
    }

}
