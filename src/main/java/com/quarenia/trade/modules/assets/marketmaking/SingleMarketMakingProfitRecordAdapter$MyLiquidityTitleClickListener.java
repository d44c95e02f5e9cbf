/*
 * Explains the my-liquidity cell when its title is tapped. showTitleDescription shows a
 * description dialog whose title and body are string resources resolved through the adapter's
 * context. A tap enters through onClick, which creates an AspectJ join point from the static part
 * built when the class loads. onClickDebounced then lets the tap through only if 600 ms have
 * passed since the last accepted one, reading and writing that time through
 * FilterFastClickAspect's static accessors. Errors while showing the dialog are printed and not
 * propagated.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

class SingleMarketMakingProfitRecordAdapter$MyLiquidityTitleClickListener
    implements View.OnClickListener {
    /**
     * Assigned in the static block before any instance exists and shared by all of them.
     */
    private static JoinPoint.StaticPart mJoinPoint = null;

    /**
     * The adapter whose mContext hosts the dialog and resolves its strings.
     */
    final SingleMarketMakingProfitRecordAdapter mAdapter;

    static {
        createJoinPoint();
    }

    SingleMarketMakingProfitRecordAdapter$MyLiquidityTitleClickListener(SingleMarketMakingProfitRecordAdapter adapter) {
        this.mAdapter = adapter;
    }

    private static void createJoinPoint() {
        Factory factory =
            new Factory(
                "SingleMarketMakingProfitRecordAdapter.java", SingleMarketMakingProfitRecordAdapter$MyLiquidityTitleClickListener.class);
        // A method-execution static part for onClick(View v) returning void, with the signature
        // fields taken as literal strings.
        mJoinPoint =
            factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.quarenia.trade.modules.assets.marketmaking.SingleMarketMakingProfitRecordAdapter$3",
                    "android.view.View",
                    "v",
                    "",
                    "void"),
                174);
    }

    private static final void showTitleDescription(SingleMarketMakingProfitRecordAdapter$MyLiquidityTitleClickListener listener, View view, JoinPoint joinPoint) {
        // The body text comes from the liquidity_market_value_me_provide_today resource, not from
        // a resource named after the title.
        DialogUtil.showDescriptionDialog(listener.mAdapter.mContext, listener.mAdapter.mContext.getString(R.string.market_making_my_liquidity),
            listener.mAdapter.mContext.getString(R.string.liquidity_market_value_me_provide_today));
    }

    private static final void onClickDebounced(SingleMarketMakingProfitRecordAdapter$MyLiquidityTitleClickListener listener, View view, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Drop clicks that come within 600 ms of the last handled one.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // Set only when a tap is accepted: accepted at 2000 ms, a tap at 2599 is rejected (599
            // < 600), a tap at 2600 is accepted.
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
        // Each tap gets its own join point; the static part is reused unchanged.
        JoinPoint linkObject = Factory.makeJP(mJoinPoint, this, this, view);
        onClickDebounced(this, view, linkObject, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) linkObject);
    }
}
