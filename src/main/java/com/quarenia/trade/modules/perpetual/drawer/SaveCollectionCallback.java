/*
 * Handles the server's reply to saving the edited favourites. On success it stores the activity's
 * list locally for its contract type, posts an update event, shows a toast and closes the
 * activity. On failure it only shows the error and leaves the screen open.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.perpetual.UpdatePerpetualCollectionListEvent;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.base.server.http.HttpCallback;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.uicommon.utils.toast.ToastUtils;

class SaveCollectionCallback extends HttpCallback<HttpResult> {

    final EditPerpetualCollectionActivity collectionActivity;

    SaveCollectionCallback(EditPerpetualCollectionActivity activity) {
        collectionActivity = activity;
    }

    @Override
    public void onFailure(ResponseError error) {
        ToastUtils.showError(error.getMessage());
    }

    @Override
    public void onSuccess(HttpResult result) {
        // The collections list is read when the reply arrives, so it is stored as it is at that
        // moment. A contractType other than 1 or 2 stores nothing but still posts an event.
        if (collectionActivity.contractType == 1) {
            CollectionStore.saveDirectCollections(collectionActivity, collectionActivity.collections);
        } else if (collectionActivity.contractType == 2) {
            CollectionStore.saveInverseCollections(collectionActivity, collectionActivity.collections);
        }
        EventBus.getDefault().post(new UpdatePerpetualCollectionListEvent(collectionActivity.contractType == 1));
        ToastUtils.showSuccess(collectionActivity.getString(R.string.edit_collection_success));
        collectionActivity.finish();
    }
}
