/*
 * Shows a paged list of single market-making profit records filtered by market and by scope,
 * either the user's own or all users. The arguments give the starting market and scope;
 * requestData builds the filter lists and the adapter and fires the first load, and
 * loadProfitRecords requests batches of ten for the current indexes, replacing the adapter
 * contents on page 1 or appending later pages. Swipe refresh and filter picks reset page to 1,
 * load-more increments it, and a failed later page rolls it back. Both filter panels share one
 * overlay, opened from the market or scope bar and closed by hideFilters.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.model.Page1;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.marketmaking.SingleMarketMakingProfitRecord;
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

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class SingleMarketMakingProfitRecordFragment extends BaseRefreshFragment {

    @BindView(R.id.lv_profit_record)
    FloatHeaderListView mLvProfitRecord;
    @BindView(R.id.tv_market)
    TextView mTvMarket;
    @BindView(R.id.tv_scope)
    TextView mTvScope;
    @BindView(R.id.ll_filter)
    LinearLayout mLlFilter;
    @BindView(R.id.filter_view_market)
    FilterView mFilterViewMarket;
    @BindView(R.id.filter_view_scope)
    FilterView mFilterViewScope;

    private View headerView;

    private SingleMarketMakingProfitRecordAdapter adapter;

    /**
     * Market id from the arguments; initFilterItems selects it if it matches a selector value,
     * otherwise "All" stays selected.
     */
    private String initialMarket;
    private boolean showUserData;

    /**
     * Display texts of the chosen filter entries, used for the bar labels and to mark the current
     * entry in each panel; the request itself reads values through marketIndex and scopeIndex.
     */
    private String market;
    private String scope;
    private Drawable arrowUpDrawable;
    private Drawable arrowDownDrawable;
    private List<SelectorItem> marketItems;
    private List<SelectorItem> scopeItems;

    /**
     * 1-based page of the latest request; the callbacks read it to tell a first load from a
     * load-more.
     */
    private int page = 1;
    private int marketIndex = 0;
    private int scopeIndex = 0;

    private void loadProfitRecords() {
        // Needs initFilterItems to have built both lists. The "All" market entry carries a null
        // value, so choosing it sends a null market.
        String market = marketItems.get(marketIndex).getValue();
        String scope = scopeItems.get(scopeIndex).getValue();

        // The request runs on the io scheduler, delivers on the main thread, and is bound to end
        // at the fragment's DESTROY event, so callbacks stop once the fragment is destroyed.
        ApiClient.getInstance().getApi().fetchSingleMarketMakingProfitRecordList(market, scope,
                        page, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<Page1<SingleMarketMakingProfitRecord>>>() {
                    @Override
                    public void onError(ResponseError error) {
                        // A failed first page swaps the list for the error view; a failed later
                        // page undoes the increment, so after page 3 fails, page is 2 and the next
                        // load-more asks for 3 again.
                        if (page == 1) {
                            showErrorView();
                        } else {
                            page--;
                        }

                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Clears every loading indicator a request may have started, whether it
                        // came from the initial load, a refresh, a filter change or a load-more.
                        hideProgressDialog();
                        finishRefresh();
                        mLvProfitRecord.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page1<SingleMarketMakingProfitRecord>> result) {
                        Page1<SingleMarketMakingProfitRecord> data = result.getData();
                        // A result without a page object changes nothing on screen.
                        if (data == null) {
                            return;
                        }

                        List<SingleMarketMakingProfitRecord> newData = data.getData();
                        if (newData == null || newData.isEmpty()) {
                            if (page == 1) {
                                showEmptyView();
                            }

                            // A result size of 0 is passed to the list as well; on later pages the
                            // records already shown stay in place.
                            mLvProfitRecord.setResultSize(0);
                        } else {
                            showContentView();
                            // Month texts are filled in on the new records before they are handed
                            // to the adapter.
                            fillMonthDisplay(newData);
                            if (page == 1) {
                                adapter.setRecords(newData);
                            } else {
                                adapter.appendRecords(newData);
                            }
                            // Rebinds the floating header to position 0 after each successful
                            // batch.
                            adapter.bindHeaderView(headerView, 0);
                            mLvProfitRecord.setResultSize(newData.size());
                        }
                    }
                });
    }

    private void fillMonthDisplay(List<SingleMarketMakingProfitRecord> newData) {
        for (int i = 0; i < newData.size(); i++) {
            SingleMarketMakingProfitRecord profitRecord = newData.get(i);
            // getDate must hold a decimal long; Long.parseLong throws NumberFormatException on
            // anything else, null included.
            long time = Long.parseLong(profitRecord.getDate());
            profitRecord.setMonthDisplay(DateUtils.getMonthDisplay(getContext(), time));
        }
    }

    /**
     * Closes the shared overlay and returns both bar labels to the closed look: down arrow and
     * text_color_3.
     */
    private void hideFilters() {
        mLlFilter.setVisibility(View.GONE);
        mTvMarket.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        mTvScope.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
        mTvMarket.setTextColor(getResources().getColor(R.color.text_color_3));
        mTvScope.setTextColor(getResources().getColor(R.color.text_color_3));
    }

    private void initFilterItems() {
        marketItems = new ArrayList<>();
        // Index 0 of the market list is always "All" with a null value; spot markets follow in
        // SpotMarketConfig order, labelled sell/buy and valued by market id.
        SelectorItem allMarketItem = new SelectorItem(getString(R.string.all), null);
        marketItems.add(allMarketItem);
        List<MarketInfoItem> marketInfoItems = SpotMarketConfig.getMarketInfoList();
        for (MarketInfoItem marketInfo : marketInfoItems) {
            SelectorItem selectorItem = new SelectorItem(marketInfo.getSell_asset_type() + "/" +
                    marketInfo.getBuy_asset_type(), marketInfo.getMarket());
            marketItems.add(selectorItem);
        }

        scopeItems = new ArrayList<>();
        // Scope index 0 sends "user" and index 1 sends "all"; the showUserData mapping below
        // depends on this order.
        SelectorItem userDataItem = new SelectorItem(getString(R.string.market_making_scope_filter_mine), "user");
        SelectorItem allUserItem = new SelectorItem(getString(R.string.market_making_scope_filter_all), "all");
        scopeItems.add(userDataItem);
        scopeItems.add(allUserItem);

        marketIndex = 0;
        scopeIndex = 0;

        // An empty or unmatched initial market keeps index 0; the first match wins.
        if (!StringUtils.isEmpty(initialMarket)) {
            for (int i = 0; i < marketItems.size(); i++) {
                if (initialMarket.equals(marketItems.get(i).getValue())) {
                    marketIndex = i;
                    break;
                }
            }
        }

        // showUserData true picks index 0, the user's own data; false picks index 1, all users.
        scopeIndex = showUserData ? 0 : 1;
        market = marketItems.get(marketIndex).getDisplayText();
        scope = scopeItems.get(scopeIndex).getDisplayText();

        mTvMarket.setText(market);
        mTvScope.setText(scope);
    }

    /**
     * The argument keys set here are the ones handleArguments reads back.
     */
    public static SingleMarketMakingProfitRecordFragment newInstance(String market, boolean showUserData) {
        SingleMarketMakingProfitRecordFragment fragment = new SingleMarketMakingProfitRecordFragment();

        Bundle args = new Bundle();
        args.putString("market", market);
        args.putBoolean("show_user_data", showUserData);
        fragment.setArguments(args);

        return fragment;
    }

    private void showMarketFilter() {
        mTvMarket.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
        mTvMarket.setTextColor(getResources().getColor(R.color.text_color_1));
        mFilterViewMarket.setDataList(marketItems);
        // Marks the current entry by display text, not by value.
        mFilterViewMarket.setCurrentData(market);
        mLlFilter.setVisibility(View.VISIBLE);
        mFilterViewMarket.setVisibility(View.VISIBLE);
        mFilterViewScope.setVisibility(View.GONE);
    }

    private void showScopeFilter() {
        mTvScope.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
        mTvScope.setTextColor(getResources().getColor(R.color.text_color_1));
        mFilterViewScope.setDataList(scopeItems);
        mFilterViewScope.setCurrentData(scope);
        mLlFilter.setVisibility(View.VISIBLE);
        mFilterViewMarket.setVisibility(View.GONE);
        mFilterViewScope.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_market_making_profit_record;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The month header is inflated against the list for its layout parameters but not
        // attached; the list receives it through setHeaderView, and successful loads rebind it.
        headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_assets_history_month, mLvProfitRecord, false);
        mLvProfitRecord.setHeaderView(headerView);

        arrowUpDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_up_9_6);
        arrowDownDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_down_gray_9_6);
    }

    @Override
    protected void onSwipeRefresh() {
        page = 1;
        loadProfitRecords();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Page is advanced before the request; onError steps it back if that page fails.
        mLvProfitRecord.setOnLoadMoreListener(() -> {
            page++;
            loadProfitRecords();
        });

        // Tapping the overlay closes it without changing either filter.
        mLlFilter.setOnClickListener(view -> hideFilters());

        mFilterViewMarket.setOnItemClickListener((position, selectorItem) -> {
            // A pick closes the panel, stores the new index and label, and reloads from page 1
            // behind a progress dialog.
            hideFilters();
            marketIndex = position;
            market = selectorItem.getDisplayText();
            mTvMarket.setText(market);

            showProgressDialog();
            page = 1;
            loadProfitRecords();
        });

        mFilterViewScope.setOnItemClickListener((position, selectorItem) -> {
            // Same flow as the market pick, for the scope list.
            hideFilters();
            scopeIndex = position;
            scope = selectorItem.getDisplayText();
            mTvScope.setText(scope);

            showProgressDialog();
            page = 1;
            loadProfitRecords();
        });
    }

    @OnClick(R.id.ll_market)
    public void onMarketClick() {
        int isOpening = mLlFilter.getVisibility();
        // Any open panel, market or scope, is closed by this tap; the market panel opens only when
        // the overlay was hidden.
        if (isOpening == View.VISIBLE) {
            hideFilters();
        } else {
            showMarketFilter();
        }
    }

    @OnClick(R.id.ll_scope)
    public void onScopeClick() {
        int isOpening = mLlFilter.getVisibility();
        // Mirrors onMarketClick: an open panel closes, otherwise the scope panel opens.
        if (isOpening == View.VISIBLE) {
            hideFilters();
        } else {
            showScopeFilter();
        }
    }

    @Override
    protected void requestData() {
        // Filter lists come first because loadProfitRecords indexes into them, and they depend on
        // the values read in handleArguments.
        initFilterItems();

        String currency = LoginUtils.getCurrencyCode();
        adapter = new SingleMarketMakingProfitRecordAdapter(getContext());
        // The user's currency code from LoginUtils is passed to the adapter through setMarket.
        adapter.setMarket(currency);
        mLvProfitRecord.setAdapter(adapter);

        showLoadingView();
        loadProfitRecords();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // Missing arguments default to no initial market and to showing the user's own data.
        initialMarket = arguments.getString("market", "");
        showUserData = arguments.getBoolean("show_user_data", true);
    }

}
