/*
 * Shows one home-page top-ten coin ranking, chosen by the ranking_type argument, and keeps its
 * rows current. initViews maps the type to a ranking key and builds the CoinRankingAdapter with
 * the current quote currency and the spot and perpetual state maps from StateDataManager, then
 * initListeners registers the fragment on EventBus. loadRanking fetches either hot-search coins or
 * a sorted quotation list, trims it with filterTopCoins and hands it to the adapter. EventBus
 * handlers then patch single market rows from state pushes, redraw on rate or currency changes,
 * and reload on socket reconnects or ranking-update events while the fragment is visible.
 */
package com.quarenia.trade.modules.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.quarenia.trade.base.model.Page3;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.UpdateHomeRankingEvent;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.coin.CoinQuotationInfo;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.model.quotation.HotSearchCoinItem;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.play.R;

import io.reactivex.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.utils.CurrencyUtils;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.datamanager.StateDataManager;
import com.quarenia.uicommon.utils.toast.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.UpdateTimestamps;

public class CoinRankingFragment extends BaseRefreshFragment {
    @BindView(R.id.title_rank_price)
    TextView mTvTitlePrice;
    @BindView(R.id.title_rank_three)
    TextView mTvTitleThree;

    @BindView(R.id.rv_ranking)
    RecyclerView mRvRanking;

    /**
     * Set from the ranking_type argument; initViews, onTitleClick and updateTitles each switch on
     * the values 0 to 5.
     */
    private int rankingType;
    /**
     * Sort key sent to the quotation API, except that "hot_search" makes loadRanking call the
     * separate hot-search endpoint instead.
     */
    private String rankingKey;
    /**
     * Quote currency shown in the column titles and passed to the adapter; onCurrencyUpdate
     * replaces it.
     */
    private String currency;
    private CoinRankingAdapter adapter;
    /**
     * These fields hold the same map objects that initViews hands to the adapter; the state
     * handlers fetch them again from StateDataManager if they are still null.
     */
    private HashMap<String, StateData> stateDataMap;
    private HashMap<String, PerpetualStateData> perpetualStateMap;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coin_ranking;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle arguments = getArguments();
        // Without arguments the method stops here, before the ranking key, titles and adapter are
        // set.
        if (arguments == null) {
            return;
        }

        rankingType = arguments.getInt("ranking_type");

        // Each type picks the key the API sorts by; for example, type 4 sends volume_usd.
        switch (rankingType) {
            case 0:
                rankingKey = "hot_search";
                break;
            case 1:
                rankingKey = "online_time";
                break;
            case 2:
                rankingKey = "change_rate_desc";
                break;
            case 3:
                rankingKey = "change_rate_asc";
                break;
            case 4:
                rankingKey = "volume_usd";
                break;
            case 5:
                rankingKey = "real_circulation_usd";
                break;
        }

        // The currency must be read before updateTitles and the adapter use it.
        currency = CurrencyUtils.getCurrency();
        updateTitles();

