package com.quarenia.trade.modules.newassets;

import android.view.View;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import unnamed.FilterFastClickAspect;
import unnamed.JoinPointFactory;
import unnamed.JoinPointInfo;
import unnamed.ProceedingJoinPointInfo;

/**
 * Opens market info for the MarketInfoItem tagged on the clicked row. Clicks are throttled.
 */
class MarketItemClickListener implements View.OnClickListener {
    final NewRecentAssetAdapter adapter;

    MarketItemClickListener(NewRecentAssetAdapter adapter) {
        this.adapter = adapter;
    }

    private static JoinPointInfo.StaticInfo joinPointFactory;

    static {
        // The join point static info is built once, when the class loads, and shared by all
        // instances.
        initAspect();
    }

    private static void initAspect() {
        JoinPointFactory factory = new JoinPointFactory("NewRecentAssetAdapter.java", MarketItemClickListener.class);
        joinPointFactory = factory.makeStaticInfo("method-execution", factory.makeMethodSignature("1", "onClick", "com.quarenia.trade.modules.newassets.NewRecentAssetAdapter$1", "android.view.View", "v", "", "void"), 170);
    }

    private static final void openMarketInfo(MarketItemClickListener fastClickListener, View view, JoinPointInfo joinPoint) {
        MarketInfoItem item = (MarketInfoItem) view.getTag();
        // A row whose bind returned before setTag has no item, so the click does nothing.
        if (item == null) return;
        MarketInfoActivity.launch(fastClickListener.adapter.context, item);
    }

    @Override
    public void onClick(View v) {
        JoinPointInfo joinPoint = JoinPointFactory.makeJoinPoint(joinPointFactory, this, this, v);
        clickWithThrottle(this, v, joinPoint, FilterFastClickAspect.getInstance(), (ProceedingJoinPointInfo) joinPoint);
    }

    private static final void clickWithThrottle(MarketItemClickListener fastClickListener, View view, JoinPointInfo joinPoint, FilterFastClickAspect aspect, ProceedingJoinPointInfo proceedingJoinPoint) {
        // The 600 ms window uses the static last click time in FilterFastClickAspect. That time is
        // shared with the other listeners, so a click on any row inside the window is dropped.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
            // The time is stamped before launching, so a launch that throws still starts a new
            // window.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                openMarketInfo(fastClickListener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
