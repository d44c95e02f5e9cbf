/*
 * Hosts two paged record lists, invite records and commission records, under a segmented tab bar,
 * with one filter icon whose dialog depends on the current page. The current filter choices live
 * in this activity's fields. onFilterClick seeds a dialog with them, and the confirm callbacks
 * write the user's picks back through the package-private setters and push them to the matching
 * fragment. initViews looks up the views that applyTitleAndIcons later uses to build the pager. An
 * extra_code received with the intent is handed to both fragments.
 */
package com.quarenia.trade.modules.account.refer.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.model.account.refer.ReferFilterCode;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.SegmentedTabLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ReferRecordsActivity extends BaseActivity {
    /**
     * Shared by both dialogs: the recommend and commission filters read and write this same code.
     */
    private String filterCode = null;
    /**
     * Zero until the recommend filter callback supplies a time range; endTime follows the same
     * rule.
     */
    private long startTime = 0L;
    private long endTime = 0L;
    private ReferTradeFilter recommendStatus = ReferTradeFilter.ALL;
    private ReferStatusFilter recommendLevel = ReferStatusFilter.ALL;
    private ReportType commissionRange = ReportType.DAY;

    private SegmentedTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView filterIcon;

    /**
     * Kept so the confirm callbacks can push new filters straight to the fragment; null before
     * applyTitleAndIcons runs.
     */
    private ReferRecordsFragment recommendFragment;
    private CommissionRecordsFragment commissionFragment;

    private List<String> tabTitles;
    private List<Fragment> fragments;
    private String initialCode;
    private String recommendCode;

    /**
     * Starts empty, and initViews puts the "all" entry first. setFilterCodes replaces the whole
     * list, so a replacement must carry that entry itself if it is wanted.
     */
    private List<ReferFilterCode> filterCodes = new ArrayList<>();
    private ReferFilterCode selectedFilterCode;
    private final boolean isFromShare = false;


    /**
     * 跳转
     *
     * @param context     Context
     */
    @Deprecated
    public static void startRecordsActivity(Context context, boolean isFromShare) {
        // Sends no extras, so initialCode stays null and both fragments get a null extra_code.
        Intent intent = new Intent(context, ReferRecordsActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getTitleRes() {
        return R.string.detail;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_refer_record_list;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // Read only when the key is present, so an intent without it leaves initialCode null.
        if (intent.hasExtra("extra_code")) {
            initialCode = intent.getStringExtra("extra_code");
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onFilterClick(View v) {
        // Page 0 opens the recommend filter with all six current values and the code list; any
        // other page opens the commission filter with the shared code and the range. Each dialog
        // gets a new callback bound to this activity, which stores confirmed values so the next
        // opening starts from them.
        if (viewPager.getCurrentItem() == 0) {
            ReferRecommendFilterDialogFragment referRecommendFilterDialogFragment = ReferRecommendFilterDialogFragment.newInstance(recommendCode, filterCode, startTime, endTime, recommendStatus, recommendLevel, filterCodes);
            referRecommendFilterDialogFragment.setOnConfirmListener(new RecommendFilterCallback(this));
            referRecommendFilterDialogFragment.show(getSupportFragmentManager(), "ReferRecommendFilterDialogFragment");
        } else
            {
            CommissionRecordFilterDialogFragment dialog = CommissionRecordFilterDialogFragment.newInstance(
                filterCode, commissionRange, filterCodes);
            dialog.setOnConfirmListener(new CommissionFilterCallback(this));
            dialog.show(getSupportFragmentManager(), "CommissionRecordFilterDialogFragment");
        }
    }

    /**
     * The tab index maps straight to the pager page with a smooth scroll; Unit.INSTANCE is the
     * result the Kotlin function type expects.
     */
    private Unit onTabSelected(Integer integer) {
        viewPager.setCurrentItem(integer, true);
        return Unit.INSTANCE;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The entry built from R.string.all goes first in filterCodes and is also the starting
        // selection.
        selectedFilterCode = new ReferFilterCode(getString(R.string.all), null, 1);
        filterCodes.add(selectedFilterCode);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.multi_tab_layout);
        filterIcon = findViewById(R.id.iv_filter);

        Drawable filterDrawable = AppCompatResources.getDrawable(this,
                R.drawable.ic_uniform_stroke_filter_s24);
        // setTint runs only when the drawable loaded; a null drawable still reaches
        // setImageDrawable and leaves the icon empty.
        if (filterDrawable != null) {
            filterDrawable.setTint(getColor(R.color.color_text_primary));
        }
        filterIcon.setImageDrawable(filterDrawable);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        filterIcon.setOnClickListener(this::onFilterClick);
    }

    @Override
    protected boolean isPullToRefreshEnabled() {
        return false;
    }

    @Override
    protected void applyTitleAndIcons() {
        // Uses viewPager, tabLayout and filterIcon, so the lookups in initViews must already have
        // run.
        super.applyTitleAndIcons();
        // Titles and fragments are added in the same order, so index 0 is invite records and index
        // 1 commission records, matching the page test in onFilterClick.
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.invite_record));
        tabTitles.add(getString(R.string.refer_commission_record));

        fragments = new ArrayList<>();

        Bundle args = new Bundle();
        // One Bundle instance is given to both fragments, so both start from the same extra_code
        // value.
        args.putString("extra_code", initialCode);

        recommendFragment = new ReferRecordsFragment();
        recommendFragment.setArguments(args);
        fragments.add(recommendFragment);

        commissionFragment = new CommissionRecordsFragment();
        commissionFragment.setArguments(args);
        fragments.add(commissionFragment);

        // With only two pages, a limit of one keeps the page not on screen alive, so filters
        // pushed to it by the callbacks reach a created fragment.
        viewPager.setOffscreenPageLimit(1);
        RecordsPagerAdapter pagerAdapter = new RecordsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setTabs(tabTitles);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setOnTabSelectedListener(this::onTabSelected);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The filter icon is hidden only at page index 2 and shown at every other index.
                if (position == 2) {
                    filterIcon.setVisibility(View.GONE);
                } else {
                    filterIcon.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Whatever list is set here is what each newly opened filter dialog receives.
     */
    public void setFilterCodes(List<ReferFilterCode> filterCodes) {
        this.filterCodes = filterCodes;
    }

    void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    void setFilterCode(String filterCode) {
        this.filterCode = filterCode;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    void setRecommendStatus(ReferTradeFilter recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    void setRecommendLevel(ReferStatusFilter recommendLevel) {
        this.recommendLevel = recommendLevel;
    }

    void setCommissionRange(ReportType commissionRange) {
        this.commissionRange = commissionRange;
    }

    ReferRecordsFragment getRecommendFragment() {
        return recommendFragment;
    }

    CommissionRecordsFragment getCommissionFragment() {
        return commissionFragment;
    }

    /**
     * Reads the activity's fragments and tabTitles lists at call time, so both must be filled
     * before the adapter is attached, as applyTitleAndIcons does; count, items and titles share
     * the same indexes.
     */
    class RecordsPagerAdapter extends FragmentPagerAdapter {
        public RecordsPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

}
