/*
 * Opens the TOTP help screen when the question icon in SafeGetCaptchaView is tapped, dropping taps
 * that come too soon after the last recorded click.
 */
package com.quarenia.trade.widget.wallet;

import android.content.Context;
import android.view.View;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.modules.staking.Navigator;

class TotpQuestionClickListener implements View.OnClickListener {
    /**
     * Context handed over by SafeGetCaptchaView and used to open the help screen.
     */
    final Context context;

    TotpQuestionClickListener(SafeGetCaptchaView safeGetCaptchaView, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks that follow the previous one within 600 ms
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // Example: a last click at 1000 ms and a tap at 1500 ms differ by 500, so the tap is
            // dropped; at 1600 it goes through and becomes the new last click time.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            // Any error from navigation is printed and swallowed, so the tap cannot crash the
            // view.
            try {
                Navigator.showTotpHelp(context);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
