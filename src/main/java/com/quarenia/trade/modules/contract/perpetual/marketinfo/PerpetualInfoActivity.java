/*
 * Shows the contract parameters of one perpetual market and lets the user switch markets from a
 * single-choice dialog. The starting market arrives as a serializable intent extra, and
 * handleIntent stores it. updateViews then fills the description, the market name, the pricing and
 * settlement coins, the contract size and the minimum price and amount steps from that market.
 * initData builds the list of market names from ContractUtils and asks the server for the
 * index-source map; when the map arrives, updateIndexSources writes the weighted exchange list for
 * the current market. Picking a market in the dialog replaces marketInfo and runs both update
 * methods again.
 */
package com.quarenia.trade.modules.contract.perpetual.marketinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.model.perpetual.PerpetualIndexBean;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.modules.contract.perpetual.marketinfo.widget.PerpetualInfoItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.utils.ContractUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class PerpetualInfoActivity extends BaseActivity {
    @BindView(R.id.iv_market)
    ImageView mIvMarket;
    @BindView(R.id.ll_market)
    LinearLayout mLlMarket;
    @BindView(R.id.pit_index_source)
    PerpetualInfoItem mPITIndexSource;
    @BindView(R.id.pit_min_amount_change)
    PerpetualInfoItem mPITMinAmountChange;
    @BindView(R.id.pit_min_price_change)
    PerpetualInfoItem mPITMinPriceChange;
    @BindView(R.id.pit_pricing_coin)
    PerpetualInfoItem mPITPricingCoin;
    @BindView(R.id.pit_settlement_currency)
    PerpetualInfoItem mPITSettlementCurrency;
    @BindView(R.id.pit_value_per_contract)
    PerpetualInfoItem mPITValuePerContract;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.tv_market)
    TextView mTvMarket;

    /**
     * Display names in the same order as marketInfos; loadMarketNames rebuilds the list, and the
     * market dialog uses it as its items.
     */
    private List<String> marketNames = new ArrayList<>();
    private String selectedMarketName;
    private PerpetualMarketInfo marketInfo;
    private List<PerpetualMarketInfo> marketInfos;
    private SingleChoiceDialog marketDialog;
    /**
     * Index-source data keyed by market name; null until a server request succeeds with a non-null
     * body.
     */
    private HashMap<String, PerpetualIndexBean> indexMap; //指数来源

    /**
     * Packs the market under the same key string that handleIntent reads back, so both must change
     * together.
     */
    public static void start(Context context, PerpetualMarketInfo marketInfo) {
        Intent intent = new Intent(context, PerpetualInfoActivity.class);
        intent.putExtra("key_perpetual_market_info", marketInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perpetual_info;
    }

    @Override
    protected int getTitleResId() {
        return R.string.perpetual_info;
    }

    @Override
    protected void initData() {
        super.initData();

        loadMarketNames();
        fetchIndexMap();
    }

    private void fetchIndexMap() {
        // The request runs on the IO scheduler and results come back on the main thread so views
        // can be touched. The subscription is dropped when the activity is destroyed, so no
        // callback reaches released views.
        ApiClient.getInstance().getApi().fetchPerpetualMarketIndexMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<HashMap<String, PerpetualIndexBean>>>() {
                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<HashMap<String, PerpetualIndexBean>> result) {
                        indexMap = result.getData();
                        // A success with no data keeps indexMap null and skips the update, so the
                        // index row keeps its current text.
                        if (indexMap != null) {
                            updateIndexSources();
                        }
                    }
                });
    }

    private void loadMarketNames() {
        // Clearing first stops entries from doubling if the list is rebuilt. When ContractUtils
        // returns null the list stays empty, and onMarketClick then opens no dialog.
        marketNames.clear();
        marketInfos = ContractUtils.getPerpetualMarketList();
        if (marketInfos == null) {
            return;
        }
        for (int i = 0; i < marketInfos.size(); i++) {
            marketNames.add(marketInfos.get(i).getName());
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        marketInfo = (PerpetualMarketInfo) intent.getSerializableExtra("key_perpetual_market_info");
        // updateViews dereferences marketInfo, so without a market the activity closes instead.
        if (marketInfo == null) {
            finish();
            return;
        }
        selectedMarketName = marketInfo.getName();
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
        updateViews();
    }

    public void updateViews() {
        mTvDescription.setText(getString(R.string.perpetual_info_description));

        mTvMarket.setText(marketInfo.getName());

        //计价币种
        mPITPricingCoin.setItemValue(marketInfo.getMoney());

        //结算币种
        mPITSettlementCurrency.setItemValue((marketInfo.getType() == 1) ? marketInfo.getMoney() : marketInfo.getStock());

        //每张合约对应币种数量
        String valuePerContract = marketInfo.getMultiplier() + (marketInfo.getType() == 1 ? marketInfo.getStock() : marketInfo.getMoney());
        // The coin code follows the multiplier with no space. With type 1, multiplier 10 and stock
        // ABC, this reads 10ABC and settlement is in the money coin. For other types the two coins
        // swap roles.
        mPITValuePerContract.setItemValue(valuePerContract);

        //最小价格变动
        String priceChange = "1e-" + marketInfo.getMoney_prec();
        // The step is built in scientific notation and expanded: money_prec 4 gives 1e-4, shown as
        // 0.0001 followed by the money coin; money_prec 0 gives 1.
        mPITMinPriceChange.setItemValue(new BigDecimal(priceChange).toPlainString() + marketInfo.getMoney());

        //最小数量变动
        String amountChange = "1e-" + marketInfo.getAmount_prec();
        mPITMinAmountChange.setItemValue(new BigDecimal(amountChange).toPlainString());
    }

    private void updateIndexSources() {
        // If this runs before the map has arrived, it starts the request instead. The success
        // callback calls back here only with a non-null map, so the two calls do not loop.
        if (indexMap == null) { // 如果没有在服务器返回之后调用该函数，则获取指数数据
            fetchIndexMap();
            return;
        }

        // A market with no entry in the map leaves the index row unchanged.
        PerpetualIndexBean indexBean = indexMap.get(marketInfo.getName());
        if (indexBean == null) {
            return;
        }
        List<PerpetualIndexBean.SourcesBean> sources = indexBean.getSources();
        StringBuffer indexStr = new StringBuffer("");
        // Each source becomes its exchange, a space, its weight times 100 passed through
        // NumberUtils.format, then %. For example, a weight of 0.25 contributes 25 before
        // formatting. Sources are separated by newlines with none after the last, and an empty
        // list writes an empty string.
        for (int i = 0; i < sources.size(); i++) {
            indexStr.append(sources.get(i).getExchange() + " " + NumberUtils.format(NumberUtils.multiply(sources.get(i).getWeight(), "100").toPlainString()) + "%");
            if (i < sources.size() - 1) {
                indexStr.append("\n");
            }
        }
        mPITIndexSource.setItemValue(indexStr.toString());
    }

    @OnClick(R.id.ll_market)
    public void onMarketClick() {
        if (marketDialog != null && marketDialog.isShowing()) {
            marketDialog.dismiss();
        }

        // With no markets loaded the click does nothing, and the arrow is marked opened only when
        // a dialog will show.
        if (marketNames == null || marketNames.isEmpty()) {
            return;
        }

        com.quarenia.trade.utils.ArrowUtils.markOpened(mIvMarket);
        marketDialog = new SingleChoiceDialog(this);
        marketDialog.setItems(marketNames);
        marketDialog.setSelectedItem(selectedMarketName);
        marketDialog.setOnItemSelectedListener(new SingleChoiceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String marketName) {
                // Looks up the new market by name in ContractUtils, then refreshes both the fixed
                // rows and the index row.
                selectedMarketName = marketName;
                marketInfo = ContractUtils.getPerpetualMarketInfo(selectedMarketName);
                mTvMarket.setText(selectedMarketName);
                updateViews();
                updateIndexSources();
            }
        });
        // Resets the arrow on every dismissal of this dialog.
        marketDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                com.quarenia.trade.utils.ArrowUtils.markClosed(mIvMarket);
            }
        });
        marketDialog.show();
    }

}
