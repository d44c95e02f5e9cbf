/*
 * Lists one perpetual market's position tiers (start, end, leverage and margin rate) in a
 * pull-to-refresh list, with a tip giving the user's maintenance margin rate and the leverage of
 * the matching tier. loadPositionLevels fetches the tiers of every market in one request and
 * caches them by market name in levelsByMarket. refreshLevelTip then reads the cache for the
 * current market, fills the list, updates the header unit and computes the tip. Switching market
 * through the picker only changes the market field and reruns refreshLevelTip against the cache. A
 * network request happens only on initData and on each pull-to-refresh.
 */
package com.quarenia.trade.modules.contract.perpetual.contractinfo.positionlevel;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.component.listview.LoadListener;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.datamanager.PerpetualDataManager;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualPositionLevelItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AccountUtils;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ContractUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.widget.TextWithDrawableView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.quarenia.trade.modules.setting.preference.floatingwindow.setting.OptionPickerDialog;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class PerpetualPositionLevelActivity extends BaseActivity {
    private String market;

    private ListMultiHolderAdapter<PerpetualPositionLevelItem> adapter;
    private ListViewWrapper<PerpetualPositionLevelItem> listHelper;
    /**
     * Maps a market name to its parsed tiers. It is rebuilt only when a non-empty response
     * arrives, and markets whose tier list is empty get no entry.
     */
    private Map<String, List<PerpetualPositionLevelItem>> levelsByMarket = new HashMap<>();

    private TextWithDrawableView tabView;
    private TextView tipView;

    private LevelHeader levelHeader;

    @Override
    protected void bindListeners() {
        super.bindListeners();
    }

    @Override
    protected void initData() {
        super.initData();
        loadPositionLevels(1);
    }

    private void loadPositionLevels(int page) {
        // One request returns the tiers for all markets, as a map from market name to rows of
        // strings.
        ApiClient.getInstance().getApi().fetchPerpetualPositionLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(g(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<Map<String, List<List<String>>>>>() {
                    @Override
                    public void onError(ResponseError error) {
                        // A failure only stops the refresh indicator, and the cache and the list
                        // keep their previous content.
                        listHelper.finishRefresh();
                    }

                    @Override
                    public void onSuccess(HttpResult<Map<String, List<List<String>>>> result) {
                        Map<String, List<List<String>>> data = result.getData();
                        // An empty response keeps the previous cache, yet refreshLevelTip below
                        // still runs and redraws from it.
                        if (CollectionUtils.isNotEmpty(data)) {
                            // The cache is cleared only once the response is known to be
                            // non-empty, so markets missing from the new response drop out of it.
                            levelsByMarket.clear();
                            Iterator it = data.keySet().iterator();
                            while (it.hasNext()) {
                                String key = (String) it.next();
                                List<List<String>> datas = data.get(key);
                                if (CollectionUtils.isNotEmpty(datas)) {
                                    List<PerpetualPositionLevelItem> levels = new ArrayList<>();
                                    for (int i = 0; i < datas.size(); i++) {
                                        List<String> levelData = datas.get(i);
                                        PerpetualPositionLevelItem item = new PerpetualPositionLevelItem();
                                        // Each row is read by position: index 0 is the start, 1
                                        // the end, 2 the leverage and 3 the margin rate. A row
                                        // therefore needs at least four values.
                                        item.setStart(levelData.get(0));
                                        item.setEnd(levelData.get(1));
                                        item.setLeverage(levelData.get(2));
                                        item.setMargin_rate(levelData.get(3));
                                        levels.add(item);
                                    }
                                    levelsByMarket.put(key, levels);
                                }
                            }
                        }
                        refreshLevelTip();
                    }
                });
    }

    private LoadListener createRefresher() {
        // Pull-to-refresh reloads the tiers of every market. Loading more does nothing, since a
        // single response already holds all tiers.
        return new ListViewCallbackAdapter() {
            @Override
            public void onRefresh() {
                loadPositionLevels(1);
            }

            @Override
            public void onLoadMore() {

            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perpetual_position_level;
    }

    @Override
    protected int getTitleResId() {
        return R.string.perpetual_position_level;
    }

    @Override
    protected void initViews() {
        super.initViews();

        market = getIntent().getStringExtra("market");
        ContractUtils.getMarketInfo(market);

        // The header holder is registered under type 0 and starts with the unit of the launch
        // market. refreshLevelTip updates that unit whenever it runs.
        adapter = new ListMultiHolderAdapter(this);
        levelHeader = new LevelHeader(getUnitName());
        adapter.registerHolder(0, levelHeader);
        ListView listView = (ListView) findViewById(R.id.base_list);
        ListViewBuilder<PerpetualPositionLevelItem> builder = new ListViewBuilder<>(listView);
        builder.setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout)
                findViewById(R.id.base_pull_refresh_layout)));
        builder.setListener(createRefresher());
        builder.setAdapter(adapter);

        // listHelper has to exist before addHeader, which adds the inflated header view to it.
        listHelper = builder.build();

        addHeader();
    }

    public static void start(Activity context, String market) {
        Intent intent = new Intent(context, PerpetualPositionLevelActivity.class);
        intent.putExtra("market", market);
        context.startActivity(intent);
    }

    /**
     * Inflates the list header that holds the market tab and the tip view. The tab's click
     * listener is attached here because tabView is only found inside this header.
     */
    protected void addHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.list_view_header_perpetual_position_level,
                null, false);
        tabView = view.findViewById(R.id.tv_market);
        tipView = view.findViewById(R.id.tv_tip);

        tabView.setText(market);
        tabView.setOnClickListener(v -> showMarketPicker(tabView));

        listHelper.addHeaderView(view);
    }

    /**
     * Returns an empty string when no info is known for the market. Type 1 markets use their stock
     * name as the unit, and all others use the generic contract unit string.
     */
    private String getUnitName() {
        String unit = "";
        PerpetualMarketInfo marketInfo = ContractUtils.getMarketInfo(market);
        if (marketInfo == null) {
            return unit;
        }
        return marketInfo.getType() == 1 ?
                marketInfo.getStock() : getString(R.string.contract_unit);
    }

    /**
     * Choosing a new market in this picker updates the field and redraws from levelsByMarket
     * without any network request. Reselecting the current market only closes the dialog.
     */
    private void showMarketPicker(TextWithDrawableView coinTypeText) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }

        coinTypeText.setDrawableEnd(getResources().getDrawable(R.drawable.ic_arrow_up_9_6));
        List<String> coinTypeNameList = ContractUtils.getMarkets();
        final OptionPickerDialog marketPickerDialog = new OptionPickerDialog(this, coinTypeNameList, market);
        marketPickerDialog.setOnItemSelectListener((index, coinType) -> {
            marketPickerDialog.dismiss();
            if (coinType.equals(market)) {
                return;
            }
            market = coinType;
            refreshLevelTip();
            coinTypeText.setText(coinType);
        });
        marketPickerDialog.show();
        marketPickerDialog.setOnDismissListener(dialog ->
                coinTypeText.setDrawableEnd(getResources().getDrawable(R.drawable.ic_arrow_down_9_6)));
    }

    /**
     * Redraws both the list and the tip for the current market from the cache. It is called after
     * every fetch and every market switch.
     */
    private void refreshLevelTip() {
        levelHeader.setUnit(getUnitName());
        List<PerpetualPositionLevelItem> data = levelsByMarket.get(market);
        if (CollectionUtils.isNotEmpty(data)) {
            listHelper.setData(data);
        } else {
            // A market with no cached tiers shows an empty list, so the previous market's rows do
            // not linger.
            listHelper.setData(Collections.emptyList());
        }
        boolean isLogin = LoginUtils.isLoggedIn(AccountUtils.getCurrentUser());
        // The tip is hidden and cleared when the user is logged out or the market has no tiers.
        // The same happens below when there is no position or no maintenance margin.
        if (!isLogin || !CollectionUtils.isNotEmpty(data)) {
            tipView.setVisibility(View.GONE);
            tipView.setText("");
            return;
        }

        // The user's open position for this market comes from PerpetualDataManager.
        PerpetualPosition position = PerpetualDataManager.getInstance().getPosition(market);
        if (null == position) {
            tipView.setVisibility(View.GONE);
            tipView.setText("");
            return;
        }

        String marginRate = position.getMainten_margin();
        if (StringUtils.isEmpty(marginRate)) {
            tipView.setVisibility(View.GONE);
            tipView.setText("");
            return;
        }
        // The displayed rate is a percentage: a mainten_margin of 0.015 multiplied by 100 gives
        // 1.5 before display formatting.
        String multi = NumberUtils.multiply(marginRate, "100").toPlainString();
        String rate = NumberUtils.toDisplayString(multi);
        String leverage = "";
        // Takes the first tier, in response order, whose margin rate is at least the raw, unscaled
        // maintenance margin. For example, tiers with margin rates 0.01, 0.02 and 0.05 and a
        // margin of 0.015 select the 0.02 tier's leverage. If no tier qualifies, the leverage
        // stays an empty string.
        for (int i = 0; i < data.size(); i++) {
            PerpetualPositionLevelItem item = data.get(i);
            if (NumberUtils.compare(marginRate, item.getMargin_rate()) <= 0) {
                leverage = item.getLeverage();
                break;
            }
        }
        tipView.setVisibility(View.VISIBLE);
        // The tip string receives the percentage first and the leverage second.
        String tip = getResources().getString(R.string.perpetual_position_level_tip, rate, leverage);
        tipView.setText(tip);
    }
}
