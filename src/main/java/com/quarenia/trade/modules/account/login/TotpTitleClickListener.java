/*
 * Handles taps on the end drawable of the TOTP title by showing the TOTP tips for the owning
 * LoginVerifyActivity. Each tap builds a JoinPoint from a static part made in the static block. It
 * then passes the same 600 ms filter, whose shared last-click time is also used by the activity's
 * buttons.
 */
package com.quarenia.trade.modules.account.login;

import com.quarenia.trade.widget.TextWithDrawableView;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.modules.account.login.TotpTips;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TotpTitleClickListener implements TextWithDrawableView.DrawableEndClickListener {

    /**
     * Set by the static block before any tap can build a JoinPoint from it.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    final LoginVerifyActivity activity;

    TotpTitleClickListener(LoginVerifyActivity activity) {
        this.activity = activity;
    }

    private static final void performDrawableEndClick(TotpTitleClickListener totpTitleClickListener, JoinPoint joinPoint) {
        TotpTips.show(totpTitleClickListener.activity);
    }

    // Clicks within 600 ms of the previous one are ignored.
    private static final void guardedDrawableEndClick(
            TotpTitleClickListener totpTitleClickListener,
            JoinPoint joinPoint,
            FilterFastClickAspect clickDebounceAspect,
            ProceedingJoinPoint proceedingJoinPoint
    ) {
        // A tap within 600 ms of any guarded click, here or in the activity, is dropped. A
        // Throwable from showing the tips is printed and not rethrown.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                performDrawableEndClick(totpTitleClickListener, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LoginVerifyActivity.java", TotpTitleClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDrawableEndClick", "com.quarenia.trade.modules.account.login.LoginVerifyActivity$1", "", "", "", "void"), 144);
    }

    @Override
    public void onDrawableEndClick() {
        JoinPoint point = Factory.makeJP(joinPoint, this, this);
        guardedDrawableEndClick(this, point, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

}
