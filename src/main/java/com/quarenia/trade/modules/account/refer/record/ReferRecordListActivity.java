/*
 * Shows the referral record screen as two swipeable tabs, each backed by its own fragment class,
 * with titles taken from a string-array resource. initViews finds the tab strip and the pager, and
 * requestData reads the titles and builds the pager adapter. A page listener bolds the title of
 * the selected tab. Swipe and immersive modes of the base activity are turned off.
 */
package com.quarenia.trade.modules.account.refer.record;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.Arrays;
import java.util.List;

public class ReferRecordListActivity extends BaseActivity {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_refer_record_list;
    }

    @Override
    protected int getTitleRes() {
        return R.string.refer_record;
    }

    @Override
    protected boolean enableSwipe() {
        return false;
    }

    @Override
    protected boolean enableImmersive() {
        return false;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tabLayout = (SmartTabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }

    @Override
    protected void requestData() {
        super.requestData();
        // This needs tabLayout and viewPager from initViews to be set before it runs.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.refer_record_title_array));
        setupViewPager(titles);
    }

    /**
     * Reads titles.get(0) and titles.get(1), so the array must hold at least two entries; any
     * further entries get no page.
     */
    private void setupViewPager(final List<String> titles) {
        FragmentPagerItems.Creator tabs = FragmentPagerItems.with(this);
        tabs.add(titles.get(0), ReferRecordFirstFragment.class);
        tabs.add(titles.get(1), ReferRecordSecondFragment.class);

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                tabs.create());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        // With two titles the limit is 2, more than the one other page, so neither fragment is
        // torn down while swiping.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Walks every title index and looks up tv_market_area inside each tab view.
                // Example: selecting position 1 sets fake bold on tab 1 and clears it on tab 0.
                for (int i = 0; i < titles.size(); i++) {
                    TextView tv = tabLayout.getTabAt(i).findViewById(R.id.tv_market_area);
                    if (i == position) {
                        tv.getPaint().setFakeBoldText(true);
                    } else {
                        tv.getPaint().setFakeBoldText(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
