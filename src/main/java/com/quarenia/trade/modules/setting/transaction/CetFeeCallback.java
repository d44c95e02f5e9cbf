/*
 * Handles the server reply to a request that turns the use-CET-as-fee option on or off. On success
 * it stores the requested value in UserSession, sets the settings switch to match and toasts
 * opened or closed. On error only the server message is shown, and session and switch are not
 * touched here. onComplete closes the progress dialog that the activity showed.
 */
package com.quarenia.trade.modules.setting.transaction;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.play.R;

import com.quarenia.trade.base.server.http.HttpCallback;
import kotlin.jvm.internal.Intrinsics;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.trade.utils.UserSession;

public final class CetFeeCallback extends HttpCallback<HttpResult<Void>> {

    /**
     * The requested value is applied to the session and switch only after the server accepts it.
     */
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
        UserSession.setUseCetAsFee(enabled);
        activity.getBinding().swUseCetAsFees.setChecked(enabled);
        ToastUtils.show(activity.getString(enabled ? R.string.already_opened : R.string.already_closed));
    }

    @Override
    public void onError(ResponseError responseError) {
        Intrinsics.checkParameterIsNotNull(responseError, "responseError");
        ToastUtils.show(responseError.getMessage());
    }

    @Override
    public void onComplete() {
        activity.dismissProgressDialog();
    }
}
