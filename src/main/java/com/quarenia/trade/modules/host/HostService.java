/*
 * Picks which of several host groups the app should use and stores that group's hosts in
 * preferences. Work arrives through start as a JSON string holding a list of host lists.
 * onHandleWork parses it and strips trailing slashes, then either saves a lone group directly or
 * has fetchCountryCodes query the first two groups in parallel. The first successful reply decides
 * the group through saveHostIndex, which sets saveFinished so later replies are dropped;
 * fallbackIfAllFailed saves the first group once both request flags are set. Each call of
 * saveHostIndex ends by posting a HostUpdateEvent.
 */
package com.quarenia.trade.modules.host;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.common.CountryCodeBean;
import com.quarenia.trade.modules.AppConfig;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HostService extends JobIntentService {

    /**
     * Parsed groups, each an ordered list whose first four entries saveHostIndex reads as the
     * http, websocket, web mobile and perpetual websocket hosts; the callbacks still read it after
     * onHandleWork returns.
     */
    private List<List<String>> hostGroups;

    /**
     * Each flag is set by its request's onComplete, and fallbackIfAllFailed acts only when both
     * are set.
     */
    private boolean firstRequestFailed;
    private boolean secondRequestFailed;
    /**
     * Set once saveHostIndex has written preferences, after which replies and the fallback do
     * nothing; it stays false when AppConfig.keepCurrentHost skips the write.
     */
    private boolean saveFinished;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static void start(Context context, String data) {
        Intent intent = new Intent(context, HostService.class);
        intent.putExtra("data", data);
        // Every enqueue for this class uses the same job id, as enqueueWork expects one id per
        // service class.
        enqueueWork(context, HostService.class, 100001, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String data = intent.getStringExtra("data");
            if (StringUtils.isEmpty(data)) {
                return;
            }
            // A JSON null yields null, which the next check treats like an empty list; malformed
            // JSON throws and ends in the catch below.
            hostGroups = new Gson().fromJson(data, new TypeToken<List<List<String>>>(){}.getType());
            if (!CollectionUtils.isNotEmpty(hostGroups)) {
                return;
            }
            // Any empty host stops the work without saving anything.
            if (!normalizeHosts(hostGroups)) {
                return;
            }
            // A single group leaves nothing to choose, so it is saved with no network call; with
            // two or more, the lookup considers only the first two.
            if (hostGroups.size() == 1) {
                saveHostIndex(0);
            } else {
                fetchCountryCodes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trims one trailing slash from each host in place, so "host/" becomes "host" and a path can
     * be appended, while "host//" keeps one slash. Returns false at the first empty host, leaving
     * earlier entries already trimmed.
     */
    private boolean normalizeHosts(List<List<String>> hostGroups) {
        for (int i = 0; i < hostGroups.size(); i++) {
            List<String> hostGroup = hostGroups.get(i);
            for (int j = 0; j < hostGroup.size(); j++) {
                String host = hostGroup.get(j);
                if (StringUtils.isEmpty(host)) {
                    return false;
                }
                if (host.endsWith("/")) {
                    String newHost = host.substring(0, host.length() - 1);
                    hostGroup.set(j, newHost);
                }
            }
        }
        return true;
    }

    // Queries both host groups; country code 86 selects the second group, anything else the first.
    private void fetchCountryCodes() {
        UnsafeApi unsafeApi = UnsafeApiClient.getInstance().getApi();

        // Asks the first group's http host for the country, with the reply delivered on the main
        // thread.
        unsafeApi.fetchIPSource(hostGroups.get(0).get(0) + "/res/system/ip/country")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<HttpResult<CountryCodeBean>>() {
                    @Override
                    public void onError(ResponseError error) {
                    }

                    @Override
                    public void onComplete() {
                        if (isStopped()) {
                            return;
                        }

                        firstRequestFailed = true;
                        fallbackIfAllFailed();
                    }

                    @Override
                    public void onSuccess(HttpResult<CountryCodeBean> response) {
                        // A reply that arrives after the job stopped or after another request
                        // already saved changes nothing.
                        if (isStopped() || saveFinished) {
                            LogUtils.error("HostService", "com request return, isStopped = " + isStopped() + ", saveFinish = " + saveFinished);
                            return;
                        }

                        CountryCodeBean bean = response.getData();
                        if (bean != null && "86".equals(bean.getCountryCode())) {
                            LogUtils.debug("HostService", "com request success, countryCode == 86");
                            saveHostIndex(1);
                        } else {
                            LogUtils.debug("HostService", "com request success, countryCode != 86");
                            saveHostIndex(0);
                        }
                    }
                });

        // Same request against the second group's http host, sent without waiting for the first;
        // whichever succeeds first decides.
        unsafeApi.fetchIPSource(hostGroups.get(1).get(0) + "/res/system/ip/country")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<HttpResult<CountryCodeBean>>() {
                    @Override
                    public void onError(ResponseError error) {
                    }

                    @Override
                    public void onComplete() {
                        if (isStopped()) {
                            return;
                        }

                        secondRequestFailed = true;
                        fallbackIfAllFailed();
                    }

                    @Override
                    public void onSuccess(HttpResult<CountryCodeBean> response) {
                        if (isStopped() || saveFinished) {
                            LogUtils.error("HostService", "co request return, isStopped = " + isStopped() + ", saveFinish = " + saveFinished);
                            return;
                        }

                        CountryCodeBean bean = response.getData();
                        if (bean != null && "86".equals(bean.getCountryCode())) {
                            LogUtils.debug("HostService", "co request success, countryCode == 86");
                            saveHostIndex(1);
                        } else {
                            LogUtils.debug("HostService", "co request success, countryCode != 86");
                            saveHostIndex(0);
                        }
                    }
                });
    }

    /**
     * A single finished request never forces the default; the first group is saved only after both
     * flags are set and nothing was saved yet.
     */
    private void fallbackIfAllFailed() {
        LogUtils.debug("HostService", "checkRequestResult, saveFinish = " + saveFinished);

        if (firstRequestFailed && secondRequestFailed && !saveFinished) {
            LogUtils.error("HostService", "all request failure");
            saveHostIndex(0);
        }
    }

    /**
     * synchronized because callers sit on different threads: onHandleWork calls it on the worker
     * thread for a single group, the callbacks on the main thread. A group holding fewer than four
     * hosts throws here.
     */
    private synchronized void saveHostIndex(int index) {
        if (!AppConfig.keepCurrentHost) {
            List<String> hostGroup = hostGroups.get(index);
            String httpHost = hostGroup.get(0);
            String websocketHost = hostGroup.get(1);
            String webMobileHost = hostGroup.get(2);
            String perpetualWebsocketHost = hostGroup.get(3);

            PreferenceUtils.putString("http_host", httpHost);
            PreferenceUtils.putString("websocket_host", websocketHost);
            PreferenceUtils.putString("web_mobile_host", webMobileHost);
            PreferenceUtils.putString("perpetual_websocket_host", perpetualWebsocketHost);

            saveFinished = true;

            LogUtils.debug("HostService", "Sp save index = " + index);
            LogUtils.debug("HostService", "Sp save httpHost = " + httpHost);
            LogUtils.debug("HostService", "Sp save webSocketHost = " + websocketHost);
            LogUtils.debug("HostService", "Sp save webMobileHost = " + webMobileHost);
            LogUtils.debug("HostService", "Sp save perpetualWebSocketHost = " + perpetualWebsocketHost);
        }
        // Posted even when keepCurrentHost skipped saving; with that flag set, each successful
        // reply posts again, since saveFinished stays false.
        EventBus.getDefault().post(new HostUpdateEvent());
    }
}
