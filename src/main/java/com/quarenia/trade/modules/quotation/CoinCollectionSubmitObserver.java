/*
 * Handles the server reply when the edited coin collection order is submitted: on success it shows
 * a toast, posts UpdateCoinCollectionListEvent and closes the screen; on failure it shows the
 * server message and leaves the screen open.
 */
package com.quarenia.trade.modules.quotation;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.quotation.UpdateCoinCollectionListEvent;
import com.quarenia.trade.play.R;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.uicommon.utils.toast.ToastUtil;

class CoinCollectionSubmitObserver extends HttpObserver<HttpResult> {

    final EditCoinCollectionActivity activity;

    CoinCollectionSubmitObserver(EditCoinCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseError responseError) {
        ToastUtil.show(responseError.getMessage());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Dismisses the loading indicator that submitCoinCollection showed before sending the
        // request.
        activity.hideLoading();
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        ToastUtil.show(activity.getString(R.string.success));
        // Posted before finish so that subscribers on the default bus learn the collection changed
        // before this screen closes.
        EventBus.getDefault().post(new UpdateCoinCollectionListEvent());
        activity.finish();
    }
}
