package com.quarenia.trade.modules.perpetual.transaction.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.datamanager.PerpetualDataManager;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.model.account.reward.PerpetualTrialReward;
import com.quarenia.trade.model.account.reward.RemainCashbackTotal;
import com.quarenia.trade.model.perpetual.PerpetualAsset;
import com.quarenia.trade.model.perpetual.PerpetualDepthData;
import com.quarenia.trade.model.perpetual.PerpetualFundingDataResponse;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualOrder;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.model.perpetual.PerpetualTpSlData;
import com.quarenia.trade.model.segment.SegmentInputData;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.extensions.perpetual.PerpetualPositionUnitKtKt;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The state the perpetual trading screen shares between its fragment, its controllers and the
 * order-list pages opened in it (they take it from their parent fragment): the market shown, its
 * state, depth and funding rate, the user's positions, asset and margin mode, and the order-list
 * filters. Market type 1 is the real perpetual account, 3 the demo-trading account.
 */
public class PerpetualTransactionViewModel extends ViewModel {

    private static final String KEY_LAST_MARKET = "perpetual_last_market";
    private static final String KEY_DEMO_LAST_MARKET = "demo_trading_last_market";

    /** Margin mode and leverages of the current market. */
    public static class PositionMargin {
        /** 1 isolated, 2 cross. */
        private final int positionType;
        /** Leverage of the long (or only) side. */
        private final String leverage;
        /** Leverage of the short side in two-way mode; null in one-way mode. */
        private final String shortLeverage;

        public PositionMargin(int positionType, String leverage, String shortLeverage) {
            this.positionType = positionType;
            this.leverage = leverage;
            this.shortLeverage = shortLeverage;
        }

        public int getPositionType() {
            return positionType;
        }

        public String getLeverage() {
            return leverage;
        }

        public String getShortLeverage() {
            return shortLeverage;
        }
    }

    /** Next funding rate in percent and the minutes left until it is settled. */
    public static class FundingRateText {
        private final String percent;
        private final String time;

        public FundingRateText(String percent, String time) {
            this.percent = percent;
            this.time = time;
        }

        public String getPercent() {
            return percent;
        }

        public String getTime() {
            return time;
        }
    }

    private final MutableLiveData<PerpetualMarketInfo> marketInfoSource = new MutableLiveData<>();
    private final MutableLiveData<Integer> availableMarketType = new MutableLiveData<>(1);
    private final MutableLiveData<Integer> marketRefresh = new MutableLiveData<>();
    private final MutableLiveData<Integer> inverseModeLive = new MutableLiveData<>(1);
    private final MutableLiveData<PerpetualStateData> stateLive = new MutableLiveData<>();
    private final MutableLiveData<String> changeLive = new MutableLiveData<>("0");
    private final MutableLiveData<String> lastPriceLive = new MutableLiveData<>("");
    private final MutableLiveData<String> signPriceLive = new MutableLiveData<>("");
    private final MutableLiveData<FundingRateText> fundingRateLive = new MutableLiveData<>();
    private final MutableLiveData<Float> floatBuyRatio = new MutableLiveData<>(0.5f);
    private final MutableLiveData<PerpetualFundingDataResponse.PerpetualFundingData> fundingDataLive = new MutableLiveData<>();
    private final MutableLiveData<List<PerpetualPosition>> positionsLive = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<PerpetualPosition> positionLive = new MutableLiveData<>();
    private final MutableLiveData<PerpetualAsset> assetLive = new MutableLiveData<>();
    private final MutableLiveData<String> balanceLive = new MutableLiveData<>("0");
    private final MutableLiveData<String> availableLive = new MutableLiveData<>("0");
    private final MutableLiveData<Boolean> hideOtherMarketLive = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> tradingEnabledLive = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> perpetualAvailableLive = new MutableLiveData<>(false);
    private final MutableLiveData<Integer> segmentCountLive = new MutableLiveData<>(0);
    private final MutableLiveData<Boolean> openAmountUnitLive = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> closeAmountUnitLive = new MutableLiveData<>(false);
    private final MediatorLiveData<Boolean> sideEnabledMerged = new MediatorLiveData<>();
    private final MutableLiveData<Integer> tpSlRefresh = new MutableLiveData<>(0);
    private final MutableLiveData<PositionMargin> positionMarginLive = new MutableLiveData<>();
    private final MutableLiveData<String> estimateLive = new MutableLiveData<>("");
    private final MutableLiveData<String> marginTextLive = new MutableLiveData<>("");
    private final MutableLiveData<String> liqPriceLive = new MutableLiveData<>();
    private final MutableLiveData<PerpetualDepthData> depthLive = new MutableLiveData<>();
    private final MutableLiveData<String> depthMergeLive = new MutableLiveData<>("");
    private final MutableLiveData<Integer> segmentIndexLive = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> tabTypeLive = new MutableLiveData<>(1);
    private final MutableLiveData<Boolean> reduceOnlyLive = new MutableLiveData<>(false);
    private final MutableLiveData<RemainCashbackTotal> cashbackLive = new MutableLiveData<>();
    private final MutableLiveData<List<PerpetualOrder>> ordersLive = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Integer> normalOrderCountLive = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> planOrderCountLive = new MutableLiveData<>(0);
    private final MutableLiveData<PerpetualTpSlData> tpSlLive = new MutableLiveData<>(new PerpetualTpSlData());
    private final MutableLiveData<String> orderSideLive = new MutableLiveData<>("buy");
    private final MutableLiveData<Integer> displayTypeLive = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> confirmEvent = new MutableLiveData<>();
    private final MutableLiveData<Integer> refreshEvent = new MutableLiveData<>();
    private final MutableLiveData<PerpetualTrialReward> trialRewardLive = new MutableLiveData<>();
    private final MutableLiveData<Integer> effectiveTypeLive = new MutableLiveData<>(1);

