/*
 * Handles the server reply when EditCollectionActivity saves its market collection order. On
 * success it stores the same order locally, posts UpdateCollectionListEvent and closes the screen;
 * on failure it only shows the server message.
 */
package com.quarenia.trade.modules.quotation;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.quotation.UpdateCollectionListEvent;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.utils.CollectionStore;
import com.quarenia.uicommon.utils.toast.ToastUtil;

class CollectionSaveObserver extends HttpObserver<HttpResult> {

    final EditCollectionActivity activity;

    CollectionSaveObserver(EditCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseError responseError) {
        ToastUtil.show(responseError.getMessage());
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        // The local copy is written only after the server accepts the order, so a failed request
        // leaves the stored collection unchanged.
        CollectionStore.save(activity, activity.collectionItems);
        EventBus.getDefault().post(new UpdateCollectionListEvent());
        ToastUtil.show(activity.getString(R.string.success));
        activity.finish();
    }
}
