/*
 * Shows a line chart of position data over time for one perpetual market, taken from the "market"
 * intent extra and switchable through a single-choice dialog. It makes the same
 * fetchPerpetualPositionAmount request as the ratio screen; PositionAmountChart plots the short
 * position amount. initViews sets the market and builds the chart wrapper, and applyTitleAndIcons
 * issues the first request. Each new selection updates market and requests again. Replies are
 * checked against the current market, tagged with an HH:mm time, reversed and charted, and the tab
 * arrow tracks whether the dialog is open.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.openamount;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.perpetual.PerpetualPositionAmount;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class PositionAmountActivity extends BaseActivity {
    private TextWithDrawableView tabView;

    private PositionAmountChart chart;

    /**
     * Selected market. It is set from the intent and from dialog choices, and compared against
     * each reply's captured market.
     */
    private String market;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_position_amount;
    }

    @Override
    protected int getTitleRes() {
        return R.string.perpetual_position_amount;
    }

    @Override
    protected void initViews() {
        super.initViews();
        market = getIntent().getStringExtra("market");
        tabView = findViewById(R.id.tv_tab);
        tabView.setText(market);
        chart = new PositionAmountChart(this, findViewById(R.id.chart));
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        tabView.setOnClickListener(this::onTabClick);
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // The first request needs market and chart, so initViews must already have run.
        fetchRatio();
    }

    private void fetchRatio() {
        // This snapshot is what the reply is compared with. A reply for a market the user has
        // since left is dropped.
        final String requestMarket = market;
        ApiClient.getInstance().getApi().fetchPerpetualPositionAmount(requestMarket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<PerpetualPositionAmount>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // On failure only a toast appears; the chart is not cleared.
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<List<PerpetualPositionAmount>> result) {
                        // Data for a market that is no longer selected is discarded.
                        if (!TextUtils.equals(requestMarket, market)) {
                            return;
                        }
                        List<PerpetualPositionAmount> perpetualPositionAmounts = result.getData();
                        // An empty list leaves the chart unchanged, so before any data arrives it
                        // keeps its loading text.
                        if (CollectionUtils.isNotEmpty(perpetualPositionAmounts)) {
                            for (int i = 0; i < perpetualPositionAmounts.size(); i++) {
                                PerpetualPositionAmount perpetualPositionAmount = perpetualPositionAmounts.get(i);
                                // createTime is read as seconds and formatted as HH:mm; these
                                // labels become the x-axis text.
                                perpetualPositionAmount.setDisplayTime(TimeUtils.formatSecondsString(perpetualPositionAmount
                                        .getCreateTime(), "HH:mm"));
                            }
                            // The list is reversed in place, so the chart's first point is the
                            // element the server returned last.
                            Collections.reverse(perpetualPositionAmounts);
                            chart.showData(PositionAmountActivity.this, perpetualPositionAmounts);
                        }
                    }
                });
    }

    private void onTabClick(View view) {
        showMarketDialog(tabView);
    }

    private void showMarketDialog(final TextWithDrawableView textWithDrawableView) {
        // Skips the dialog when the activity is no longer alive.
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return;
        }
        List<String> marketList = PerpetualMarketUtils.onlineMarketNames();
        // The up arrow marks the open dialog; the dismiss listener sets it back to down.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_up_9_6);
        textWithDrawableView.setDrawableEnd(drawable);
        SingleChoiceDialog marketDialog = new SingleChoiceDialog(this, marketList, market);
        marketDialog.setOnItemSelectedListener((position, marketName) ->
                onMarketSelected(marketDialog, textWithDrawableView, position, marketName));
        // The dismiss listener is set after show() and still fires on the later dismiss, from a
        // selection or a cancel.
        marketDialog.show();
        marketDialog.setOnDismissListener(dialogInterface ->
                onDialogDismissed(textWithDrawableView, dialogInterface));
    }

    private void onMarketSelected(SingleChoiceDialog marketDialog,
                                  final TextWithDrawableView textWithDrawableView, int position, String marketName) {
        // The dialog is dismissed before the same-market check, so the arrow resets even when
        // nothing changes.
        marketDialog.dismiss();
        if (marketName.equals(market)) {
            return;
        }
        market = marketName;
        // market is assigned first, so this request captures the new value and older replies fail
        // the check.
        fetchRatio();
        textWithDrawableView.setText(marketName);
    }

    private void onDialogDismissed(final TextWithDrawableView textWithDrawableView, DialogInterface dialogInterface) {
        Drawable drawable = ContextCompat.getDrawable(PositionAmountActivity.this, R.drawable.ic_arrow_down_9_6);
        textWithDrawableView.setDrawableEnd(drawable);
    }
}
