/*
 * Opens a dialog listing the user's base and quote amounts when the content of a row's
 * my-liquidity cell is tapped. The amounts are read from the record that getView stored as the
 * tapped view's tag. onClick builds an AspectJ join point from the static part made at class load.
 * It passes that join point to onClickDebounced, which enforces the 600 ms fast-click gap before
 * showAmountDetail builds the text. A failure anywhere in building or showing the dialog is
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

class SingleMarketMakingProfitRecordAdapter$MyLiquidityContentClickListener
    implements View.OnClickListener {
    /**
     * Filled once by the static initializer; every onClick uses it as the fixed part of a fresh
     * join point.
     */
    private static JoinPoint.StaticPart mJoinPoint = null;

    /**
     * Gives access to mContext for strings and for hosting the dialog.
     */
    final SingleMarketMakingProfitRecordAdapter mAdapter;

    static {
        createJoinPoint();
    }

    SingleMarketMakingProfitRecordAdapter$MyLiquidityContentClickListener(SingleMarketMakingProfitRecordAdapter adapter) {
        this.mAdapter = adapter;
    }

    private static void createJoinPoint() {
        Factory factory =
            new Factory(
                "SingleMarketMakingProfitRecordAdapter.java", SingleMarketMakingProfitRecordAdapter$MyLiquidityContentClickListener.class);
        mJoinPoint =
            factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.quarenia.trade.modules.assets.marketmaking.SingleMarketMakingProfitRecordAdapter$8",
                    "android.view.View",
                    "v",
                    "",
                    "void"),
                235);
    }

    private static final void showAmountDetail(SingleMarketMakingProfitRecordAdapter$MyLiquidityContentClickListener listener, View view, JoinPoint joinPoint) {
        // The tag must be a SingleMarketMakingProfitRecord. With no tag, the getter call throws
        // NullPointerException; with a tag of another type, the cast throws ClassCastException.
        // Either is caught in onClickDebounced, so the tap shows nothing.
        SingleMarketMakingProfitRecord record = (SingleMarketMakingProfitRecord) view.getTag();
        // Two lines, each an amount and its asset, base first: for example "1.5 BTC\n30000 USDT".
        String content = record.getUserBaseAmount() + " " + record.getBaseAsset() +
            "\n" + record.getUserQuoteAmount() + " " + record.getQuoteAsset();
        DialogUtil.showContentDialog(listener.mAdapter.mContext, listener.mAdapter.mContext.getString(R.string.assets_amount), content, true);
    }

    private static final void onClickDebounced(SingleMarketMakingProfitRecordAdapter$MyLiquidityContentClickListener listener, View view, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Drop clicks that come within 600 ms of the last handled one.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The timestamp moves only on an accepted tap, so a burst of taps 100 ms apart opens
            // one dialog and then lets the next through once 600 ms have passed since that dialog.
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
        // Builds a new join point per tap with this listener as this and target and the view as
        // the only argument; the same object is passed again typed as ProceedingJoinPoint.
        JoinPoint linkObject = Factory.makeJP(mJoinPoint, this, this, view);
        onClickDebounced(this, view, linkObject, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) linkObject);
    }
}
