/*
 * Builds the price-reminder overview screen's data: every reminder the account holds, split into
 * spot and perpetual tabs and grouped into one row per market, plus searchable market catalogues.
 * fetchRemindList passes the server list to splitByTradeType. That method groups it with
 * groupByMarket, which fills in assets and the latest price from market config and TradeDataCache,
 * then publishes the rows and their counts. refreshMarkers reads those rows, so it belongs after a
 * fetch. It also rebuilds the full catalogues that filterMarkers searches, so filtering only finds
 * markets after refreshMarkers has run. expandAll, collapseAll, the price refreshers and
 * deleteRemind all change the published rows and re-post them. Search history is kept at three
 * entries and persisted as JSON in KvStore.
 */
package com.quarenia.trade.modules.quotation.priceremind.viewmodel;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.model.quotation.PriceRemindAllBean;
import com.quarenia.trade.model.quotation.PriceRemindBean;
import com.quarenia.trade.model.quotation.PriceRemindDeleteBody;
import com.quarenia.trade.model.quotation.PriceRemindMarkerBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class PriceRemindListViewModel extends ViewModel {

    /**
     * Full market catalogues rebuilt by refreshMarkers and searched only by filterMarkers. They
     * are plain lists, so nothing observes them directly.
     */
    private final List<PriceRemindMarkerBean> allSpotMarkers = new ArrayList<>();
    private final List<PriceRemindMarkerBean> allPerpetualMarkers = new ArrayList<>();
    /**
     * hasDataType compares this with "DATA_TYPE_MANAGER"; a successful deleteRemind sets it to
     * "DATA_TYPE_RECORD".
     */
    private final MutableLiveData<String> dataType = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deleteSuccess = new MutableLiveData<>();
    /**
     * Pair of (spot rows, perpetual rows). It counts market groups, not reminders, and is set to
     * null after a failed fetch.
     */
    private final MutableLiveData<Pair<Integer, Integer>> countPair = new MutableLiveData<>();
    /**
     * Sizes of the two filtered marker lists from the last filterMarkers call.
     */
    private final MutableLiveData<Pair<Integer, Integer>> filteredCountPair = new MutableLiveData<>();
    private final MutableLiveData<List<PriceRemindAllBean>> spotItems = new MutableLiveData<>();
    private final MutableLiveData<List<PriceRemindAllBean>> perpetualItems = new MutableLiveData<>();
    /**
     * Markers built by refreshMarkers from the current rows, all with hasRemind false.
     */
    private final MutableLiveData<List<PriceRemindMarkerBean>> spotMarkers = new MutableLiveData<>();
    private final MutableLiveData<List<PriceRemindMarkerBean>> filteredSpotMarkers = new MutableLiveData<>();
    private final MutableLiveData<List<PriceRemindMarkerBean>> perpetualMarkers = new MutableLiveData<>();
    private final MutableLiveData<List<PriceRemindMarkerBean>> filteredPerpetualMarkers = new MutableLiveData<>();
    /**
     * Newest first, at most three entries.
     */
    private final MutableLiveData<List<SelectorItem>> searchHistory = new MutableLiveData<>();


    /**
     * Groups reminders by market into one row each. For example, spot reminders for markets A, B,
     * A give two rows: A with two reminders and B with one. Null beans are skipped. A null market
     * is a valid HashMap key, so reminders with no market share one row.
     */
    private List<PriceRemindAllBean> groupByMarket(List<PriceRemindBean> remindList, boolean isSpot) {
        List<PriceRemindAllBean> result = new ArrayList<>();
        // key为market, value为同一交易对下的列表
        Map<String, List<PriceRemindBean>> remindMap = new HashMap<>();
        for (PriceRemindBean remindBean : remindList) {
            if (remindBean == null) {
                continue;
            }
            // An existing group is fetched and appended to; otherwise a new list is started.
            // Putting the key back is harmless when the list already exists.
            List<PriceRemindBean> beans = null;
            if (remindMap.containsKey(remindBean.getMarket())) {
                beans = remindMap.get(remindBean.getMarket());
            }
            if (beans == null) {
                beans = new ArrayList<>();
            }
            beans.add(remindBean);
            remindMap.put(remindBean.getMarket(), beans);
        }

        // HashMap iteration order is unspecified, so row order does not follow the input order.
        for (String key : remindMap.keySet()) {
            PriceRemindAllBean item = new PriceRemindAllBean();
            item.setMarket(key);
            if (isSpot) {
                fillSpotInfo(key, item);
                item.setTradeType("SPOT");
            } else {
                fillPerpetualInfo(key, item);
                item.setTradeType("PERPETUAL");
            }
            item.setPriceRemindList(remindMap.get(key));
            // The row type follows dataType at grouping time: 1 when hasDataType is true,
            // otherwise 2. These are the values expandAll and collapseAll write.
            item.setItemType(hasDataType() ? 1 : 2);
            result.add(item);
        }
        return result;
    }

    /**
     * The list and every bean's trade type must be non-null. Anything other than exactly "SPOT"
     * counts as perpetual. For example, two spot reminders on one market and one perpetual
     * reminder give countPair (1, 1).
     */
    private void splitByTradeType(List<PriceRemindBean> remindList) {
        List<PriceRemindBean> spotList = new ArrayList<>();
        List<PriceRemindBean> perpetualList = new ArrayList<>();
        for (PriceRemindBean bean : remindList) {
            if (bean.getTradeType().equals("SPOT")) {
                spotList.add(bean);
            } else {
                perpetualList.add(bean);
            }
        }
        List<PriceRemindAllBean> spotItems = groupByMarket(spotList, true);
        List<PriceRemindAllBean> perpetualItems = groupByMarket(perpetualList, false);
        // The counts are posted before the row lists, so count observers fire first.
        countPair.setValue(new Pair<>(spotItems.size(), perpetualItems.size()));

        this.spotItems.setValue(spotItems);
        this.perpetualItems.setValue(perpetualItems);
    }

    /**
     * Price precision defaults to 8 when the market is not among the online perpetual markets.
     * Fields are only written when a lookup succeeds, so on a refresh a missing cache entry leaves
     * the previous price and change in place. The last price is formatted as a plain string, then
     * scaled to that precision.
     */
    private void fillPerpetualInfo(String market, PriceRemindAllBean item) {
        int pricePrec = 8;
        PerpetualMarketInfo info = PerpetualMarketUtils.onlineMarketByName(market);
        if (info != null) {
            pricePrec = info.getMoneyPrec();
            item.setBuyAsset(info.getMoney());
            item.setSellAsset(info.getStock());
        }
        PerpetualStateData data = TradeDataCache.getInstance().getPerpetualState(market);
        if (data != null) {
            String price = DecimalUtils.toPlainStringSafe(data.getLast());
            price = DecimalUtils.toPlainScaled(price, pricePrec);
            item.setPrice(price);
            item.setChange(data.getChange());
        }
    }

    /**
     * Same as the perpetual version, but the precision comes from the buy asset's decimal places
     * in the spot market config.
     */
    private void fillSpotInfo(String market, PriceRemindAllBean item) {
        int pricePrec = 8;
        MarketInfoItem info = MarketConfigUtils.getMarketInfo(market);
        if (info != null) {
            pricePrec = info.getBuyAssetTypePlaces();
            item.setBuyAsset(info.getBuyAssetType());
            item.setSellAsset(info.getSellAssetType());
        }
        StateData data = TradeDataCache.getInstance().getState(market);
        if (data != null) {
            String price = DecimalUtils.toPlainStringSafe(data.getLast());
            price = DecimalUtils.toPlainScaled(price, pricePrec);
            item.setPrice(price);
            item.setChange(data.getChange());
        }
    }

    /**
     * Mutates the rows in place and re-posts the same list instance so observers are notified. A
     * null or empty list is not posted.
     */
    public void collapseAll() {
        List<PriceRemindAllBean> spotItems = this.spotItems.getValue();
        if (spotItems != null && spotItems.size() > 0) {
            for (int i = 0; i < spotItems.size(); i++) {
                spotItems.get(i).setItemType(2);
            }
            this.spotItems.setValue(spotItems);
        }
        List<PriceRemindAllBean> perpetualItems = this.perpetualItems.getValue();
        if (perpetualItems != null && perpetualItems.size() > 0) {
            for (int i = 0; i < perpetualItems.size(); i++) {
                perpetualItems.get(i).setItemType(2);
            }
            this.perpetualItems.setValue(perpetualItems);
        }
    }

    /**
     * Mirror of collapseAll that writes row type 1 instead of 2.
     */
    public void expandAll() {
        List<PriceRemindAllBean> spotItems = this.spotItems.getValue();
        if (spotItems != null && spotItems.size() > 0) {
            for (int i = 0; i < spotItems.size(); i++) {
                spotItems.get(i).setItemType(1);
            }
            this.spotItems.setValue(spotItems);
        }
        List<PriceRemindAllBean> perpetualItems = this.perpetualItems.getValue();
        if (perpetualItems != null && perpetualItems.size() > 0) {
            for (int i = 0; i < perpetualItems.size(); i++) {
                perpetualItems.get(i).setItemType(1);
            }
            this.perpetualItems.setValue(perpetualItems);
        }
    }

    public LiveData<Pair<Integer, Integer>> getCountPair() {
        return this.countPair;
    }

    public LiveData<String> getDataType() {
        return this.dataType;
    }

    public LiveData<Boolean> getDeleteSuccess() {
        return this.deleteSuccess;
    }

    public LiveData<List<SelectorItem>> getSearchHistory() {
        return this.searchHistory;
    }

    public LiveData<List<PriceRemindMarkerBean>> getFilteredPerpetualMarkers() {
        return filteredPerpetualMarkers;
    }

    public LiveData<List<PriceRemindMarkerBean>> getPerpetualMarkers() {
        return perpetualMarkers;
    }

    public LiveData<List<PriceRemindAllBean>> getPerpetualItems() {
        return perpetualItems;
    }

    public LiveData<Pair<Integer, Integer>> getFilteredCountPair() {
        return filteredCountPair;
    }

    public LiveData<List<PriceRemindMarkerBean>> getFilteredSpotMarkers() {
        return filteredSpotMarkers;
    }

    public LiveData<List<PriceRemindMarkerBean>> getSpotMarkers() {
        return this.spotMarkers;
    }

    public LiveData<List<PriceRemindAllBean>> getSpotItems() {
        return spotItems;
    }

    /**
     * False when dataType is unset or equals "DATA_TYPE_MANAGER"; true for any other value, such
     * as "DATA_TYPE_RECORD".
     */
    public boolean hasDataType() {
        return dataType.getValue() != null && !dataType.getValue().equals("DATA_TYPE_MANAGER");
    }

    /**
     * Marking a row deletes every reminder in its market group. For example, one marked row
     * holding two reminders plus one unmarked row sends two ids. rows should be the list of the
     * tab named by isSpot, because on success it replaces that tab.
     */
    public void deleteRemind(LifecycleProvider<ActivityEvent> lifecycle, List<PriceRemindAllBean> rows, boolean isSpot) {
        List<Long> ids = new ArrayList<>();
        for (PriceRemindAllBean row : rows) {
            if (row.isDelete()) {
                for (PriceRemindBean bean : row.getPriceRemindList()) {
                    ids.add(bean.getId());
                }
            }
        }
        PriceRemindDeleteBody deleteBody = new PriceRemindDeleteBody(ids);
        ApiClient.getInstance().getApi().putMarketPriceNoticeDelete(deleteBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Void>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<Void> result) {
                        ToastUtils2.showDefault(CommonObserver.getResources().getString(R.string.delete_success));
                        deleteSuccess.setValue(true);
                        setDataType("DATA_TYPE_RECORD");
                        // Survivors are taken from the rows argument, re-reading the isDelete
                        // flags at response time.
                        List<PriceRemindAllBean> remindAllBeans = new ArrayList<>();
                        for (PriceRemindAllBean row : rows) {
                            if (!row.isDelete()) {
                                remindAllBeans.add(row);
                            }
                        }
                        // The other tab's count is read from its current list, or 0 when it has
                        // none.
                        if (isSpot) {
                            countPair.setValue(new Pair<>(remindAllBeans.size(), perpetualItems.getValue() != null ? perpetualItems.getValue().size() : 0));
                            spotItems.setValue(remindAllBeans);
                        } else {
                            countPair.setValue(new Pair<>(spotItems.getValue() != null ? spotItems.getValue().size() : 0, remindAllBeans.size()));
                            perpetualItems.setValue(remindAllBeans);
                        }
                    }
                });
    }

    /**
     * Re-reads cached prices into the existing rows and re-posts the same list; a null or empty
     * list is left alone.
     */
    public void refreshPerpetualPrices() {
        List<PriceRemindAllBean> perpetualItems = this.perpetualItems.getValue();
        if (perpetualItems != null && perpetualItems.size() > 0) {
            for (PriceRemindAllBean item : perpetualItems) {
                fillPerpetualInfo(item.getMarket(), item);
            }
            this.perpetualItems.setValue(perpetualItems);
        }
    }

    /**
     * Spot counterpart of refreshPerpetualPrices.
     */
    public void refreshSpotPrices() {
        List<PriceRemindAllBean> spotItems = this.spotItems.getValue();
        if (spotItems != null && spotItems.size() > 0) {
            for (PriceRemindAllBean item : spotItems) {
                fillSpotInfo(item.getMarket(), item);
            }
            this.spotItems.setValue(spotItems);
        }
    }

    public void setDataType(String tab) {
        this.dataType.setValue(tab);
    }

    /**
     * Ignores items with an empty value. A matching earlier entry is moved to the front and the
     * list is capped at three. For example, [A, B, C] plus B gives [B, A, C], and then adding D
     * gives [D, B, A].
     */
    public void addSearchHistory(SelectorItem name) {
        if (StringMaskUtils.isNullOrEmpty(name.getValue())) {
            return;
        }

        List<SelectorItem> histories = this.searchHistory.getValue();
        if (histories == null) {
            histories = new ArrayList<>();
        }
        // An entry counts as a duplicate only when both its value and its display text match.
        for (Iterator<SelectorItem> iterator = histories.iterator(); iterator.hasNext(); ) {
            SelectorItem item = iterator.next();
            if (item.getValue().equals(name.getValue()) && item.getDisplayText().equals(name.getDisplayText())) {
                iterator.remove();
            }
        }
        histories.add(0, name);
        // subList returns a view of the first three entries, which is what gets saved and
        // published.
        if (histories.size() > 3) {
            histories = histories.subList(0, 3);
        }

        // Persisted under "price_remind_history" before being published, so the next
        // loadSearchHistory sees the same list.
        KvStore.putString2("price_remind_history", new Gson().toJson(histories));
        searchHistory.setValue(histories);
    }

    public void loadSearchHistory() {
        // With nothing stored, the default "[]" parses to an empty list.
        String json = KvStore.getString2("price_remind_history", "[]");
        Type type = new TypeToken<List<SelectorItem>>() {
        }.getType();
        List<SelectorItem> histories = new Gson().fromJson(json, type);
        if (histories.size() > 3) {
            histories = histories.subList(0, 3);
        }
        this.searchHistory.setValue(histories);
    }

    /**
     * Case-insensitive substring match against the market name, with slashes removed from the
     * keyword, so "btc/usdt" matches "BTCUSDT". An empty or null keyword publishes empty lists and
     * a count of (0, 0). Results are empty until refreshMarkers has filled the catalogues.
     */
    public void filterMarkers(String keyword) {
        List<PriceRemindMarkerBean> filteredSpotMarkers = new ArrayList<>();
        List<PriceRemindMarkerBean> filteredPerpetualMarkers = new ArrayList<>();
        if (!StringMaskUtils.isNullOrEmpty(keyword)) {
            for (PriceRemindMarkerBean bean : allSpotMarkers) {
                if (bean.getMarket().toUpperCase(Locale.ROOT).contains(keyword.toUpperCase(Locale.ROOT).replace("/", ""))) {
                    filteredSpotMarkers.add(bean);
                }
            }
            for (PriceRemindMarkerBean bean : allPerpetualMarkers) {
                if (bean.getMarket().toUpperCase(Locale.ROOT).contains(keyword.toUpperCase(Locale.ROOT).replace("/", ""))) {
                    filteredPerpetualMarkers.add(bean);
                }
            }
        }
        this.filteredSpotMarkers.setValue(filteredSpotMarkers);
        this.filteredPerpetualMarkers.setValue(filteredPerpetualMarkers);
        this.filteredCountPair.setValue(new Pair<>(filteredSpotMarkers.size(), filteredPerpetualMarkers.size()));
    }

    /**
     * Passes no market and no trade type, unlike the edit screen's fetch. A failure nulls
     * countPair but leaves the row lists as they were.
     */
    public void fetchRemindList(LifecycleProvider<ActivityEvent> lifecycle) {
        ApiClient.getInstance().getApi().fetchMarketPriceNotice(null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<PriceRemindBean>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                        countPair.setValue(null);
                    }

                    @Override
                    public void onSuccess(HttpResult<List<PriceRemindBean>> result) {
                        if (result != null) {
                            splitByTradeType(result.getData());
                        }
                    }
                });
    }

    /**
     * Builds marker lists from the current rows, so call it after fetchRemindList has published
     * them; missing rows count as empty lists.
     */
    public void refreshMarkers() {
        List<PriceRemindAllBean> spotItems = this.spotItems.getValue();
        if (spotItems == null) {
            spotItems = new ArrayList<>();
        }
        List<PriceRemindMarkerBean> currentSpotMarkers = new ArrayList<>();
        Set<String> remindSpotMarkets = new HashSet<>();
        for (PriceRemindAllBean bean : spotItems) {
            PriceRemindMarkerBean markerBean = new PriceRemindMarkerBean();
            markerBean.setMarket(bean.getMarket());
            markerBean.setSellAsset(bean.getSellAsset());
            markerBean.setBuyAsset(bean.getBuyAsset());
            // Markers taken from the rows always get hasRemind false; only the catalogue markers
            // below use the flag.
            markerBean.setHasRemind(false);
            markerBean.setTradeType("SPOT");
            currentSpotMarkers.add(markerBean);
            remindSpotMarkets.add(bean.getMarket());
        }
        this.spotMarkers.setValue(currentSpotMarkers);

        List<PriceRemindAllBean> perpetualItems = this.perpetualItems.getValue();
        if (perpetualItems == null) {
            perpetualItems = new ArrayList<>();
        }
        List<PriceRemindMarkerBean> currentPerpetualMarkers = new ArrayList<>();
        Set<String> remindPerpetualMarkets = new HashSet<>();
        for (PriceRemindAllBean bean : perpetualItems) {
            PriceRemindMarkerBean markerBean = new PriceRemindMarkerBean();
            markerBean.setMarket(bean.getMarket());
            markerBean.setSellAsset(bean.getSellAsset());
            markerBean.setBuyAsset(bean.getBuyAsset());
            markerBean.setHasRemind(false);
            markerBean.setTradeType("PERPETUAL");
            currentPerpetualMarkers.add(markerBean);
            remindPerpetualMarkets.add(bean.getMarket());
        }
        this.perpetualMarkers.setValue(currentPerpetualMarkers);

        List<MarketInfoItem> allMarkets = MarketConfigUtils.getAllMarketInfoList();
        allSpotMarkers.clear();
        for (MarketInfoItem bean : allMarkets) {
            PriceRemindMarkerBean markerBean = new PriceRemindMarkerBean();
            markerBean.setMarket(bean.getMarket());
            markerBean.setSellAsset(bean.getSellAssetType());
            markerBean.setBuyAsset(bean.getBuyAssetType());
            // A catalogue market is flagged when it appears among the current spot rows.
            markerBean.setHasRemind(remindSpotMarkets.contains(bean.getMarket()));
            markerBean.setTradeType("SPOT");
            allSpotMarkers.add(markerBean);
        }

        List<PerpetualMarketInfo> allPerpetualMarkets = PerpetualMarketUtils.onlineMarkets();
        allPerpetualMarkers.clear();
        // A null online perpetual list leaves the perpetual catalogue empty after the clear.
        if (allPerpetualMarkets != null) {
            for (PerpetualMarketInfo bean : allPerpetualMarkets) {
                PriceRemindMarkerBean markerBean = new PriceRemindMarkerBean();
                markerBean.setMarket(bean.getName());
                markerBean.setSellAsset(bean.getStock());
                markerBean.setBuyAsset(bean.getMoney());
                markerBean.setHasRemind(remindPerpetualMarkets.contains(bean.getName()));
                markerBean.setTradeType("PERPETUAL");
                allPerpetualMarkers.add(markerBean);
            }
        }
    }
}
