/*
 * Shows a paged list of burst orders for one market, ten rows per request. It uses one of two
 * server queries: the bursting-order query, or the finished-order query limited to the last seven
 * days. Two tabs open a menu container holding either the market filter or the deal filter;
 * picking an option closes the menu and reloads from page 1. pageIndex tracks the last requested
 * page for load-more, and loadGeneration lets replies from superseded loads be dropped. Replies go
 * to the RecyclerViewWrapper built in initViews, whose listener drives refresh and load-more.
 */
package com.quarenia.trade.modules.contract.perpetual.contractinfo.forceorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener;
import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.base.model.Page2;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.perpetual.PerpetualBurstOrder;
import com.quarenia.trade.modules.contract.perpetual.orderlist.widget.PerpetualMarketFilterWidget;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ContractUtils;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.widget.TextWithDrawableView;

import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;

public class PerpetualBurstOrderListActivity extends BaseActivity {
  /**
   * Each tab shows the down arrow while the menu is closed. The tab that opened the menu switches
   * to the up arrow.
   */
  private Drawable arrowDownDrawable;
  private Drawable arrowUpDrawable;
  private FrameLayout menuContainer;
  private TextWithDrawableView tab1View;
  private TextWithDrawableView tab2View;
  private PerpetualMarketFilterWidget marketFilterWidget;
  private PerpetualBurstOrderFilterWidget burstOrderFilterWidget;

  /**
   * Built in initViews. Successful pages are passed to it, and it is notified after a failed
   * request.
   */
  private RecyclerViewWrapper<PerpetualBurstOrder> listController;
  private PerpetualBurstOrderProvider dataProvider;
  private MultiHolderAdapter<PerpetualBurstOrder> orderAdapter;
  /**
   * The last page requested. Load-more increments it before fetching, and a failure of that same
   * page rolls it back by one.
   */
  private int pageIndex = 1;
  /** Advanced on every page-1 load; responses from an older generation are ignored. */
  private int loadGeneration;
  /**
   * handleIntent replaces this default with the "market" extra. getStringExtra returns null when
   * the extra is absent, and updateMarketText shows a null market as "all".
   */
  private String market = "BTCUSD";
  /**
   * false selects the bursting-order query and true the finished-order query; fetchOrders reads it
   * on every call.
   */
  private boolean dealFilter = false;

  /**
   * The market is passed in the "market" extra, which handleIntent reads back.
   */
  public static void start(Context ctx, String market) {
    Intent intent = new Intent(ctx, PerpetualBurstOrderListActivity.class);
    intent.putExtra("market", market);
    ctx.startActivity(intent);
  }

  @Override
  protected int getTitleResId() {
    return R.string.perpetual_order;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_perpetual_burst_order;
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    // The activity is the listener for both tabs and for the menu container; onClick turns each
    // tap into an updateTabSelection call.
    tab1View.setOnClickListener(this);
    tab2View.setOnClickListener(this);
    menuContainer.setOnClickListener(this);
    marketFilterWidget.setOnMarketChangedListener(new PerpetualMarketFilterWidget.OnMarketChangedListener() {
      @Override
      public void onCancel() {
      }

      @Override
      public void onMarketChanged(String market) {
        // A market change updates the provider, the tab text and the filter selection, closes the
        // menu, and reloads page 1. That page-1 fetch bumps loadGeneration, so replies still
        // pending for the old market are ignored.
        PerpetualBurstOrderListActivity.this.market = market;
        dataProvider.setMarket(PerpetualBurstOrderListActivity.this.market);
        updateMarketText();
        updateTabSelection(R.id.menu_container);
        pageIndex = 1;
        fetchOrders(pageIndex);
      }
    });
    burstOrderFilterWidget.setOnFuturesFilterOrdersListener(new PerpetualBurstOrderFilterWidget.OnFuturesFilterOrdersListener() {
      @Override
      public void onFilter(boolean isDealFilter) {
        // dealFilter must be set before fetchOrders, which reads it to choose the query.
        dealFilter = isDealFilter;
        updateDealTabText();
        PerpetualBurstOrderListActivity.this.pageIndex = 1;
        fetchOrders(pageIndex);
        updateTabSelection(R.id.menu_container);
      }
    });
  }

