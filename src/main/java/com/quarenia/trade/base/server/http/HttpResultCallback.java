package com.quarenia.trade.base.server.http;

import com.quarenia.uicommon.utils.toast.ToastUtils;

/**
 * HttpCallback of a request whose answer is an HttpResult of T: onSuccess gets the whole result.
 * A failure shows the server's message as a toast unless onError is overridden.
 */
public abstract class HttpResultCallback<T> extends HttpCallback<HttpResult<T>> {

    @Override
    public void onError(ResponseError error) {
        if (error != null && error.getMessage() != null && !error.getMessage().isEmpty()) {
            ToastUtils.showToast(error.getMessage());
        }
    }
}
