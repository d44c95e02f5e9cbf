/*
 * Shows the position level table of a user-chosen perpetual market, with a tip about the current
 * position's maintenance margin. initViews reads the market name from the intent and builds a list
 * with one row delegate and a header that holds the market selector and the tip.
 * applyTitleAndIcons then fetches levels for every market in one request. The response is stored
 * per market, and updateContentViews picks the selected market's rows from that store. Switching
 * markets in the dialog therefore redraws from memory without a new request, while pull to refresh
 * repeats the request.
 */
package com.quarenia.trade.modules.perpetual.info.perpetualinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualPositionLevelItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerpetualPositionLevelActivity extends BaseActivity {
    private ListViewWrapper<PerpetualPositionLevelItem> listController;
    private ListMultiHolderAdapter<PerpetualPositionLevelItem> multiAdapter;
    private PerpetualPositionLevelAdapter headerAdapter;
    private TextWithDrawableView marketView;
    private TextView tipView;
    /**
     * Level rows per market name, filled from the last successful non-empty response;
     * updateContentViews reads it for whichever market is selected.
     */
    private final Map<String, List<PerpetualPositionLevelItem>> levelsByMarket = new HashMap<>();
    /**
     * Selected market; starts from the intent extra "market" and changes only through the market
     * dialog.
     */
    private String marketName;

    @Override
    protected int getTitleRes() {
        return R.string.perpetual_position_level;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_perpetual_position_level;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Must be read before the adapter is built, because getStockUnit looks this market up for
        // the amount column title.
        marketName = getIntent().getStringExtra("market");
        multiAdapter = new ListMultiHolderAdapter<>(this);
        headerAdapter = new PerpetualPositionLevelAdapter(getStockUnit());
        // Every row uses view type 0, so headerAdapter renders all level rows.
        multiAdapter.registerDelegate(0, headerAdapter);
        listController = new ListViewBuilder<PerpetualPositionLevelItem>((ListView) findViewById(R.id.base_list))
                .setPullRefreshView(new SwipeRefreshWrapper((SwipeRefreshLayout) findViewById(R.id.base_pull_refresh_layout)))
                .setListener(createListLoadListener())
                .setAdapter(multiAdapter)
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

        // Levels are first requested here, after title setup; the result reaches the list through
        // updateContentViews.
        requestLevels(1);
    }

    protected void initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.list_view_header_perpetual_position_level, null, false);
        marketView = headerView.findViewById(R.id.tv_market);
        tipView = headerView.findViewById(R.id.tv_tip);

        marketView.setText(marketName);
        marketView.setOnClickListener(this::onMarketClick);

        listController.addHeaderView(headerView);
    }

    private void requestLevels(int page) {
        ApiClient.getInstance()
                .getApi()
                .fetchPerpetualPositionLevel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Map<String, List<List<String>>>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // On failure only the refresh indicator stops; previously loaded levels
                        // stay cached and on screen.
                        listController.finishRefresh();
                    }

                    @Override
                    public void onSuccess(HttpResult<Map<String, List<List<String>>>> response) {
                        // The local map shadows the field, hence the qualified
                        // PerpetualPositionLevelActivity.this.levelsByMarket below.
                        Map<String, List<List<String>>> levelsByMarket = response.getData();
                        if (CollectionUtils.isNotEmptyMap(levelsByMarket)) {
                            // The cache is replaced only for a non-empty response, so an empty one
                            // keeps the old levels; markets whose level list is empty are left out
                            // of the new cache.
                            PerpetualPositionLevelActivity.this.levelsByMarket.clear();
                            for (String marketName : levelsByMarket.keySet()) {
                                List<List<String>> levels = levelsByMarket.get(marketName);
                                if (CollectionUtils.isNotEmpty(levels)) {
                                    List<PerpetualPositionLevelItem> marketLevels = new ArrayList<>();
                                    for (int j = 0; j < levels.size(); j++) {
                                        // Each level arrives as a positional string row: start
                                        // amount, end amount, leverage, margin rate, so a row
                                        // needs at least four entries.
                                        List<String> level = levels.get(j);
                                        PerpetualPositionLevelItem item = new PerpetualPositionLevelItem();
                                        item.setStart(level.get(0));
                                        item.setEnd(level.get(1));
                                        item.setLeverage(level.get(2));
                                        item.setMarginRate(level.get(3));
                                        marketLevels.add(item);
                                    }
                                    PerpetualPositionLevelActivity.this.levelsByMarket.put(marketName, marketLevels);
                                }
                            }
                        }
                        // Runs for empty responses too, so the list and tip are redrawn from
                        // whatever the cache now holds.
                        updateContentViews();
                    }
                });
    }

    private void onMarketClick(View view) {
        showMarketDialog(marketView);
    }

    private void showMarketDialog(TextWithDrawableView marketView) {
        // Nothing is shown if the activity is no longer alive.
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return;
        }

        // The arrow points up while the dialog is open; the dismiss listener below turns it back
        // down.
        marketView.setDrawableEnd(ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_9_6));
        List<String> markets = PerpetualMarketUtils.onlineMarketNames();
        SingleChoiceDialog dialog = new SingleChoiceDialog(this, markets, marketName);
        dialog.setOnItemSelectedListener((index, item) -> {
            dialog.dismiss();
            // Picking the market already shown only closes the dialog.
            if (item.equals(marketName)) {
                return;
            }
            marketName = item;
            // Redraws from the cached levels of the new market; no request is made.
            updateContentViews();
            marketView.setText(marketName);
        });
        dialog.show();
        // Registered right after show on the same thread, so it is in place before the user can
        // close the dialog.
        dialog.setOnDismissListener(dialog1 -> marketView.setDrawableEnd(
                ContextCompat.getDrawable(PerpetualPositionLevelActivity.this, R.drawable.ic_arrow_down_9_6)));
    }

    private void updateContentViews() {
        // The amount column title follows the selected market, so the unit is refreshed before
        // rows are set.
        headerAdapter.setStockUnit(getStockUnit());

        List<PerpetualPositionLevelItem> levels = levelsByMarket.get(marketName);
        if (CollectionUtils.isNotEmpty(levels)) {
            listController.setData(levels);
        } else {
            // A market with no cached levels shows an empty list rather than the previous market's
            // rows.
            listController.setData(Collections.emptyList());
        }

        // The tip needs a logged-in user, levels for this market and a cached position snapshot
        // with a maintenance margin; any missing piece falls through to hiding it.
        if (UserSession.hasToken(AppContext.getContext()) && CollectionUtils.isNotEmpty(levels)) {
            PerpetualPosition position = TradeDataCache.getInstance().getPositionSnapshot(marketName);
            if (position != null) {
                String maintainMarginRate = position.getMaintainMargin();
                if (!StringMaskUtils.isNullOrEmpty(maintainMarginRate)) {
                    // Fraction to percent, e.g. maintenance margin 0.005 times 100 gives 0.5.
                    String maintainMarginRatePercent = DecimalUtils.truncateToEightDecimals(
                            DecimalUtils.multiply2(maintainMarginRate, "100").toPlainString());
                    String leverage = "";
                    // Leverage of the first level whose margin rate is not below the maintenance margin
                    for (int i = 0; i < levels.size(); i++) {
                        PerpetualPositionLevelItem level = levels.get(i);
                        // compareTo2 at or below zero means the maintenance margin does not exceed
                        // the level's rate; with rates 0.005 and 0.01 and a maintenance margin of
                        // 0.0075, the second level's leverage is used. If no level qualifies,
                        // leverage stays empty.
                        if (DecimalUtils.compareTo2(maintainMarginRate, level.getMarginRate()) <= 0) {
                            leverage = level.getLeverage();
                            break;
                        }
                    }

                    tipView.setVisibility(View.VISIBLE);
                    String maintenance = getResources().getString(R.string.perpetual_position_level_tip,
                            maintainMarginRatePercent,
                            leverage);
                    tipView.setText(maintenance);
                    // Returns so the hiding below does not undo the tip.
                    return;
                }
            }
        }

        // Cleared as well as hidden, so no text from another market remains.
        tipView.setVisibility(View.GONE);
        tipView.setText("");
    }

    private LoadListener createListLoadListener() {
        return new ListViewCallbackAdapter() {
            @Override
            public void onRefresh() {
                requestLevels(1);
            }

            @Override
            public void onRetry() {
            }
        };
    }

    /**
     * Unit for the amount column: the stock asset for type 1 markets, the contract unit string for
     * other types, and an empty string when the market is not among online markets.
     */
    private String getStockUnit() {
        PerpetualMarketInfo marketInfo = PerpetualMarketUtils.onlineMarketByName(marketName);
        if (marketInfo == null) {
            return "";
        }

        return marketInfo.getType() == 1 ? marketInfo.getStock() : getString(R.string.contract_unit);
    }
}