  @Override
  protected void requestData() {
    super.requestData();
    // Both the initial load and any base-class reload restart from page 1.
    pageIndex = 1;
    fetchOrders(pageIndex);
  }

  @Override
  protected void initViews() {
    super.initViews();
    arrowDownDrawable = getResources().getDrawable(R.drawable.ic_arrow_down_gray_9_6);
    arrowUpDrawable = getResources().getDrawable(R.drawable.ic_arrow_up_9_6);
    menuContainer = (FrameLayout) findViewById(R.id.menu_container);
    tab1View = (TextWithDrawableView) findViewById(R.id.tab1);
    tab2View = (TextWithDrawableView) findViewById(R.id.tab2);
    marketFilterWidget = (PerpetualMarketFilterWidget) findViewById(R.id.market_filter_widget);
    burstOrderFilterWidget = (PerpetualBurstOrderFilterWidget) findViewById(R.id.burst_order_filter_widget);

    // A single holder, registered under view type 0, renders every row.
    orderAdapter = new MultiHolderAdapter<>(this);
    dataProvider = new PerpetualBurstOrderProvider();
    dataProvider.setMarket(market);
    orderAdapter.registerHolder(0, dataProvider);
    orderAdapter.setOnItemClickListener(createItemEventListener());

    // The builder puts the swipe refresh layout, the empty view and the load listener around the
    // recycler view. The wrapper calls that listener's onRefresh and onLoadMore.
    RecyclerViewBuilder<PerpetualBurstOrder> pageBuilder = new RecyclerViewBuilder<>((RecyclerView) findViewById(R.id.base_recyclerview));
    pageBuilder.setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) findViewById(R.id.base_pull_refresh_layout)));
    pageBuilder.setEmptyView(new EmptyViewWrapper((QuareNiaEmptyView) findViewById(R.id.base_emptyview)));
    pageBuilder.setListener(createLoadListener());
    pageBuilder.setAdapter(orderAdapter);
    listController = pageBuilder.build();

    updateMarketText();
  }

  @Override
  protected void handleIntent(Intent intent) {
    super.handleIntent(intent);
    // This can set market to null; updateMarketText treats null like an empty string.
    market = intent.getStringExtra("market");
  }

  @Override
  public void onClick(View v) {
    // Tapping either tab while the menu is open becomes a close, so one tap opens and the next
    // closes. A tap on the menu container also closes it, because its id is passed through
    // unchanged.
    int id = v.getId();
    switch (id) {
      case R.id.tab1:
        if (menuContainer.getVisibility() == View.VISIBLE) {
          id = R.id.menu_container;
        }
        break;
      case R.id.tab2:
        if (menuContainer.getVisibility() == View.VISIBLE) {
          id = R.id.menu_container;
        }
        break;
    }
    updateTabSelection(id);
  }

  private void fetchOrders(int page) {
    // Only page 1 starts a new generation. Say a page-2 load is in flight under generation 3 and
    // the user refreshes: the counter becomes 4 and the page-2 reply is discarded. Load-more pages
    // share the current generation.
    if (page == 1) {
      loadGeneration++;
    }
    if (dealFilter) {
      fetchFinishedOrders(page);
    } else {
      fetchBurstingOrders(page);
    }
  }

  private void fetchBurstingOrders(final int page) {
    // Captured when the request is made and compared when the reply arrives. A reply from an older
    // generation changes neither the list nor pageIndex.
    final int generation = loadGeneration;
    ApiClient.getInstance().getApi()
        .fetchPerpetualBurstingOrder(market, page, 10)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new HttpObserver<HttpResult<Page2<PerpetualBurstOrder>>>() {
          @Override
          public void onSuccess(HttpResult<Page2<PerpetualBurstOrder>> result) {
            if (generation != loadGeneration) {
              return;
            }
            Page2<PerpetualBurstOrder> data = result.getData();
            // page == 1 is passed as the first argument, together with the returned rows and the
            // has-next flag from the response.
            listController.updateData(page == 1, data.getData(), data.isHas_next());
          }

          @Override
          public void onFailure(ResponseError error) {
            if (generation != loadGeneration) {
              return;
            }
            // The rollback applies only if no newer request has moved pageIndex. For example, page
            // 3 failing while pageIndex is 3 sets it to 2, so the next load-more asks for page 3
            // again. A page-1 failure leaves it at 1.
            if (page > 1 && page == pageIndex) {
              pageIndex = page - 1;
            }
            listController.onDataChanged();
          }
        });
  }

  private void fetchFinishedOrders(final int page) {
    long end = DateUtils.currentTimeSeconds();
    // last seven days, in seconds
    long start = end - 3600L * 24 * 7;
    // From here on, the generation check, the rollback and the wrapper calls match the
    // bursting-order path exactly.
    final int generation = loadGeneration;
    ApiClient.getInstance().getApi()
        .fetchPerpetualFinishedBurstOrder(market, page, 10, start, end)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new HttpObserver<HttpResult<Page2<PerpetualBurstOrder>>>() {
          @Override
          public void onSuccess(HttpResult<Page2<PerpetualBurstOrder>> result) {
            if (generation != loadGeneration) {
              return;
            }
            Page2<PerpetualBurstOrder> data = result.getData();
            listController.updateData(page == 1, data.getData(), data.isHas_next());
          }

          @Override
          public void onFailure(ResponseError error) {
            if (generation != loadGeneration) {
              return;
            }
            if (page > 1 && page == pageIndex) {
              pageIndex = page - 1;
            }
            listController.onDataChanged();
          }
        });
  }

  private void updateMarketText() {
    // An empty or null market shows "all" in the tab and the filter. Otherwise the tab shows the
    // market name, and the filter label comes from ContractUtils.getContractType: type 1 and type
    // 2 each get a label, and any other type leaves the filter widget unchanged.
    if (StringUtils.isEmpty(market)) {
      tab1View.setText(R.string.all);
      marketFilterWidget.setSelectedMarket(false, getString(R.string.all), market);
    } else {
      tab1View.setText(market);
      int marketType = ContractUtils.getContractType(market);
      if (marketType == 1) {
        marketFilterWidget.setSelectedMarket(false, getString(R.string.perpetual_type_forward_contract), market);
      } else if (marketType == 2) {
        marketFilterWidget.setSelectedMarket(false, getString(R.string.perpetual_type_inverse_contract), market);
      }
    }
  }

  private void updateDealTabText() {
    // The tab text follows dealFilter, so it must be updated after dealFilter changes.
    tab2View.setText(dealFilter ? R.string.perpetual_burst_order_deal : R.string.perpetual_burst_order_undeal);
  }

  private void updateTabSelection(int id) {
    // menu_container closes the menu and resets both tabs to the down arrow and text_color_3. tab1
    // or tab2 opens the menu with its own filter and highlights only that tab. Any other id
    // changes nothing.
    switch (id) {
      case R.id.menu_container:
        menuContainer.setVisibility(View.GONE);
        tab1View.setDrawableEnd(arrowDownDrawable);
        tab1View.setTextColor(getResources().getColor(R.color.text_color_3));
        tab2View.setDrawableEnd(arrowDownDrawable);
        tab2View.setTextColor(getResources().getColor(R.color.text_color_3));
        break;
      case R.id.tab1:
        menuContainer.setVisibility(View.VISIBLE);
        tab1View.setDrawableEnd(arrowUpDrawable);
        tab1View.setTextColor(getResources().getColor(R.color.text_color_1));
        marketFilterWidget.setVisibility(View.VISIBLE);
        burstOrderFilterWidget.setVisibility(View.GONE);
        break;
      case R.id.tab2:
        menuContainer.setVisibility(View.VISIBLE);
        tab2View.setDrawableEnd(arrowUpDrawable);
        tab2View.setTextColor(getResources().getColor(R.color.text_color_1));
        marketFilterWidget.setVisibility(View.GONE);
        burstOrderFilterWidget.setVisibility(View.VISIBLE);
        break;
    }
  }

  private EmptyLoadListener createLoadListener() {
    return new EmptyLoadListener() {
      @Override
      public void onLoadMore() {
        // pageIndex is advanced before the fetch, so a failed reply can find it equal to the
        // requested page and step it back.
        pageIndex += 1;
        fetchOrders(pageIndex);
      }

      @Override
      public void onRefresh() {
        // A pull-to-refresh restarts at page 1, which also starts a new generation in fetchOrders.
        pageIndex = 1;
        fetchOrders(pageIndex);
      }
    };
  }

  private MultiHolderAdapter.ItemClickListener createItemEventListener() {
    return (eventType, id, view, obj) -> {

    };
  }
}
