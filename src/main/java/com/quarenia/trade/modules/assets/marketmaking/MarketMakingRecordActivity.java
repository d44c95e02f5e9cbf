/*
 * Shows a paged list of market-making add and remove records, filtered by market, operation and
 * scope. requestData builds the three selector lists, installs the adapter and loads page 1.
 * Pull-to-refresh and every filter choice reset pageNo to 1, and load-more raises it before
 * fetching. fetchRecords reads the current selector indexes; its callbacks replace the rows on
 * page 1, append rows on later pages, and ignore responses whose page no longer matches pageNo.
 * Tapping any filter header toggles a shared overlay that shows one FilterView at a time.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.model.Page1;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.marketmaking.MarketMakingRecord;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.SpotMarketConfig;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.widget.filter.FilterView;
import com.quarenia.trade.widget.floatheaderlistview.FloatHeaderListView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class MarketMakingRecordActivity extends BaseActivity {
    @BindView(R.id.lv_market_making_record)
    FloatHeaderListView mLvMarketMakingRecord;

    @BindView(R.id.tv_market)
    TextView mTvMarket;
    @BindView(R.id.tv_operation)
    TextView mTvOperation;
    @BindView(R.id.tv_scope)
    TextView mTvScope;

    @BindView(R.id.ll_market)
    LinearLayout mLlMarket;
    @BindView(R.id.ll_operation)
    LinearLayout mLlOperation;
    @BindView(R.id.ll_scope)
    LinearLayout mLlScope;

    @BindView(R.id.ll_filter)
    LinearLayout mLlFilter;
    @BindView(R.id.filter_view_market)
    FilterView mFilterViewMarket;
    @BindView(R.id.filter_view_operation)
    FilterView mFilterViewOperation;
    @BindView(R.id.filter_view_scope)
    FilterView mFilterViewScope;

    private MarketMakingRecordAdapter mAdapter;
    /**
     * The month header is inflated once in initViews and handed to the list, and to the adapter
     * after each loaded page.
     */
    private View mHeaderView;

    protected Drawable arrowUpDrawable;
    protected Drawable arrowDownDrawable;

    /**
     * The 1-based page sent to the server; load-more raises it before a request, and a failed
     * later page lowers it back.
     */
    private int pageNo = 1;
    private List<SelectorItem> marketItems;
    private List<SelectorItem> operationItems;
    private List<SelectorItem> scopeItems;
    /**
     * Indexes into the matching selector lists; fetchRecords takes its request values from these,
     * not from the text fields below.
     */
    private int marketIndex = 0;
    private int operationIndex = 0;
    private int scopeIndex = 0;

    /**
     * Display text of the current choices, passed to each FilterView to mark the selected entry.
     * market briefly holds the market value from the intent until initFilterItems replaces it with
     * display text.
     */
    private String market;
    private String operation;
    private String scope;

    private void fetchRecords() {
        // These locals shadow the text fields of the same names and hold the request values; an
        // 'All' choice yields null.
        String market = marketItems.get(marketIndex).getValue();
        String scope = scopeItems.get(scopeIndex).getValue();
        String operation = operationItems.get(operationIndex).getValue();
        // The page number is captured so the callbacks can tell whether pageNo has moved on since
        // this request, for example a refresh setting it back to 1 while page 3 is still loading.
        final int requestPage = pageNo;
        // Each page holds ten records; the call runs on the IO scheduler and delivers its result
        // on the main thread.
        ApiClient.getInstance().getApi()
            .fetchMarketMakingRecordList(market, scope, operation, pageNo, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(g(ActivityEvent.DESTROY))
            .subscribe(new HttpObserver<HttpResult<Page1<MarketMakingRecord>>>() {
                @Override
                public void onSuccess(
                    HttpResult<Page1<MarketMakingRecord>> responseData) {
                    Page1<MarketMakingRecord> page = responseData.getData();
                    // A stale response is dropped without touching the list.
                    if (page == null || requestPage != pageNo) {
                        return;
                    }
                    List<MarketMakingRecord> records = page.getData();
                    // An empty page shows the empty state only on page 1, so earlier rows stay
                    // when a later page comes back empty; a result size of 0 is reported in both
                    // cases.
                    if (records == null || records.isEmpty()) {
                        if (pageNo == 1) {
                            showEmpty();
                        }
                        mLvMarketMakingRecord.setResultSize(0);
                        return;
                    }

                    hideEmpty();
                    // Month labels are filled in before the records reach the adapter.
                    setMonthDisplays(records);
                    // Page 1 replaces all rows, which also covers a refresh or a filter change;
                    // later pages append.
                    if (pageNo == 1) {
                        mAdapter.replaceRecords(records);
                    } else {
                        mAdapter.appendRecords(records);
                    }

                    mAdapter.addHeaderView(mHeaderView, 0);
                    mLvMarketMakingRecord.setResultSize(records.size());
                }

                @Override
                public void onError(ResponseError error) {
                    // On a later page an error keeps the existing rows, shows a toast and steps
                    // pageNo back so the same page is requested again.
                    if (requestPage == pageNo) {
                        // A failure on page 1 leaves no rows to keep, so the error state is shown
                        // instead.
                        if (pageNo == 1) {
                            showError();
                        } else {
                            pageNo--;
                        }
                    }
                    // The message is shown even for a stale request.
                    ToastUtils.show(error.getMessage());
                }

                @Override
                public void onFinish() {
                    // Clears the loading and load-more states once the request is done.
                    hideLoading();
                    showContent();
                    mLvMarketMakingRecord.finishLoadMore();
                }
            });
    }

    private void setMonthDisplays(List<MarketMakingRecord> items) {
        for (int i = 0; i < items.size(); i++) {
            MarketMakingRecord record = items.get(i);
            // The time string is parsed as a long; a null or non-numeric value makes
            // Long.parseLong throw and stops the loop.
            String date = DateUtils.getMonthDisplay(this, Long.parseLong(record.getTime()));
            record.setMonth_display(date);
        }
    }

    private void hideFilters() {
        // Closes the overlay and resets all three headers to the down arrow and the idle colour,
        // whichever one was open.
        mLlFilter.setVisibility(View.GONE);

        mTvMarket.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        mTvOperation.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        mTvScope.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);

        mTvMarket.setTextColor(getResources().getColor(R.color.text_color_3));
        mTvOperation.setTextColor(getResources().getColor(R.color.text_color_3));
        mTvScope.setTextColor(getResources().getColor(R.color.text_color_3));
    }

    private void initFilterItems() {
        marketItems = new ArrayList<>();
        // The first market entry has a null value, meaning no market filter; it is followed by one
        // entry per configured market, labelled sell/buy asset.
        SelectorItem item = new SelectorItem(getString(R.string.all), null);
        marketItems.add(item);
        List<MarketInfoItem> marketInfoItems = SpotMarketConfig.getMarketInfoList();
        for (int i = 0; i < marketInfoItems.size(); i++) {
            MarketInfoItem marketInfoItem = marketInfoItems.get(i);
            item = new SelectorItem(
                marketInfoItem.getSell_asset_type() + "/" + marketInfoItem.getBuy_asset_type(),
                marketInfoItem.getMarket());
            marketItems.add(item);
        }

        operationItems = new ArrayList<>();
        // The operation values are null for all operations, then "add" and "remove".
        SelectorItem allItem = new SelectorItem(getString(R.string.all_operations), null);
        SelectorItem addItem = new SelectorItem(getString(R.string.market_making_add_liquidity),
            "add");
        SelectorItem removeItem = new SelectorItem(
            getString(R.string.market_making_remove_liquidity), "remove");
        operationItems.add(allItem);
        operationItems.add(addItem);
        operationItems.add(removeItem);

        scopeItems = new ArrayList<>();
        // Scope has no null-valued entry; index 0 is "user", so the list starts on the user's own
        // records.
        SelectorItem mineItem = new SelectorItem(
            getString(R.string.market_making_scope_filter_mine), "user");
        SelectorItem allRecordItem = new SelectorItem(
            getString(R.string.market_making_scope_filter_all), "all");
        scopeItems.add(mineItem);
        scopeItems.add(allRecordItem);

        // A market from the intent preselects the entry whose value matches it; an unknown or
        // empty value falls back to 'All' at index 0.
        marketIndex = 0;
        if (!StringUtils.isEmpty(market)) {
            for (int i = 0; i < marketItems.size(); i++) {
                if (market.equals(marketItems.get(i).getValue())) {
                    marketIndex = i;
                    break;
                }
            }
        }
        operationIndex = 0;
        scopeIndex = 0;

        // From here on the text fields hold display text, overwriting the intent's market value.
        market = marketItems.get(marketIndex).getDisplayText();
        operation = operationItems.get(operationIndex).getDisplayText();
        scope = scopeItems.get(scopeIndex).getDisplayText();

        mTvMarket.setText(market);
        mTvOperation.setText(operation);
        mTvScope.setText(scope);
    }


    public static void start(Context context) {
        Intent i = new Intent(context, MarketMakingRecordActivity.class);
        context.startActivity(i);
    }

    /**
     * Opens the screen with a market value that initFilterItems uses to preselect the market
     * filter.
     */
    public static void startWithMarket(Context context, String market) {
        Intent i = new Intent(context, MarketMakingRecordActivity.class);
        i.putExtra("market", market);
        context.startActivity(i);
    }

    @OnClick(R.id.ll_market)
    public void onMarketClick() {
        // While the overlay is open, any header tap only closes it, even if a different header was
        // tapped; a second tap then opens that header's list.
        if (mLlFilter.getVisibility() == View.VISIBLE) {
            hideFilters();
            return;
        }

        showMarketFilter();
    }

    @OnClick(R.id.ll_operation)
    public void onOperationClick() {
        if (mLlFilter.getVisibility() == View.VISIBLE) {
            hideFilters();
            return;
        }

        showOperationFilter();
    }

    @OnClick(R.id.ll_scope)
    public void onScopeClick() {
        if (mLlFilter.getVisibility() == View.VISIBLE) {
            hideFilters();
            return;
        }

        showScopeFilter();
    }


    private void showMarketFilter() {
        mTvMarket.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
        mTvMarket.setTextColor(getResources().getColor(R.color.text_color_1));
        // The list and the current choice are set each time the panel opens, so the panel reflects
        // the latest selection.
        mFilterViewMarket.setDataList(marketItems);
        mFilterViewMarket.setCurrentData(market);

        // Only one of the three FilterViews is visible inside the shared overlay at a time.
        mLlFilter.setVisibility(View.VISIBLE);
        mFilterViewMarket.setVisibility(View.VISIBLE);
        mFilterViewOperation.setVisibility(View.GONE);
        mFilterViewScope.setVisibility(View.GONE);
    }

    private void showOperationFilter() {
        mTvOperation.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
        mTvOperation.setTextColor(getResources().getColor(R.color.text_color_1));
        mFilterViewOperation.setDataList(operationItems);
        mFilterViewOperation.setCurrentData(operation);

        mLlFilter.setVisibility(View.VISIBLE);
        mFilterViewMarket.setVisibility(View.GONE);
        mFilterViewOperation.setVisibility(View.VISIBLE);
        mFilterViewScope.setVisibility(View.GONE);
    }

    private void showScopeFilter() {
        mTvScope.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
        mTvScope.setTextColor(getResources().getColor(R.color.text_color_1));
        mFilterViewScope.setDataList(scopeItems);
        mFilterViewScope.setCurrentData(scope);

        mLlFilter.setVisibility(View.VISIBLE);
        mFilterViewMarket.setVisibility(View.GONE);
        mFilterViewOperation.setVisibility(View.GONE);
        mFilterViewScope.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_market_making_record;
    }

    @Override
    protected int getTitleRes() {
        return R.string.market_making_record;
    }

    @Override
    protected void loadData() {
        showLoading();
        // Fetches with whatever pageNo currently holds; it does not reset pageNo to 1.
        fetchRecords();
    }

    @Override
    protected void onRefresh() {
        // Refresh restarts from page 1 with the current filters.
        pageNo = 1;
        fetchRecords();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        mLvMarketMakingRecord.setOnLoadMoreListener(() -> {
            // The page is advanced first so that fetchRecords requests the next one.
            pageNo++;
            fetchRecords();
        });

        // Tapping the overlay background closes it without changing any filter.
        mLlFilter.setOnClickListener((v) -> {
            hideFilters();
        });
        mFilterViewMarket.setOnItemClickListener((i, selectorItem) -> {
            hideFilters();

            // The index drives the next request, and the display text drives the header and the
            // panel's selected entry; the list then restarts at page 1.
            marketIndex = i;
            market = selectorItem.getDisplayText();
            mTvMarket.setText(market);
            updateFilterState();

            pageNo = 1;
            fetchRecords();
        });
        mFilterViewOperation.setOnItemClickListener((i, selectorItem) -> {
            hideFilters();

            operationIndex = i;
            operation = selectorItem.getDisplayText();
            mTvOperation.setText(operation);
            updateFilterState();

            pageNo = 1;
            fetchRecords();
        });
        mFilterViewScope.setOnItemClickListener((i, selectorItem) -> {
            hideFilters();

            scopeIndex = i;
            scope = selectorItem.getDisplayText();
            mTvScope.setText(scope);
            updateFilterState();

            pageNo = 1;
            fetchRecords();
        });


    }

    @Override
    protected void requestData() {
        super.requestData();

        // The filter lists must exist before fetchRecords, which indexes into them.
        initFilterItems();

        String currency = LoginUtils.getCurrency();
        // The adapter is created here with the user's currency, before the first fetch uses it.
        mAdapter = new MarketMakingRecordAdapter(this);
        mAdapter.setCurrency(currency);
        mLvMarketMakingRecord.setAdapter(mAdapter);
        showLoading();
        fetchRecords();
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        if (intent.hasExtra("market")) {
            // Stored as a raw market value; initFilterItems later matches it against the selector
            // values.
            market = intent.getStringExtra("market");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Inflated against the list to get its layout params but not attached, because the list
        // receives it through setHeaderView.
        mHeaderView = LayoutInflater.from(this)
            .inflate(R.layout.layout_assets_history_month, mLvMarketMakingRecord,
                false);
        mLvMarketMakingRecord.setHeaderView(mHeaderView);

        arrowUpDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_9_6);
        arrowDownDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_gray_9_6);
    }
}
