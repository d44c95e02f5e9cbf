/*
 * Opens a description dialog when the title of a row's day-APY cell is tapped. The title and body
 * come from string resources read through the adapter's context. onClick wraps each tap in an
 * AspectJ join point built from a static part prepared once when the class loads. It then hands
 * the tap to onClickDebounced, which applies the shared 600 ms fast-click filter before
 * showTitleDescription opens the dialog. Any Throwable raised while showing the dialog is printed
 * and not rethrown.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

class SingleMarketMakingProfitRecordAdapter$DayApyTitleClickListener
    implements View.OnClickListener {
    /**
     * Set by createJoinPoint from the static initializer, so it is ready before any instance can
     * receive a click; one value serves all instances.
     */
    private static JoinPoint.StaticPart mJoinPoint = null;

    final SingleMarketMakingProfitRecordAdapter mAdapter;

    static {
        createJoinPoint();
    }

    SingleMarketMakingProfitRecordAdapter$DayApyTitleClickListener(SingleMarketMakingProfitRecordAdapter adapter) {
        this.mAdapter = adapter;
    }

    private static void createJoinPoint() {
        Factory factory =
            new Factory(
                "SingleMarketMakingProfitRecordAdapter.java", SingleMarketMakingProfitRecordAdapter$DayApyTitleClickListener.class);
        // Describes a method-execution of a one-argument onClick(View) returning void; the class
        // name and trailing number are passed as they stand.
        mJoinPoint =
            factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.quarenia.trade.modules.assets.marketmaking.SingleMarketMakingProfitRecordAdapter$5",
                    "android.view.View",
                    "v",
                    "",
                    "void"),
                192);
    }

    private static final void showTitleDescription(SingleMarketMakingProfitRecordAdapter$DayApyTitleClickListener listener, View view, JoinPoint joinPoint) {
        // Both strings are resolved at click time, so a language change shows on the next tap
        // without rebinding the row.
        DialogUtil.showDescriptionDialog(listener.mAdapter.mContext, listener.mAdapter.mContext.getString(R.string.market_making_day_apy),
            listener.mAdapter.mContext.getString(R.string.market_making_day_apy_description));
    }

    private static final void onClickDebounced(SingleMarketMakingProfitRecordAdapter$DayApyTitleClickListener listener, View view, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Drop clicks that come within 600 ms of the last handled one.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // Only an accepted tap moves the timestamp, so dropped taps do not stretch the window.
            // If the last accepted tap was at 1000 ms, a tap at 1500 is dropped (500 < 600) and
            // one at 1600 passes (600 >= 600).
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
        JoinPoint linkObject = Factory.makeJP(mJoinPoint, this, this, view);
        onClickDebounced(this, view, linkObject, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) linkObject);
    }
}
