/*
 * Explains the total-liquidity figure when the title of that cell in a row is tapped. The dialog's
 * title and body are string resources read from the adapter's context when the tap is handled.
 * onClick creates an AspectJ join point from the static part built at class load. onClickDebounced
 * lets the tap pass only after the shared 600 ms gap and then calls showTitleDescription. If
 * showing the dialog throws, the error is printed and the click ends quietly.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

class SingleMarketMakingProfitRecordAdapter$TotalLiquidityTitleClickListener
    implements View.OnClickListener {
    /**
     * Populated by the static initializer before any instance is created; shared and not
     * reassigned afterwards.
     */
    private static JoinPoint.StaticPart mJoinPoint = null;

    /**
     * Holds mContext, which both hosts the dialog and resolves its strings.
     */
    final SingleMarketMakingProfitRecordAdapter mAdapter;

    static {
        createJoinPoint();
    }

    SingleMarketMakingProfitRecordAdapter$TotalLiquidityTitleClickListener(SingleMarketMakingProfitRecordAdapter adapter) {
        this.mAdapter = adapter;
    }

    private static void createJoinPoint() {
        Factory factory =
            new Factory(
                "SingleMarketMakingProfitRecordAdapter.java", SingleMarketMakingProfitRecordAdapter$TotalLiquidityTitleClickListener.class);
        // A method-execution static part for a void onClick(View v); the class string and number
        // are used exactly as written.
        mJoinPoint =
            factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.quarenia.trade.modules.assets.marketmaking.SingleMarketMakingProfitRecordAdapter$1",
                    "android.view.View",
                    "v",
                    "",
                    "void"),
                156);
    }

    private static final void showTitleDescription(SingleMarketMakingProfitRecordAdapter$TotalLiquidityTitleClickListener listener, View view, JoinPoint joinPoint) {
        // The title string is the same label the adapter sets on this cell, so heading and tapped
        // title agree.
        DialogUtil.showDescriptionDialog(listener.mAdapter.mContext, listener.mAdapter.mContext.getString(R.string.market_making_total_liquidity),
            listener.mAdapter.mContext.getString(R.string.market_making_total_liquidity_description));
    }

    private static final void onClickDebounced(SingleMarketMakingProfitRecordAdapter$TotalLiquidityTitleClickListener listener, View view, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Drop clicks that come within 600 ms of the last handled one.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // Stamped only for accepted taps: a tap 300 ms after an accepted one is ignored and
            // does not reset the 600 ms count.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                showTitleDescription(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Fresh join point per tap, binding this listener as this and target and the view as its
        // argument.
        JoinPoint linkObject = Factory.makeJP(mJoinPoint, this, this, view);
        onClickDebounced(this, view, linkObject, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) linkObject);
    }
}
