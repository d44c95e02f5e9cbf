/*
 * Opens the page linked from a tapped announcement and drops taps that come too quickly. Each
 * instance keeps the item to open and the load callback through which it reaches the home
 * fragment's context. onClick builds a join point from the static part set up at class load. It
 * then passes control to debounceAnnouncementClick, which checks the last click time held in
 * FilterFastClickAspect before letting openAnnouncementUrl start CommonHybridActivity for a
 * non-empty URL.
 */
package com.quarenia.trade.modules.home;

import android.view.View;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.model.account.announcement.QuareNiaAnnouncementItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.utils.StringUtils;

class AnnouncementClickListener implements View.OnClickListener {

    final AnnouncementLoadCallback loadCallback;
    final QuareNiaAnnouncementItem item;

    AnnouncementClickListener(AnnouncementLoadCallback loadCallback, QuareNiaAnnouncementItem item) {
        this.loadCallback = loadCallback;
        this.item = item;
    }

    static {
        // Runs once at class load, so onClickJoinPoint is set before any onClick builds a join
        // point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HomeFragment.java", AnnouncementClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.quarenia.trade.modules.home.HomeFragment$6$1", "android.view.View", "v", "",
                "void"), 405);
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    private static final void openAnnouncementUrl(AnnouncementClickListener announcementListener,
                                                  View v, JoinPoint joinPoint) {
        if (!StringUtils.isEmpty(announcementListener.item.getUrl())) {
            CommonHybridActivity.start2(announcementListener.loadCallback.fragment.getContext(),
                    announcementListener.item.getUrl(), true);
        }
    }

    // Ignores a click that follows the previous one within 600 ms.
    private static final void debounceAnnouncementClick(AnnouncementClickListener announcementListener,
                                                        View view, JoinPoint joinPoint, FilterFastClickAspect aspect,
                                                        ProceedingJoinPoint proceedingJoinPoint) {
        // For example, if the last accepted tap was at 1000 ms, a tap at 1500 ms gives 500, which
        // is below 600, so it is dropped and the stored time stays unchanged. A tap at 1600 ms
        // passes.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600) {
            return;
        }
        // The time is recorded before the page opens, so the window starts from this accepted tap.
        // The value is static state in FilterFastClickAspect that the banner listener also reads
        // and writes.
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            openAnnouncementUrl(announcementListener, view, proceedingJoinPoint);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        debounceAnnouncementClick(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
