/*
 * Charts the long/short ratio for one perpetual market that the user picks from a dialog on the
 * tab view. initView reads the starting market from the "market" intent extra and creates the
 * chart helper. initListener attaches the tab click, relying on tabView already being set.
 * loadData and each new market choice call loadLongShortRatio, which fetches the data on an IO
 * thread and draws it on the main thread.
 */
package com.quarenia.trade.modules.contract.perpetual.info.marketinfo.longshortratio;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.model.perpetual.PerpetualPositionAmount;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import java.util.Collections;
import java.util.List;

import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.modules.strategy.spotgrid.dialog.MarketSelectDialog;
import com.quarenia.trade.utils.MarketUtils;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.modules.perpetual.info.marketinfo.longshortratio.LongShortRatioChart;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class LongShortRatioActivity extends BaseActivity {

  private LongShortRatioChart chartHelper;
  private TextWithDrawableView tabView;
  private String market;

  /**
   * The requested market is captured so the response can be checked against the market selected at
   * the time it arrives. Example: if the user switches from A to B before A's data returns, A's
   * list is dropped and only B's is drawn.
   */
  private void loadLongShortRatio() {
    Logger.debug("LongShortRatioActivity", "fetchPerpetualLongShortRatio");
    final String requestMarket = market;
    ApiClient.getInstance().getApi().fetchPerpetualPositionAmount(requestMarket)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new CommonObserver<HttpResult<List<PerpetualPositionAmount>>>() {

          @Override
          public void onError(ResponseError error) {
            // On failure the error message is shown as a toast, and the chart keeps its previous
            // data.
            ToastUtils.show(error.getMessage());
          }

          @Override
          public void onSuccess(HttpResult<List<PerpetualPositionAmount>> result) {
            List<PerpetualPositionAmount> data = result.getData();
            // A null or empty list, or one for a market no longer selected, leaves the chart as it was.
            if (TextUtils.equals(requestMarket, LongShortRatioActivity.this.market)
                && CollectionUtils.isNotEmpty(data)) {
              for (int i = 0; i < data.size(); i++) {
                PerpetualPositionAmount item = data.get(i);
                // Each point gets an hour:minute label from its create time before the order is
                // changed.
                item.setDisplayTime(DateUtils.formatTime(item.getCreateTime(), "HH:mm"));
              }
              // The list is reversed in place, so the helper receives the points in the opposite
              // order to the response.
              Collections.reverse(data);
              chartHelper.setData(LongShortRatioActivity.this, data);
            }
          }
        });
  }

  private void onMarketTabClick(View v) {
    showMarketDialog(tabView);
  }

  private void onMarketSelected(MarketSelectDialog dlg, TextWithDrawableView tab, int pos,
      String si) {
    dlg.dismiss();
    // Choosing the current market again only closes the dialog.
    if (si.equals(market)) {
      return;
    }

    // The field is updated before the request so that loadLongShortRatio captures the new market.
    market = si;
    loadLongShortRatio();
    tab.setText(si);
  }

  private void onMarketDialogDismissed(TextWithDrawableView tab, DialogInterface dialog) {
    tab.setDrawableEnd(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_9_6));
  }

  private void showMarketDialog(TextWithDrawableView tab) {
    if (!ActivityUtils.isValid(this)) {
      return;
    }

    // The dialog lists every market from MarketUtils, with the current market passed as the
    // selection.
    List<String> list = MarketUtils.getMarketList();
    tab.setDrawableEnd(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_9_6));
    MarketSelectDialog dlg = new MarketSelectDialog(this, list, market);
    dlg.setOnItemClickListener(((position, item) -> onMarketSelected(dlg, tab, position,
        item)));
    dlg.show();
    dlg.setOnDismissListener((dialog) -> onMarketDialogDismissed(tab, dialog));
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_long_short_ratio;
  }

  @Override
  protected int getTitleResId() {
    return R.string.perpetual_long_short_ratio;
  }

  @Override
  protected void initView() {
    super.initView();

    market = getIntent().getStringExtra("market");
    tabView = findViewById(R.id.tv_tab);
    tabView.setText(market);
    chartHelper = new LongShortRatioChart(this, findViewById(R.id.chart));
  }

  @Override
  protected void initListener() {
    super.initListener();
    tabView.setOnClickListener(this::onMarketTabClick);
  }

  @Override
  protected void loadData() {
    super.loadData();
    loadLongShortRatio();
  }
}
