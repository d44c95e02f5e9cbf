/*
 * Shows a tip dialog when the using-coupon label in a row is tapped, with the percentage stored on
 * that label. The value is read from the label's view tag, formatted into a percent string,
 * wrapped by TextWrapper and put into the tip message. The tap first passes the shared 600 ms
 * fast-click filter kept statically on FilterFastClickAspect. Any Throwable from building the
 * dialog is caught and sent to Crashlytics.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest;

import android.view.View;

import com.quarenia.trade.play.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.quarenia.trade.modules.assets.wallet.pageinvest.TextWrapper;
import com.quarenia.trade.base.component.dialog.DialogUtil;

class InvestAccountAdapter$UsingCouponClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final InvestAccountAdapter adapter;
    final InvestAccountAdapter.ViewHolder holder;

    static {
        initJoinPoint();
    }

    InvestAccountAdapter$UsingCouponClickListener(InvestAccountAdapter adapter, InvestAccountAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("InvestAccountAdapter.java", InvestAccountAdapter$UsingCouponClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.assets.wallet.pageinvest.InvestAccountAdapter$2", "android.view.View", "view", "", "void"), 277);
    }

    private static final void showUsingCouponTips(InvestAccountAdapter$UsingCouponClickListener obj, View view, JoinPoint joinPoint) {
        // Reads the tag of mTvUsingCoupon, not the view passed in. A non-String tag makes the cast
        // throw, which debounceClick catches and records.
        String text = (String) obj.holder.mTvUsingCoupon.getTag();
        // No callback is passed, so unlike the unused-coupon dialog, nothing here reacts to the
        // user's choice.
        DialogUtil.showTipDialog(obj.adapter.context,
                obj.adapter.context.getString(R.string.prompt),
                obj.adapter.context.getString(R.string.invest_account_using_coupon_tips, TextWrapper.wrap(obj.adapter.context.getString(R.string.percent_with_placeholder, text))));
    }

    private static final void debounceClick(InvestAccountAdapter$UsingCouponClickListener obj, View view, JoinPoint joinPoint, FilterFastClickAspect fastClickGuard, ProceedingJoinPoint proceedingJoinPoint) {
        // A second tap 300 ms after any accepted tap gives 300 < 600 and is dropped with no
        // feedback.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                showUsingCouponTips(obj, view, proceedingJoinPoint);
            } catch (Throwable th) {
                th.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(th);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Builds a new join point for each click from the static part, with this as both this and
        // target and the view as the argument. The same object is passed again, cast to
        // ProceedingJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        debounceClick(this, view, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
