package com.quarenia.trade.base.server.http;

import android.content.Context;

import com.quarenia.trade.utils.AppContext;

/**
 * CommonObserver whose failure callback is named onError(ResponseError). onFailure hands on to it.
 */
public abstract class HttpObserver<T> extends CommonObserver<T> {

    public static Context getAppContext() {
        return AppContext.getContext();
    }

    @Override
    public void onFailure(ResponseError error) {
        onError(error);
    }

    public abstract void onError(ResponseError error);
}
