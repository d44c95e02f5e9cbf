/*
 * Shows a fee rate page: a header with one pager tab per VIP level, each a TradeFeeRateFragment,
 * above a list of deposit and withdrawal fees per asset and chain. initViews builds the header and
 * the list adapter. applyTitleAndIcons starts two independent network requests whose results
 * arrive on the main thread and are dropped once the activity is destroyed. VIP levels become
 * tabs, and asset fee infos are flattened into FeeRateItem rows. Tapping the trade fee rate text
 * opens a maker/taker explanation dialog through a fast-click filtered handler.
 */
package com.quarenia.trade.modules.setting.about;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.vip.VipLevel;
import com.quarenia.trade.model.assets.AssetFeeRateInfo;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.dialog.base.BaseAlertDialog;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class FeeRateDescriptionActivity extends BaseActivity {
    @BindView(R.id.lv_fee_rate)
    ListView mLvFeeRate;

    /**
     * Header widgets are found by hand in initViews because they live in the separately inflated
     * header, not in the activity layout that ButterKnife binds.
     */
    SmartTabLayout tabLayout;
    ViewPager viewPager;
    TextView tradeFeeRateView;

    private FeeRateAdapter feeRateAdapter;
    private FragmentPagerItemAdapter pagerAdapter;

    /**
     * Flattens assets into rows in the server's order. An asset with three chains yields three
     * FeeRateItems that share its name, and an asset with an empty chain list yields none. It
     * needs feeRateAdapter, so initViews must already have run.
     */
    private void fillFeeRateItems(List<AssetFeeRateInfo> assetFeeRateInfos) {
        List<FeeRateItem> list = new ArrayList<>();
        for (int i = 0; i < assetFeeRateInfos.size(); i++) {
            AssetFeeRateInfo assetFeeRateInfo = assetFeeRateInfos.get(i);
            String asset = assetFeeRateInfo.getAsset();
            List<AssetFeeRateInfo.ChainsBean> chains = assetFeeRateInfo.getChains();
            for (AssetFeeRateInfo.ChainsBean chainsBean : chains) {
                list.add(new FeeRateItem(asset, chainsBean));
            }
        }
        feeRateAdapter.setItems(list);
    }

    /**
     * Builds one tab per level titled "VIP " plus the level number. The VipLevel goes into the
     * arguments under "VIP", the key TradeFeeRateFragment reads back. With five levels the
     * offscreen limit is 5, so every tab's fragment stays alive while the user switches tabs.
     */
    private void showVipTabs(List<VipLevel> levels) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (VipLevel level : levels) {
            Bundler bundler = new Bundler();
            bundler.putSerializable("VIP", level);
            creator.add("VIP " + level.getVipLevel(), TradeFeeRateFragment.class, bundler.get());
        }
        tabLayout.setDistributeEvenly(false);
        // A new adapter on each call replaces any earlier set of tabs completely.
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(levels.size());
        // The tab strip is attached only after the pager has its adapter, so its tabs are built
        // from the pages just set.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0, false);
    }

    /**
     * No intent flags are added, so the page opens in the caller's task.
     */
    public static void jump(Context context) {
        Intent intent = new Intent(context, FeeRateDescriptionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fee_rate_description;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The header is inflated without a parent and added before setAdapter, so it scrolls with
        // the fee rows and is not counted among the adapter's items.
        View headView = View.inflate(this, R.layout.view_fee_rate_description_header, null);
        tabLayout = headView.findViewById(R.id.tab_layout);
        viewPager = headView.findViewById(R.id.view_pager);
        tradeFeeRateView = headView.findViewById(R.id.tv_trade_fee_rate);
        tradeFeeRateView.setOnClickListener(new TradeFeeRateClickListener());
        mLvFeeRate.addHeaderView(headView);
        feeRateAdapter = new FeeRateAdapter(this);
        mLvFeeRate.setAdapter(feeRateAdapter);
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // The two loads run in parallel and either may finish first. Each one touches only its own
        // part of the screen.
        loadVipLevels();
        loadFeeRates();
    }

    public void loadFeeRates() {
        // The request runs on the io scheduler and delivers on the main thread, and the
        // subscription ends at DESTROY so no callback reaches a destroyed activity.
        ApiClient.getInstance().getApi().fetchAssetFeeRateList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<AssetFeeRateInfo>>>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastUtils2.showDefault(responseError.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<List<AssetFeeRateInfo>> t) {
                        // On success the list goes straight to fillFeeRateItems, which replaces
                        // every existing row.
                        List<AssetFeeRateInfo> feeRateInfoList = t.getData();
                        deliverFeeRates(FeeRateDescriptionActivity.this, feeRateInfoList);
                    }
                });
    }

    public void loadVipLevels() {
        // Same threading and lifecycle chain as loadFeeRates. A failure only shows a toast, and
        // the pager is then left without tabs.
        ApiClient.getInstance().getApi().fetchVipLevel()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<VipLevel>>>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastUtils2.showDefault(responseError.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<List<VipLevel>> t) {
                        List<VipLevel> levels = t.getData();
                        deliverVipLevels(FeeRateDescriptionActivity.this, levels);
                    }
                });
    }

    /**
     * Static relays let the anonymous observers reach the private builders.
     */
    static void deliverFeeRates(FeeRateDescriptionActivity that, List<AssetFeeRateInfo> infos) {
        that.fillFeeRateItems(infos);
    }

    static void deliverVipLevels(FeeRateDescriptionActivity that, List<VipLevel> levels) {
        that.showVipTabs(levels);
    }

    @Override
    protected void setupImmersionBar() {
        ImmersionBar.with(this)
                .setFitMode(1)
                .setFullScreen(false)
                .apply();
    }

    /**
     * An inner class, so the dialog can use the enclosing activity as its context.
     */
    class TradeFeeRateClickListener implements View.OnClickListener {
        /**
         * Built lazily on the first click and reused afterwards. The field is volatile so that a
         * fully built invoker is visible to every thread that reads it outside the lock.
         */
        private volatile com.flyjingfish.android_aop_annotation.b invoker;

        @Override
        @FilterFastClick
        @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onClick")
        public void onClick(View v) {
            try {
                // Routes the click through the AndroidAOP join point so the FilterFastClick aspect applies
                if (invoker == null) {
                    // A second null check inside the lock stops two racing first clicks from
                    // building two invokers.
                    synchronized (this) {
                        if (invoker == null) {
                            com.flyjingfish.android_aop_annotation.b newInvoker = new com.flyjingfish.android_aop_annotation.b(
                                    "com_quarenia_trade_modules_setting_about_FeeRateDescriptionActivity$1$Invoke4955bd2f611b24b5e93f3e93cfe73bd5",
                                    TradeFeeRateClickListener.class,
                                    "onClick",
                                    "onClick$$aee35a748ca09c69330a1bd8a8d64f8e$$AndroidAOP",
                                    false,
                                    this
                            );
                            newInvoker.h(new String[0]);
                            newInvoker.g(new Class[]{View.class});
                            newInvoker.j(new String[]{"v"});
                            newInvoker.k(void.class);
                            // The FeeRateClickInvoker handed over here casts the target back to
                            // this listener and calls the body method below.
                            newInvoker.i(new FeeRateClickInvoker(), false);
                            invoker = newInvoker;
                        }
                    }
                }
                invoker.e(new Object[]{v}, null);
            } catch (Throwable throwable) {
                // rethrow$ passes checked exceptions through unchanged instead of wrapping them.
                throw rethrow$(throwable);
            }
        }

        @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onClick$$aee35a748ca09c69330a1bd8a8d64f8e$$AndroidAOP")
        public final void onClick$$aee35a748ca09c69330a1bd8a8d64f8e$$AndroidAOP(View v) {
            // The dialog holds only the maker/taker explanation text, with no title and no cancel
            // button.
            BaseAlertDialog alertDialog2 = new BaseAlertDialog(FeeRateDescriptionActivity.this);
            alertDialog2.setContentText(getResources().getString(R.string.fee_rate_maker_taker));
            alertDialog2.setShowTitle(false);
            alertDialog2.setShowCancel(false);
            alertDialog2.show();
        }

        // Rethrows any throwable unchanged without declaring it
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
