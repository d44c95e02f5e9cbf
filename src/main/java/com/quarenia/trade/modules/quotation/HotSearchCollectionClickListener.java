/*
 * Handles the collect/uncollect icon on the hot-search rows of QuotationSearchActivity and reads
 * the activity's hotSearchAdapter directly. For a logged-in user it finds the row's item and
 * checks whether that asset is in the adapter's collected set. It then calls the activity's
 * removeCollection or addCollection, which update the set once the server replies. Throwables
 * raised while toggling are printed and recorded in Crashlytics instead of being propagated.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;

import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.model.quotation.HotSearchCoinItem;
import com.quarenia.trade.modules.quotation.search.QuotationHotSearchCoinAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.UserSession;

class HotSearchCollectionClickListener implements QuotationHotSearchCoinAdapter.OnCollectionClickListener {

    final QuotationSearchActivity activity;

    HotSearchCollectionClickListener(QuotationSearchActivity activity) {
        this.activity = activity;
    }

    private void toggleCollection(int position) {
        final HotSearchCoinItem hotSearchCoinItem = activity.hotSearchAdapter.getItem(position);
        // A position with no item does nothing.
        if (hotSearchCoinItem == null) {
            return;
        }

        final String asset = hotSearchCoinItem.getAsset();
        // The collected state comes from the local set, so it reflects only what loadCollection
        // and earlier toggles have put there.
        final boolean isCollected = activity.hotSearchAdapter.getCollectedAssets().contains(asset);
        if (isCollected) {
            activity.removeCollection(asset, position);
        } else {
            activity.addCollection(asset, position);
        }
    }

    // Requires a logged-in user; otherwise asks for login instead of toggling.
    @Override
    public void onCollectionClick(View v, int position) {
        if (!UserSession.isLoggedIn(AppContext.getContext())) {
            EventBus.getDefault().post(new NeedLoginEvent());
            return;
        }
        try {
            toggleCollection(position);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            FirebaseCrashlytics.getInstance().log("CheckLoginAspect");
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

}
