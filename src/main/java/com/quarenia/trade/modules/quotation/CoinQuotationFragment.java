/*
 * Builds the coin quotation screen: a ViewPager of CoinQuotationListFragment pages, one per tab
 * title, below an overview panel managed by QuotationOverviewHelper. requestData assembles the tab
 * titles and builds the pages from them. The overview is refreshed again on pull-to-refresh and on
 * WsConnectedEvent, and updateCurrency is called on UpdateCurrencyEvent. Sticky EventBus events
 * drive a page jump and a newbie guide overlay, and the guide passes on to the trade guide through
 * a sticky ShowTradeGuideEvent unless a preference flag says it was skipped. A referral lookup
 * feeds the share action and falls back to an empty code when no data arrives.
 */
package com.quarenia.trade.modules.quotation;

import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.event.ShowCoinQuotationGuideEvent;
import com.quarenia.trade.event.ShowTradeGuideEvent;
import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.event.quotation.JumpQuotationPageEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.model.account.refer.ReferInfo;
import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.modules.quotation.position.EditCoinPositionActivity;
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindAllActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.EventTracker;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.quarenia.trade.base.server.http.CommonObserver;
import io.reactivex.schedulers.Schedulers;
import org.aspectj.runtime.reflect.Factory;
import com.quarenia.trade.base.aspectj.CheckLoginAspect;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.MarketConfigUtils;
import org.aspectj.lang.JoinPoint;
import com.quarenia.trade.utils.PreferenceUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.utils.QuotationOverviewHelper;
import com.app.hubert.guide.model.RelativeGuide;
import com.quarenia.trade.utils.ShareUtils;
import com.quarenia.trade.utils.EventBusUtil;
import com.quarenia.trade.utils.UserUtils;

public class CoinQuotationFragment extends BaseRefreshFragment {

    /**
     * Preference key. Once it is true, showing the guide no longer posts ShowTradeGuideEvent. It
     * is set by the skip button or by any exception while the guide is built.
     */
    private static final String GUIDE_V330_SHOWED = "guide_v330_showed";
    /**
     * Bottom edge of the highlighted band, in dp below the ViewPager's top; the top edge is fixed
     * at 35dp.
     */
    private static final int GUIDE_OFFSET_BOTTOM = 110;
    /**
     * Corner radius, in dp, of the rounded highlight.
     */
    private static final int GUIDE_RADIUS = 24;

    @BindView
    AdminNotificationBar mAdminNotificationBanner;
    @BindView
    SmartTabLayout mSmartTabLayout;
    @BindView
    ViewPager mQuotationViewPager;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView
    LinearLayout mLlOverview;

