/*
 * Shows a paged list of perpetual funding-rate records for one market, with a list header that
 * lets the user switch markets. initView reads the market from the launching intent, builds the
 * list with a swipe-refresh view and adds the header, and requestData then loads page 1.
 * Pull-to-refresh and a market change restart from page 1, while load-more advances currentPage
 * and fetches the next page. A failed or empty-bodied response steps currentPage back, so the next
 * load-more asks for the same page again. The market label's arrow points up while the selection
 * dialog is open and down once it closes.
 */
package com.quarenia.trade.modules.contract.perpetual.info.marketinfo.fundingrate;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.model.perpetual.PerpetualFundingRate;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import java.util.List;

import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.util.NetworkUtils;
import com.quarenia.trade.modules.strategy.spotgrid.dialog.MarketSelectDialog;
import com.quarenia.trade.modules.contract.perpetual.info.marketinfo.fundingrate.FundingRateViewHolder;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.base.server.http.HttpObserver;

public class PerpetualFundingRateActivity extends BaseActivity {
    private ListViewWrapper<PerpetualFundingRate> listController;
    private ListMultiHolderAdapter<PerpetualFundingRate> adapter;

    private String market;
    private TextWithDrawableView marketView;
    /**
     * The page most recently asked for: reset to 1 by every page-1 fetch, raised only by
     * load-more, and lowered only by rollBackPage.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perpetual_funding_rate;
    }

    @Override
    protected int getTitleRes() {
        return R.string.perpetual_funding_rate;
    }

    @Override
    protected void initView() {
        super.initView();

        // getStringExtra gives null when the extra is absent, and that value goes unchanged into
        // the header text and the request.
        market = getIntent().getStringExtra("market");
        adapter = new ListMultiHolderAdapter<>(this);
        // Only view type 0 is registered, so every row is drawn by FundingRateViewHolder.
        adapter.registerHolder(0, new FundingRateViewHolder());
        listController = new ListViewBuilder<PerpetualFundingRate>((ListView) findViewById(R.id.base_list))
                .setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) findViewById(R.id.base_pull_refresh_layout)))
                .setListener(createPageListener())
                .setAdapter(adapter)
                .build();

        initHeaderView();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void requestData() {
        super.requestData();
        fetchFundingRates(1);
    }

    protected void initHeaderView() {
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.list_view_header_perpetual_funding_rate, null, false);

        marketView = (TextWithDrawableView) headerView.findViewById(R.id.tv_market);
        marketView.setText(market);
        marketView.setOnClickListener(this::onMarketClick);

        // The header is added through the wrapper after build, so it sits above the funding-rate
        // rows and scrolls with them.
        listController.addHeaderView(headerView);
    }

    private void showMarketDialog(TextWithDrawableView marketView) {
        // Offline, the dialog is not opened and the arrow is left pointing down.
        if (!NetworkUtils.isConnected(this)) {
            return;
        }

        marketView.setDrawableEnd(ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_9_6));
        List<String> marketList = MarketUtils.getMarketList();
        final MarketSelectDialog marketDialog = new MarketSelectDialog(this, marketList, market);
        marketDialog.setOnItemSelectListener((position, selectedMarket) -> onMarketSelected(marketDialog, marketView, position, selectedMarket));
        marketDialog.show();
        // The dismiss listener is attached after show but still runs on the later dismissal,
        // including the one made in onMarketSelected.
        marketDialog.setOnDismissListener(dialog -> onMarketDialogDismiss(marketView, dialog));
    }

    private void fetchFundingRates(int page) {
        // Reloading from the first page restarts paging
        if (page == 1) {
            currentPage = 1;
        }
        // Page size of 10 records
        ApiClient.getInstance().getApi().fetchPerpetualFundingRate(market, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.lifecycle(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<Page2<PerpetualFundingRate>>>() {
                    @Override
                    public void onFailure(ResponseError rError) {
                        rollBackPage(page);
                        listController.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualFundingRate>> httpResult) {
                        Page2<PerpetualFundingRate> data = httpResult.getData();
                        // A response without a page or without its record list is handled exactly
                        // like a failed request.
                        if (data != null && data.getData() != null) {
                            List<PerpetualFundingRate> list = data.getData();
                            // page == 1 tells the list this is a fresh load rather than a further
                            // page, and isHasNext tells it whether more pages remain.
                            listController.updateData(page == 1, list, data.isHasNext());
                        } else {
                            rollBackPage(page);
                            listController.showError();
                        }
                    }
                });
    }

    private void rollBackPage(int failedPage) {
        // Example: load-more raises currentPage to 3 and page 3 fails, so currentPage drops to 2
        // and the next load-more asks for 3 again. If a refresh had reset currentPage to 1
        // meanwhile, it no longer equals 3 and is kept; a failed page 1 is never rolled back.
        if (failedPage > 1 && currentPage == failedPage) {
            currentPage = failedPage - 1;
        }
    }

    private ListViewCallbackAdapter createPageListener() {
        return new ListViewCallbackAdapter() {
            @Override
            public void onRefresh() {
                fetchFundingRates(1);
            }

            @Override
            public void onLoadMore() {
                // Pre-increment, so the page after the last one requested is fetched: after page
                // 1, the first load-more asks for page 2.
                fetchFundingRates(++currentPage);
            }
        };
    }

    private void onMarketClick(View view) {
        showMarketDialog(marketView);
    }

    private void onMarketSelected(MarketSelectDialog marketDialog, TextWithDrawableView marketView, int position,
                                  String selectedMarket) {
        marketDialog.dismiss();

        // Picking the market already shown only closes the dialog, with no reload.
        if (selectedMarket.equals(market)) {
            return;
        }

        market = selectedMarket;
        // The market field is updated first because the request reads it; the header text follows
        // the fetch call.
        fetchFundingRates(1);
        marketView.setText(selectedMarket);
    }

    /**
     * Runs however the dialog closes, by a selection or otherwise, so the arrow always returns to
     * pointing down.
     */
    private void onMarketDialogDismiss(TextWithDrawableView marketView, DialogInterface dialog) {
        marketView.setDrawableEnd(ContextCompat.getDrawable(PerpetualFundingRateActivity.this,
                R.drawable.ic_arrow_down_9_6));
    }
}
