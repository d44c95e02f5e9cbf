/*
 * Handles taps on coin tag views. After the shared fast-click filter lets a tap through, it looks
 * up the tapped text in the app's coin tag list and opens the main screen on the matching tag's
 * index, or sorted by circulation when nothing matches.
 */
package com.quarenia.trade.modules.coin.fragment;

import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.modules.MainActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import com.quarenia.trade.utils.CoinTagUtil;
import com.quarenia.trade.utils.MarketConfigUtils;
import org.aspectj.runtime.reflect.Factory;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.utils.StringUtils;

class TagClickListener implements View.OnClickListener {
    // Join point metadata for the aspect-advised onClick
    private static JoinPoint.StaticPart clickPart;
    /**
     * Supplies the Context needed to start MainActivity.
     */
    final CoinBasicInfoFragment fragment;

    static {
        initJoinPoint();
    }

    TagClickListener(CoinBasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("CoinBasicInfoFragment.java", TagClickListener.class);
        clickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.coin.fragment.CoinBasicInfoFragment$1",
                        "android.view.View", "v", "", "void"), 250);
    }

    private static final void onClickBody(TagClickListener listener, View v, JoinPoint joinPoint) {
        // Assumes the clicked view is a TextView; its text is the translated tag name set in
        // updateTagViews.
        String tagText = ((TextView) v).getText().toString();
        if (StringUtils.isEmpty(tagText)) {
            return;
        }
        int index = -1;
        List<CoinTagInfo> list = CoinTagUtil.getCoinTagInfoList();
        // The first entry whose name equals the text exactly and is not margin or AMM wins; the
        // index counts the skipped entries too, so for [A (margin), B, C] the text "C" gives 2.
        for (int i = 0; i < list.size(); i++) {
            CoinTagInfo info = list.get(i);
            if (info.getName().equals(tagText)
                    && !info.isMarginOrAMM()) {
                index = i;
                break;
            }
        }
        // With no match the market list opens sorted by "circulation_usd" instead of on a tag.
        if (index == -1) {
            MainActivity.startWithMarketSort(listener.fragment.requireContext(), "circulation_usd");
        } else {
            MainActivity.startWithMarketTag(listener.fragment.requireContext(), index);
        }
    }

    // Ignores clicks that come within 600 ms of the previous one
    private static final void onClickFilterFast(TagClickListener listener, View v, JoinPoint joinPoint,
            FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Uses the same static last-click time as the fragment's buttons, so a button tap also
        // blocks tag taps for the same window.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onClickBody(listener, v, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike the fragment's handlers, this join point also carries the clicked view as its
        // argument.
        JoinPoint joinPoint = Factory.makeJP(clickPart, this, this, v);
        onClickFilterFast(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