    private final MutableLiveData<SegmentInputData> segmentInputLive = new MutableLiveData<>(new SegmentInputData());
    private final MutableLiveData<Integer> allocationTypeLive = new MutableLiveData<>(1);
    private final MutableLiveData<Integer> conditionalSubTab = new MutableLiveData<>(1);
    private final MutableLiveData<Integer> pricePrecisionLive = new MutableLiveData<>(1);
    private final MutableLiveData<String> averagePriceLive = new MutableLiveData<>();
    private final MutableLiveData<String> estimatedValueLive = new MutableLiveData<>("");
    private boolean orderByValue;

    private boolean pendingDepthRefresh;
    private int leverageCounter;
    private int marginModeCounter;
    private boolean listsLoggedIn;
    private int assetModeCounter;
    private int leverageModeCounter;
    private Function0<Unit> onConfirmCallback;
    private Function0<Unit> onCancelCallback;

    public PerpetualTransactionViewModel() {
        sideEnabledMerged.addSource(openAmountUnitLive, v -> sideEnabledMerged.setValue(mergedUnits()));
        sideEnabledMerged.addSource(closeAmountUnitLive, v -> sideEnabledMerged.setValue(mergedUnits()));
    }

    private boolean mergedUnits() {
        return Boolean.TRUE.equals(openAmountUnitLive.getValue()) || Boolean.TRUE.equals(closeAmountUnitLive.getValue());
    }

    private static boolean isLoggedIn() {
        return UserSession.hasToken(AppContext.getContext());
    }

    private boolean isDemo() {
        Integer type = availableMarketType.getValue();
        return type != null && type == 3;
    }

    // ---- market ----

    /** Opens the last market shown (or the first forward market) and loads what the user holds. */
    public void initialize() {
        tradingEnabledLive.setValue(isLoggedIn());
        if (marketInfoSource.getValue() == null) {
            String last = KvStore.getString2(KEY_LAST_MARKET, null);
            PerpetualMarketInfo info = last == null ? null : PerpetualMarketUtils.onlineMarketByName(last);
            if (info == null) {
                info = PerpetualMarketUtils.firstForwardMarket();
            }
            if (info != null) {
                applyMarket(info);
            }
        }
    }

    private void applyMarket(PerpetualMarketInfo info) {
        inverseModeLive.setValue(info.getType());
        if (info.getDefaultMerge() != null && !info.getDefaultMerge().equals(depthMergeLive.getValue())) {
            depthMergeLive.setValue(info.getDefaultMerge());
        }
        marketInfoSource.setValue(info);
        depthLive.setValue(null);
        ordersLive.setValue(new ArrayList<>());
        refreshState();
        refreshPositions();
        refreshAsset();
    }

    /** Shows the named market of the account type set by {@link #setMarketRefresh}. */
    public void selectMarket(String market) {
        PerpetualMarketInfo info = isDemo() ? PerpetualMarketUtils.demoMarketByName(market)
                : PerpetualMarketUtils.onlineMarketByName(market);
        if (info == null) {
            return;
        }
        KvStore.putString(isDemo() ? KEY_DEMO_LAST_MARKET : KEY_LAST_MARKET, market);
        applyMarket(info);
    }

    public void setLastMarket(String market) {
        selectMarket(market);
    }

    /**
     * Drops what was shown for the previous market (state, position, depth). The market itself
     * stays: the demo page calls this from its market observer, which takes a non-null market.
     */
    public void resetMarket() {
        stateLive.setValue(null);
        positionLive.setValue(null);
        depthLive.setValue(null);
    }

    /** Sets the account type (1 real, 3 demo) the screen trades on. */
    public void setMarketRefresh(int marketType) {
        availableMarketType.setValue(marketType);
        marketRefresh.setValue(marketType);
    }

