package com.quarenia.trade.utils;

import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.model.http.QuareNiaApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

/**
 * The HTTP helpers of HttpRequestUtils under the name some screens use.
 */
public class HttpUtils {

    public static QuareNiaApi api() {
        return HttpRequestUtils.getApiService();
    }

    public static QuareNiaApi getApiService() {
        return HttpRequestUtils.getApiService();
    }

    public static <T> void request(LifecycleProvider lifecycle, Observable<T> observable, CommonObserver<T> observer) {
        HttpRequestUtils.subscribeWithLifecycle(lifecycle, observable, observer);
    }

    public static <T> void subscribeUntilDestroy(LifecycleProvider<ActivityEvent> lifecycle, Observable<T> observable, CommonObserver<T> observer) {
        HttpRequestUtils.subscribeUntilDestroy(lifecycle, observable, observer);
    }
}
