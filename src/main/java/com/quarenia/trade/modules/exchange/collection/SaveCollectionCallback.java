/*
 * Handles the server's reply to saving the favourites order. On failure it shows the error message
 * and leaves the activity open with nothing stored. On success it follows the same steps as the
 * logged-out save: store the list locally, post the update event, show a toast and finish.
 */
package com.quarenia.trade.modules.exchange.collection;

import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.quotation.UpdateExchangeMarketCollectionListEvent;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.uicommon.utils.toast.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

class SaveCollectionCallback extends CommonObserver<HttpResult> {

    final EditCollectionActivity activity;

    SaveCollectionCallback(EditCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseError error) {
        ToastUtils2.showDefault(error.getMessage());
    }

    @Override
    public void onSuccess(HttpResult result) {
        // The list is read when the reply arrives, so a drag made while the request was pending is
        // stored locally but was not sent.
        CollectionStore.saveCollections(EditCollectionActivity.getCollectionItems(activity));
        EventBus.getDefault().post(new UpdateExchangeMarketCollectionListEvent());
        ToastUtils2.showDefault(activity.getString(R.string.success));
        activity.finish();
    }
}
