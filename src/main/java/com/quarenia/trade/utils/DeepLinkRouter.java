/*
 * Opens a link string in the right place. Web links go to an in-app ACTION_VIEW intent when the
 * path is exactly /app-payment, and to CommonHybridActivity otherwise. Links with the app's own
 * scheme get loginFlag=1 added when their path is on a fixed list, are parsed again, send a
 * signed-out user to login when flagged, and must have host "app" before they become an
 * ACTION_VIEW intent limited to this package. Every intent passes through startIntent, which
 * shares one 500 ms throttle across all jumps through the static lastJumpTime.
 */
package com.quarenia.trade.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.modules.account.login.LoginActivity;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.toast.ToastUtils2;

public class DeepLinkRouter {
    private static long lastJumpTime = 0;

    /**
     * The host argument is really the link's path without its leading slash, and the match is
     * exact: a path of /deposit becomes "deposit" and matches, while /deposit/usdt does not. On a
     * match, loginFlag=1 is appended after any existing query parameters.
     */
    private static String appendLoginFlagIfRequired(Uri uri, String host) {
        boolean appendLoginFlag = "asset".equals(host)
            || "asset_transfer".equals(host)
            || "refer/record".equals(host)
            || "vip".equals(host)
            || "add_liquidity".equals(host)
            || "remove_liquidity".equals(host)
            || "message_center".equals(host)
            || "kyc".equals(host)
            || "margin_borrowing_record".equals(host)
            || "perpetual_order_list".equals(host)
            || "exchange_order_list".equals(host)
            || "fiat_currency_record".equals(host)
            || "swap/order".equals(host)
            || "deposit".equals(host)
            || "withdraw".equals(host)
            || "deposit_withdraw_record".equals(host)
            || "strategic_trading".equals(host)
            || "auto_invest_detail".equals(host)
            || "spot_grid_detail".equals(host)
            || "c_box".equals(host)
            || "pledge_loan".equals(host)
            || "pledge_loan_record".equals(host)
            || "p2p/main/orders".equals(host)
            || "p2p/main/mine".equals(host)
            || "p2p/order/detail".equals(host)
            || "order_center".equals(host)
            || "rewards_center".equals(host)
            || "payment_record".equals(host)
            || "flexible_invest_subscribe".equals(host)
            || "fixed_invest_subscribe".equals(host)
            || "dual_invest/order_detail".equals(host)
            || "perpetual_grid_detail".equals(host)
            || "key_account_chat".equals(host);
        if (!appendLoginFlag) {
            return uri.toString();
        }

        Uri.Builder uriBuilder = uri.buildUpon();
        uriBuilder.appendQueryParameter("loginFlag", "1");
        return uriBuilder.build().toString();
    }

    private static boolean isPaymentLink(String urlString) {
        Uri urlUri = Uri.parse(urlString);
        String path = urlUri.getPath();
        // Only the path is compared, so any host qualifies, and a trailing slash as in
        // /app-payment/ does not match.
        return !StringMaskUtils.isNullOrEmpty(path) && path.equals("/app-payment");
    }

    private static boolean isJumpThrottled() {
        long currentTime = System.currentTimeMillis();
        // lastJumpTime moves only when a jump is let through, so taps inside the window don't
        // extend it. Math.abs also lets a jump through at once after the clock is set back by 500
        // ms or more.
        if (Math.abs(currentTime - lastJumpTime) >= 500) {
            lastJumpTime = currentTime;
            return false;
        } else {
            return true;
        }
    }

    /**
     * http(s) links open either in-app or as a hybrid web page. Links starting with "quarenia" are
     * routed inside the app, and anything else is ignored.
     */
    public static void route(Context context, String urlString) {
        // The text "null" in any letter case counts as empty and is ignored here.
        if (StringMaskUtils.isNullOrEmpty(urlString)) return;

        if (urlString.startsWith("http") || urlString.startsWith("https")) {
            if (isPaymentLink(urlString)) {
                openInApp(context, urlString);
            } else {
                CommonHybridActivity.jump(context, urlString);
            }
        } else if (urlString.startsWith("quarenia")) {
            Uri urlUri = Uri.parse(urlString);
            if (urlUri == null) return;

            String path = urlUri.getPath();
            if (path == null) return;

            // A link with no path, naming only scheme and host, is dropped without any feedback.
            if (!path.isEmpty()) {
                urlString = appendLoginFlagIfRequired(urlUri, path.substring(1));
            } else {
                return;
            }

            handleQuareniaLink(context, urlString);
        }
    }

    private static void openInApp(Context context, String urlString) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Limiting the intent to this package means only the app's own activities can handle it.
        // If none does, startActivity throws and startIntent shows the update-app toast.
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(urlString));
        startIntent(context, intent);
    }

    /**
     * 启动 intent 跳转到 activity。
     *
     * @return true:跳转成功 false:跳转失败
     */
    private static boolean startIntent(Context context, Intent intent) {
        // A throttled jump returns false without logging or a toast.
        if (isJumpThrottled()) {
            return false;
        }
        try {
            Logger.logDebug("RouterUtil", "Jump to link:" + intent.getDataString());
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!Activity.class.isInstance(context)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtils2.showDefault(context.getString(R.string.check_again_after_update_app));
            Logger.logError("RouterUtil", "UnSupport uri: " + intent + " jumpToIntent " + e.toString());
        }
        return false;
    }

    private static boolean handleQuareniaUri(Context context, Uri uri) { // NOSONAR
        if (uri == null) {
            return false;
        }

        // A missing or non-numeric loginFlag leaves 0. An empty value passes isDigitsOnly, but
        // parseInt then throws, and the catch turns that into 0 as well, as it does for digits too
        // large for an int.
        int loginFlagValue = 0;
        try {
            final String loginFlag = uri.getQueryParameter("loginFlag");
            if (loginFlag != null && TextUtils.isDigitsOnly(loginFlag)) {
                loginFlagValue = Integer.parseInt(loginFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The token is checked on the application context, not the caller's. When login is needed,
        // this call opens only the login screen and reports false.
        if (loginFlagValue == 1 && !UserSession.hasToken(AppContext.getContext())) {
            LoginActivity.jump(context);
            return false;
        }

        String urlScheme = uri.getScheme();
        String urlHost = uri.getHost();

        // route only checks the "quarenia" prefix, so scheme and host are compared exactly here.
        if ("quarenia".equals(urlScheme) && "app".equals(urlHost)) {
            return handleAppUri(context, uri);
        } else {
            return false;
        }
    }

    private static boolean handleQuareniaLink(Context context, String link) {
        if (StringMaskUtils.isNullOrEmpty(link)) {
            return false;
        }
        Uri uri = Uri.parse(link);
        return handleQuareniaUri(context, uri);
    }

    private static boolean handleAppUri(Context context, Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setPackage(context.getPackageName());
        intent.setData(uri);
        String path = uri.getPath();
        if (path != null && path.startsWith("/")) {
            path = path.substring(1);
        }
        // Only this path gets NEW_TASK and CLEAR_TOP, so when its target already runs in the task,
        // the activities above it are closed.
        if ("key_account_chat".equals(path)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return startIntent(context, intent);
    }

    public static void open(Context context, String urlString) {
        route(context, urlString);
    }

    public static void gotoDeepLink(Context context, String urlString) {
        route(context, urlString);
    }
}
