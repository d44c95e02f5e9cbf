/*
 * Hosts three order tabs, for current orders, history and deal records, in a ViewPager with a tab
 * strip, and offers a cancel-all action in the title bar. handleIntent reads the extras written by
 * start and finishes the activity when no market info is given. setupPager, called from initData,
 * builds the pager from the tab titles. Every tab fragment receives the same market, order type
 * and account type arguments, and the tab at the order-status index is shown first. The right
 * title posts CancelAllTradeOrderEvent on EventBus and is hidden when a tab other than the first
 * is selected.
 */
package com.quarenia.trade.modules.order.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.event.trade.CancelAllTradeOrderEvent;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.play.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.vp_order)
    ViewPager mVpOrder;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;

    private List<String> tabTitles;
    private MarketInfoItem marketInfo;
    private String marketName;
    private int orderStatus = 0;
    private int orderType = 0;
    private int accountType;

    /**
     * Needs at least three titles because the first three are read by index; fewer would throw,
     * and none skips building the pager.
     */
    private void setupPager() {
        if (tabTitles == null || tabTitles.isEmpty()) {
            return;
        }

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        Bundler bundler = new Bundler();
        bundler.putString("market", marketName);
        bundler.putInt("order_type", orderType);
        bundler.putInt("account_type", accountType);
        creator.add(tabTitles.get(0), CurrentOrderFragment.class, bundler.get());
        creator.add(tabTitles.get(1), HistoryOrderFragment.class, bundler.get());
        creator.add(tabTitles.get(2), DealRecordFragment.class, bundler.get());
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                creator.create());

        mVpOrder.setAdapter(adapter);
        mSmartTabLayout.setViewPager(mVpOrder);

        // With the limit set to the tab count, all three pages stay alive while off screen, so
        // their state survives tab switches.
        mVpOrder.setOffscreenPageLimit(tabTitles.size());

        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Selecting any tab other than the first hides the cancel-all action.
                if (i != 0) {
                    mTvRightTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int scrollState) {
            }
        });

        // orderStatus is used as the tab index; false switches without the scroll animation.
        mVpOrder.setCurrentItem(orderStatus, false);
    }

    /**
     * The extra keys here must match those read in handleIntent; marketInfo travels as a
     * Serializable extra.
     */
    public static void start(Context context, int orderStatus, int orderType, int accountType, MarketInfoItem marketInfo) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("order_type", orderType);
        intent.putExtra("account_type", accountType);
        intent.putExtra("market_info", marketInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getStatusBarMode() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        tabTitles = Arrays.asList(getResources().getStringArray(R.array.order_info_tab));

        setupPager();
    }

    public void setRightTitleVisibility(int visibility) {
        mTvRightTitle.setVisibility(visibility);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected int getTitleId() {
        return R.string.order_info;
    }

    @Override
    protected int getRightTitleId() {
        return R.string.cancel_all;
    }

    @Override
    protected void onTvTitleRightClick() {
        super.onTvTitleRightClick();

        EventBus.getDefault().post(new CancelAllTradeOrderEvent());
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        marketInfo = (MarketInfoItem) getIntent().getSerializableExtra("market_info");
        orderStatus = getIntent().getIntExtra("order_status", 0);
        orderType = getIntent().getIntExtra("order_type", 0);
        // The fallback is the field's current value, which is 0 until something sets it.
        accountType = getIntent().getIntExtra("account_type", accountType);
        // Without market info the activity finishes and marketName stays null.
        if (marketInfo == null) {
            finish();
        } else {
            marketName = marketInfo.getMarket();
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        mTvRightTitle.setTextColor(getResources().getColor(R.color.design_color_1));
    }
}
