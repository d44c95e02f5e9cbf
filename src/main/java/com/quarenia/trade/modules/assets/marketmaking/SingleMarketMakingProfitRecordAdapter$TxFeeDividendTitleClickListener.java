/*
 * Explains the fee-dividend figure when the title of that cell in a row is tapped. The dialog uses
 * a title string and a description string, both resolved through the adapter's context at tap
 * time. Each tap becomes an AspectJ join point in onClick, built from a static part prepared when
 * the class loads. onClickDebounced applies the shared 600 ms gap before showTitleDescription
 * opens the dialog. Exceptions from showing it are printed and go no further.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

class SingleMarketMakingProfitRecordAdapter$TxFeeDividendTitleClickListener
    implements View.OnClickListener {
    /**
     * Assigned by the static initializer before first use; every instance reads the same value.
     */
    private static JoinPoint.StaticPart mJoinPoint = null;

    /**
     * The adapter whose context resolves the strings and shows the dialog.
     */
    final SingleMarketMakingProfitRecordAdapter mAdapter;

    static {
        createJoinPoint();
    }

    SingleMarketMakingProfitRecordAdapter$TxFeeDividendTitleClickListener(SingleMarketMakingProfitRecordAdapter adapter) {
        this.mAdapter = adapter;
    }

    private static void createJoinPoint() {
        Factory factory =
            new Factory(
                "SingleMarketMakingProfitRecordAdapter.java", SingleMarketMakingProfitRecordAdapter$TxFeeDividendTitleClickListener.class);
        // Static part describing execution of onClick(View v) returning void, built from literal
        // signature strings.
        mJoinPoint =
            factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.quarenia.trade.modules.assets.marketmaking.SingleMarketMakingProfitRecordAdapter$2",
                    "android.view.View",
                    "v",
                    "",
                    "void"),
                165);
    }

    private static final void showTitleDescription(SingleMarketMakingProfitRecordAdapter$TxFeeDividendTitleClickListener listener, View view, JoinPoint joinPoint) {
        // The heading is the cell's own label, and the body is the matching _description resource.
        DialogUtil.showDescriptionDialog(listener.mAdapter.mContext, listener.mAdapter.mContext.getString(R.string.market_making_tx_fee_dividend),
            listener.mAdapter.mContext.getString(R.string.market_making_tx_fee_dividend_description));
    }

    private static final void onClickDebounced(SingleMarketMakingProfitRecordAdapter$TxFeeDividendTitleClickListener listener, View view, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Drop clicks that come within 600 ms of the last handled one.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // Written only when a tap passes: after a pass at 8000 ms, a tap at 8400 is dropped
            // and one at 8650 passes.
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
        // Builds a join point per tap around this listener and the tapped view.
        JoinPoint linkObject = Factory.makeJP(mJoinPoint, this, this, view);
        onClickDebounced(this, view, linkObject, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) linkObject);
    }
}
