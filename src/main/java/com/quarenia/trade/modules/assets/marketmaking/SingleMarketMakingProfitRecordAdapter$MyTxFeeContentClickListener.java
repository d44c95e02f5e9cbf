/*
 * Shows the user's fee amounts in base and quote asset when the content of a row's my-fee-dividend
 * cell is tapped. The values come from the record that getView tagged onto the cell's content
 * view. onClick creates an AspectJ join point from the class-load static part and forwards it to
 * onClickDebounced. onClickDebounced drops taps that come too soon after an accepted one and
 * otherwise calls showAmountDetail. Every Throwable thrown while the dialog is built or shown is
 * caught and printed.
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

class SingleMarketMakingProfitRecordAdapter$MyTxFeeContentClickListener
    implements View.OnClickListener {
    /**
     * Prepared once by createJoinPoint in the static initializer and read, never reassigned, by
     * each onClick.
     */
    private static JoinPoint.StaticPart mJoinPoint = null;

    /**
     * Source of the context used for the dialog and its title string.
     */
    final SingleMarketMakingProfitRecordAdapter mAdapter;

    static {
        createJoinPoint();
    }

    SingleMarketMakingProfitRecordAdapter$MyTxFeeContentClickListener(SingleMarketMakingProfitRecordAdapter adapter) {
        this.mAdapter = adapter;
    }

    private static void createJoinPoint() {
        Factory factory =
            new Factory(
                "SingleMarketMakingProfitRecordAdapter.java", SingleMarketMakingProfitRecordAdapter$MyTxFeeContentClickListener.class);
        mJoinPoint =
            factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.quarenia.trade.modules.assets.marketmaking.SingleMarketMakingProfitRecordAdapter$9",
                    "android.view.View",
                    "v",
                    "",
                    "void"),
                252);
    }

    private static final void showAmountDetail(SingleMarketMakingProfitRecordAdapter$MyTxFeeContentClickListener listener, View view, JoinPoint joinPoint) {
        // Needs the tapped view's tag to be the row's record. A missing tag leads to
        // NullPointerException and a foreign tag to ClassCastException, both caught in
        // onClickDebounced, so nothing is shown.
        SingleMarketMakingProfitRecord record = (SingleMarketMakingProfitRecord) view.getTag();
        // Uses the user's fee amounts, not the totals, each followed by its asset, base line
        // first: "0.002 BTC\n12.5 USDT".
        String content = record.getUserFeeBaseAmount() + " " + record.getBaseAsset() +
            "\n" + record.getUserFeeQuoteAmount() + " " + record.getQuoteAsset();
        DialogUtil.showContentDialog(listener.mAdapter.mContext, listener.mAdapter.mContext.getString(R.string.assets_amount), content, true);
    }

    private static final void onClickDebounced(SingleMarketMakingProfitRecordAdapter$MyTxFeeContentClickListener listener, View view, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Drop clicks that come within 600 ms of the last handled one.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // Writing the time only on acceptance means a rejected tap never delays the next one;
            // it is measured from the last accepted tap.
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
        // A new join point per tap binds this listener and the view; the cast passes the same
        // object as a ProceedingJoinPoint.
        JoinPoint linkObject = Factory.makeJP(mJoinPoint, this, this, view);
        onClickDebounced(this, view, linkObject, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) linkObject);
    }
}
