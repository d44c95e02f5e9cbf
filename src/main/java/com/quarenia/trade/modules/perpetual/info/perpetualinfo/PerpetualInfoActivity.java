/*
 * Displays contract details, index sources and position levels for one perpetual market. It starts
 * from the market passed in the intent, and a bottom list of online markets switches to another.
 * onIntentReceived requires that market, initViews fills the detail rows and builds the level list
 * with its header, and applyTitleAndIcons loads market names locally and requests the index map
 * and level tables. Those tables are kept per market, so switching redraws from stored data. The
 * tip under the level header also reads the logged-in user's cached position.
 */
package com.quarenia.trade.modules.perpetual.info.perpetualinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.model.perpetual.PerpetualIndexBean;
import com.quarenia.trade.model.perpetual.PerpetualIndexSourceBean;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualPositionLevelItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.ArrowRotateAnimator;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.dialog.BottomListDialog;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*
 * description: 永续信息
 */

public class PerpetualInfoActivity extends BaseActivity {
    private String coinType;
    private PerpetualMarketInfo marketInfo;
    /**
     * Index sources keyed by market name. It stays null until the first successful fetch, and
     * updateIndexSource treats null as a reason to request it.
     */
    private HashMap<String, PerpetualIndexBean> indexMap;
    private List<PerpetualMarketInfo> marketList;
    /**
     * Names offered in the market dialog; loadCoinTypes clears and refills this list in place.
     */
    private final List<String> coinTypes = new ArrayList<>();

