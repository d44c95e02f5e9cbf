package com.quarenia.trade.modules.home;

import com.quarenia.trade.modules.home.banner.BannerData;

import unnamed.BannerPagerAdapter;
import unnamed.JoinPoint;
import unnamed.JoinPointFactory;
import unnamed.ProceedingJoinPoint;
import unnamed.SingleClickAspect;

/**
 * Forwards banner taps to HomeFragment.onBannerClicked through the 600 ms debounce.
 */
class BannerItemClickListener implements BannerPagerAdapter.OnItemClickListener {

    /**
     * The fragment is reached through the load callback, not held directly.
     */
    final BannerLoadCallback loadCallback;

    BannerItemClickListener(BannerLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("HomeFragment.java", BannerItemClickListener.class);
        onItemClickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onItemClick",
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
                                                  JoinPoint joinPoint, SingleClickAspect aspect,
                                                  ProceedingJoinPoint proceedingJoinPoint) {
        // This timestamp is shared with the HomeFragment buttons and the announcement items. A tap
        // on any of them within 600 ms drops this banner tap.
        if (System.currentTimeMillis() - SingleClickAspect.getLastClickTime() < 600) {
            return;
        }
        SingleClickAspect.setLastClickTime(System.currentTimeMillis());
        // Anything thrown while routing the banner, including a url that cannot be read as a
        // string, is printed and goes no further.
        try {
            openBannerUrl(bannerListener, adData, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    @Override
    public void onItemClick(BannerData data) {
        JoinPoint joinPoint =
                JoinPointFactory.makeJoinPointWithArg(onItemClickJoinPoint, this, this, data);
        debounceBannerClick(this, data, joinPoint,
                SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
