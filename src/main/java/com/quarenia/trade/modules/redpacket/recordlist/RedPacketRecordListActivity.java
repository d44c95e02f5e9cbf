/*
 * Shows the user's red packet records as two swipeable tabs, received first and sent second.
 * Titles come from a string array resource, and requestData() builds the pager adapter with one
 * fragment class per tab and then binds the tab strip to the pager. initViews() must run before
 * requestData(), since setupViewPager() uses the views it finds.
 */
package com.quarenia.trade.modules.redpacket.recordlist;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.Arrays;
import java.util.List;

import com.quarenia.trade.modules.redpacket.recordlist.RedPacketSendListFragment;
import com.quarenia.trade.modules.redpacket.recordlist.RedPacketReceiveListFragment;

public class RedPacketRecordListActivity extends BaseActivity {
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_redpacket_record_list;
    }

    @Override
    protected int getTitleRes() {
        return R.string.redpacket_record;
    }

    @Override
    protected boolean needRegisterEventBus() {
        return false;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }

    @Override
    protected void requestData() {
        super.requestData();
        // The resource array must hold at least two entries, because setupViewPager() reads
        // indexes 0 and 1.
        List<String> tabs = Arrays.asList(getResources().getStringArray(R.array.red_packet_record_tab));
        setupViewPager(tabs);
    }

    /**
     * Titles and fragments are paired by index, so reordering the resource array relabels the tabs
     * without swapping their content.
     */
    private void setupViewPager(List<String> tabs) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        creator.add(tabs.get(0), RedPacketReceiveListFragment.class);
        creator.add(tabs.get(1), RedPacketSendListFragment.class);


        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // With a limit equal to the tab count, both fragments stay alive when the user switches
        // tabs, so neither list is rebuilt.
        viewPager.setOffscreenPageLimit(tabs.size());
        // The listener is set on the tab layout, not the pager, and all three callbacks are empty.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
