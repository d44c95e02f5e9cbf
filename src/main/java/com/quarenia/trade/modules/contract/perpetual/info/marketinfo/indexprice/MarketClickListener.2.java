package com.quarenia.trade.modules.contract.perpetual.info.marketinfo.indexprice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

/**
 * Opens the market selection dialog from the header, passing each click through a 600 ms throttle.
 */
class MarketClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    private final PerpetualIndexPriceFragment fragment;

    static {
        initStaticPart();
    }

    MarketClickListener(PerpetualIndexPriceFragment fragment) {this.fragment = fragment;}

    /**
     * Built once when the class loads, and shared by every click on every instance.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("PerpetualIndexPriceFragment.java", MarketClickListener.class);
        staticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClick",
                        "com.quarenia.trade.modules.contract.perpetual.info.marketinfo.indexprice.PerpetualIndexPriceFragment$1",
                        "android.view.View", "v", "", "void"), 177);
    }

    private static final void invokeOnClick(MarketClickListener listener, View v, JoinPoint joinPoint) {
        listener.fragment.onMarketClick();
    }

    // Ignores clicks that come within 600 ms of the previous one
    private static final void throttledOnClick(MarketClickListener listener, View v, JoinPoint joinPoint,
            FilterFastClickAspect throttle, ProceedingJoinPoint proceedingJoinPoint) {
        // The last-click time is read and stored through ThrottleUtils statics rather than per
        // listener. It is stamped before the dialog opens.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                invokeOnClick(listener, v, proceedingJoinPoint);
            } catch (Throwable e) {
                // Errors from opening the dialog are printed and swallowed, so a failed click does
                // not crash the screen.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJoinPoint(staticPart, this, this, v);
        throttledOnClick(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
