/*
 * Runs the four-page onboarding. initViews builds the pages, hooks them to a ViewPager and marks
 * the guide as shown in KvStore, and the page listener keeps the dot indicator and the numbered
 * page tags current. Meanwhile applyTitleAndIcons starts a country lookup whose result can clear
 * showWelcome. That flag decides whether leaving the guide, from the last page or by skipping,
 * opens WelcomeActivity before finishing. onDestroy unregisters the country callback set up by
 * that lookup.
 */
package com.quarenia.trade.modules.guidepage;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.databinding.ActivityGuidePageBinding;
import com.quarenia.trade.model.common.CountryCodeBean;
import com.quarenia.trade.modules.WelcomeActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CountryCodeManager;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseViewBindingActivity<ActivityGuidePageBinding> {

    private GuidePagerAdapter pageAdapter;
    /**
     * Stays true, so leaving the guide just finishes, until onCountryLoaded sees a result that is
     * neither forbidden nor remind-only.
     */
    private boolean showWelcome = true;

    @Override
    protected void initViews() {
        super.initViews();
        GuidePageFragment first = GuidePageFragment.newInstance(getString(R.string.guide_page_first_title),
                getString(R.string.guide_page_first_content), "anim_guide_page_first.json",
                "images/guidepage/first", R.drawable.bg_guide_page_1);
        GuidePageFragment second = GuidePageFragment.newInstance(getString(R.string.guide_page_second_title),
                getString(R.string.guide_page_second_content), "anim_guide_page_second.json",
                "images/guidepage/second", R.drawable.bg_guide_page_2);
        GuidePageFragment third = GuidePageFragment.newInstance(getString(R.string.guide_page_third_title),
                getString(R.string.guide_page_third_content), "anim_guide_page_third.json",
                "images/guidepage/third", R.drawable.bg_guide_page_3);
        // The fourth content string takes "1000" as its format argument.
        GuidePageFragment fourth = GuidePageFragment.newInstance(getString(R.string.guide_page_fourth_title),
                getString(R.string.guide_page_fourth_content, "1000"),
                "anim_guide_page_fourth.json", "images/guidepage/fourth",
                R.drawable.bg_guide_page_4);
        List<GuidePageFragment> pages = new ArrayList<>();
        pages.add(first);
        pages.add(second);
        pages.add(third);
        pages.add(fourth);
        pageAdapter = new GuidePagerAdapter(getSupportFragmentManager(), pages);
        binding.guideViewPager.setAdapter(pageAdapter);
        // A limit of 3 keeps all four pages in memory, so none is rebuilt while swiping between
        // them.
        binding.guideViewPager.setOffscreenPageLimit(pages.size() - 1);
        // Sets the tags for page 0 before the listener is added, so they show page numbers before
        // any swipe.
        updateIndicatorText(0);
        binding.dotIndicator.setupIndicator(
                pages.size(),
                R.drawable.shape_circle_solid_s6,
                8
        );
        binding.guideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.dotIndicator.selectIndicator(position);
                updateIndicatorText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The flag is written when the views are built, so the guide counts as shown even if the
        // user leaves before the last page.
        KvStore.putBoolean("guide_page_showed", true);
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        requestCountries();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountryCodeManager.INSTANCE.unregister(this);
    }

    /**
     * Left empty so the base class's immersion bar setup does not run; onResume applies a dark
     * status bar font instead, each time the activity resumes.
     */
    @Override
    protected void setupImmersionBar() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this).setStatusBarDarkFont(true).apply();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        binding.nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                int currentItemPosition = binding.guideViewPager.getCurrentItem();
                // With four pages the last index is 3: a click there leaves the guide, and any
                // earlier click scrolls smoothly to the next page.
                if (currentItemPosition == pageAdapter.getCount() - 1) {
                    // Welcome opens only after a country result has cleared showWelcome; either
                    // way the activity finishes.
                    if (!showWelcome) {
                        WelcomeActivity.jump(GuidePageActivity.this);
                    }
                    GuidePageActivity.this.finish();
                } else {
                    binding.guideViewPager.setCurrentItem(currentItemPosition + 1, true);
                }
            }
        });
        binding.skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                if (!showWelcome) {
                    WelcomeActivity.jump(GuidePageActivity.this);
                }
                GuidePageActivity.this.finish();
            }
        });
        // One listener serves all four tags; the tapped tag's own text names the target page.
        View.OnClickListener indicatorClickListener = new View.OnClickListener() {
            @Override
            @FilterFastClick
            public void onClick(View v) {
                goToPage((TextView) v);
            }
        };
        binding.firstPageTag.setOnClickListener(indicatorClickListener);
        binding.secondPageTag.setOnClickListener(indicatorClickListener);
        binding.thirdPageTag.setOnClickListener(indicatorClickListener);
        binding.fourthPageTag.setOnClickListener(indicatorClickListener);
    }

    private void requestCountries() {
        CountryCodeManager countryCodeManager = CountryCodeManager.INSTANCE;
        // Asks for a refresh and registers this activity as owner of the callback; onDestroy
        // removes the registration.
        countryCodeManager.refresh(true);
        countryCodeManager.register(this, this::onCountryLoaded);
    }

    private void onCountryLoaded(CountryCodeBean countryCodeBean) {
        // Only a result that is neither forbidden nor remind-only enables the welcome screen;
        // other results leave the flag as it is, and nothing sets it back to true.
        if (!countryCodeBean.isForbidden() && !countryCodeBean.isRemindedOnly()) {
            showWelcome = false;
        }
    }

    // The tag text holds the 1-based page number to jump to
    private void goToPage(TextView view) {
        // Example: on page 0 the fourth tag reads "3", so parseInt gives 3 and the pager moves to
        // index 2; text that is not an integer would throw NumberFormatException.
        String tag = view.getText().toString();
        int index = Integer.parseInt(tag);
        binding.guideViewPager.setCurrentItem(index - 1, true);
    }

    /**
     * Reuses the four tag views to show the 1-based numbers of other pages: position 0 shows 2 and
     * 3, position 1 shows 1, 3 and 4, position 2 shows 1, 2 and 4, and position 3 shows 2 and 3.
     * Hidden tags keep their old text, and positions outside 0 to 3 change nothing.
     */
    private void updateIndicatorText(int position) {
        if (position == 0) {
            binding.firstPageTag.setVisibility(View.GONE);
            binding.secondPageTag.setVisibility(View.GONE);
            binding.thirdPageTag.setVisibility(View.VISIBLE);
            binding.fourthPageTag.setVisibility(View.VISIBLE);
            binding.thirdPageTag.setText("2");
            binding.fourthPageTag.setText("3");
        } else if (position == 1) {
            binding.firstPageTag.setVisibility(View.GONE);
            binding.secondPageTag.setVisibility(View.VISIBLE);
            binding.thirdPageTag.setVisibility(View.VISIBLE);
            binding.fourthPageTag.setVisibility(View.VISIBLE);
            binding.secondPageTag.setText("1");
            binding.thirdPageTag.setText("3");
            binding.fourthPageTag.setText("4");
        } else if (position == 2) {
            binding.firstPageTag.setVisibility(View.VISIBLE);
            binding.secondPageTag.setVisibility(View.VISIBLE);
            binding.thirdPageTag.setVisibility(View.VISIBLE);
            binding.fourthPageTag.setVisibility(View.GONE);
            binding.firstPageTag.setText("1");
            binding.secondPageTag.setText("2");
            binding.thirdPageTag.setText("4");
        } else if (position == 3) {
            binding.firstPageTag.setVisibility(View.VISIBLE);
            binding.secondPageTag.setVisibility(View.VISIBLE);
            binding.thirdPageTag.setVisibility(View.GONE);
            binding.fourthPageTag.setVisibility(View.GONE);
            binding.firstPageTag.setText("2");
            binding.secondPageTag.setText("3");
        }
    }
}