    private ListMultiHolderAdapter<PerpetualPositionLevelItem> levelAdapter;
    /**
     * Delegate for view type 0 that draws the level rows; its unit label is refreshed each time
     * the tip is updated.
     */
    private PerpetualPositionLevelAdapter headerItem;
    private ListViewWrapper<PerpetualPositionLevelItem> levelListAdapter;
    /**
     * Parsed level tables keyed by market name; each non-empty response replaces them all, and
     * updatePositionLevelTip reads them.
     */
    private final Map<String, List<PerpetualPositionLevelItem>> levelMap = new HashMap<>();
    // tip view
    private TextView levelTipView;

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

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_perpetual_info;
    }

    @Override
    protected int getTitleRes() {
        return R.string.perpetual_info;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // Without this extra the activity finishes, since updateMarketInfo and updateIndexSource
        // read marketInfo directly.
        marketInfo = (PerpetualMarketInfo) intent.getSerializableExtra("key_perpetual_market_info");
        if (marketInfo == null) {
            finish();
            return;
        }
        coinType = marketInfo.getName();
    }

    @Override
    protected void initViews() {
        super.initViews();
        updateMarketInfo();
        levelAdapter = new ListMultiHolderAdapter<>(this);
        // The unit shown by the level rows depends on the market type; see getUnitName.
        headerItem = new PerpetualPositionLevelAdapter(this.getUnitName());
        levelAdapter.registerDelegate(0, headerItem);
        levelListAdapter = new ListViewBuilder<PerpetualPositionLevelItem>(findViewById(R.id.lv_position_level))
                .setAdapter(levelAdapter)
                .build();
        // Must run after levelListAdapter exists; it also sets levelTipView, which
        // updatePositionLevelTip writes to.
        initLevelHeader();
    }

    @FilterFastClick
    @OnClick({R.id.ll_market})
    public void onMarketClick() {
        // With no market names loaded there is nothing to choose, so no dialog opens.
        if (coinTypes == null || coinTypes.isEmpty()) {
            return;
        }
        // The arrow turns down while the dialog is open and back up on dismiss.
        ArrowRotateAnimator.rotateArrowDown(mIvMarket);
        BottomListDialog dialog = new BottomListDialog(this);
        dialog.setItems(coinTypes);
        dialog.setSelectedItem(coinType);
        dialog.setOnItemSelectedListener((i, item) -> onMarketSelected(i, item));
        dialog.setOnDismissListener((dialog1) -> resetMarketIcon(dialog1));
        dialog.show();
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // The coin list is filled synchronously. The two requests complete independently and in
        // either order, and each one updates only its own part of the screen.
        loadCoinTypes();
        fetchIndexMap();
        fetchPositionLevels();
    }

    private void fetchIndexMap() {
        ApiClient.getInstance().getApi().fetchPerpetualMarketIndexMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<HashMap<String, PerpetualIndexBean>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<HashMap<String, PerpetualIndexBean>> result) {
                        indexMap = result.getData();
                        if (indexMap != null) {
                            updateIndexSource();
                        }
                    }
                });
    }

    private void fetchPositionLevels() {
        ApiClient.getInstance().getApi().fetchPerpetualPositionLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Map<String, List<List<String>>>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // On failure the list only ends its refresh; the table and tip keep their
                        // previous state.
                        levelListAdapter.finishRefresh();
                    }

                    @Override
                    public void onSuccess(HttpResult<Map<String, List<List<String>>>> result) {
                        Map<String, List<List<String>>> levelBeans = result.getData();
                        // A null or empty response leaves levelMap as it was, but the table and
                        // tip are still refreshed below.
                        if (CollectionUtils.isNotEmptyMap(levelBeans)) {
                            levelMap.clear();
                            Set<String> keySets = levelBeans.keySet();
                            for (String coinType : keySets) {
                                List<List<String>> levels = levelBeans.get(coinType);
                                if (CollectionUtils.isNotEmpty(levels)) {
                                    List<PerpetualPositionLevelItem> levelItems = new ArrayList<>();
                                    // Each level is a list of strings read by position as start,
                                    // end, leverage and margin rate. Every inner list needs at
                                    // least four entries, or get throws IndexOutOfBoundsException.
                                    for (int i = 0; i < levels.size(); i++) {
                                        List<String> level = levels.get(i);
                                        PerpetualPositionLevelItem levelItem = new PerpetualPositionLevelItem();
                                        levelItem.setStart(level.get(0));
                                        levelItem.setEnd(level.get(1));
                                        levelItem.setLeverage(level.get(2));
                                        levelItem.setMarginRate(level.get(3));
                                        levelItems.add(levelItem);
                                    }
                                    levelMap.put(coinType, levelItems);
                                }
                            }
                        }

                        updatePositionLevelTip();
                    }
                });
    }

    private void onMarketSelected(int i, String item) {
        coinType = item;
        // Market details come from the online list by name; the levels are redrawn from levelMap
        // without a new request.
        marketInfo = PerpetualMarketUtils.onlineMarketByName(coinType);
        mTvMarket.setText(coinType);
        updateMarketInfo();
        updateIndexSource();
        updatePositionLevelTip();
    }

    private void resetMarketIcon(DialogInterface dialog) {
        ArrowRotateAnimator.rotateArrowUp(mIvMarket);
    }

    private void loadCoinTypes() {
        coinTypes.clear();

        // A null market list leaves coinTypes empty, which keeps the market dialog from opening.
        marketList = PerpetualMarketUtils.onlineMarkets();
        if (marketList == null) {
            return;
        }
        for (int i = 0; i < marketList.size(); i++) {
            PerpetualMarketInfo info = marketList.get(i);
            coinTypes.add(info.getName());
        }
    }

    private void updateIndexSource() {
        // Until the map has arrived, a call requests it instead. A success that returns a map comes
        // back here.
        if (indexMap == null) {
            fetchIndexMap();
            return;
        }

        PerpetualIndexBean index = indexMap.get(marketInfo.getName());
        // A market with no index entry or no sources shows an empty value.
        if (index == null) {
            mPITIndexSource.setItemValue("");
            return;
        }
        List<PerpetualIndexSourceBean> sources = index.getSources();
        if (sources == null) {
            mPITIndexSource.setItemValue("");
            return;
        }

        // Builds one line per source: the exchange name, its weight times 100 and a percent sign.
        // Weights 0.6 and 0.4 give two lines reading 60 and 40 percent, joined by a newline with
        // none after the last.
        StringBuilder sourceName = new StringBuilder();
        for (int i = 0; i < sources.size(); i++) {
            sourceName.append(sources.get(i).getExchange())
                    .append(" ")
                    .append(DecimalUtils.truncateToEightDecimals(DecimalUtils.multiply2(sources.get(i).getWeight(), "100").toPlainString()))
                    .append("%");
            if (i < sources.size() - 1) {
                sourceName.append("\n");
            }
        }

        mPITIndexSource.setItemValue(sourceName.toString());
    }

    private void updatePositionLevelTip() {
        // The header's unit follows the current market before the rows are reset.
        headerItem.setStockUnit(getUnitName());
        List<PerpetualPositionLevelItem> levels = levelMap.get(coinType);
        if (CollectionUtils.isNotEmpty(levels)) {
            levelListAdapter.setData(levels);
        } else {
            // A market without levels shows an empty table instead of the previous market's rows.
            levelListAdapter.setData(Collections.<PerpetualPositionLevelItem>emptyList());
        }

        String percentText = "";
        String leverageText = "";

        // The tip needs a session token, levels for this market and a cached position with a
        // maintenance margin; if any is missing, the code falls through to hiding it.
        boolean isLogin = UserSession.hasToken(AppContext.getContext());
        if (isLogin && CollectionUtils.isNotEmpty(levels)) {
            PerpetualPosition position = TradeDataCache.getInstance().getPositionSnapshot(coinType);
            if (position != null) {
                String percent = position.getMaintainMargin();
                if (!StringMaskUtils.isNullOrEmpty(percent)) {
                    // The displayed percent is the margin times 100, while the comparison below
                    // uses the raw fraction.
                    percentText = DecimalUtils.truncateToEightDecimals(DecimalUtils.multiply2(percent, "100").toPlainString());
                    // Picks the first level, in list order, whose margin rate is at least the
                    // position's maintenance margin. For example, a margin of 0.01 against rates
                    // 0.005, 0.01 and 0.02 stops at the second level, because 0.01 <= 0.01. If no
                    // level qualifies, the leverage stays empty and the tip shows it blank.
                    for (int i = 0; i < levels.size(); i++) {
                        PerpetualPositionLevelItem level = levels.get(i);
                        if (DecimalUtils.compareTo2(percent, level.getMarginRate()) <= 0) {
                            leverageText = level.getLeverage();
                            break;
                        }
                    }
                    levelTipView.setVisibility(View.VISIBLE);
                    String tipText = getResources()
                            .getString(R.string.perpetual_position_level_tip, percentText, leverageText);
                    levelTipView.setText(tipText);
                    return;
                }
            }
        }

        // Hidden and emptied so a previous market's tip does not linger.
        levelTipView.setVisibility(View.GONE);
        levelTipView.setText("");
    }

    protected void initLevelHeader() {
        //add header
        View header = LayoutInflater.from(this).inflate(R.layout.list_view_header_perpetual_position_level, null, false);
        levelTipView = header.findViewById(R.id.tv_tip);
        levelListAdapter.addHeaderView(header);
    }

    /**
     * Type 1 markets use their stock name as the unit, and other types use the generic contract
     * unit string. A market missing from the online list gives an empty string.
     */
    private String getUnitName() {
        PerpetualMarketInfo marketInfo = PerpetualMarketUtils.onlineMarketByName(coinType);
        if (marketInfo == null) {
            return "";
        }
        if (marketInfo.getType() == 1) {
            return marketInfo.getStock();
        } else {
            return getString(R.string.contract_unit);
        }
    }

    public void updateMarketInfo() {
        mTvDescription.setText(getString(R.string.perpetual_info_description));
        mTvMarket.setText(marketInfo.getName());
        mPITPricingCoin.setItemValue(marketInfo.getMoney());
        // Type 1 settles in the money coin and sizes contracts in the stock coin; every other type
        // swaps the two.
        mPITSettlementCurrency.setItemValue(
                marketInfo.getType() == 1 ? marketInfo.getMoney() : marketInfo.getStock());
        mPITValuePerContract.setItemValue(marketInfo.getMultiplier() +
                (marketInfo.getType() == 1 ?
                        marketInfo.getStock() : marketInfo.getMoney()));
        // Precision n becomes 10^-n in plain form. Money precision 2 gives 0.01 followed by the
        // money name, and precision 0 gives 1.
        mPITMinPriceChange.setItemValue(new BigDecimal("1e-" + marketInfo.getMoneyPrec()).toPlainString() +
                marketInfo.getMoney());
        mPITMinAmountChange.setItemValue(new BigDecimal("1e-" + marketInfo.getAmountPrec()).toPlainString());
    }
}
