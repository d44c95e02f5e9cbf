/*
 * Handles the server reply to saving the contract collection order: on success it stores the
 * activity's saved list locally, shows a notice and closes the activity, and on failure it only
 * shows the error message.
 */
package com.quarenia.trade.modules.perpetual.collection;

import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectMarketUtil;
import com.quarenia.uicommon.utils.toast.ToastUtils2;

class EditCollectionCallback extends CommonObserver<HttpResult> {
    final EditPerpetualCollectionActivity activity;

    EditCollectionCallback(EditPerpetualCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseError responseError) {
        ToastUtils2.showError(responseError.getMessage());
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        // Reads the activity's live list when the reply arrives, so the local store changes only
        // after the server accepts.
        CollectMarketUtil.setContractCollections(EditPerpetualCollectionActivity.getSavedCollections(this.activity));
        ToastUtils2.showNotice(this.activity.getString(R.string.edit_collection_success));
        this.activity.finish();
    }
}
