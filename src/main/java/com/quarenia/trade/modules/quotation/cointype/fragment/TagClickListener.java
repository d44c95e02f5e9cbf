/*
 * Handles taps on the tag chips that CoinBasicInfoFragment creates. After the shared 600 ms
 * throttle it matches the chip's displayed text against the configured tag list. It opens the main
 * screen at the matching tag, or sorted by circulation when no tag matches.
 */
package com.quarenia.trade.modules.quotation.cointype.fragment;

import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.model.coin.CoinTagInfo;
import com.quarenia.trade.modules.MainActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.utils.StringUtils;

class TagClickListener implements View.OnClickListener {

    /**
     * Used only for its context when starting the main screen.
     */
    private final CoinBasicInfoFragment fragment;

    TagClickListener(CoinBasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 距上次点击不足 600ms 时忽略
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            handleClick(v);
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void handleClick(View v) {
        // Casts to TextView, which holds for every chip that updateTagViews creates.
        String tagText = ((TextView) v).getText().toString();

        if (StringUtils.isEmpty(tagText)) {
            return;
        }

        List<CoinTagInfo> coinTagInfos = MarketConfigUtils.getTagList();
        int position = -1;
        // Matching is by exact, case-sensitive name and skips margin or AMM entries, so the first
        // other entry with the same text wins; its index in the config list is what the main
        // screen receives.
        for (int i = 0; i < coinTagInfos.size(); i++) {
            CoinTagInfo coinTagInfo = coinTagInfos.get(i);
            if (coinTagInfo.getName().equals(tagText) && !coinTagInfo.isMarginOrAMM()) {
                position = i;
                break;
            }
        }

        // Without a match the main screen opens sorted by "circulation_usd" instead.
        if (position == -1) {
            MainActivity.startWithSortType(fragment.requireContext(), "circulation_usd");
        } else {
            MainActivity.startWithTagPosition(fragment.requireContext(), position);
        }
    }
}
