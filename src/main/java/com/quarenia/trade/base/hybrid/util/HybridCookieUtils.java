/*
 * Decides whether a URL may receive the app's cookies, and writes or clears WebView cookies
 * through CookieManager. syncCookies calls isTrustedUrl first and sets its six cookies only when
 * that check passes. isTrustedUrl in turn reads a key-value flag, checks a fixed domain suffix and
 * then a JSON host list from KvStore, matched by isHostOrSubdomain.
 */
package com.quarenia.trade.base.hybrid.util;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.AppVersionUtils;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.utils.NightModeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Locale;

public class HybridCookieUtils {

    public static boolean isTrustedUrl(String url) {
        if (StringMaskUtils.isNullOrEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (StringMaskUtils.isNullOrEmpty(scheme) || StringMaskUtils.isNullOrEmpty(host)) {
            return false;
        }

        // disable for http
        if (!"https".equalsIgnoreCase(scheme)) {
            // Any non-https scheme ends here, before the skip flag is read, so even the test
            // override never admits http.
            return false;
        }
        // When this flag is on (its default is the test-environment setting), every https URL with
        // a host passes.
        if (KvStore.getBoolean2("skip_url_check", DeviceUtils.isTestEnvironment)) {
            return true;
        }

        // Allow all subdomains of the main site
        if (host.endsWith(".webhost.example")) {
            // The leading dot means only subdomains match here, not the bare domain itself, and
            // this suffix test is case-sensitive, unlike the list matching below.
            return true;
        }

        // Trust hosts from the stored host list
        String json = KvStore.getString2("web_host_list", "[]");
        // The stored value is a JSON array of host strings; with nothing stored, the default "[]"
        // gives an empty list and the loop is skipped.
        List<String> trustedHosts = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        for (int i = 0; i < trustedHosts.size(); i++) {
            if (isHostOrSubdomain(host, trustedHosts.get(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares in lower case: for domain "example.com", "a.example.com" matches but
     * "badexample.com" does not, and ".example.com" matches both "example.com" and its subdomains.
     */
    private static boolean isHostOrSubdomain(String host, String domain) {
        if (StringMaskUtils.isNullOrEmpty(domain)) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            return h.endsWith(d) || h.equals(d.substring(1));
        }
        return h.equals(d) || h.endsWith("." + d);
    }

    public static void clearCookies(Context context) {
        try {
            // createInstance must come before the getInstance call used for sync; any Throwable is
            // only printed, so callers never see a failure.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void syncCookies(String url, boolean includeToken) {
        CookieSyncManager.createInstance(AppContext.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.acceptCookie();
        cookieManager.setAcceptCookie(true);

        // Cookies are set only for trusted URLs, but sync runs in both cases.
        if (HybridCookieUtils.isTrustedUrl(url)) {
            // With includeToken false the token cookie is written with an empty value, which
            // replaces any token cookie already stored for this URL.
            cookieManager.setCookie(url, "token=" + (includeToken ? UserSession.getToken(AppContext.getContext()) : "") + ";Path=/;Secure");
            cookieManager.setCookie(url, "lang=" + LanguageUtils.getLanguage() + ";Path=/;Secure");
            cookieManager.setCookie(url, "build=" + AppVersionUtils.getBuildNumber(AppContext.getContext()) + ";Path=/;Secure");
            cookieManager.setCookie(url, "legal=" + UserSession.getLegal() + ";Path=/;Secure");
            cookieManager.setCookie(url, "theme=" + (NightModeUtils.isNightMode() ? "night" : "day") + ";Path=/;Secure");
            cookieManager.setCookie(url, "deviceId=" + DeviceUtils.getDeviceId(AppContext.getContext()) + ";Path=/;Secure");
        }

        CookieSyncManager.getInstance().sync();
    }

}
