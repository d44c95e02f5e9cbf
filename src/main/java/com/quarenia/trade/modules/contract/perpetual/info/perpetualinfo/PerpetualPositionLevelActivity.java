/*
 * Shows one perpetual market's tiers of position range, leverage and margin rate. It also shows a
 * header for switching markets and a tip built from the user's open position. One request fetches
 * the tiers of every market into levelsByMarket, and refreshList rebuilds the unit row, the list
 * and the tip from that cache, so switching markets never calls the network. initView must run
 * before loadData, because fetchLevels and refreshList rely on listController, unitItem, tipView
 * and marketCode being set there. Pull-to-refresh repeats the same full fetch.
 */
package com.quarenia.trade.modules.contract.perpetual.info.perpetualinfo;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.ListViewBuilder;
import com.quarenia.trade.base.component.listview.ListViewWrapper;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualPositionLevelItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.modules.quotation.kline.IntervalSettingPopup;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.component.listview.ListViewCallbackAdapter;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.LoginUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.datamanager.PerpetualDataManager;
import com.quarenia.trade.modules.contract.perpetual.info.perpetualinfo.PerpetualUnitItem;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.utils.StringUtils;

public class PerpetualPositionLevelActivity extends BaseActivity {

    /**
     * Market whose tiers are shown. It is read from the "market" intent extra and replaced when
     * the user picks another market.
     */
    private String marketCode;

    /**
     * Unit row registered as holder type 0. refreshList renews its text each time, so it follows
     * the selected market.
     */
    private PerpetualUnitItem unitItem;

    private ListMultiHolderAdapter<PerpetualPositionLevelItem> adapter;
    private ListViewWrapper<PerpetualPositionLevelItem> listController;

