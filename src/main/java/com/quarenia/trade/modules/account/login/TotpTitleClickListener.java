package com.quarenia.trade.modules.account.login;

import com.quarenia.trade.widget.TextWithDrawableView;

import unnamed.ClickDebounceAspect;
import unnamed.TotpTips;
import unnamed.j60;
import unnamed.l60;
import unnamed.r60;

/**
 * Shows TotpTips for the activity when the TOTP title's end icon is tapped. It uses the same 600
 * ms click window that the activity's buttons share.
 */
class TotpTitleClickListener implements TextWithDrawableView.DrawableEndClickListener {

    /**
     * This null initializer runs before the static block only because it is declared first. If the
     * block moved above this line, the null would overwrite the value set there.
     */
    private static j60.a joinPoint = null;

    final LoginVerifyActivity activity;

    TotpTitleClickListener(LoginVerifyActivity activity) {
        this.activity = activity;
    }

    private static final void performDrawableEndClick(TotpTitleClickListener totpTitleClickListener, j60 joinPoint) {
        TotpTips.show(totpTitleClickListener.activity);
    }

    // Clicks within 600 ms of the previous one are ignored.
    private static final void guardedDrawableEndClick(
            TotpTitleClickListener totpTitleClickListener,
            j60 joinPoint,
            ClickDebounceAspect clickDebounceAspect,
            l60 proceedingJoinPoint
    ) {
        if (System.currentTimeMillis() - ClickDebounceAspect.getLastClickTime() >= 600) {
            ClickDebounceAspect.setLastClickTime(System.currentTimeMillis());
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
        r60 factory = new r60("LoginVerifyActivity.java", TotpTitleClickListener.class);
        joinPoint = factory.h("method-execution", factory.g("1", "onDrawableEndClick", "com.quarenia.trade.modules.account.login.LoginVerifyActivity$1", "", "", "", "void"), 144);
    }

    @Override
    public void onDrawableEndClick() {
        j60 point = r60.c(joinPoint, this, this);
        guardedDrawableEndClick(this, point, ClickDebounceAspect.aspectOf(), (l60) point);
    }

}
