/*
 * Shows a paged, pull-to-refresh list of perpetual funding rates for one market, with a header
 * whose market label opens a single-choice dialog to switch markets. The market comes from the
 * intent's "market" extra and is kept in marketName. Every request reads marketName along with
 * pageNumber, which tracks the last page asked for. The first load, a refresh and a market switch
 * all restart at page 1, load-more advances one page, and a failed or empty later page rolls the
 * counter back. Responses arrive on the main thread and go to ListViewWrapper, which holds the
 * rows and the refresh state.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.fundingrate;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.perpetual.PerpetualFundingRate;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PerpetualFundingRateActivity extends BaseActivity {

    /**
     * Built in initViews before initHeaderView runs, since the header is attached through it.
     */
    private ListViewWrapper<PerpetualFundingRate> listHelper;
    private ListMultiHolderAdapter<PerpetualFundingRate> adapter;
    private TextWithDrawableView marketView;
    private String marketName;

    /**
     * Last page requested, counted from 1.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_perpetual_funding_rate;
    }

    @Override
    protected int getTitleRes() {
        return R.string.perpetual_funding_rate;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Read before the list and header are built, because the header label and every request
        // use it.
        marketName = getIntent().getStringExtra("market");

        adapter = new ListMultiHolderAdapter<>(this);
        // Only view type 0 is registered, so every row is bound by PerpetualFundingRateDelegate.
        adapter.registerDelegate(0, new PerpetualFundingRateDelegate());
        listHelper = new ListViewBuilder<PerpetualFundingRate>((ListView) findViewById(R.id.base_list))
                .setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) findViewById(R.id.base_pull_refresh_layout)))
                .setListener(createListListener())
                .setAdapter(adapter)
                .build();

        initHeaderView();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // Starts the first load, page 1 of the intent's market.
        fetchFundingRates(1);
    }

    private LoadListener createListListener() {
        return new ListViewCallbackAdapter() {
            @Override
            public void onRefresh() {
                // Reset so that the next load-more asks for page 2 again.
                pageNumber = 1;
                fetchFundingRates(1);
            }

            // Loads the next page
            @Override
            public void onLoadMore() {
                // Pre-increment, so after page 1 this asks for page 2.
                fetchFundingRates(++pageNumber);
            }
        };
    }

    private void fetchFundingRates(final int page) {
        // Asks for 10 rows per page; results come back on the main thread and are dropped once the
        // activity is destroyed.
        ApiClient.getInstance().getApi().fetchPerpetualFundingRate(marketName, page, 10, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page2<PerpetualFundingRate>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // Both failure paths undo a load-more advance and stop the refresh
                        // indicator.
                        rollBackPage(page);
                        listHelper.finishRefresh();
                    }

                    @Override
                    public void onSuccess(HttpResult<Page2<PerpetualFundingRate>> response) {
                        Page2<PerpetualFundingRate> page2 = response.getData();
                        if (page2 == null || page2.getData() == null) {
                            rollBackPage(page);
                            listHelper.finishRefresh();
                            return;
                        }

                        List<PerpetualFundingRate> fundingRates = page2.getData();
                        // The first argument is true only for page 1, which comes from the first
                        // load, a refresh or a market switch.
                        listHelper.updateData(page == 1, fundingRates, page2.isHasNext());
                    }
                });
    }

    /**
     * Steps back only when a later page failed and no newer request has moved the counter. If
     * load-more set pageNumber to 3 and page 3 fails, it becomes 2, so the next load-more retries
     * page 3. If a refresh has already reset it to 1, it is left alone, and a page 1 failure never
     * changes it.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && pageNumber == failedPage) {
            pageNumber = failedPage - 1;
        }
    }

    private void initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.list_view_header_perpetual_funding_rate, null, false);

        marketView = (TextWithDrawableView) headerView.findViewById(R.id.tv_market);
        marketView.setText(marketName);
        marketView.setOnClickListener(this::onMarketViewClick);

        listHelper.addHeaderView(headerView);
    }

    private void onMarketViewClick(View v) {
        showMarketDialog(marketView);
    }

    private void showMarketDialog(TextWithDrawableView markerView) {
        // Opens no dialog once the activity is no longer alive.
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return;
        }

        // Shows the up arrow while the dialog is open; onMarketDialogDismissed puts the down arrow
        // back.
        markerView.setDrawableEnd(ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_9_6));

        List<String> marketNames = PerpetualMarketUtils.onlineMarketNames();
        // Offers the online market names and passes the current market as the selection.
        SingleChoiceDialog dialog = new SingleChoiceDialog(this, marketNames, marketName);
        dialog.setOnItemSelectedListener((position, item) -> onMarketSelected(dialog, markerView, position, item));
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> onMarketDialogDismissed(markerView, dialog1));
    }

    private void onMarketSelected(SingleChoiceDialog dialog, TextWithDrawableView markerView, int position, String item) {
        dialog.dismiss();
        // Picking the market already shown only closes the dialog, with no reload.
        if (item.equals(marketName)) {
            return;
        }
        // marketName must change before fetchFundingRates runs, because the request reads this
        // field.
        marketName = item;
        pageNumber = 1;
        fetchFundingRates(1);
        markerView.setText(item);
    }

    private void onMarketDialogDismissed(TextWithDrawableView markerView, DialogInterface dialog) {
        markerView.setDrawableEnd(ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_9_6));
    }
}
