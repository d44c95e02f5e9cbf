/*
 * Opens an explanation of the my-fee-dividend figure when that cell's title is tapped. The title
 * and description are string resources, resolved through the adapter's context at the moment of
 * the tap. onClick wraps the tap in an AspectJ join point made from a static part created when the
 * class loads. onClickDebounced checks the shared 600 ms gap and then calls showTitleDescription
 * to open the dialog. Anything thrown on that path is printed instead of reaching the view.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

class SingleMarketMakingProfitRecordAdapter$MyTxFeeDividendTitleClickListener
    implements View.OnClickListener {
    /**
     * Built exactly once by the static initializer; instances only read it.
     */
    private static JoinPoint.StaticPart mJoinPoint = null;

    /**
     * Supplies mContext for both the dialog and the strings shown in it.
     */
    final SingleMarketMakingProfitRecordAdapter mAdapter;

    static {
        createJoinPoint();
    }

    SingleMarketMakingProfitRecordAdapter$MyTxFeeDividendTitleClickListener(SingleMarketMakingProfitRecordAdapter adapter) {
        this.mAdapter = adapter;
    }

    private static void createJoinPoint() {
        Factory factory =
            new Factory(
                "SingleMarketMakingProfitRecordAdapter.java", SingleMarketMakingProfitRecordAdapter$MyTxFeeDividendTitleClickListener.class);
        // Encodes the execution of onClick(View v) returning void; the strings and number are
        // passed verbatim into the signature.
        mJoinPoint =
            factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.quarenia.trade.modules.assets.marketmaking.SingleMarketMakingProfitRecordAdapter$4",
                    "android.view.View",
                    "v",
                    "",
                    "void"),
                183);
    }

    private static final void showTitleDescription(SingleMarketMakingProfitRecordAdapter$MyTxFeeDividendTitleClickListener listener, View view, JoinPoint joinPoint) {
        // The title repeats the cell's own label, so the dialog heading matches what was tapped.
        DialogUtil.showDescriptionDialog(listener.mAdapter.mContext, listener.mAdapter.mContext.getString(R.string.market_making_my_tx_fee_dividend),
            listener.mAdapter.mContext.getString(R.string.market_making_my_tx_fee_dividend_description));
    }

    private static final void onClickDebounced(SingleMarketMakingProfitRecordAdapter$MyTxFeeDividendTitleClickListener listener, View view, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Drop clicks that come within 600 ms of the last handled one.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // Stamped only on acceptance: after an accepted tap at 5000 ms, taps up to 5599 are
            // dropped and 5600 onward is accepted.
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
        // Each tap builds its own join point around this listener and the tapped view.
        JoinPoint linkObject = Factory.makeJP(mJoinPoint, this, this, view);
        onClickDebounced(this, view, linkObject, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) linkObject);
    }
}