    /**
     * Tab titles in page order. requestData replaces the list and prepends three fixed tabs, so
     * index 0 is positions, 1 is collected and 2 is all; from index 3 on, each title pairs with
     * the coin tag at its index minus three.
     */
    private List<String> tradingAreas = new ArrayList<>();
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Last selected page index, written by the page change listener.
     */
    private int currentPage;
    private QuotationOverviewHelper overviewHelper;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_coin_quotation;
    }

    @Override
    protected void initializeView() {
        super.initializeView();

        UserUtils.prepare();

        //重呼通知资讯需要调用 setLifeCycle() setFragmentManager() 方法
        mAdminNotificationBanner.setLifeCycle(getLifecycle());
        mAdminNotificationBanner.setFragmentManager(getChildFragmentManager());
        // requestData, refreshData and the EventBus handlers all call overviewHelper, so it has to
        // be built here before any of them runs.
        overviewHelper = new QuotationOverviewHelper(requireContext(), this, mLlOverview);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        // EventBus throws when the same subscriber registers twice, so this check lets
        // registerListener run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // The collection icon shows only on page 0 (positions) and page 1 (collected).
                mIvCollection.setVisibility((position == 1 || position == 0) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();

        tradingAreas = MarketConfigUtils.getTradingAreas();
        // Each insert goes to index 0, so the three titles are added in reverse order: trading
        // areas [A, B] end up as [positions, collected, all, A, B].
        tradingAreas.add(0, getString(R.string.all));
        tradingAreas.add(0, getContext().getString(R.string.collected_market));
        tradingAreas.add(0, getString(R.string.coin_quotation_position));

        setupViewPager();
        overviewHelper.refresh();
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        overviewHelper.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnectedEvent(WsConnectedEvent event) {
        overviewHelper.refresh();
    }

    /**
     * Creates one CoinQuotationListFragment page per tab title. Each page gets its title as
     * tradingArea, its index in tradingAreas as tab_position and, from index 3, the matching coin
     * tag id as tag_id. The adapter is then attached to the tab layout and the all tab is opened.
     */
    private void setupViewPager() {

        List<CoinTagInfo> list = MarketConfigUtils.getCoinTags();

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        for (int i = 0; i < tradingAreas.size(); i++) {
            Bundler bundler = new Bundler();
            bundler.putString("tradingArea", tradingAreas.get(i));
            bundler.putInt("tab_position", i);
            // Titles from index 3 come from MarketConfigUtils and are matched by position to
            // getCoinTags, so that list needs at least tradingAreas.size() - 3 entries or get
            // throws IndexOutOfBoundsException.
            if (i > 2) {
                String id = list.get(i - 3).getId();
                //跳过标签 11 和 17
                if ("11".equals(id) || "17".equals(id)) {
                    // Skipping drops the page entirely, while tab_position keeps the tradingAreas
                    // index. With tag ids [5, 11, 8], tradingAreas index 5 becomes adapter page 4
                    // but carries tab_position 5.
                    continue;
                }
                bundler.putString("tag_id", id);
            }
            creator.add(tradingAreas.get(i), CoinQuotationListFragment.class, bundler.get());
        }

        mSmartTabLayout.setDistributeEvenly(false);
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());
        mQuotationViewPager.setAdapter(pagerAdapter);

        // A limit equal to the page count keeps every created page's fragment attached, so
        // switching tabs does not rebuild a list.
        mQuotationViewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        mSmartTabLayout.setViewPager(mQuotationViewPager);
        // Index 2 is the all tab after the three prepended titles; the first three are never
        // skipped, so it always exists.
        mQuotationViewPager.setCurrentItem(2);
        // Only this initial tab gets the bold typeface, because onPageSelected does not restyle
        // tabs. The tab view must contain R.id.tv_trading_area.
        TextView textView = mSmartTabLayout.getTabAt(mQuotationViewPager.getCurrentItem()).findViewById(R.id.tv_trading_area);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent event) {
        event.getCurrency();
        // Only the overview helper is told about the currency change; the tab pages get nothing
        // from this method.
        overviewHelper.updateCurrency();
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowCoinQuotationGuideEvent(ShowCoinQuotationGuideEvent event) {
        //消费掉事件
        EventBusUtil.removeStickyEvent(ShowCoinQuotationGuideEvent.class);

        // The sticky event is removed so a later registration does not replay it. Posting to the
        // ViewPager defers the guide until after layout, so getLocationInWindow reports its real
        // position.
        mQuotationViewPager.post(new Runnable() {
            @Override
            public void run() {
                showQuotationGuide();
            }
        });
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJumpQuotationPageEvent(JumpQuotationPageEvent e) {
        //消费掉事件
        EventBusUtil.removeStickyEvent(JumpQuotationPageEvent.class);

        // Deferred the same way, so the jump runs once the adapter is set. ViewPager clamps an
        // out-of-range index to the first or last page. The index is an adapter position, which
        // differs from tab_position after a skipped tag.
        mQuotationViewPager.post(new Runnable() {
            @Override
            public void run() {
                mQuotationViewPager.setCurrentItem(e.getPage());
            }
        });
    }

    /**
     * Overlays a guide on the upper part of the quotation list, anchored to the ViewPager's
     * on-screen position. Exceptions while building or showing it are caught.
     */
    private void showQuotationGuide() {
        int[] location = new int[2];
        // location[1] is the ViewPager's top in window pixels and serves as the base of the
        // highlight band.
        mQuotationViewPager.getLocationInWindow(location);

        try {
            Builder guideBuilder = NewbieGuide.with(this)
                .setLabel("quotationGuide")
                .alwaysShow(true)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        // alwaysShow(true) shows the guide every time it is requested; this flag
                        // only decides whether the trade guide is queued as a sticky event once
                        // the guide appears.
                        if (PreferenceUtils.getBoolean(GUIDE_V330_SHOWED, false)) {
                            return;
                        }
                        EventBus.getDefault().postSticky(new ShowTradeGuideEvent());
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                    }
                });//引导构造器

            GuidePage option1 = GuidePage.newInstance();
            // Two highlights share one rect that spans the screen width from 35dp to
            // GUIDE_OFFSET_BOTTOM dp below the ViewPager top, with tip layouts above and below it.
            // For a top at 300px and density 3, the rect runs from 405 to 630px with a 72px
            // radius.
            guideBuilder.addGuidePage(option1.addHighLight(new RectF(0,
                            location[1] + DensityUtils.dpToPx(35),
                            DensityUtils.getScreenWidth(getContext()),
                            location[1] + DensityUtils.dpToPx(GUIDE_OFFSET_BOTTOM)),
                    HighLight.Shape.ROUND_RECTANGLE, DensityUtils.dpToPx(GUIDE_RADIUS), new RelativeGuide(R.layout.layout_coin_quotation_guide_top, Gravity.TOP))
                .addHighLight(new RectF(0,
                            location[1] + DensityUtils.dpToPx(35),
                            DensityUtils.getScreenWidth(getContext()),
                            location[1] + DensityUtils.dpToPx(GUIDE_OFFSET_BOTTOM)),
                    HighLight.Shape.ROUND_RECTANGLE, DensityUtils.dpToPx(GUIDE_RADIUS), new RelativeGuide(R.layout.layout_coin_quotation_guide_bottom, Gravity.BOTTOM))
                .setLayoutRes(R.layout.layout_coin_guide)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        TextView tvSkip = view.findViewById(R.id.tv_skip);
                        tvSkip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Skipping stores the flag, so later showings of the guide don't
                                // post ShowTradeGuideEvent.
                                PreferenceUtils.putBoolean(GUIDE_V330_SHOWED, true);
                                controller.remove();
                            }
                        });
                    }
                })//自定义引导View
                .setEverywhereCancelable(true)//点击区域外隐藏引导图
                .setBackgroundColor(getResources().getColor(R.color.guide_page_background_color)))//引导图背景色
                .show();//开始显示引导
        } catch (Exception e) {
            // Any exception while building or showing the guide sets the same flag, so onShowed
            // stops posting the trade guide on later runs.
            PreferenceUtils.putBoolean(GUIDE_V330_SHOWED, true);
        }
    }

    @OnClick
    public void onEditCollectionClick() {
        // A join point for this fragment is built and handed, together with
        // FilterFastClickAspect's instance, to startEditPositionThrottled.
        JoinPoint joinPoint = Factory.makeJP(editPositionJoinPoint, this, this);
        startEditPositionThrottled(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public void shareReferralCode(String referralCode) {
        // The code may be empty when the referral lookup returned no data or failed.
        ShareUtils.shareQuotation(getContext(), referralCode);
    }

    /**
     * Fetches referral info on the IO scheduler and delivers it on the main thread, and the
     * subscription ends when the fragment is destroyed. A missing body or any failure still
     * shares, using an empty code.
     */
    private void loadReferralCode() {
        ApiClient.getInstance().getApi().fetchReferInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new CommonObserver<HttpResult<ReferInfo>>() {
                @Override
                public void onSuccess(HttpResult<ReferInfo> result) {
                    ReferInfo referInfo = result.getData();
                    if (referInfo == null) {
                        shareReferralCode("");
                        return;
                    }
                    String referralCode = referInfo.getReferralCode();
                    shareReferralCode(referralCode);
                }

                @Override
                public void onFailure(ResponseError error) {
                    shareReferralCode("");
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }
            });
    }

    private static final void startEditPosition(CoinQuotationFragment coinQuotationFragment,
                                                wn0Placeholder joinPoint) {
    }
}