    /**
     * Tiers per market name from the last non-empty response. A failed or empty response leaves
     * the previous contents in place.
     */
    private final Map<String, List<PerpetualPositionLevelItem>> levelsByMarket = new HashMap<>();
    private TextWithDrawableView marketView;
    private TextView tipView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_perpetual_position_level;
    }

    @Override
    protected int getTitleResId() {
        return R.string.perpetual_position_level;
    }

    @Override
    protected void initView() {
        super.initView();

        // Read before the unit item and header are built, since both depend on it.
        marketCode = getIntent().getStringExtra("market");
        adapter = new ListMultiHolderAdapter<>(this);
        unitItem = new PerpetualUnitItem(getUnit());
        adapter.addHolder(0, unitItem);
        listController = new ListViewBuilder<PerpetualPositionLevelItem>(findViewById(R.id.base_list))
                .setPullRefreshView(new SwipeRefreshWrapper(findViewById(R.id.base_pull_refresh_layout)))
                .setListener(createRefreshListener())
                .setAdapter(adapter)
                .build();
        // The header is attached through listController, so it can only be added after build.
        addHeaderView();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // fetchLevels ignores its page argument, so each call loads the full tier table.
        fetchLevels(1);
    }

    protected void addHeaderView() {
        // Inflated without a parent, because listController attaches it as the list header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.list_view_header_perpetual_position_level, null, false);
        marketView = headerView.findViewById(R.id.tv_market);
        tipView = headerView.findViewById(R.id.tv_tip);
        marketView.setText(marketCode);
        marketView.setOnClickListener(this::onMarketClicked);
        listController.addHeaderView(headerView);
    }

    /**
     * Runs the request on an IO thread and delivers on the main thread. Binding to DESTROY
     * disposes it, so callbacks do not run after the screen is destroyed.
     */
    private void fetchLevels(int page) {
        ApiClient.getInstance()
                .getApi()
                .fetchPerpetualPositionLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Map<String, List<List<String>>>>>() {

                    @Override
                    public void onError(ResponseError error) {
                        // Only the list shows the error. The cache and the tip keep their previous
                        // state.
                        listController.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<Map<String, List<List<String>>>> response) {
                        Map<String, List<List<String>>> map = response.getData();
                        // A null or empty map leaves the old cache untouched, yet refreshList
                        // below still runs.
                        if (CollectionUtils.isNotEmpty(map)) {
                            // Cleared before refilling, so markets missing from the new response
                            // disappear.
                            levelsByMarket.clear();
                            for (String market : map.keySet()) {
                                List<List<String>> rawLevels = map.get(market);
                                // A market with no tiers gets no entry, and refreshList then shows
                                // an empty list for it.
                                if (CollectionUtils.isNotEmpty(rawLevels)) {
                                    List<PerpetualPositionLevelItem> levels = new ArrayList<>();
                                    for (int i = 0; i < rawLevels.size(); i++) {
                                        // Each raw level is [start, end, leverage, margin rate]
                                        List<String> rawLevel = rawLevels.get(i);
                                        PerpetualPositionLevelItem level = new PerpetualPositionLevelItem();
                                        // Fields are read by position, so a row with fewer than
                                        // four strings makes get throw IndexOutOfBoundsException.
                                        level.setStart(rawLevel.get(0));
                                        level.setEnd(rawLevel.get(1));
                                        level.setLeverage(rawLevel.get(2));
                                        level.setMarginRate(rawLevel.get(3));
                                        levels.add(level);
                                    }
                                    // Keyed by the response's market name, which must equal
                                    // marketCode for refreshList to find it.
                                    levelsByMarket.put(market, levels);
                                }
                            }
                        }
                        refreshList();
                    }
                });
    }

    private ListViewCallbackAdapter createRefreshListener() {
        return new ListViewCallbackAdapter() {

            @Override
            public void onRefresh() {
                // A refresh reloads every market's tiers, the same as the first load.
                fetchLevels(1);
            }

            // Left empty because the whole table arrives in one response.
            @Override
            public void onLoadMore() {
            }
        };
    }

    private void showMarketPicker(TextWithDrawableView marketView) {
        // Only a logged-in user can open the picker. If the check fails, the method returns here
        // and the arrow stays unchanged.
        if (!LoginUtils.check(this)) {
            return;
        }
        // The arrow points up while the popup is open, and onPickerDismissed turns it back down.
        marketView.setDrawableEnd(ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_9_6));
        List<String> marketList = PerpetualMarketUtils.onlineMarketNames();
        IntervalSettingPopup popup = new IntervalSettingPopup(this, marketList, marketCode);
        popup.setOnSelectListener((index, str) -> onMarketSelected(popup, marketView, index, str));
        popup.show();
        // Set after show, but it still runs on the dismiss that onMarketSelected triggers.
        popup.setOnDismissListener(dialog -> onPickerDismissed(marketView, dialog));
    }

    /**
     * Rebuilds the unit, the list and the tip for marketCode from the cache only.
     */
    private void refreshList() {
        unitItem.setUnit(getUnit());
        List<PerpetualPositionLevelItem> levels = levelsByMarket.get(marketCode);
        if (CollectionUtils.isNotEmpty(levels)) {
            listController.setData(levels);
        } else {
            // Gives an empty list rather than null when the market has no cached tiers.
            listController.setData(Collections.emptyList());
        }
        // Stays empty if no tier qualifies, and the tip is then shown with an empty leverage.
        String leverage = "";
        // The tip needs an authorized session and tiers to compare against. Without either, the
        // code falls through and hides the tip.
        if (UserSession.isAuthorized(UserSession.get()) && CollectionUtils.isNotEmpty(levels)) {
            PerpetualPosition position = PerpetualDataManager.getInstance()
                    .getPosition(marketCode);
            if (position != null) {
                String maintainMargin = position.getMaintainMargin();
                if (!StringUtils.isEmpty(maintainMargin)) {
                    // The displayed value is maintainMargin divided by 100, so "1.5" becomes 0.015
                    // before NumberUtils.format. The tier comparison below uses the undivided
                    // string.
                    BigDecimal rate = NumberUtils.divide(maintainMargin, "100");
                    String format = NumberUtils.format(rate.toPlainString());
                    // Takes the first tier, in response order, whose margin rate is at least
                    // maintainMargin. With rates 1, 2, 3 and maintainMargin 1.5, 1.5 is above 1
                    // but not above 2, so the second tier's leverage is used.
                    for (int i = 0; i < levels.size(); i++) {
                        PerpetualPositionLevelItem level = levels.get(i);
                        if (NumberUtils.compare(maintainMargin, level.getMarginRate()) <= 0) {
                            leverage = level.getLeverage();
                            break;
                        }
                    }
                    tipView.setVisibility(View.VISIBLE);
                    tipView.setText(getResources().getString(R.string.perpetual_position_level_tip, format, leverage));
                    // Returning here keeps the tip visible, while every other path reaches the
                    // hide below.
                    return;
                }
            }
        }
        // Reached when there is no authorized session, no tiers, no position or an empty
        // maintenance margin.
        tipView.setVisibility(View.GONE);
        tipView.setText("");
    }

    private void onMarketClicked(View view) {
        // Uses the header's marketView field rather than the clicked view, and the picker updates
        // that label.
        showMarketPicker(marketView);
    }

    private void onMarketSelected(IntervalSettingPopup popup, TextWithDrawableView marketView,
            int index, String market) {
        // The popup closes even when the current market is picked again.
        popup.dismiss();
        // Re-picking the current market skips the rebuild.
        if (market.equals(marketCode)) {
            return;
        }
        // Set before refreshList, which reads marketCode both for the cache lookup and for the
        // position.
        marketCode = market;
        refreshList();
        marketView.setText(market);
    }

    private void onPickerDismissed(TextWithDrawableView marketView, DialogInterface dialog) {
        marketView.setDrawableEnd(ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_9_6));
    }

    /**
     * For a type 1 market the unit is its stock, and for other types the generic contract unit.
     * When marketCode matches no online market, the unit is "".
     */
    private String getUnit() {
        PerpetualMarketInfo marketInfo = PerpetualMarketUtils.onlineMarketByName(marketCode);
        if (marketInfo == null) {
            return "";
        }
        return marketInfo.getType() == 1 ? marketInfo.getStock() : getString(R.string.contract_unit);
    }

}