        adapter = new CoinRankingAdapter(getContext(), rankingKey);
        adapter.setQuoteAsset(currency);
        mRvRanking.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) mRvRanking.getItemAnimator()).setSupportsChangeAnimations(false);
        stateDataMap = StateDataManager.getInstance().getStateMap();
        adapter.updateMarketStates(stateDataMap);
        perpetualStateMap = StateDataManager.getInstance().getPerpetualStateMap();
        adapter.updatePerpetualStates(perpetualStateMap);
        mRvRanking.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // EventBus rejects a second register of the same subscriber, so this guard keeps a
        // repeated initListeners call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapter's view-all control routes through onTitleClick.
        adapter.setViewAllListener(this::onTitleClick);
    }

    @Override
    protected void loadData() {
        // The first lazy load fetches without the visibility check that refreshData applies.
        super.loadData();
        loadRanking();
    }

    @Override
    protected void refreshData() {
        // Reloads only while the page is visible, so reconnects and refreshes on a hidden tab send
        // no request.
        if (isVisibleToUser) {
            loadRanking();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnectedEvent(WsConnectedEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdateEvent(StateUpdateEvent event) {
        if (!isVisibleToUser) return;

        // Ignore state pushes within a second of the last refresh
        if (System.currentTimeMillis() - UpdateTimestamps.lastRefreshTime < 1000) {
            return;
        }

        if (stateDataMap == null) {
            stateDataMap = StateDataManager.getInstance().getStateMap();
            adapter.updateMarketStates(stateDataMap);
        }

        // A section start of -1 means the adapter has no market section, so there are no rows to
        // patch.
        if (adapter.getSectionStart() == -1) {
            return;
        }

        List<MarketInfoItem> marketItems = adapter.getMarketItems();
        if (marketItems == null) {
            return;
        }

        HashMap<String, StateData> stateMap = event.getStateMap();

        // Only markets present in the push change: each one's item is updated in place and only
        // its row is redrawn. Rows begin one after the section start, so with a section start of
        // 12, market i = 0 is row 13.
        for (int i = 0; i < marketItems.size(); i++) {
            String market = marketItems.get(i).getMarket();
            if (stateMap.containsKey(market)) {
                marketItems.get(i).setStateData(stateMap.get(market));
                adapter.notifyItemChanged(adapter.getSectionStart() + 1 + i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualStateUpdateEvent(PerpetualStateUpdateEvent event) {
        if (!isVisibleToUser) return;

        // Ignore state pushes within a second of the last refresh
        if (System.currentTimeMillis() - UpdateTimestamps.lastRefreshTime < 1000) {
            return;
        }

        if (perpetualStateMap == null) {
            perpetualStateMap = StateDataManager.getInstance().getPerpetualStateMap();
            adapter.updatePerpetualStates(perpetualStateMap);
        }

        if (adapter.getSectionStart() == -1) {
            return;
        }

        List<PerpetualMarketInfo> marketItems = adapter.getPerpetualMarketItems();
        if (marketItems == null) {
            return;
        }

        HashMap<String, PerpetualStateData> stateMap = event.getPerpetualStateMap();

        // With a section start of 12 and 3 spot market rows, perpetual i = 0 is row 16.
        for (int i = 0; i < marketItems.size(); i++) {
            String market = marketItems.get(i).getName();
            if (stateMap.containsKey(market)) {
                marketItems.get(i).setPerpetualStateData(stateMap.get(market));
                // Perpetual rows follow the spot market rows
                adapter.notifyItemChanged(adapter.getSectionStart() + 1 + adapter.getMarketItemCount() + i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeRateUpdate(ExchangeRateUpdateEvent event) {
        if (!isVisibleToUser) return;

        if (adapter != null) {
            // Every row is rebound, so any displayed value that depends on the rate is drawn
            // again.
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyUpdate(UpdateCurrencyEvent event) {
        // Unlike the other handlers, this one runs while the page is hidden too, so the titles and
        // quote asset are already correct when the page is shown.
        currency = event.getCurrency();
        updateTitles();

        if (adapter != null) {
            adapter.setQuoteAsset(currency);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRankingEvent(UpdateHomeRankingEvent event) {
        if (!isVisibleToUser) return;

        // The reload happens only for a visible page; hidden pages keep their last list.
        loadRanking();
    }

    /**
     * Opens the full list that matches this ranking. Types 0 and 5 both open the circulation_usd
     * ranking, type 1 opens new listings, and types 2 to 4 open the ranking sorted by their own
     * key.
     */
    private void onTitleClick(View view) {
        switch (rankingType) {
            case 0:
            case 5:
                MainActivity.openQuotationRanking(requireContext(), "circulation_usd");
                break;
            case 1:
                MainActivity.openNewListings(requireContext());
                break;
            case 2:
                MainActivity.openQuotationRanking(requireContext(), "change_rate_desc");
                break;
            case 3:
                MainActivity.openQuotationRanking(requireContext(), "change_rate_asc");
                break;
            case 4:
                MainActivity.openQuotationRanking(requireContext(), "volume_usd");
                break;
        }
    }

    /**
     * The price title always carries the currency in brackets. The third column shows traded value
     * for type 4, market value for type 5, and the change rate for every other type.
     */
    private void updateTitles() {
        mTvTitlePrice.setText(getString(R.string.space_middle, getString(R.string.price),
                getString(R.string.brackets_with_placeholder, currency)));
        switch (rankingType) {
            case 4:
                mTvTitleThree.setText(getString(R.string.space_middle, getString(R.string.deal_value),
                        getString(R.string.brackets_with_placeholder, currency)));
                break;
            case 5:
                mTvTitleThree.setText(getString(R.string.space_middle, getString(R.string.home_market_value),
                        getString(R.string.brackets_with_placeholder, currency)));
                break;
            default:
                mTvTitleThree.setText(getString(R.string.quotation_change_rate));
                break;
        }
    }

    /**
     * Both branches run the request on the io scheduler, deliver the result on the main thread and
     * end it when the host activity is destroyed, so the adapter is touched only on the main
     * thread. A failure only shows the server message as a toast and leaves the current list in
     * place.
     */
    private void loadRanking() {
        b observable;
        HttpObserver observer;
        if (rankingKey.equals("hot_search")) {
            observable = ApiClient.getInstance()
                    .getApi().fetchHotSearchCoin()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycleEvent(ActivityEvent.DESTROY));
            observer = new HttpObserver<HttpResult<List<HotSearchCoinItem>>>() {
                @Override
                public void onFailure(ResponseError error) {
                    ToastUtil.show(error.getMessage());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onSuccess(HttpResult<List<HotSearchCoinItem>> result) {
                    List<HotSearchCoinItem> coins = result.getData();
                    List<CoinQuotationInfo> coinQuotations = new ArrayList<>();
                    List<HotSearchCoinItem> sublist;
                    // Hot search is cut to eleven before USDT is filtered, so dropping one USDT
                    // entry still leaves ten rows.
                    if (coins.size() > 11) {
                        sublist = coins.subList(0, 11);
                    } else {
                        sublist = coins;
                    }
                    // Each hot-search item is copied into a CoinQuotationInfo (asset, change rate,
                    // USD price), so both branches give the adapter the same list type.
                    for (HotSearchCoinItem coin : sublist) {
                        CoinQuotationInfo quotationInfo = new CoinQuotationInfo();
                        quotationInfo.setAsset(coin.getAsset());
                        quotationInfo.setChangeRate(coin.getChangeRate());
                        quotationInfo.setPriceUsd(coin.getPriceUsd());
                        coinQuotations.add(quotationInfo);
                    }
                    adapter.setCoinList(filterTopCoins(coinQuotations));
                    adapter.notifyDataSetChanged();
                }
            };
        } else {
            observable = ApiClient.getInstance()
                    .getApi().fetchHomeCoinQuotationInfoList(rankingKey, 0, 11, null, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycleEvent(ActivityEvent.DESTROY));
            observer = new HttpObserver<HttpResult<Page3<CoinQuotationInfo>>>() {
                @Override
                public void onFailure(ResponseError error) {
                    ToastUtil.show(error.getMessage());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onSuccess(HttpResult<Page3<CoinQuotationInfo>> result) {
                    // This is the list inside the page wrapper; filterTopCoins turns a null list
                    // into an empty one.
                    List<CoinQuotationInfo> coins = result.getData().getData();
                    adapter.setCoinList(filterTopCoins(coins));
                    adapter.notifyDataSetChanged();
                }
            };
        }

        observable.subscribe(observer);
    }

    // Drops USDT and keeps at most ten coins
    private List<CoinQuotationInfo> filterTopCoins(List<CoinQuotationInfo> coins) {
        List<CoinQuotationInfo> result = new ArrayList<>();
        if (coins == null) {
            return result;
        }
        // For example, eleven coins with USDT in fourth place give the other ten, and eleven coins
        // without USDT give the first ten, dropping the last.
        for (int i = 0; i < coins.size(); i++) {
            CoinQuotationInfo coin = coins.get(i);
            if ("USDT".equals(coin.getAsset())) {
                continue;
            }
            result.add(coin);
            if (result.size() == 10) {
                break;
            }
        }
        return result;
    }
}
