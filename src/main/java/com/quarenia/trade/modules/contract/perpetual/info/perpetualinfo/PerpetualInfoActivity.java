/*
 * Shows the contract details of one perpetual market above its table of position levels, and lets
 * the user switch among online markets. handleIntent takes the starting market from the intent,
 * and initViews fills the detail rows and builds the level list with its tip header. requestData
 * reads the market names locally and requests two maps keyed by market name: index sources and
 * position levels. A market switch rebuilds the rows, index source and level table from these
 * cached maps; it requests the index map again only when none is held. Taps on the market selector
 * pass a 600 ms throttle before the selection dialog opens.
 */
package com.quarenia.trade.modules.contract.perpetual.info.perpetualinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.perpetual.PerpetualIndexBean;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualPositionLevelItem;
import com.quarenia.trade.play.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.quarenia.uicommon.global.AppContextHolder;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.BigDecimalUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.utils.IconAnimationHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.modules.strategy.spotgrid.dialog.MarketSelectDialog;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.datamanager.PerpetualDataManager;
import com.quarenia.trade.modules.contract.perpetual.info.perpetualinfo.PositionLevelHolder;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.UserUtils;

public class PerpetualInfoActivity extends BaseActivity {
    /**
     * Static description of onMarketClick. The static initializer fills it once, and each click
     * uses it to build a join point.
     */
    private static JoinPoint.StaticPart joinPoint;

    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.ll_market)
    LinearLayout mLlMarket;
    @BindView(R.id.tv_market)
    TextView mTvMarket;
    @BindView(R.id.iv_market)
    ImageView mIvMarket;
    @BindView(R.id.pit_pricing_coin)
    PerpetualInfoItemView mPITPricingCoin;
    @BindView(R.id.pit_settlement_currency)
    PerpetualInfoItemView mPITSettlementCurrency;
    @BindView(R.id.pit_value_per_contract)
    PerpetualInfoItemView mPITValuePerContract;
    @BindView(R.id.pit_min_price_change)
    PerpetualInfoItemView mPITMinPriceChange;
    @BindView(R.id.pit_min_amount_change)
    PerpetualInfoItemView mPITMinAmountChange;
    @BindView(R.id.pit_index_source)
    PerpetualInfoItemView mPITIndexSource;

    /**
     * Market whose details are shown; set from the intent and replaced on each selection.
     */
    private PerpetualMarketInfo marketInfo;
    /**
     * Current market's key for the position-level map, the unit lookup and the user's position.
     */
    private String marketName;
    /**
     * Names offered in the selection dialog. It stays empty when no online markets are found, and
     * the dialog then never opens.
     */
    private final List<String> marketNames = new ArrayList<>();
    private List<PerpetualMarketInfo> marketInfoList;
    /**
     * Index sources by market name. It is null until a reply stores a map, and a reply with no
     * data sets it back to null.
     */
    private HashMap<String, PerpetualIndexBean> indexBeans;

    /**
     * Level items per market name, built from the server rows. They are kept across market
     * switches, so a switch needs no new request.
     */
    private final Map<String, List<PerpetualPositionLevelItem>> positionLevels = new HashMap<>();
    private ListViewWrapper<PerpetualPositionLevelItem> positionLevelList;
    /**
     * Row holder for view type 0. Its unit is reset to the current market's unit on every tip
     * refresh.
     */
    private PositionLevelHolder unitItem;
    private TextView positionLevelTip;
    private ListMultiHolderAdapter<PerpetualPositionLevelItem> positionLevelAdapter;

    /**
     * 添加仓位档位列表头部
     */
    protected void initHeader() {
        // Needs positionLevelList to be built already, which is why initViews calls it last. The
        // tip view found here is the one updatePositionLevelTip shows or hides.
        View headerView = LayoutInflater.from(this).inflate(R.layout.list_view_header_perpetual_position_level, null, false);
        positionLevelTip = (TextView) headerView.findViewById(R.id.tv_tip);
        positionLevelList.addHeaderView(headerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perpetual_info;
    }

    @Override
    protected int getTitleResId() {
        return R.string.perpetual_info;
    }

    /**
     * Fills the detail rows from marketInfo. A type 1 market settles in its money coin and states
     * the per-contract value in its stock; other types do the reverse. For example, multiplier "1"
     * with stock "BTC" reads "1BTC". The minimum steps come from the precisions: money precision 2
     * gives "1e-2", shown as "0.01" followed by the money name.
     */
    public void updateMarketInfo() {
        mTvDescription.setText(getString(R.string.perpetual_info_description));
        mTvMarket.setText(marketInfo.getName());
        mPITPricingCoin.setItemValue(marketInfo.getMoney());
        mPITSettlementCurrency.setItemValue(marketInfo.getType() == 1 ? marketInfo.getMoney() : marketInfo.getStock());
        mPITValuePerContract.setItemValue(marketInfo.getMultiplier() + (marketInfo.getType() == 1 ? marketInfo.getStock() : marketInfo.getMoney()));
        mPITMinPriceChange.setItemValue(new BigDecimal("1e-" + marketInfo.getMoneyPrec()).toPlainString() + marketInfo.getMoney());
        mPITMinAmountChange.setItemValue(new BigDecimal("1e-" + marketInfo.getAmountPrec()).toPlainString());
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        marketInfo = (PerpetualMarketInfo) intent.getSerializableExtra("key_perpetual_market_info");
        // Without market info the activity finishes here, and marketName stays unset.
        if (marketInfo == null) {
            finish();
            return;
        }
        marketName = marketInfo.getName();
    }

    @Override
    protected void initViews() {
        super.initViews();

        updateMarketInfo();

        positionLevelAdapter = new ListMultiHolderAdapter<>(this);
        unitItem = new PositionLevelHolder(getMarketUnit());
        // Registers the only row type, 0, so every level row is drawn by unitItem.
        positionLevelAdapter.addHolder(0, unitItem);
        positionLevelList = new ListViewBuilder<PerpetualPositionLevelItem>((ListView) findViewById(R.id.lv_position_level))
                .setAdapter(positionLevelAdapter)
                .build();
        initHeader();
    }

    @Override
    protected void requestData() {
        super.requestData();

        // Market names are read locally. The index and level maps are requested at the same time
        // and may come back in either order.
        loadMarketNames();
        fetchIndexBeans();
        fetchPositionLevels();
    }

    private void fetchIndexBeans() {
        ApiClient.getInstance().getApi()
                .fetchPerpetualMarketIndexMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<HashMap<String, PerpetualIndexBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<HashMap<String, PerpetualIndexBean>> result) {
                        // Stores the reply even when it is null, but refreshes the index-source
                        // row only for a non-null map. A failure just shows a toast.
                        indexBeans = result.getData();
                        if (indexBeans != null) {
                            updateIndexSource();
                        }
                    }

                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }
                });
    }

    private void fetchPositionLevels() {
        ApiClient.getInstance().getApi()
                .fetchPerpetualPositionLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<Map<String, List<List<String>>>>>() {
                    @Override
                    public void onSuccess(HttpResult<Map<String, List<List<String>>>> result) {
                        Map<String, List<List<String>>> positionLevelsData = result.getData();
                        // A null or empty map keeps the levels already held; markets whose row
                        // list is empty are left out of the new map.
                        if (CollectionUtils.isNotEmptyMap(positionLevelsData)) {
                            positionLevels.clear();
                            Set<String> marketNames = positionLevelsData.keySet();
                            for (String marketName : marketNames) {
                                List<List<String>> data = positionLevelsData.get(marketName);
                                if (CollectionUtils.isNotEmpty(data)) {
                                    List<PerpetualPositionLevelItem> levelItemList = new ArrayList<>();
                                    for (int i = 0; i < data.size(); i++) {
                                        List<String> levelData = data.get(i);
                                        PerpetualPositionLevelItem item = new PerpetualPositionLevelItem();
                                        // Each row is read by position: 0 start, 1 end, 2
                                        // leverage, 3 margin rate. So every row must hold at least
                                        // four entries.
                                        item.setStart(levelData.get(0));
                                        item.setEnd(levelData.get(1));
                                        item.setLeverage(levelData.get(2));
                                        item.setMarginRate(levelData.get(3));
                                        levelItemList.add(item);
                                    }
                                    positionLevels.put(marketName, levelItemList);
                                }
                            }
                        }
                        // Runs after every successful reply, even an empty one, so the table and
                        // tip match the current marketName.
                        updatePositionLevelTip();
                    }

                    @Override
                    public void onError(ResponseError error) {
                        // On failure the list shows its load-failed state, and the tip is not
                        // refreshed.
                        positionLevelList.showLoadFailed();
                    }
                });
    }

    /**
     * Unit for the level table: the stock name for a type 1 market, otherwise the contract_unit
     * string. It is an empty string when marketName is not among the online markets.
     */
    private String getMarketUnit() {
        PerpetualMarketInfo marketInfo = PerpetualMarketUtils.onlineMarketByName(marketName);
        if (marketInfo == null) {
            return "";
        }
        return marketInfo.getType() == 1 ? marketInfo.getStock() : getString(R.string.contract_unit);
    }

    @OnClick(R.id.ll_market)
    public void onMarketClick() {
        // Wraps this call and the static description into a join point, then routes the click
        // through the throttle below rather than opening the dialog directly.
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this);
        onMarketClick_aroundBody1$advice(this, clickJoinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) clickJoinPoint);
    }

    private void onMarketDialogDismissed(DialogInterface dialog) {
        IconAnimationHelper.animateClose(mIvMarket);
    }

    /**
     * The chosen name drives every refresh. marketInfo is looked up again among the online
     * markets, then the detail rows, index source and level table are rebuilt in that order from
     * cached data.
     */
    private void onMarketSelected(int position, String marketName) {
        this.marketName = marketName;
        this.marketInfo = PerpetualMarketUtils.onlineMarketByName(marketName);
        mTvMarket.setText(this.marketName);

        updateMarketInfo();
        updateIndexSource();
        updatePositionLevelTip();
    }

    private void loadMarketNames() {
        // Rebuilds the names in online-market order. A null market list leaves the names empty.
        marketNames.clear();
        marketInfoList = PerpetualMarketUtils.onlineMarkets();
        if (marketInfoList == null) {
            return;
        }

        for (int i = 0; i < marketInfoList.size(); ++i) {
            marketNames.add(marketInfoList.get(i).getName());
        }
    }

    private void updateIndexSource() {
        // If the index map has not loaded, or its load failed, it is requested again. A success
        // that returns data calls back into this method.
        if (indexBeans == null) {
            fetchIndexBeans();
            return;
        }

        // Looks up by marketInfo's name. A market missing from the map leaves the row's previous
        // text in place.
        PerpetualIndexBean bean = indexBeans.get(marketInfo.getName());
        if (bean == null) {
            return;
        }
        List<PerpetualIndexBean.SourcesBean> sources = bean.getSources();
        StringBuilder sb = new StringBuilder();
        // Each source becomes its exchange name, a space and its weight times 100 with trailing
        // zeros stripped; for example, weight 0.25 gives "25%". Lines are joined by newlines, and
        // none follows the last.
        for (int i = 0; i < sources.size(); ++i) {
            sb.append(sources.get(i).getExchange()).append(" ")
                    .append(BigDecimalUtils.stripZeros(BigDecimalUtils.multiply(sources.get(i).getWeight(), "100").toPlainString()))
                    .append("%");
            if (i < sources.size() - 1) {
                sb.append("\n");
            }
        }
        mPITIndexSource.setItemValue(sb.toString());
    }

    /**
     * Rebuilds the level table for marketName and the tip above it. The tip is hidden and cleared
     * when the user is logged out, when the market has no levels, when there is no position for
     * it, or when the position has no maintenance margin.
     */
    private void updatePositionLevelTip() {
        // Sets the unit before setData so that rows bound next show the current market's unit.
        unitItem.setUnit(getMarketUnit());
        List<PerpetualPositionLevelItem> levelItemList = positionLevels.get(marketName);
        if (CollectionUtils.isNotEmpty(levelItemList)) {
            positionLevelList.setData(levelItemList);
        } else {
            // An empty list clears rows left from the market shown before.
            List<PerpetualPositionLevelItem> emptyList = Collections.emptyList();
            positionLevelList.setData(emptyList);
        }
        if (!UserUtils.isLoggedIn(AppContextHolder.getContext()) || !CollectionUtils.isNotEmpty(levelItemList)) {
            positionLevelTip.setVisibility(View.GONE);
            positionLevelTip.setText("");
            return;
        }
        PerpetualPosition position = PerpetualDataManager.getInstance().getPosition(marketName);
        if (position == null) {
            positionLevelTip.setVisibility(View.GONE);
            positionLevelTip.setText("");
            return;
        }
        String maintenanceMarginRate = position.getMaintainMargin();
        if (StringUtils.isEmpty(maintenanceMarginRate)) {
            positionLevelTip.setVisibility(View.GONE);
            positionLevelTip.setText("");
            return;
        }
        // Rate shown as a percent; for example, "0.008" becomes "0.8".
        String maintenanceMarginRatePercent = BigDecimalUtils.stripZeros(BigDecimalUtils.multiply(maintenanceMarginRate, "100").toPlainString());
        String leverage = "";
        // Takes the leverage of the first level, in list order, whose margin rate is at least the
        // position's rate. For example, rates 0.005, 0.01 and 0.02 with a position rate of 0.008
        // pick the second level. If no level qualifies, leverage stays empty and the tip is still
        // shown.
        for (int i = 0; i < levelItemList.size(); ++i) {
            PerpetualPositionLevelItem levelItem = levelItemList.get(i);
            if (BigDecimalUtils.compare(maintenanceMarginRate, levelItem.getMarginRate()) <= 0) {
                leverage = levelItem.getLeverage();
                break;
            }
        }
        positionLevelTip.setVisibility(View.VISIBLE);
        positionLevelTip.setText(getResources().getString(R.string.perpetual_position_level_tip, maintenanceMarginRatePercent, leverage));
    }

    /**
     * Opens the market dialog only when there are names, with the current market preselected. The
     * icon opens here and closes when the dialog is dismissed; a selection goes to
     * onMarketSelected.
     */
    private static final void onMarketClick_aroundBody0(PerpetualInfoActivity activity, JoinPoint joinPoint) {
        List<String> marketNames = activity.marketNames;
        if (marketNames != null && !marketNames.isEmpty()) {
            IconAnimationHelper.animateOpen(activity.mIvMarket);
            MarketSelectDialog dialog = new MarketSelectDialog(activity);
            dialog.setItems(activity.marketNames);
            dialog.setSelectedItem(activity.marketName);
            dialog.setOnItemSelectListener((position, marketName) -> activity.onMarketSelected(position, marketName));
            dialog.setOnDismissListener(activity::onMarketDialogDismissed);
            dialog.show();
        }
    }

    // 防止重复点击：距上次点击不足 600ms 时忽略
    private static final void onMarketClick_aroundBody1$advice(PerpetualInfoActivity perpetualInfoActivity, JoinPoint joinPoint, FilterFastClickAspect throttle, ProceedingJoinPoint proceedingJoinPoint) {
        // The last click time is read from and written to FilterFastClickAspect, and it is written
        // only when a click passes. With taps every 100 ms, the taps at 0 and 600 ms open the
        // dialog and those between are ignored. Any throwable from opening the dialog is printed
        // and not rethrown.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onMarketClick_aroundBody0(perpetualInfoActivity, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    private static void initJoinPoints() {
        // Runs once at class load, so joinPoint is set before any click can reach onMarketClick.
        Factory factory = new Factory("PerpetualInfoActivity.java", PerpetualInfoActivity.class);
        joinPoint = factory.createStaticPart("method-execution", factory.makeMethodSig("1", "onMarketClick", "com.quarenia.trade.modules.contract.perpetual.info.perpetualinfo.PerpetualInfoActivity", "", "", "", "void"), 308);
    }

    static {
        initJoinPoints();
    }
}
