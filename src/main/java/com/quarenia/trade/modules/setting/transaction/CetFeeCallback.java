package com.quarenia.trade.modules.setting.transaction;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.play.R;

import unnamed.HttpCallback;
import unnamed.KtIntrinsics;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Handles the CET fee request for the state held in enabled. The cached value and the switch
 * change only on success. An error leaves both as they were.
 */
public final class CetFeeCallback extends HttpCallback<HttpResult<Void>> {

    private final boolean enabled;
    private final TradeTransactionSettingsActivity activity;

    /*
     * Constructor
     */
    CetFeeCallback(final boolean enabled, final TradeTransactionSettingsActivity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResult<Void> httpResult) {
        // The cache is updated before the switch, so a later applyData shows the same state.
        UserManager.setUseCetAsFee(enabled);
        activity.getBinding().swUseCetAsFees.setChecked(enabled);
        ToastUtils.show(activity.getString(enabled ? R.string.already_opened : R.string.already_closed));
    }

    @Override
    public void onError(ResponseError responseError) {
        KtIntrinsics.checkParameterIsNotNull(responseError, "responseError");
        ToastUtils.show(responseError.getMessage());
    }

    @Override
    public void onComplete() {
        // Closes the progress dialog opened by requestCetAsFee.
        activity.dismissProgressDialog();
    }
}
