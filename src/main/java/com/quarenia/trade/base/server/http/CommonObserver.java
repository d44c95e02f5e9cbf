package com.quarenia.trade.base.server.http;

import android.content.res.Resources;
import android.text.TextUtils;

import com.quarenia.trade.event.AuthTokenExpiresEvent;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.UserSession;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request. An HttpResult whose code is not 0 goes to onFailure with the server's
 * code and message; a transport error goes to onFailure as a network error. onFinish runs last,
 * after success and after failure alike.
 */
public abstract class CommonObserver<T> implements Observer<T> {

    /** Server code of a request made without a valid login token. */
    public static final int CODE_UNAUTHORIZED = 4;

    /**
     * Resources of the activity in front, set by the application while one is started, so
     * observers can word failures in the app's language; null while the app is in background.
     */
    protected static Resources resources;

    /** The last login token the server refused, so that each expired login is reported once. */
    private static String refusedToken;

    /** The user's login token when the request was made. */
    private String token;

    public static void setResources(Resources res) {
        resources = res;
    }

    public static void removeResources() {
        resources = null;
    }

    protected static Resources getResources() {
        return resources;
    }

    @Override
    public void onSubscribe(Disposable d) {
        token = UserSession.getToken(AppContext.getContext());
    }

    @Override
    public void onNext(T t) {
        if (t instanceof HttpResult && ((HttpResult<?>) t).getCode() != HttpResult.CODE_SUCCESS) {
            if (((HttpResult<?>) t).getCode() == CODE_UNAUTHORIZED) {
                onUnAuthorized();
            }
            onFailure(ResponseError.fromResult((HttpResult<?>) t));
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof retrofit2.HttpException && ((retrofit2.HttpException) e).code() == 401) {
            onUnAuthorized();
        }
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

    /**
     * The login token was refused (server code CODE_UNAUTHORIZED or HTTP 401). Runs before
     * onFailure. A request made with the token the user still holds means the login has ended:
     * AuthTokenExpiresEvent is posted once per token (the main screen asks to sign in again).
     * Observers that must drop the session override it.
     */
    protected void onUnAuthorized() {
        synchronized (CommonObserver.class) {
            if (TextUtils.isEmpty(token) || !token.equals(UserSession.getToken(AppContext.getContext())) || token.equals(refusedToken)) {
                return;
            }
            refusedToken = token;
        }
        EventBus.getDefault().post(new AuthTokenExpiresEvent());
    }
}
