package com.quarenia.trade.utils;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.fragment.BaseBottomSheetFragment;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.model.http.QuareNiaApi;
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class HttpRequestUtils {
    /**
     * The API service in the property form Kotlin callers use (HttpRequestUtils.apiService). Every
     * call is passed on to getApiService(), so a rebuilt client is picked up.
     */
    public static final QuareNiaApi apiService = (QuareNiaApi) java.lang.reflect.Proxy.newProxyInstance(
            QuareNiaApi.class.getClassLoader(), new Class<?>[]{QuareNiaApi.class},
            (proxy, method, args) -> {
                try {
                    return method.invoke(getApiService(), args);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw e.getCause();
                }
            });

    public static QuareNiaApi getApiService() {
        return ApiClient.getInstance().getApi();
    }

    public static <T> void subscribeUntilDestroy(LifecycleProvider<ActivityEvent> lifecycle, Observable<T> observable, CommonObserver<T> observer) {
        // Work subscribes on Schedulers.io() and results are delivered on the main thread. The
        // stream ends at DESTROY, so the observer gets no callbacks after the activity is
        // destroyed.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
    }

    public static <T> void subscribeUntilDestroyView(LifecycleProvider<FragmentEvent> lifecycle, Observable<T> observable, CommonObserver<T> observer) {
        // Bound to DESTROY_VIEW rather than DESTROY, so results stop once the fragment's view is
        // gone even if the fragment itself survives.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(observer);
    }

    /**
     * BaseActivity 绑定到 DESTROY；BaseRefreshFragment、BaseBottomSheetFragment、BaseProgressDialogFragment
     * 绑定到 DESTROY_VIEW；其他 lifecycle 不会订阅。
     *
     * @param lifecycle The lifecycle.
     */
    public static <T> void subscribeWithLifecycle(LifecycleProvider lifecycle, Observable<T> observable, CommonObserver<T> observer) {
        // BaseActivity is checked first. The raw LifecycleProvider is passed on unchecked, so its
        // event type must match the branch taken.
        if (lifecycle instanceof BaseActivity) {
            subscribeUntilDestroy(lifecycle, observable, observer);
        } else if (lifecycle instanceof BaseRefreshFragment
                || lifecycle instanceof BaseBottomSheetFragment
                || lifecycle instanceof BaseProgressDialogFragment) {
            subscribeUntilDestroyView(lifecycle, observable, observer);
        }
    }

    // The names the screens call for the API and the subscriptions above.

    public static QuareNiaApi getApi() {
        return getApiService();
    }

    public static QuareNiaApi api() {
        return getApiService();
    }

    public static QuareNiaApi getQuareNiaApi() {
        return getApiService();
    }

    public static QuareNiaApi getService() {
        return getApiService();
    }

    public static QuareNiaApi getHttpApiService() {
        return getApiService();
    }

    public static <T> void request(LifecycleProvider lifecycle, Observable<T> observable, CommonObserver<T> observer) {
        subscribeWithLifecycle(lifecycle, observable, observer);
    }

    public static <T> void subscribe(LifecycleProvider lifecycle, Observable<T> observable, CommonObserver<T> observer) {
        subscribeWithLifecycle(lifecycle, observable, observer);
    }

    /** Like subscribeUntilDestroyView, but the stream already ends when the fragment stops. */
    public static <T> void subscribeUntilStop(LifecycleProvider<FragmentEvent> lifecycle, Observable<T> observable, CommonObserver<T> observer) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent(FragmentEvent.STOP))
                .subscribe(observer);
    }
}
