/*
 * Shows a user's margin loan records and repayment records as two tabs of a ViewPager. Each tab is
 * backed by a paged RecyclerView that loads 30 rows per request. A tab's adapter, empty view and
 * list helper are built the first time its page is set up, and that setup also fetches page 1.
 * Both lists share one refresh and load-more listener that acts on the current pager item, and
 * each tab keeps its own page counter and its own market and status filters. The launch extras,
 * the filter dialog's confirm callback and the detail screen's result all update those per-tab
 * fields and then fetch again.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.adapter.PageChangeAdapter;
import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewListener;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.model.Page1;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.modules.assets.margin.loanrecord.detail.MarginLoanRecordDetailActivity;
import com.quarenia.trade.modules.assets.margin.loanrecord.list.binder.FlatRecordItemBinder;
import com.quarenia.trade.modules.assets.margin.loanrecord.list.binder.LoanRecordItemBinder;
import com.quarenia.trade.modules.assets.margin.loanrecord.list.fragment.MarginRecordFilterFragment;
import com.quarenia.trade.modules.exchange.model.FlatRecord;
import com.quarenia.trade.modules.exchange.model.LoanRecord;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.Logger;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.extensions.FragmentShowHelper;
import com.quarenia.trade.widget.SegmentedTabLayout;
import com.ogaclejapan.smarttablayout.utils.ViewPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.ViewPagerItems;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public class MarginLoanRecordActivity extends BaseActivity implements MarginRecordFilterFragment.OnFilterConfirmListener {

    private static final String TAG = MarginLoanRecordActivity.class.getSimpleName();
    @BindView(R.id.tb_tablayout)
    SegmentedTabLayout mTabLayout;
    @BindView(R.id.vp_pager)
    ViewPager mViewPager;

    private ViewPagerItemAdapter pagerAdapter;

    private EmptyViewWrapper loanEmptyView;
    private RecyclerViewWrapper<LoanRecord> loanListHelper;
    private MultiHolderAdapter<LoanRecord> loanAdapter;
    /**
     * Page of the latest loan request. It is set to 1 on refresh, raised before a load-more
     * request, and lowered again when a request fails.
     */
    private int loanPage = 1;
    /**
     * Loan market filter. fetchLoanRecords turns it into an account id through MarginUtils and
     * uses 0 when no market is found.
     */
    private String loanMarket = "all";

    private String loanStatus = "all";

    private EmptyViewWrapper repayEmptyView;
    private RecyclerViewWrapper<FlatRecord> repayListHelper;
    private MultiHolderAdapter<FlatRecord> repayAdapter;
    private int repayPage = 1;
    /**
     * Repay market filter. It is sent as a market string, and an empty value or "all" is sent as
     * null.
     */
    private String repayMarket = "all";
    private String repayStatus = "all";
    /**
     * Tab to open first, 0 for loans and 1 for repays, read from the "default_item" launch extra.
     */
    private int defaultItem = 0;

    /**
     * One listener serves both lists, and the current pager item decides which tab's fetch runs.
     * Refresh resets that tab's page to 1. Load-more raises the page before the request: loanPage
     * 2 becomes 3, and a failure puts it back to 2.
     */
    private RecyclerViewListener pageListener = new EmptyLoadListener() {
        @Override
        public void onRefresh() {
            if (mViewPager.getCurrentItem() == 0) {
                fetchLoanRecords(loanMarket, loanStatus, loanPage = 1, 30);
            } else if (mViewPager.getCurrentItem() == 1) {
                fetchRepayRecords(repayMarket, repayStatus, repayPage = 1, 30);
            }
        }

        @Override
        public void onLoadMore() {
            if (mViewPager.getCurrentItem() == 0) {
                fetchLoanRecords(loanMarket, loanStatus, ++loanPage, 30);
            } else if (mViewPager.getCurrentItem() == 1) {
                fetchRepayRecords(repayMarket, repayStatus, ++repayPage, 30);
            }
        }
    };

    /**
     * Requests one page of loan records for the given filters and passes them to loanListHelper.
     * The market is turned into an account id, the status is lowercased with "all" sent as an
     * empty string, and the page is raised to at least 1.
     */
    private void fetchLoanRecords(String market, String status, final int page, int pageSize) {
        Logger.logDebug(TAG, "getLoanRecord : " + market + " " + status);
        // The null check lets this run before the loan list exists. Loading is shown only when the
        // empty view isn't already showing.
        if (loanEmptyView != null && !loanEmptyView.isShowing()) {
            loanEmptyView.showLoading();
        }
        MarginMarket marginMarket = MarginUtils.findMarketByType(market);
        Logger.logDebug(TAG, "marginMarket " + marginMarket);
        int account_id = 0;
        if (marginMarket != null) {
            account_id = marginMarket.getAccountId();
        }
        Logger.logDebug(TAG, "accountId " + account_id);
        String lower = status.toLowerCase(Locale.ROOT);
        if ("all".toLowerCase(Locale.ROOT).equals(lower)) {
            lower = "";
        }
        int p = page;
        // A page below 1 is raised to 1 and written back to loanPage. A failed first-page request
        // leaves loanPage at 0, so the next fetch starts from page 1 again.
        if (page < 1) {
            loanPage = 1;
            p = 1;
        }

        // A result of 1 tells updateData to replace the rows instead of appending them.
        final int result = p;

        ApiClient.getInstance().getApi().loanRecord(account_id, lower, p, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page1<LoanRecord>>>() {

                    @Override
                    public void onSuccess(HttpResult<Page1<LoanRecord>> response) {
                        Page1<LoanRecord> resp = response.getData();
                        if (resp == null) {
                            return;
                        }
                        List<LoanRecord> dataList = resp.getData();
                        // More pages are expected while a full page comes back. With pageSize 30,
                        // getting 30 rows keeps load-more on and getting 12 rows turns it off.
                        loanListHelper.updateData(result == 1, dataList, pageSize <= dataList.size());
                    }


                    @Override
                    public void onFailure(ResponseError error) {
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page. Rows already shown stay, and the list only updates its state.
                        loanPage = loanPage - 1;
                        loanListHelper.onDataChanged();
                    }
                });

    }

    /**
     * Adapts onItemClicked to the loan adapter's child event listener. The repay adapter is given
     * no listener.
     */
    private MultiHolderAdapter.OnChildEventListener createItemClickListener() {
        return this::onItemClicked;
    }

    /**
     * Repay counterpart of fetchLoanRecords. The market string is sent directly, and an empty
     * value or "all" is sent as null. An "all" status is also sent as null. repayEmptyView must
     * already be built by setupPage before this is called.
     */
    private void fetchRepayRecords(String market, String status, final int page, int pageSize) {
        if (!repayEmptyView.isShowing()) {
            repayEmptyView.showLoading();
        }

        String lower = status.toLowerCase(Locale.ROOT);
        if ("all".equals(lower)) {
            lower = null;
        }

        if (StringMaskUtils.isNullOrEmpty(market) || "all".equals(market)) {
            market = null;
        }

        int p = page;
        // Same clamp as the loan fetch, so a page left at 0 by a failed first request becomes 1.
        if (page < 1) {
            repayPage = 1;
            p = 1;
        }

        final int result = p;
        ApiClient.getInstance().getApi().flatRecord(market, lower, p, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page2<FlatRecord>>>() {

                    @Override
                    public void onFailure(ResponseError error) {
                        Logger.logDebug(TAG, "onFailure : " + error.getMessage());
                        // Rolls back the page advance, as the loan fetch does.
                        repayPage = repayPage - 1;
                        // Unlike the loan list, a failed first-page fetch here also removes the
                        // repay rows already shown.
                        if (result == 1) {
                            repayListHelper.getAdapter().clearItems();
                        }
                        repayListHelper.onDataChanged();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<FlatRecord>> response) {
                        Page2<FlatRecord> page2 = response.getData();
                        Logger.logDebug(TAG, "onSuccess : " + page2);
                        if (page2 == null) {
                            return;
                        }
                        List<FlatRecord> dataList = page2.getData();
                        // Uses the same full-page rule for more pages as the loan list.
                        repayListHelper.updateData(result == 1, dataList, pageSize <= dataList.size());
                    }
                });
    }

    /**
     * Creates two pages from the same recycler layout and links the segmented tabs and the pager
     * in both directions. It then selects defaultItem without animation.
     */
    private void initViewPager() {
        final ViewPagerItems.Creator creator = ViewPagerItems.with(this);
        creator.add(R.string.loan_record_title, R.layout.fragment_base_recycler_view);
        creator.add(R.string.margin_repay_record, R.layout.fragment_base_recycler_view);

        pagerAdapter = new ViewPagerItemAdapter(creator.create());
        mViewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both alive. A list built by setupPage is therefore
        // not torn down when the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);

        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.loan));
        strings.add(getString(R.string.repay));

        mTabLayout.setTabs(strings);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(this::onTabSelected);
        // Every page selection calls setupPage, which builds a tab's list only on its first visit.
        mViewPager.addOnPageChangeListener(new PageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                setupPage(pagerAdapter.getPage(position), position);
            }
        });

        Logger.logDebug(TAG, "initViewPage : mDefaultItem " + defaultItem);
        mViewPager.setCurrentItem(defaultItem, false);
        mTabLayout.selectTab(defaultItem, false);
        // Posted to run after the pager's current layout pass. setupPage ignores a tab that is
        // already built, so calling it both here and from onPageSelected still builds each list
        // once. If the page doesn't exist yet, setupPage returns without doing anything.
        mViewPager.post(this::setupDefaultPage);
    }

    @OnClick(R.id.iv_actionbar_back)
    @FilterFastClick
    public void onBack() {
        finish();
    }

    @OnClick(R.id.iv_actionbar_right_one)
    @FilterFastClick
    public void onFilterClick() {
        showFilterDialogFragment();
    }

    /**
     * 普通跳转
     */
    public static void jump(Context context) {
        launch(context, 0);
    }

    /**
     * The extra picks the first tab. No market extra is put, so onIntentReceived leaves both
     * markets at "all".
     */
    public static void launch(Context context, int defaultItem) {
        Intent intent = new Intent(context, MarginLoanRecordActivity.class);
        intent.putExtra("default_item", defaultItem);
        context.startActivity(intent);
    }

    /**
     * Both tabs start filtered to the given market, because onIntentReceived copies it into
     * loanMarket and repayMarket.
     */
    public static void launchWithMarket(Context context, int defaultItem, String market) {
        Intent intent = new Intent(context, MarginLoanRecordActivity.class);
        intent.putExtra("default_item", defaultItem);
        intent.putExtra("default_market", market);
        context.startActivity(intent);
    }

    /**
     * Only view type 0 opens the detail screen, and only after a fast-click guard. The account id
     * comes from loanMarket as in fetchLoanRecords. The current status and page are sent with the
     * record, and 101 is the same number checked in onActivityResult.
     */
    private void onItemClicked(int position, int viewType, View view, Message msg) {
        if (viewType == 0) {
            if (DeviceUtils.isFastClick()) return;
            MarginMarket marginMarket = MarginUtils.findMarketByType(loanMarket);
            int accountId = 0;
            if (marginMarket != null) {
                accountId = marginMarket.getAccountId();
            }
            MarginLoanRecordDetailActivity.start(this, (LoanRecord) msg.obj, accountId, loanStatus, loanPage, 101);
        }
    }

    /**
     * A tab tap moves the pager, which then fires onPageSelected. Unit is returned to match the
     * Kotlin function type the tab layout takes.
     */
    private Unit onTabSelected(Integer p) {
        mViewPager.setCurrentItem(p);
        return Unit.INSTANCE;
    }

    private void setupDefaultPage() {
        setupPage(pagerAdapter.getPage(defaultItem), defaultItem);
    }

    /**
     * On the first call for a position, this builds that tab's adapter, empty view and list helper
     * and fetches page 1. Later calls only reapply the page backgrounds. Position 0 is the loan
     * tab and 1 is the repay tab, and both register their row binder as view type 1.
     */
    private void setupPage(View page, int position) {
        if (page == null) {
            return;
        }
        page.setBackgroundResource(R.color.color_bg_primary_new);
        page.findViewById(R.id.base_emptyview).setBackgroundResource(R.color.color_bg_primary_new);
        if (position == 0 && loanListHelper == null) {
            (loanAdapter = new MultiHolderAdapter<>(this))
                    .registerViewType(1, new LoanRecordItemBinder())
                    .setChildEventListener(createItemClickListener());
            loanEmptyView = new EmptyViewWrapper((QuareNiaEmptyView) page.findViewById(R.id.base_emptyview));
            loanListHelper = new RecyclerViewBuilder<LoanRecord>((RecyclerView) page.findViewById(R.id
                    .base_recyclerview))
                    .setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) page.findViewById(R.id.base_pull_refresh_layout)))
                    .setEmptyView(loanEmptyView)
                    .setListener(pageListener)
                    .setAdapter(loanAdapter)
                    .build();
            fetchLoanRecords(loanMarket, loanStatus, loanPage = 1, 30);
        } else if (position == 1 && repayListHelper == null) {
            (repayAdapter = new MultiHolderAdapter<>(this))
                    .registerViewType(1, new FlatRecordItemBinder());
            repayEmptyView = new EmptyViewWrapper((QuareNiaEmptyView) page.findViewById(R.id.base_emptyview));
            repayListHelper = new RecyclerViewBuilder<FlatRecord>((RecyclerView) page.findViewById(R.id
                    .base_recyclerview))
                    .setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) page.findViewById(R.id.base_pull_refresh_layout)))
                    .setEmptyView(repayEmptyView)
                    .setListener(pageListener)
                    .setAdapter(repayAdapter)
                    .build();

            fetchRepayRecords(repayMarket, repayStatus, repayPage = 1, 30);
        }
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // Without extras, every field keeps its initial value. With extras, a missing market key
        // gives "all", and one market value fills both tabs.
        if (intent.getExtras() != null) {
            defaultItem = intent.getExtras().getInt("default_item", 0);
            loanMarket = intent.getExtras().getString("default_market", "all");
            repayMarket = intent.getExtras().getString("default_market", "all");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_margin_loan_record;
    }

    @Override
    protected int getRightOneIconRes() {
        return R.drawable.ic_uniform_stroke_filter_s24;
    }

    @Override
    protected int getTitleRes() {
        return R.string.margin_loan_repay_record_title;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initViewPager();
    }

    /**
     * The dialog receives the current tab's filters. KEY_FILTER is 1 for the loan tab and 2 for
     * any other tab.
     */
    private void showFilterDialogFragment() {
        MarginRecordFilterFragment fragment = new MarginRecordFilterFragment();
        Bundle bundle = new Bundle();
        if (mViewPager.getCurrentItem() == 0) {
            bundle.putInt("KEY_FILTER", 1);
            bundle.putString("KEY_MARKET", loanMarket);
            bundle.putString("KEY_STATUS", loanStatus);
        } else {
            bundle.putInt("KEY_FILTER", 2);
            bundle.putString("KEY_MARKET", repayMarket);
            bundle.putString("KEY_STATUS", repayStatus);
        }

        fragment.setArguments(bundle);
        FragmentShowHelper.showRxDialogFragment(fragment, getSupportFragmentManager());
    }

    @Override
    public void onFilterConfirmed(String market, String status) {
        if (mViewPager.getCurrentItem() == 0) {
            loanMarket = TextUtils.isEmpty(market) ? "all" : market;
            loanStatus = TextUtils.isEmpty(status) ? "all" : status;
            fetchLoanRecords(loanMarket, loanStatus, loanPage = 1, 30);
        } else {
            repayMarket = TextUtils.isEmpty(market) ? "all" : market;
            repayStatus = TextUtils.isEmpty(status) ? "all" : status;
            fetchRepayRecords(repayMarket, repayStatus, repayPage = 1, 30);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the detail screen returns RESULT_OK, the loan list is fetched again from page 1.
        if (101 == requestCode && Activity.RESULT_OK == resultCode) {
            fetchLoanRecords(loanMarket, loanStatus, loanPage = 1, 30);
        }
    }
}
