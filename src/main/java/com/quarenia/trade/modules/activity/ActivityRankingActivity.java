/*
 * Shows a deposit-campaign leaderboard. It has a header built from the campaign passed in the
 * intent, a tabbed pager of ranking fragments, and a footer with the current user's rank, account,
 * amount and update time. initViews adds one page, of type 0, and records each page's type in
 * pageTypes so a pager position maps to a type. putRanking caches ranking data by page type and
 * refreshes the footer. Switching pages re-expands the app bar and fills the footer again from the
 * cache. depositActivity must be non-null: the header, the rule link and the amount unit all read
 * it without a check.
 */
package com.quarenia.trade.modules.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.model.activity.ActivityBean;
import com.quarenia.trade.model.activity.ActivityRankingBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityRankingActivity extends BaseActivity {

    @BindView(R.id.tv_my_rank)
    TextView mTvMyRank;
    @BindView(R.id.tv_my_account)
    TextView mTvMyAccount;
    @BindView(R.id.tv_my_amount)
    TextView mTvMyAmount;
    @BindView(R.id.tv_my_amount_unit)
    TextView mTvMyAmountUnit;
    @BindView(R.id.tv_update_time)
    TextView mTvUpdateTime;
    @BindView(R.id.vp_ranking)
    ViewPager mVpRanking;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_activity_rule)
    TextView mTvActivityRule;
    @BindView(R.id.rl_actionbar)
    RelativeLayout mRlActionBar;
    @BindView(R.id.tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    /**
     * Indexed by pager position and kept in step with the pages added in initViews. showMyRank
     * calls pageTypes.get(position), so every page needs a matching entry.
     */
    private final List<Integer> pageTypes = new ArrayList<>();
    /**
     * Holds the latest ranking per page type. A type with no entry leaves the footer showing
     * whatever it showed before.
     */
    private final HashMap<Integer, ActivityRankingBean> rankingCache = new HashMap<>();
    private ActivityBean.DepositActivityBean depositActivity;
    private FragmentPagerItemAdapter pagerAdapter;

    public static void start(Context context, ActivityBean.DepositActivityBean depositActivityBean) {
        Intent intent = new Intent(context, ActivityRankingActivity.class);
        intent.putExtra("deposit_activity_bean", depositActivityBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_activity_ranking;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // The campaign travels as a Serializable extra, so it is cast back to its bean type here.
        depositActivity = (ActivityBean.DepositActivityBean) intent
                .getSerializableExtra("deposit_activity_bean");
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
    }

    @Override
    protected void initViews() {
        super.initViews();
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        Bundler bundler = new Bundler();
        // Type 0 marks the deposit ranking. The fragment receives this type and the campaign
        // through its arguments bundle.
        bundler.putInt("type", 0);
        bundler.putSerializable("activity", depositActivity);
        creator.add(getString(R.string.activity_deposit_ranking), ActivityRankingFragment.class, bundler.get());
        // Must match the creator.add call above: this entry is the type for pager position 0.
        pageTypes.add(0);

        mSmartTabLayout.setDistributeEvenly(true);
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        mVpRanking.setAdapter(pagerAdapter);
        // Keeps the page on each side of the current one alive while it is off screen.
        mVpRanking.setOffscreenPageLimit(1);
        mSmartTabLayout.setViewPager(mVpRanking);
        // The header is filled once here and again on each page change.
        updateHeader();
    }


    @OnClick(R.id.tv_activity_rule)
    public void onActivityRuleClick() {
        // Opens the campaign rule URL. updateHeader hides this link when the URL is null or empty.
        CommonHybridActivity.jump(this, depositActivity.getZendeskUrl());
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        //分页变化时同步切换header
        mVpRanking.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Expanding the app bar and scrolling the coordinator back to the top makes each
                // newly selected page start with the full header visible.
                mAppBarLayout.setExpanded(true);
                mCoordinatorLayout.scrollTo(0, 0);

                updateHeader();

                // The footer shows the selected page's cached ranking. If that page has no ranking
                // cached yet, the previous values stay on screen.
                showMyRank(position);
            }
        });
        // Consuming every touch on the pager turns off swiping, so pages change only through
        // setCurrentItem, for example from the tab layout.
        mVpRanking.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void updateHeader() {
        // The title fills activity_deposit_title with the deposit coin, the total amount and the
        // gift coin, in that order.
        mTvTitle.setText(getString(R.string.activity_deposit_title,
                depositActivity.getDepositCoin(),
                depositActivity.getTotalAmount(),
                depositActivity.getGiftCoin()));

        mTvActivityRule.setVisibility(StringMaskUtils.isNullOrEmpty(depositActivity.getZendeskUrl())
                ? View.GONE : View.VISIBLE);
    }

    private void showMyRank(int position) {
        // position must be a valid index into pageTypes, or get throws.
        int pageType = pageTypes.get(position);
        ActivityRankingBean rankingBean = rankingCache.get(pageType);
        if (rankingBean == null) {
            return;
        }
        String account = rankingBean.getUserName();
        String rank = rankingBean.getUserRank();
        mTvMyAccount.setText(StringMaskUtils.isNullOrEmpty(account) ? "--" : account);
        // Example: a rank of 5 shows as No.5; a null or empty rank or account shows as --.
        mTvMyRank.setText(
                StringMaskUtils.isNullOrEmpty(rank) ? "--" : ("No." + rank));
        // updateTime is treated as seconds and formatted as year-month-day hours:minutes.
        mTvUpdateTime.setText(getString(
                R.string.activity_update_time,
                TimeUtils.formatSecondsString(rankingBean.getUpdateTime(),
                        "yyyy-MM-dd HH:mm")));
        // The amount and its unit are set only for type 0 pages. An empty amount shows -- with a
        // blank unit so no stray coin label remains.
        if (pageType == 0) {
            String amount = rankingBean.getUserDepositAmount();
            if (StringMaskUtils.isNullOrEmpty(amount)) {
                mTvMyAmount.setText("--");
                mTvMyAmountUnit.setText("");
            } else {
                mTvMyAmount.setText(amount);
                mTvMyAmountUnit.setText(depositActivity.getDepositCoin());
            }
        }
    }

    public void putRanking(int pageType, ActivityRankingBean rankingBean) {
        rankingCache.put(pageType, rankingBean);
        // The footer refreshes for the current pager position. Data for a page that is not on
        // screen is stored but not shown until that page is selected.
        showMyRank(mVpRanking.getCurrentItem());
    }
    @Override
    protected void setupImmersionBar() {
        ImmersionBarBuilder immersionBarBuilder = ImmersionBar.with(this)
                .setStatusBarDarkFont(false)
                .setPaddingTopViews(mRlActionBar);
        // On API levels above 34, the update-time view also receives a margin for the navigation
        // bar.
        if (Build.VERSION.SDK_INT > 34) {
            immersionBarBuilder.setNavigationBarMarginViews(mTvUpdateTime);
        }
        immersionBarBuilder.apply();
    }
}
