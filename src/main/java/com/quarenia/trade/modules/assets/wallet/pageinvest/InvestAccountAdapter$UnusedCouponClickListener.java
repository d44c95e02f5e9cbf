/*
 * Shows a confirm dialog when the unused-coupon icon in a row is tapped, with a way to open the
 * user's coupon list. The percentage comes from the icon's view tag. It is formatted with a
 * percent string, wrapped by TextWrapper and put into the tip text. The dialog callback goes to
 * goToActiveCenter, which opens a hybrid page on the coupon URL. The tap first passes the same
 * static 600 ms fast-click filter on FilterFastClickAspect that the other row listeners use, and
 * any Throwable is logged to Crashlytics.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest;

import android.content.DialogInterface;
import android.view.View;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.play.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.server.ServerUrls;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.quarenia.trade.modules.assets.wallet.pageinvest.TextWrapper;
import com.quarenia.trade.base.component.dialog.DialogUtil;

class InvestAccountAdapter$UnusedCouponClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final InvestAccountAdapter adapter;
    final InvestAccountAdapter.ViewHolder holder;

    static {
        initJoinPoint();
    }

    InvestAccountAdapter$UnusedCouponClickListener(InvestAccountAdapter adapter, InvestAccountAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("InvestAccountAdapter.java", InvestAccountAdapter$UnusedCouponClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.assets.wallet.pageinvest.InvestAccountAdapter$1", "android.view.View", "view", "", "void"), 263);
    }

    private void goToActiveCenter(DialogInterface dialogInterface, int i) {
        // The dialog and button arguments are ignored. The page always opens at COUPON_URL with
        // ?tab=mine added, using the adapter's context.
        CommonHybridActivity.start(adapter.context, ServerUrls.COUPON_URL + "?tab=mine");
    }

    private static final void showUnusedCouponTips(InvestAccountAdapter$UnusedCouponClickListener obj, View view, JoinPoint joinPoint) {
        // The icon's tag must have been set to a String for this holder. Otherwise the cast
        // throws, and debounceClick records the exception instead of showing a dialog.
        String text = (String) obj.holder.mIvUnusedCoupon.getTag();
        // The title is the prompt string, the message holds the formatted percentage, and the
        // button labels are go_to_active and i_know. The lambda passes the dialog and button index
        // on to goToActiveCenter.
        DialogUtil.showConfirmDialog(obj.adapter.context,
                obj.adapter.context.getString(R.string.prompt),
                obj.adapter.context.getString(R.string.invest_account_unused_coupon_tips, TextWrapper.wrap(obj.adapter.context.getString(R.string.percent_with_placeholder, text))),
                obj.adapter.context.getString(R.string.go_to_active),
                obj.adapter.context.getString(R.string.i_know),
                (dialog, which) -> obj.goToActiveCenter(dialog, which));
    }

    private static final void debounceClick(InvestAccountAdapter$UnusedCouponClickListener obj, View view, JoinPoint joinPoint, FilterFastClickAspect fastClickGuard, ProceedingJoinPoint proceedingJoinPoint) {
        // The last-click time is shared with the item and using-coupon listeners, so a row tap
        // within 600 ms also blocks a tap on this icon.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                showUnusedCouponTips(obj, view, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(th);
            }
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        debounceClick(this, view, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
