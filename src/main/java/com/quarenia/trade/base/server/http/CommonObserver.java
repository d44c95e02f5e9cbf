package com.quarenia.trade.base.server.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request. An HttpResult whose code is not 0 goes to onFailure with the server's
 * code and message; a transport error goes to onFailure as a network error. onFinish runs last,
 * after success and after failure alike.
 */
public abstract class CommonObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof HttpResult && ((HttpResult<?>) t).getCode() != HttpResult.CODE_SUCCESS) {
            onFailure(ResponseError.fromResult((HttpResult<?>) t));
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(ResponseError.fromThrowable(e));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(ResponseError error);

    public void onFinish() {
    }
}
