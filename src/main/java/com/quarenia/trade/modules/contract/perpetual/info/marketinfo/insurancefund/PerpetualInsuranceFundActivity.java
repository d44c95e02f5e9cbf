/*
 * Shows a perpetual market's insurance fund history as a paged list, with a header that holds a
 * market tab, a total balance line, a chart and empty tips. initView builds the list controller
 * and then the header. loadData and the pull-to-refresh and load-more callbacks all go through
 * loadInsuranceFund, which sends currentMarket and a page number. Picking a market in the dialog
 * updates currentMarket and the row holder, then reloads from page 1. The header fields are
 * replaced whenever initHeaderView runs again, so the rest of the code always works on the header
 * that is currently attached.
 */
package com.quarenia.trade.modules.contract.perpetual.info.marketinfo.insurancefund;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.model.perpetual.PerpetualInsuranceFund;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.quarenia.trade.modules.contract.perpetual.info.marketinfo.insurancefund.ChartAdapter;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ActivityUtils;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.modules.contract.perpetual.info.marketinfo.insurancefund.MarketHolder;
import com.quarenia.trade.modules.strategy.spotgrid.dialog.MarketSelectDialog;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;

public class PerpetualInsuranceFundActivity extends BaseActivity {

  private ListViewWrapper<PerpetualInsuranceFund> pageController;
  private ListMultiHolderAdapter<PerpetualInsuranceFund> adapter;
  private ChartAdapter chartAdapter;
  private TextWithDrawableView marketTab;
  private TextView balanceView;
  private MarketHolder marketHolder;
  private LinearLayout emptyTipsView;
  private View headerView;
  /**
   * Last page that loaded successfully; it changes only in onSuccess, so a failed load-more asks
   * for the same page again next time.
   */
  private int currentPage = 1;
  /**
   * Raw value of the "market" intent extra, used only to look up the market info that sets
   * currentMarket.
   */
  private String market;
  /**
   * Market name sent with every request and shown on the tab; it stays null if no market info is
   * found for the intent value.
   */
  private String currentMarket;

  private ListViewCallbackAdapter createPagingListener() {
    return new ListViewCallbackAdapter() {
      @Override
      public void onRefresh() {
        loadInsuranceFund(1);
      }

      @Override
      public void onLoadMore() {
        // With currentPage 2, a load-more requests page 3.
        loadInsuranceFund(currentPage + 1);
      }
    };
  }

  private void onMarketTabClick(View v) {
    showMarketDialog(marketTab);
  }

  private void onMarketSelected(MarketSelectDialog dlg, TextWithDrawableView tab, int pos,
      String market) {
    dlg.dismiss();
    // Picking the market already shown only closes the dialog, with no reload.
    if (market.equals(currentMarket)) {
      return;
    }

    currentMarket = market;
    // The row holder gets the new market before the reload, so rows drawn from the new data use
    // the new name.
    marketHolder.setMarket(market);
    loadInsuranceFund(1);
    tab.setText(market);
  }