    public void setInverseMode(int type) {
        inverseModeLive.setValue(type);
    }

    public MutableLiveData<PerpetualMarketInfo> getMarketInfoSource() {
        return marketInfoSource;
    }

    public MutableLiveData<PerpetualMarketInfo> getMarketLiveData() {
        return marketInfoSource;
    }

    public MutableLiveData<Integer> getAvailableMarketType() {
        return availableMarketType;
    }

    public MutableLiveData<Integer> getAvailable() {
        return availableMarketType;
    }

    public MutableLiveData<Integer> getMarketRefresh() {
        return marketRefresh;
    }

    public MutableLiveData<Integer> getInverseModeLive() {
        return inverseModeLive;
    }

    public String getMarketName() {
        PerpetualMarketInfo info = marketInfoSource.getValue();
        return info == null || info.getName() == null ? "" : info.getName();
    }

    /** The market the order lists filter on: the one shown when other markets are hidden, else null (all). */
    public String getSelectedMarketName() {
        return Boolean.TRUE.equals(hideOtherMarketLive.getValue()) ? getMarketName() : null;
    }

    /**
     * True on forward (type 1, quote-settled) markets, as its callers read it (quote costs and coin
     * amounts go with true); inverse (type 2) ones settle in the base coin.
     */
    public boolean isInverse() {
        PerpetualMarketInfo info = marketInfoSource.getValue();
        return info != null && info.getType() == 1;
    }

    public boolean getIsInverse() {
        return isInverse();
    }

    public String getMarketCurrency() {
        PerpetualMarketInfo info = marketInfoSource.getValue();
        if (info == null) {
            return "";
        }
        return PerpetualPositionUnitKtKt.isInverse(info) ? info.getStock() : info.getMoney();
    }

    public int getMoneyPrecision() {
        PerpetualMarketInfo info = marketInfoSource.getValue();
        return info == null ? 8 : PerpetualMarketUtils.moneyPrecision(info);
    }

    public int getStockPrec() {
        PerpetualMarketInfo info = marketInfoSource.getValue();
        return info == null ? 8 : PerpetualMarketUtils.stockPrecision(info);
    }

    public int getPricePrec() {
        PerpetualMarketInfo info = marketInfoSource.getValue();
        if (info == null) {
            return 8;
        }
        if (info.getTickSize() != null && !info.getTickSize().isEmpty()) {
            return DecimalUtils.countDecimals(info.getTickSize());
        }
        return info.getMoneyPrec();
    }

    // ---- state, price and funding ----

    public MutableLiveData<PerpetualStateData> getStateLive() {
        return stateLive;
    }

    public MutableLiveData<String> getChangeLive() {
        return changeLive;
    }

    public MutableLiveData<String> getLastPriceLive() {
        return lastPriceLive;
    }

    public MutableLiveData<String> getSignPriceLive() {
        return signPriceLive;
    }

    public MutableLiveData<FundingRateText> getFundingRateLive() {
        return fundingRateLive;
    }

    public MutableLiveData<Float> getFloatBuyRatio() {
        return floatBuyRatio;
    }

    public MutableLiveData<PerpetualFundingDataResponse.PerpetualFundingData> getFundingDataLive() {
        return fundingDataLive;
    }

    /** Reads the market's last pushed state: change, last and sign price, next funding rate. */
    public void refreshState() {
        String market = getMarketName();
        if (market.isEmpty()) {
            return;
        }
        // The demo stream keeps its states, assets and positions in TradeDataCache's snapshots.
        PerpetualStateData state = isDemo() ? TradeDataCache.getInstance().getPerpetualStateSnapshot(market)
                : PerpetualDataManager.getInstance().getState(market);
        if (state == null) {
            return;
        }
        stateLive.setValue(state);
        changeLive.setValue(state.getChange() == null ? "0" : state.getChange());
        signPriceLive.setValue(state.getSignPrice() == null ? "" : state.getSignPrice());
        updateLastPrice();
        String rate = state.getFundingRateNext();
        if (rate != null && !rate.isEmpty()) {
            String percent = DecimalUtils.stripTrailingZeros(DecimalUtils.multiplyWithScale("100", rate, 4).toPlainString());
            fundingRateLive.setValue(new FundingRateText(percent,
                    state.getFundingTime() == null ? "0" : state.getFundingTime()));
        }
        updateMarginText();
    }

    /**
     * Called on every state push as well: the order lists reload (segment count) only when the
     * login changed; order changes reload them through incFragmentMarginMode and onOrderPlaced.
     */
    public void refresh() {
        tradingEnabledLive.setValue(isLoggedIn());
        refreshState();
        refreshPositions();
        if (listsLoggedIn != isLoggedIn()) {
            listsLoggedIn = isLoggedIn();
            bumpSegmentCount();
        }
    }

