/*
 * Shows the fee totals of a record in base and quote asset when the content of a row's
 * fee-dividend cell is tapped. The record comes from the tag that getView attaches to that cell's
 * content view. onClick wraps the tap in an AspectJ join point from the static part made at class
 * load. It forwards the join point to onClickDebounced, which filters taps closer than 600 ms
 * before showAmountDetail formats the text and opens the dialog. Any Throwable on the way is
 * printed and swallowed.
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

class SingleMarketMakingProfitRecordAdapter$TxFeeContentClickListener
    implements View.OnClickListener {
    /**
     * Created once in the static initializer and reused by every onClick as the fixed part of its
     * join point.
     */
    private static JoinPoint.StaticPart mJoinPoint = null;

    /**
     * Gives the context for the dialog and its title string.
     */
    final SingleMarketMakingProfitRecordAdapter mAdapter;

    static {
        createJoinPoint();
    }

    SingleMarketMakingProfitRecordAdapter$TxFeeContentClickListener(SingleMarketMakingProfitRecordAdapter adapter) {
        this.mAdapter = adapter;
    }

    private static void createJoinPoint() {
        Factory factory =
            new Factory(
                "SingleMarketMakingProfitRecordAdapter.java", SingleMarketMakingProfitRecordAdapter$TxFeeContentClickListener.class);
        mJoinPoint =
            factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.quarenia.trade.modules.assets.marketmaking.SingleMarketMakingProfitRecordAdapter$7",
                    "android.view.View",
                    "v",
                    "",
                    "void"),
                218);
    }

    private static final void showAmountDetail(SingleMarketMakingProfitRecordAdapter$TxFeeContentClickListener listener, View view, JoinPoint joinPoint) {
        // Relies on the tapped view's tag being a record. A missing tag gives a
        // NullPointerException and a wrong type a ClassCastException, both caught in
        // onClickDebounced, so the tap shows no dialog.
        SingleMarketMakingProfitRecord record = (SingleMarketMakingProfitRecord) view.getTag();
        // Uses the whole-pool fee amounts, base line first: "0.01 BTC\n420 USDT".
        String content = record.getFeeBaseAmount() + " " + record.getBaseAsset() +
            "\n" + record.getFeeQuoteAmount() + " " + record.getQuoteAsset();
        DialogUtil.showContentDialog(listener.mAdapter.mContext, listener.mAdapter.mContext.getString(R.string.assets_amount), content, true);
    }

    private static final void onClickDebounced(SingleMarketMakingProfitRecordAdapter$TxFeeContentClickListener listener, View view, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Drop clicks that come within 600 ms of the last handled one.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // Only accepted taps update the stamp, so the 600 ms gap is always counted from the
            // last dialog actually opened.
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
        // A new join point for each tap, wrapping this listener and the tapped view.
        JoinPoint linkObject = Factory.makeJP(mJoinPoint, this, this, view);
        onClickDebounced(this, view, linkObject, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) linkObject);
    }
}
