/*
 * Shows deposit and withdrawal history for one coin as two swipeable tabs. start and
 * onIntentReceived supply the coin and the initially selected tab. initViews builds one
 * deposit-record fragment and one withdrawal-record fragment that receive the same coin argument,
 * and then selects the tab given by type.
 */
package com.quarenia.trade.modules.assets.spot.record;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import com.quarenia.trade.utils.UriUtils;
import com.quarenia.trade.modules.assets.spot.record.list.fragment.DepositRecordFragment;
import com.quarenia.trade.modules.assets.spot.record.list.fragment.WithdrawRecordFragment;

public class DepositWithdrawRecordActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.vp_record)
    ViewPager mVpRecord;
    private String rechargeTitle;
    private String withdrawTitle;
    private FragmentPagerItemAdapter pagerAdapter;
    private int type = 0;
    private String coin;

    /**
     * type picks the first tab (0 is deposit, 1 is withdrawal), and coin is passed to both tab
     * fragments.
     */
    public static void start(Context context, int type, String coin) {
        Intent intent = new Intent(context, DepositWithdrawRecordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("coin", coin);
        context.startActivity(intent);
    }

    protected boolean shouldRegisterEventBus() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deposit_withdraw_record;
    }

    @Override
    protected int getTitleRes() {
        return R.string.deposit_withdraw_record;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        type = intent.getIntExtra("type", 0);
        coin = intent.getStringExtra("coin");

        Uri uri = intent.getData();
        // When the activity is opened from a URI, the URI's "coin" query parameter replaces the
        // extra. If that parameter is absent, it falls back to an empty string.
        if (uri != null) {
            coin = UriUtils.getQueryParameter(uri, "coin", "");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        rechargeTitle = getString(R.string.recharge_title);
        withdrawTitle = getString(R.string.withdraw_title);

        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        // A single bundle carrying only the coin is reused for both tabs.
        Bundler bundler = new Bundler();
        bundler.putString("coin", coin);
        creator.add(rechargeTitle, DepositRecordFragment.class, bundler.get());
        creator.add(withdrawTitle, WithdrawRecordFragment.class, bundler.get());

        mTabLayout.setDistributeEvenly(false);
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        mVpRecord.setAdapter(pagerAdapter);

        // A limit of 2 keeps both tab fragments alive while the user switches between them.
        mVpRecord.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(mVpRecord);
        // Index 0 selects the deposit tab and index 1 the withdrawal tab, following the order the
        // tabs were added in.
        mVpRecord.setCurrentItem(type);
    }
}