    /** The order lists, favourites and trial rewards observe this count to reload. */
    private void bumpSegmentCount() {
        segmentCountLive.setValue(segmentCountLive.getValue() == null ? 1 : segmentCountLive.getValue() + 1);
    }

    public void refreshPrice() {
        refreshState();
    }

    /** Last price from the state, or from the newest depth when the state has none. */
    public void updateLastPrice() {
        PerpetualStateData state = stateLive.getValue();
        String last = state == null ? null : state.getLast();
        PerpetualDepthData depth = depthLive.getValue();
        if ((last == null || last.isEmpty()) && depth != null) {
            last = depth.getLast();
        }
        lastPriceLive.setValue(last == null ? "" : last);
    }

    /** Share of the bid side in the order book's summed amounts, for the buy/sell ratio bar. */
    public void updateAbsorptionPrice() {
        PerpetualDepthData depth = depthLive.getValue();
        if (depth == null) {
            return;
        }
        String bids = sumAmounts(depth.getBids());
        String asks = sumAmounts(depth.getAsks());
        String total = DecimalUtils.add(bids, asks).toPlainString();
        if (DecimalUtils.signum(total) <= 0) {
            floatBuyRatio.setValue(0.5f);
        } else {
            floatBuyRatio.setValue(DecimalUtils.divide2(bids, total, 4).floatValue());
        }
    }

    private static String sumAmounts(List<String[]> rows) {
        String sum = "0";
        if (rows == null) {
            return sum;
        }
        for (String[] row : rows) {
            if (row != null && row.length > 1) {
                sum = DecimalUtils.add(sum, row[1]).toPlainString();
            }
        }
        return sum;
    }

