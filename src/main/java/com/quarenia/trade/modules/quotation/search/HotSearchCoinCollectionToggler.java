/*
 * Toggles a hot-search coin's collected state when its collection control is tapped. For a
 * logged-in user, it looks up the row's item in the activity's hot-search adapter. It then asks
 * the activity to remove the asset if the adapter already lists it as collected, or to add it
 * otherwise. Any failure is printed and reported to Crashlytics instead of propagating.
 */
package com.quarenia.trade.modules.quotation.search;

import android.view.View;

import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.model.quotation.HotSearchCoinItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.LoginUtils;
import org.greenrobot.eventbus.EventBus;

class HotSearchCoinCollectionToggler implements QuotationHotSearchCoinAdapter.OnCollectionClickListener {
    final QuotationSearchActivity activity;

    HotSearchCoinCollectionToggler(QuotationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCollectionClick(View view, int position) {
        // Not logged in: ask for login instead of toggling the collection
        if (!LoginUtils.isLogin(AppContext.getContext())) {
            EventBus.getDefault().post(new NeedLoginEvent());
            return;
        }
        try {
            HotSearchCoinItem item = activity.hotSearchAdapter.getItem(position);
            // A position with no item ends the click without changing anything.
            if (item == null) {
                return;
            }

            String name = item.getAsset();

            // The asset name is the key checked against the collected set, and the row position
            // goes along so the activity can update that row.
            if (activity.hotSearchAdapter.getCollectedAssets().contains(name))
                activity.removeFromCollection(name, position);
            else
                activity.addToCollection(name, position);
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("CheckLoginAspect");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