  private void onMarketDialogDismissed(TextWithDrawableView tab, DialogInterface dialog) {
    tab.setDrawableEnd(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_9_6));
  }

  private void showMarketDialog(TextWithDrawableView tab) {
    if (!ActivityUtils.isValid(this)) {
      return;
    }
    // The arrow points up while the dialog is open, and the dismiss listener set below turns it
    // back down.
    tab.setDrawableEnd(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_9_6));

    List<String> list = PerpetualMarketUtils.onlineMarketNames();
    // currentMarket is passed so the dialog can mark the current choice among the online market
    // names.
    MarketSelectDialog dlg = new MarketSelectDialog(this, list, currentMarket);
    dlg.setOnItemClickListener(((position, item) -> onMarketSelected(dlg, tab, position,
        item)));
    dlg.show();
    dlg.setOnDismissListener((dialog) -> onMarketDialogDismissed(tab, dialog));
  }

  private void loadInsuranceFund(int page) {
    showLoading();
    // Pages hold 10 items. The DESTROY binding stops results from reaching the callbacks after the
    // activity is destroyed.
    ApiClient.getInstance().getApi().fetchPerpetualInsuranceFund(currentMarket, page, 10)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new CommonObserver<HttpResult<Page2<PerpetualInsuranceFund>>>() {

          @Override
          public void onError(ResponseError error) {
            pageController.showError();
          }

          @Override
          public void onComplete() {
            hideLoading();
          }

          @Override
          public void onSuccess(HttpResult<Page2<PerpetualInsuranceFund>> result) {
            Page2<PerpetualInsuranceFund> pageResult = result.getData();
            // A missing page or item list counts as an error and leaves currentPage and the header
            // unchanged.
            if (pageResult == null || pageResult.getData() == null) {
              pageController.showError();
              return;
            }
            currentPage = page;

            List<PerpetualInsuranceFund> itemList = pageResult.getData();
            // An empty first page clears the rows and builds a fresh header with the balance back
            // at "0". It then hides the chart and shows the empty tips.
            if (page == 1 && !CollectionUtils.isNotEmpty(itemList)) {
              pageController.removeHeaderView(headerView);
              pageController.setData(Collections.emptyList());
              initHeaderView();
              chartAdapter.setEmptyText(getString(R.string.no_data));
              chartAdapter.setChartVisibility(View.GONE);
              emptyTipsView.setVisibility(View.VISIBLE);
            } else {
              // A non-empty first page replaces the rows, and any later page, even an empty one,
              // is appended. hasNext tells the controller whether more pages exist.
              pageController.updateData(page == 1, itemList, pageResult.isHasNext());
              if (page == 1) {
                // The balance line takes the first item's total balance followed by the market
                // name.
                String totalBalance = itemList.get(0).getTotalBalance();
                balanceView.setText(CommonObserver.getAppContext()
                    .getString(R.string.space_middle, totalBalance, currentMarket));

                // the chart shows the newest entries in chronological order
                final int maxCount = 6;
                // Example: a first page of 10 items charts items 0 to 5 and reverses them, so item
                // 5 is drawn first and item 0 last. Later pages never change the chart or the
                // balance.
                int count = Math.min(maxCount, itemList.size());
                List<PerpetualInsuranceFund> chartItemList = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                  chartItemList.add(itemList.get(i));
                }
                Collections.reverse(chartItemList);
                chartAdapter.setData(PerpetualInsuranceFundActivity.this, chartItemList);
                chartAdapter.setChartVisibility(View.VISIBLE);
                emptyTipsView.setVisibility(View.GONE);
              }
            }
          }
        });
  }

  /**
   * Needs pageController to exist already, because the new header is added to it at the end. Each
   * call builds a new chart adapter and resets the balance to "0".
   */
  protected void initHeaderView() {
    headerView = LayoutInflater.from(this)
        .inflate(R.layout.list_view_header_perpetual_insurance_fund, null, false);
    marketTab = headerView.findViewById(R.id.tv_market);
    balanceView = headerView.findViewById(R.id.tv_balance);

    balanceView.setText(getResources().getString(R.string.space_middle, "0", currentMarket));
    marketTab.setText(currentMarket);
    marketTab.setOnClickListener(this::onMarketTabClick);
    chartAdapter = new ChartAdapter(this, headerView.findViewById(R.id.line_chart));
    emptyTipsView = headerView.findViewById(R.id.ll_empty_tips);
    pageController.addHeaderView(headerView);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_perpetual_insurance_fund;
  }

  @Override
  protected int getTitleResId() {
    return R.string.perpetual_insurance_fund;
  }

  @Override
  protected void initView() {
    super.initView();
    market = getIntent().getStringExtra("market");
    PerpetualMarketInfo marketInfo = MarketUtils.getMarketInfo(market);
    if (marketInfo != null) {
      // Type 1 markets use the money name and all other types use the stock name.
      currentMarket =
          marketInfo.getType() == 1 ? marketInfo.getMoney()
              : marketInfo.getStock();
    }
    adapter = new ListMultiHolderAdapter<>(this);
    marketHolder = new MarketHolder();
    marketHolder.setMarket(currentMarket);
    adapter.registerHolder(0, marketHolder);

    ListViewBuilder<PerpetualInsuranceFund> builder =
        new ListViewBuilder<PerpetualInsuranceFund>((ListView) findViewById(R.id.base_list))
            .setPullRefreshView(
                new SwipeRefreshWrapper((SwipeRefreshLayout) findViewById(R.id.base_pull_refresh_layout)))
            .setListener(createPagingListener())
            .setAdapter(adapter);
    pageController = builder.build();
    // Runs after build() because initHeaderView adds its header to pageController.
    initHeaderView();
  }

  @Override
  protected void initListener() {
    super.initListener();
  }

  @Override
  protected void loadData() {
    super.loadData();
    // The first load is always page 1 for the market chosen in initView.
    loadInsuranceFund(1);
  }
}
