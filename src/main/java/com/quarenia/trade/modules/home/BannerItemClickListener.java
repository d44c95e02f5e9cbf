/*
 * Forwards a tapped banner to the home fragment and drops taps that come too quickly. onItemClick
 * builds a join point from the static part prepared at class load and hands it to
 * debounceBannerClick. That method reads the last click time kept in FilterFastClickAspect. A tap
 * at least 600 ms after the last accepted one records the new time and calls openBannerUrl, which
 * passes the BannerData to the fragment's onBannerClicked through the load callback.
 */
package com.quarenia.trade.modules.home;

import com.quarenia.trade.modules.home.banner.BannerData;

import com.quarenia.trade.modules.home.banner.BannerPagerAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

class BannerItemClickListener implements BannerPagerAdapter.OnItemClickListener {

    final BannerLoadCallback loadCallback;

    BannerItemClickListener(BannerLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    static {
        // Runs at class load, so onItemClickJoinPoint is set before the first onItemClick uses it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HomeFragment.java", BannerItemClickListener.class);
        onItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick",
                "com.quarenia.trade.modules.home.HomeFragment$4$1",
                "com.quarenia.trade.modules.home.banner.BannerData", "data", "",
                "void"), 297);
    }

    private static JoinPoint.StaticPart onItemClickJoinPoint;

    private static final void openBannerUrl(BannerItemClickListener bannerListener,
                                            BannerData adData, JoinPoint joinPoint) {
        bannerListener.loadCallback.fragment.onBannerClicked(adData);

    }

    // Ignores a click that follows the previous one within 600 ms.
    private static final void debounceBannerClick(BannerItemClickListener bannerListener,
                                                  BannerData adData,
                                                  JoinPoint joinPoint, FilterFastClickAspect aspect,
                                                  ProceedingJoinPoint proceedingJoinPoint) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600) {
            return;
        }
        // This is the same static value the announcement listener uses. A banner tap within 600 ms
        // of an accepted announcement tap is therefore also ignored.
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            openBannerUrl(bannerListener, adData, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    @Override
    public void onItemClick(BannerData data) {
        JoinPoint joinPoint =
                Factory.makeJP(onItemClickJoinPoint, this, this, data);
        debounceBannerClick(this, data, joinPoint,
                FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
