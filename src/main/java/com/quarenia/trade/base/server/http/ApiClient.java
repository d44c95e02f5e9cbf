package com.quarenia.trade.base.server.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quarenia.trade.base.server.ServerUrls;
import com.quarenia.trade.base.server.http.dns.AppDns;
import com.quarenia.trade.event.MaintainModeEvent;
import com.quarenia.trade.model.http.QuareNiaApi;
import com.quarenia.trade.model.maintenance.MaintenanceInfoDetailBean;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.AppVersionUtils;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.extensions.GsonHolder;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton holding the Retrofit service of the app's REST API. Its base URL is
 * ServerUrls.httpHost as it stands when the client is built: init builds it once, rebuild builds
 * it again after the hosts changed (ServerUrls.initHosts first). getClient is null until then.
 */
public class ApiClient {

    private static volatile ApiClient instance;

    private QuareNiaApi api;
    private OkHttpClient client;

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /** Builds the client unless it is built already. */
    public synchronized void init() {
        if (api == null) {
            build();
        }
    }

    /** Builds the client again, so that a new ServerUrls.httpHost is used. */
    public synchronized void rebuild() {
        build();
    }

    public synchronized QuareNiaApi getApi() {
        if (api == null) {
            // Used before init: the stored hosts are read first.
            ServerUrls.initHosts();
            build();
        }
        return api;
    }

    /** The HTTP client of the API, or null while the API is not built yet. */
    public synchronized OkHttpClient getClient() {
        return client;
    }

    /**
     * Runs the request on Schedulers.io() and hands its result to the observer on the main
     * thread, until the screen ends: an activity's DESTROY, a fragment's DESTROY_VIEW.
     */
    @SuppressWarnings("unchecked")
    public static <T> void request(LifecycleProvider<?> lifecycle, Observable<T> observable, Observer<? super T> observer) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(untilEnd(lifecycle))
                .subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private static <T> LifecycleTransformer<T> untilEnd(LifecycleProvider<?> lifecycle) {
        if (lifecycle instanceof android.app.Activity) {
            return ((LifecycleProvider<ActivityEvent>) lifecycle).bindUntilEvent(ActivityEvent.DESTROY);
        }
        if (lifecycle instanceof androidx.fragment.app.Fragment) {
            return ((LifecycleProvider<FragmentEvent>) lifecycle).bindUntilEvent(FragmentEvent.DESTROY_VIEW);
        }
        return lifecycle.bindToLifecycle();
    }

    private void build() {
        client = new OkHttpClient.Builder()
                .addInterceptor(ApiClient::addCommonHeaders)
                .addInterceptor(ApiClient::noticeMaintenance)
                .dns(AppDns.createDns())
                .connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .eventListenerFactory(TimingEventListener.FACTORY)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrls.httpHost + "/")
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        api = retrofit.create(QuareNiaApi.class);
    }

    /**
     * Runs for every request, so the token, language and version are read fresh on each call. A
     * request that sets its own Authorization keeps it; no token means no Authorization header.
     */
    private static Response addCommonHeaders(Interceptor.Chain chain) throws IOException {
        Context context = AppContext.getContext();
        Request original = chain.request();
        Request.Builder builder = original.newBuilder()
                .header("platform", "Android")
                .header("Accept-Language", LanguageUtils.getLocaleKey())
                .header("version", AppVersionUtils.getVersionName(context))
                .header("build", AppVersionUtils.getVersionCode(context));
        if (original.header("Authorization") == null) {
            String token = UserSession.getToken(context);
            if (!TextUtils.isEmpty(token)) {
                builder.header("Authorization", token);
            }
        }
        return chain.proceed(builder.build());
    }

    /**
     * While the whole service is under maintenance the server answers 503 with the maintenance's
     * notice: MaintainModeEvent carries its end time and page (the main screen opens the
     * maintenance page).
     */
    private static Response noticeMaintenance(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 503) {
            HttpResult<MaintenanceInfoDetailBean> result;
            try {
                result = GsonHolder.getGson().fromJson(response.peekBody(1 << 16).string(),
                        new TypeToken<HttpResult<MaintenanceInfoDetailBean>>() {
                        }.getType());
            } catch (JsonParseException e) {
                return response;
            }
            if (result != null && result.getData() != null) {
                EventBus.getDefault().post(new MaintainModeEvent(result.getData().getEndedAt(), result.getData().getUrl()));
            }
        }
        return response;
    }
}
