/*
 * Lists the total liquidity of a record as a base amount and a quote amount when the content of a
 * row's total-liquidity cell is tapped. The record is read from the tapped view's tag, which
 * getView sets on that cell's content view. onClick turns the tap into an AspectJ join point from
 * the class-load static part. onClickDebounced applies the 600 ms fast-click gap, then
 * showAmountDetail builds the text and opens the dialog. Throwables on that path are printed and
 * stop there.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.model.marketmaking.SingleMarketMakingProfitRecord;
import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

class SingleMarketMakingProfitRecordAdapter$TotalLiquidityContentClickListener
    implements View.OnClickListener {
    /**
     * Set once from the static initializer; each onClick combines it with the current listener and
     * view.
     */
    private static JoinPoint.StaticPart mJoinPoint = null;

    /**
     * Its context provides the dialog host and the assets_amount title.
     */
    final SingleMarketMakingProfitRecordAdapter mAdapter;

    static {
        createJoinPoint();
    }

    SingleMarketMakingProfitRecordAdapter$TotalLiquidityContentClickListener(SingleMarketMakingProfitRecordAdapter adapter) {
        this.mAdapter = adapter;
    }

    private static void createJoinPoint() {
        Factory factory =
            new Factory(
                "SingleMarketMakingProfitRecordAdapter.java", SingleMarketMakingProfitRecordAdapter$TotalLiquidityContentClickListener.class);
        mJoinPoint =
            factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.quarenia.trade.modules.assets.marketmaking.SingleMarketMakingProfitRecordAdapter$6",
                    "android.view.View",
                    "v",
                    "",
                    "void"),
                201);
    }

    private static final void showAmountDetail(SingleMarketMakingProfitRecordAdapter$TotalLiquidityContentClickListener listener, View view, JoinPoint joinPoint) {
        // The tag must hold a record. Without one, a NullPointerException follows, and a tag of
        // another class gives a ClassCastException. Both end in the catch in onClickDebounced with
        // no dialog shown.
        SingleMarketMakingProfitRecord record = (SingleMarketMakingProfitRecord) view.getTag();
        // Uses the pool-wide base and quote amounts, not the user's share: for example "10
        // ETH\n25000 USDT".
        String content = record.getBaseAmount() + " " + record.getBaseAsset() +
            "\n" + record.getQuoteAmount() + " " + record.getQuoteAsset();
        DialogUtil.showContentDialog(listener.mAdapter.mContext, listener.mAdapter.mContext.getString(R.string.assets_amount), content, true);
    }

    private static final void onClickDebounced(SingleMarketMakingProfitRecordAdapter$TotalLiquidityContentClickListener listener, View view, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Drop clicks that come within 600 ms of the last handled one.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The stamp moves only for an accepted tap, so rapid repeats after it are all dropped
            // until 600 ms have passed since that tap.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                showAmountDetail(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The same join point object is passed twice, once as JoinPoint and once cast to
        // ProceedingJoinPoint.
        JoinPoint linkObject = Factory.makeJP(mJoinPoint, this, this, view);
        onClickDebounced(this, view, linkObject, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) linkObject);
    }
}
