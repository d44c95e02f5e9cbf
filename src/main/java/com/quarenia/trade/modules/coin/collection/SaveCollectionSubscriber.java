/*
 * Handles the reply to a save. A failure shows the server's message. A success shows a success
 * toast, posts an UpdateCoinCollectionListEvent on the default EventBus for its subscribers, then
 * closes the activity.
 */
package com.quarenia.trade.modules.coin.collection;

import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.quotation.UpdateCoinCollectionListEvent;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.toast.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

class SaveCollectionSubscriber extends CommonObserver<HttpResult> {

    /**
     * Used to close the progress indicator, read strings and finish the screen.
     */
    final EditCoinCollectionActivity activity;

    SaveCollectionSubscriber(EditCoinCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseError error) {
        ToastUtils2.showDefault(error.getMessage());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Closes the progress indicator that the real save body showed before sending the request.
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(HttpResult result) {
        ToastUtils2.showDefault(activity.getString(R.string.success));
        final UpdateCoinCollectionListEvent event = new UpdateCoinCollectionListEvent();
        EventBus.getDefault().post(event);
        activity.finish();
    }
}