    /** Loads the market's funding interval and limits for the funding-rate dialog. */
    public void fetchFundingDialogData(String market) {
        (isDemo() ? HttpRequestUtils.getApiService().fetchDemoTradingFundingData()
                : HttpRequestUtils.getApiService().fetchFundingData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<PerpetualFundingDataResponse>>() {
                    @Override
                    public void onSuccess(HttpResult<PerpetualFundingDataResponse> result) {
                        if (result.getData() == null || result.getData().getItems() == null) {
                            return;
                        }
                        for (PerpetualFundingDataResponse.PerpetualFundingData item : result.getData().getItems()) {
                            if (market != null && market.equals(item.getMarket())) {
                                fundingDataLive.setValue(item);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                    }
                });
    }

    // ---- depth ----

    public MutableLiveData<PerpetualDepthData> getDepthLive() {
        return depthLive;
    }

    public void setDepth(PerpetualDepthData depth) {
        depthLive.setValue(depth);
        updateAbsorptionPrice();
    }

    /** Asks the depth owner for a full snapshot; the next depth push replaces the book. */
    public void refreshDepth() {
        pendingDepthRefresh = true;
        confirmEvent.setValue(confirmEvent.getValue() == null ? 1 : confirmEvent.getValue() + 1);
    }

    public boolean isPendingDepthRefresh() {
        return pendingDepthRefresh;
    }

    public void setPendingDepthRefresh(boolean pending) {
        pendingDepthRefresh = pending;
    }

    public MutableLiveData<String> getDepthMergeLive() {
        return depthMergeLive;
    }

    public MutableLiveData<String> getDepthMergeLiveData() {
        return depthMergeLive;
    }

    public void setMergeDepth(String merge) {
        if (merge != null && !merge.equals(depthMergeLive.getValue())) {
            depthMergeLive.setValue(merge);
            refreshDepth();
        }
    }

    public MutableLiveData<Integer> getSegmentIndexLive() {
        return segmentIndexLive;
    }

    public void setSegmentIndex(int index) {
        segmentIndexLive.setValue(index);
    }

    public MutableLiveData<Integer> getTabTypeLive() {
        return tabTypeLive;
    }

    public MutableLiveData<Boolean> getReduceOnlyLive() {
        return reduceOnlyLive;
    }

    public MutableLiveData<RemainCashbackTotal> getCashbackLive() {
        return cashbackLive;
    }

    public MutableLiveData<List<PerpetualOrder>> getOrdersLive() {
        return ordersLive;
    }

    public void setOrders(List<PerpetualOrder> orders) {
        ordersLive.setValue(orders == null ? new ArrayList<>() : orders);
    }

    // ---- positions and asset ----

    public MutableLiveData<List<PerpetualPosition>> getPositionsLive() {
        return positionsLive;
    }

    public MutableLiveData<List<PerpetualPosition>> getAllPositionsLive() {
        return positionsLive;
    }

    public MutableLiveData<PerpetualPosition> getPositionLive() {
        return positionLive;
    }

    /** The current market's position from the last position push. */
    public void refreshPositions() {
        String market = getMarketName();
        PerpetualPosition position = market.isEmpty() || !isLoggedIn() ? null
                : PerpetualDataManager.getInstance().getPosition(market);
        positionLive.setValue(position);
        updateMarginText();
    }

    /** All open positions from the last position push; empty when logged out. */
    public void refreshPositionsList() {
        List<PerpetualPosition> positions = !isLoggedIn() ? null : isDemo() ? TradeDataCache.getInstance().getSidePositionList()
                : PerpetualDataManager.getInstance().getPositions();
        positionsLive.setValue(positions == null ? new ArrayList<PerpetualPosition>() : new ArrayList<>(positions));
        refreshPositions();
    }

    /**
     * Whether the position list shows the deposit guide ("available 0", transfer, demo trading)
     * instead of rows: a logged-in user with no open position and no available margin.
     */
    public boolean hasOpenPosition() {
        List<PerpetualPosition> positions = positionsLive.getValue();
        return isLoggedIn() && (positions == null || positions.isEmpty())
                && DecimalUtils.signum(getAvailableTrimmed()) == 0;
    }

    public MutableLiveData<PerpetualAsset> getAssetLive() {
        return assetLive;
    }

    public MutableLiveData<String> getBalanceLive() {
        return balanceLive;
    }

    public MutableLiveData<String> getAvailableLive() {
        return availableLive;
    }

    /** Available margin cut to the market's money precision, "" when unknown. */
    public String getAvailableTrimmed() {
        String available = availableLive.getValue();
        if (available == null || available.isEmpty()) {
            return "";
        }
        return DecimalUtils.truncateTrimmed(available, getMoneyPrecision());
    }

    /** Reads the asset of the market's settlement coin from the last asset push. */
    public void refreshAsset() {
        String currency = getMarketCurrency();
        PerpetualAsset asset = currency.isEmpty() || !isLoggedIn() ? null
                : isDemo() ? TradeDataCache.getInstance().getPerpetualAssetSnapshot(currency)
                : PerpetualDataManager.getInstance().getAsset(currency);
        assetLive.setValue(asset);
        balanceLive.setValue(asset == null || asset.getBalanceTotal() == null ? "0" : asset.getBalanceTotal());
        updateAvailable();
    }

    public void updateAvailable() {
        PerpetualAsset asset = assetLive.getValue();
        availableLive.setValue(asset == null || asset.getAvailable() == null ? "0" : asset.getAvailable());
    }

    /** Margin, risk rate and liquidation price of the current market's position. */
    public void updateMarginText() {
        PerpetualPosition position = positionLive.getValue();
        if (position == null) {
            marginTextLive.setValue("");
            estimateLive.setValue("");
            liqPriceLive.setValue(null);
            return;
        }
        marginTextLive.setValue(position.getMarginAmount() == null ? "" : position.getMarginAmount());
        liqPriceLive.setValue(position.getLiqPrice());
        String maintain = position.getMaintainMarginAmount();
        String margin = position.getMarginAmount();
        if (maintain != null && margin != null && DecimalUtils.signum(margin) > 0) {
            estimateLive.setValue(DecimalUtils.divide2(maintain, margin, 4).toPlainString());
        } else {
            estimateLive.setValue("");
        }
    }

    public MutableLiveData<String> getEstimateLive() {
        return estimateLive;
    }

    public MutableLiveData<String> getMarginTextLive() {
        return marginTextLive;
    }

    public MutableLiveData<String> getLiqPriceLive() {
        return liqPriceLive;
    }

    // ---- margin mode and leverage ----

    public MutableLiveData<PositionMargin> getPositionMarginLive() {
        return positionMarginLive;
    }

    public void setPositionMargin(int positionType, String leverage, String shortLeverage) {
        positionMarginLive.setValue(new PositionMargin(positionType, leverage, shortLeverage));
    }

    /** A preference push: the market's margin mode and leverage (one-way, so no short leverage). */
    public void applyPositionConfig(int positionType, String leverage) {
        PositionMargin current = positionMarginLive.getValue();
        setPositionMargin(positionType, leverage, current == null ? null : current.getShortLeverage());
    }

    /** Falls back to the market's default margin mode and leverage until the preference arrives. */
    public void updateMarginMode() {
        if (positionMarginLive.getValue() != null) {
            return;
        }
        PerpetualMarketInfo info = marketInfoSource.getValue();
        if (info == null) {
            return;
        }
        int type = 1;
        try {
            if (info.getPositionTypeDefault() != null) {
                type = Integer.parseInt(info.getPositionTypeDefault());
            }
        } catch (NumberFormatException ignored) {
        }
        setPositionMargin(type, info.getLeverageDefault(), null);
    }

    public void incLeverageCounter() {
        leverageCounter++;
    }

    public void incFragmentMarginMode() {
        marginModeCounter++;
        bumpSegmentCount();
        refreshPositions();
    }

    public void incFragmentAssetMode() {
        assetModeCounter++;
        refreshAsset();
    }

    public void incFragmentLeverageMode() {
        leverageModeCounter++;
    }

    // ---- order form ----

    public MutableLiveData<PerpetualTpSlData> getTpSlLive() {
        return tpSlLive;
    }

    public MutableLiveData<PerpetualTpSlData> getTpSlLiveData() {
        return tpSlLive;
    }

    public void setTpSlData(PerpetualTpSlData data) {
        tpSlLive.setValue(data);
    }

    public MutableLiveData<Integer> getTpSlRefresh() {
        return tpSlRefresh;
    }

    /** "buy" or "sell". */
    public MutableLiveData<String> getOrderSideLive() {
        return orderSideLive;
    }

    public void setOrderSide(String side) {
        orderSideLive.setValue(side);
    }

    public void setEffectiveType(int type) {
        effectiveTypeLive.setValue(type);
    }

    public MutableLiveData<Integer> getEffectiveTypeLive() {
        return effectiveTypeLive;
    }

    /** Amount unit of the opening side (true: in coin, false: in contracts). */
    public void setOpenAmountUnit(boolean unit) {
        openAmountUnitLive.setValue(unit);
    }

    public void setCloseAmountUnit(boolean unit) {
        closeAmountUnitLive.setValue(unit);
    }

    public void setSideEnabled(boolean unit) {
        setOpenAmountUnit(unit);
    }

    public void setShortSideEnabled(boolean unit) {
        setCloseAmountUnit(unit);
    }

    public LiveData<Boolean> getSideEnabledMerged() {
        return sideEnabledMerged;
    }

    public void setTrialReward(PerpetualTrialReward reward) {
        trialRewardLive.setValue(reward);
    }

    public MutableLiveData<PerpetualTrialReward> getTrialRewardLive() {
        return trialRewardLive;
    }

    // ---- order lists ----

    public MutableLiveData<Boolean> getHideOtherMarketLive() {
        return hideOtherMarketLive;
    }

    public MutableLiveData<Boolean> getHideOtherMarketLiveData() {
        return hideOtherMarketLive;
    }

    public MutableLiveData<Boolean> getOnlyCurrentMarketLive() {
        return hideOtherMarketLive;
    }

    public void setHideOtherMarket(boolean hide) {
        hideOtherMarketLive.setValue(hide);
    }

    public MutableLiveData<Boolean> getTradingEnabledLive() {
        return tradingEnabledLive;
    }

    /** Login state changed: order lists and order marks follow it. */
    public void refreshInteractiveRootVisibility(boolean loggedIn) {
        tradingEnabledLive.setValue(loggedIn);
    }

    public MutableLiveData<Integer> getSegmentCountLive() {
        return segmentCountLive;
    }

    public MutableLiveData<Integer> getSegmentCountLiveData() {
        return segmentCountLive;
    }

    /** Count of open normal orders shown on the order-list tab. */
    public MutableLiveData<Integer> getMoneyPrecLiveValue() {
        return normalOrderCountLive;
    }

    public MutableLiveData<Integer> getMoneyPrecLive() {
        return normalOrderCountLive;
    }

    public void setMoneyPrecision(int normalOrderCount) {
        normalOrderCountLive.setValue(normalOrderCount);
    }

    /** Count of open plan orders shown on the order-list tab. */
    public MutableLiveData<Integer> getStockPrecLiveValue() {
        return planOrderCountLive;
    }

    public void setStockPrecision(int planOrderCount) {
        planOrderCountLive.setValue(planOrderCount);
    }

    public Function0<Unit> getOnConfirmCallback() {
        return onConfirmCallback;
    }

    public void setOnConfirmCallback(Function0<Unit> callback) {
        onConfirmCallback = callback;
    }

    public Function0<Unit> getOnCancelCallback() {
        return onCancelCallback;
    }

    public void setOnCancelCallback(Function0<Unit> callback) {
        onCancelCallback = callback;
    }

    // ---- screen ----

    public MutableLiveData<Boolean> getPerpetualAvailableLiveData() {
        return perpetualAvailableLive;
    }

    /** True while perpetual trading is under maintenance (the fragment shows the notice). */
    public void refreshPerpetualAvailable(boolean inMaintenance) {
        perpetualAvailableLive.setValue(inMaintenance);
    }

    public MutableLiveData<Integer> getConfirmEvent() {
        return confirmEvent;
    }

    public MutableLiveData<Integer> getRefreshEvent() {
        return refreshEvent;
    }

    /** Bottom margin (px) the fragment keeps free under its content. */
    public MutableLiveData<Integer> getDisplayTypeLiveData() {
        return displayTypeLive;
    }

    public void setDisplayType(int marginBottom) {
        displayTypeLive.setValue(marginBottom);
    }

    // ---- order area ----

    public MutableLiveData<PerpetualMarketInfo> getMarketInfoLiveData() {
        return marketInfoSource;
    }

    /** Order tab: 1 limit, 2 market, 4 conditional (plan), 5 segment. */
    public MutableLiveData<Integer> getTabType() {
        return tabTypeLive;
    }

    private int tab() {
        Integer tab = tabTypeLive.getValue();
        return tab == null ? 1 : tab;
    }

    /** Sub-tab of the conditional tab: 1 plan limit, 2 plan market. */
    public int getConditionalSubTab() {
        Integer sub = conditionalSubTab.getValue();
        return sub == null ? 1 : sub;
    }

    public MutableLiveData<Integer> getConditionalSubTabLive() {
        return conditionalSubTab;
    }

    /** Sets the conditional sub-tab picked in the plan order type dialog: 1 plan limit, 2 plan market. */
    public void setMarketType(int type) {
        conditionalSubTab.setValue(type);
    }

    public boolean isTabLimit() {
        return tab() == 1;
    }

    /**
     * Tab 2 on the perpetual page; on the demo page, whose tabs take the order type picker's values
     * (0 limit, 1 market), the limit tab 0, which OrderAreaEstimator reads here as the tab priced by
     * the typed price.
     */
    public boolean isTabAll() {
        return tab() == 2 || tab() == 0;
    }

    public boolean isTabCustom() {
        return tab() == 5;
    }

    public boolean isConditionalOne() {
        return tab() == 4 && getConditionalSubTab() == 1;
    }

    public boolean isConditionalTwo() {
        return tab() == 4 && getConditionalSubTab() == 2;
    }

    /** Best ask of the order book, "" before the first depth. */
    public String getTopAsk() {
        PerpetualDepthData depth = depthLive.getValue();
        if (depth == null || depth.getAsks() == null || depth.getAsks().isEmpty() || depth.getAsks().get(0).length == 0) {
            return "";
        }
        return depth.getAsks().get(0)[0];
    }

    /** Best bid of the order book, "" before the first depth. */
    public String getTopBid() {
        PerpetualDepthData depth = depthLive.getValue();
        if (depth == null || depth.getBids() == null || depth.getBids().isEmpty() || depth.getBids().get(0).length == 0) {
            return "";
        }
        return depth.getBids().get(0)[0];
    }

    /** The take-profit/stop-loss set for the next order. */
    public PerpetualTpSlData getTpSl() {
        return tpSlLive.getValue();
    }

    /** Contracts the entered amount buys at the last price. */
    public String calculateAmount(String amount, String lastPrice) {
        return calculateVolume(amount, lastPrice);
    }

    public boolean isOrderSideBuy() {
        return !"sell".equals(orderSideLive.getValue());
    }

    public boolean isSell() {
        return !isOrderSideBuy();
    }

    /** Side code the order endpoints take: 1 sell, 2 buy. */
    public String orderSide() {
        return isOrderSideBuy() ? "2" : "1";
    }

    public PerpetualTpSlData getTpSlData() {
        return tpSlLive.getValue();
    }

    public boolean getReduceOnly() {
        return Boolean.TRUE.equals(reduceOnlyLive.getValue());
    }

    public void setReduceOnly(boolean reduceOnly) {
        reduceOnlyLive.setValue(reduceOnly);
    }

    public void incrementMarginMode() {
        incFragmentMarginMode();
    }

    /** An order went out: the lists and the position refresh. */
    public void onOrderPlaced() {
        bumpSegmentCount();
        refreshPositions();
        refreshAsset();
    }

    public int getAmountPrecision() {
        PerpetualMarketInfo info = marketInfoSource.getValue();
        return info == null ? 0 : PerpetualMarketUtils.amountPrecision(info);
    }

    public int pricePrecision() {
        return getPricePrec();
    }

    /** Price type of trigger orders: 1 last price, 2 index price, 3 sign price. */
    public MutableLiveData<Integer> getPricePrecisionLive() {
        return pricePrecisionLive;
    }

    public void setPricePrecision(int priceType) {
        pricePrecisionLive.setValue(priceType);
    }

    /** Unit of the estimated profit and loss: the settlement coin. */
    public String getProfitLossUnit() {
        return getMarketCurrency();
    }

    public MutableLiveData<String> availableMargin() {
        return availableLive;
    }

    public String availableBalance() {
        String available = availableLive.getValue();
        return available == null ? "0" : available;
    }

    public MutableLiveData<String> getAvailableBalanceLiveData() {
        return availableLive;
    }

    public MutableLiveData<PerpetualDepthData> depthLiveData() {
        return depthLive;
    }

    public MutableLiveData<String> estimatedValueLiveData() {
        return estimatedValueLive;
    }

    /** Highest price an order may take: the sign price raised by the market's price band (10%). */
    public String upperPriceLimit() {
        String sign = signPriceLive.getValue();
        if (sign == null || sign.isEmpty()) {
            return "";
        }
        return DecimalUtils.toPlainScaled(DecimalUtils.multiply(sign, "1.1").toPlainString(), getPricePrec());
    }

    /** Lowest price an order may take: the sign price lowered by the price band (10%). */
    public String lowerPriceLimit() {
        String sign = signPriceLive.getValue();
        if (sign == null || sign.isEmpty()) {
            return "";
        }
        return DecimalUtils.toPlainScaled(DecimalUtils.multiply(sign, "0.9").toPlainString(), getPricePrec());
    }

    /** Contracts for an amount of coin at a price: amount, or amount x price / multiplier on inverse markets. */
    public String calculateVolume(String amount, String price) {
        if (amount == null || amount.isEmpty()) {
            return "0";
        }
        PerpetualMarketInfo info = marketInfoSource.getValue();
        if (info == null || !PerpetualPositionUnitKtKt.isInverse(info) || price == null || DecimalUtils.signum(price) <= 0) {
            return amount;
        }
        String multiplier = info.getMultiplier() == null ? "1" : info.getMultiplier();
        return DecimalUtils.divide2(DecimalUtils.multiply(amount, price).toPlainString(), multiplier,
                getAmountPrecision()).toPlainString();
    }

    /** Value of an amount at a price, in the market's quote coin. */
    public String calculateValue(String amount, String price) {
        if (amount == null || amount.isEmpty() || price == null || price.isEmpty()) {
            return "0";
        }
        PerpetualMarketInfo info = marketInfoSource.getValue();
        String multiplier = info == null || info.getMultiplier() == null ? "1" : info.getMultiplier();
        if (info != null && PerpetualPositionUnitKtKt.isInverse(info)) {
            return DecimalUtils.multiply(amount, multiplier).toPlainString();
        }
        return DecimalUtils.multiply(amount, price).toPlainString();
    }

    /** An amount cut to the money precision; rounded up when asked, since a cost must never show short. */
    public String formatAmount(String amount, boolean roundUp, String value) {
        String source = amount == null || amount.isEmpty() ? value : amount;
        if (source == null || source.isEmpty()) {
            return "0";
        }
        int scale = getMoneyPrecision();
        return roundUp ? DecimalUtils.toScaledPlainString(source, scale) : DecimalUtils.truncateTrimmed(source, scale);
    }

    // amount unit of the amount input: by coin unless the order is by value
    public void setAmountUnitByCoin(boolean byCoin) {
        if (byCoin) {
            orderByValue = false;
        }
    }

    public void setAmountUnitByValue(boolean byValue) {
        orderByValue = byValue;
    }

    public boolean isAmountUnitByCoin() {
        return !orderByValue;
    }

    public boolean isOrderByValue() {
        return orderByValue;
    }

    // ---- segment (scaled) orders ----

    public SegmentInputData segmentInputData() {
        SegmentInputData data = segmentInputLive.getValue();
        if (data == null) {
            data = new SegmentInputData();
            segmentInputLive.setValue(data);
        }
        return data;
    }

    public SegmentInputData getSegmentInputData() {
        return segmentInputData();
    }

    public SegmentInputData getSegmentInput() {
        return segmentInputData();
    }

    public MutableLiveData<SegmentInputData> inputDataLiveData() {
        return segmentInputLive;
    }

    /** Edits the segment input in place and tells its observers. */
    public void updateInputData(Function1<SegmentInputData, Unit> block) {
        SegmentInputData data = segmentInputData();
        block.invoke(data);
        segmentInputLive.setValue(data);
    }

    public void clearInputData() {
        segmentInputLive.setValue(new SegmentInputData());
    }

    public void clearSegment() {
        clearInputData();
        averagePriceLive.setValue(null);
    }

    /** How the segment amount is spread over the price range (1 even, 2 rising, 3 falling). */
    public int allocationType() {
        Integer type = allocationTypeLive.getValue();
        return type == null ? 1 : type;
    }

    public int getSizeValue() {
        return allocationType();
    }

    public void setAllocationType(int type) {
        allocationTypeLive.setValue(type);
    }

    public MutableLiveData<Integer> allocationTypeLiveData() {
        return allocationTypeLive;
    }

    /** Average fill price of the segment order, shown in its confirmation. */
    public void setAveragePrice(String price) {
        averagePriceLive.setValue(price);
    }

    public MutableLiveData<String> getReasonLive() {
        return averagePriceLive;
    }
}
