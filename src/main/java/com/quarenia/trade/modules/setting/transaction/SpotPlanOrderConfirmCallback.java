/*
 * Handles the server reply to a request that turns plan-order notices on or off, holding the value
 * that was requested. On success it stores that value in SettingsHelper, moves the switch to it
 * and shows an opened or closed toast. On failure it toasts the server's message and changes
 * neither the stored value nor the switch. onComplete hides the progress that
 * confirmPlanOrderNotice showed.
 */
package com.quarenia.trade.modules.setting.transaction;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.play.R;

import com.quarenia.trade.base.server.http.HttpCallback;
import kotlin.jvm.internal.Intrinsics;
import com.quarenia.trade.utils.SettingsHelper;
import com.quarenia.uicommon.utils.toast.ToastUtils;

public final class SpotPlanOrderConfirmCallback extends HttpCallback<HttpResult<Void>> {
    final boolean enabled;
    final TradeOrderSettingsActivity activity;

    SpotPlanOrderConfirmCallback(boolean enabled, TradeOrderSettingsActivity activity) {
        super();
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseError responseError) {
        // Throws at once if the error object is null, before any toast is shown.
        Intrinsics.checkNotNullParameter(responseError, "responseError");
        ToastUtils.show(responseError.getMessage());
    }

    @Override
    public void onComplete() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(HttpResult<Void> httpResult) {
        SettingsHelper.setPlanOrderNoticeEnabled(enabled);
        activity.getBinding().swSpotPlanOrder.setChecked(enabled);
        ToastUtils.show(activity.getString(enabled ? R.string.already_opened : R.string.already_closed));
    }
}
