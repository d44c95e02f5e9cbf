package com.quarenia.trade.base.server.http;

/**
 * CommonObserver whose failure callback may be taken as onFailure or as onError(ResponseError):
 * onFailure hands on to onError, which does nothing unless overridden. onFinish still runs last.
 */
public abstract class HttpCallback<T> extends CommonObserver<T> {

    @Override
    public void onFailure(ResponseError error) {
        onError(error);
    }

    public void onError(ResponseError error) {
    }
}
