/*
 * Hosts a web page with close, back and share icons. It is started through openShareWeb with an
 * implicit VIEW intent that carries the page URL in its data, plus two extras that
 * onIntentReceived copies into fields. Each public click handler builds one object of type b per
 * button, once and under a lock, and hands it a new invoker whose a method calls the matching
 * suffixed final handler; it then calls that object's e method. Close and back finish the
 * activity. Share either composes text from the web view's current title and URL, a channel
 * parameter and sometimes a refer code, or runs a script in the page.
 */
package com.quarenia.trade.base.hybrid;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClickCompat;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.refer.ReferCode;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.trade.utils.ShareUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.utils.toast.ToastUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ShareHybridActivity extends CommonHybridActivity {

    /**
     * Intent extra keys. openShareWeb writes them and onIntentReceived reads them back.
     */
    private static final String EXTRA_SHARE_TITLE_URL = "share_title_url";
    private static final String EXTRA_CHANNEL = "channel";

    /**
     * Set to this activity on each share click and used by the refer-code observer callbacks,
     * which run later on the main thread.
     */
    private Context shareContext;

    /**
     * True builds the share text here; false hands sharing to the page's script. Stays false when
     * the extra is absent.
     */
    private boolean shareTitleUrl;
    /**
     * Appended to the shared text as channel=<value>. jump passes an empty string, which gives a
     * bare channel=.
     */
    private String channel;

    // Lazily built AOP join points that invoke the original click handlers
    private volatile com.flyjingfish.android_aop_annotation.b closeClickJoinPoint;
    private volatile com.flyjingfish.android_aop_annotation.b shareClickJoinPoint;
    private volatile com.flyjingfish.android_aop_annotation.b backClickJoinPoint;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share_hybrid;
    }

    /**
     * Builds an implicit VIEW intent (quarenia scheme, app authority, share_web path, url query). It
     * is pinned to this package, so only this app can resolve it.
     */
    public static void openShareWeb(Context context, String url, boolean shareTitleUrl, String channel) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("quarenia");
        builder.authority("app");
        builder.appendPath("share_web");
        // appendQueryParameter percent-encodes the page URL, so its own ? and & characters do not
        // split the outer query.
        builder.appendQueryParameter("url", url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(builder.build());
        intent.setPackage(context.getPackageName());
        // The mode and channel travel as extras, separate from the page URL in the data URI.
        intent.putExtra(EXTRA_SHARE_TITLE_URL, shareTitleUrl);
        intent.putExtra(EXTRA_CHANNEL, channel);
        // A non-Activity context needs a new task to start an activity
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // Each field is overwritten only when its extra is present, so an intent that lacks one
        // keeps the current value.
        if (intent.hasExtra(EXTRA_SHARE_TITLE_URL)) {
            shareTitleUrl = intent.getBooleanExtra(EXTRA_SHARE_TITLE_URL, false);
        }
        if (intent.hasExtra(EXTRA_CHANNEL)) {
            channel = intent.getStringExtra(EXTRA_CHANNEL);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.iv_close)
    @FilterFastClickCompat(viewId = R.id.iv_close)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onCloseClick")
    public void onCloseClick() {
        try {
            // Double-checked: the unlocked test skips the lock after the first click, and the
            // second test under the lock stops two threads from both building the object. The
            // fields are volatile so the published reference is seen.
            if (closeClickJoinPoint == null) {
                synchronized (this) {
                    if (closeClickJoinPoint == null) {
                        // The names passed here are the public handler and the suffixed final
                        // method that CloseClickInvoker calls. This activity is the last argument.
                        com.flyjingfish.android_aop_annotation.b joinPoint = new com.flyjingfish.android_aop_annotation.b(
                                "com_quarenia_trade_base_hybrid_ShareHybridActivity$Invoke53391a1508ff986e6bce2f4ce5cbfd23",
                                ShareHybridActivity.class, "onCloseClick",
                                "onCloseClick$$53ce07316ddd4d5b0e37ee120f512f14$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new CloseClickInvoker(), false);
                        // Assigned only after every setter has run, so a thread that passes the
                        // unlocked null test never gets a half-configured object.
                        closeClickJoinPoint = joinPoint;
                    }
                }
            }
            closeClickJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            // rethrow passes checked and unchecked throwables on unchanged, without wrapping them.
            throw rethrow(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onCloseClick$$53ce07316ddd4d5b0e37ee120f512f14$$AndroidAOP")
    public final void onCloseClick$$53ce07316ddd4d5b0e37ee120f512f14$$AndroidAOP() {
        // Close and back both only finish the activity. Neither touches the web view's history.
        finish();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.iv_back)
    @FilterFastClickCompat(viewId = R.id.iv_back)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onBackClick")
    public void onBackClick() {
        try {
            // Same one-time, locked construction as onCloseClick, tied to the back handler and
            // BackClickInvoker.
            if (backClickJoinPoint == null) {
                synchronized (this) {
                    if (backClickJoinPoint == null) {
                        com.flyjingfish.android_aop_annotation.b joinPoint = new com.flyjingfish.android_aop_annotation.b(
                                "com_quarenia_trade_base_hybrid_ShareHybridActivity$Invoke69622358d7bbeff912ec031d57f5a805",
                                ShareHybridActivity.class, "onBackClick",
                                "onBackClick$$53ce07316ddd4d5b0e37ee120f512f14$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new BackClickInvoker(), false);
                        backClickJoinPoint = joinPoint;
                    }
                }
            }
            backClickJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onBackClick$$53ce07316ddd4d5b0e37ee120f512f14$$AndroidAOP")
    public final void onBackClick$$53ce07316ddd4d5b0e37ee120f512f14$$AndroidAOP() {
        finish();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.iv_share)
    @FilterFastClickCompat(viewId = R.id.iv_share)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onIvShareClick")
    public void onIvShareClick() {
        try {
            // Same pattern again, tied to the share handler and ShareClickInvoker.
            if (shareClickJoinPoint == null) {
                synchronized (this) {
                    if (shareClickJoinPoint == null) {
                        com.flyjingfish.android_aop_annotation.b joinPoint = new com.flyjingfish.android_aop_annotation.b(
                                "com_quarenia_trade_base_hybrid_ShareHybridActivity$Invoke445d5411aa750a3549291833d7b1854a",
                                ShareHybridActivity.class, "onIvShareClick",
                                "onIvShareClick$$53ce07316ddd4d5b0e37ee120f512f14$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new ShareClickInvoker(), false);
                        shareClickJoinPoint = joinPoint;
                    }
                }
            }
            shareClickJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onIvShareClick$$53ce07316ddd4d5b0e37ee120f512f14$$AndroidAOP")
    public final void onIvShareClick$$53ce07316ddd4d5b0e37ee120f512f14$$AndroidAOP() {
        shareContext = this;
        if (shareTitleUrl) {
            // Calling equals on the literal keeps a null channel from throwing. Counter 688 is
            // recorded only for this channel.
            if ("Announcements".equals(channel)) {
                MetricsUtil.recordUniqueCounter(688);
            }
            // Title and URL are read from the web view at click time, so they follow navigation
            // inside the page.
            String title = webView.getTitle();
            String url = webView.getUrl();
            // Example: URL x/p gives x/p?channel=c. URL x/p?id=1 already has a query, so it gives
            // x/p?id=1&channel=c. The title is joined directly in front, so title T yields
            // Tx/p?channel=c.
            String querySeparator = "?";
            if (url != null && url.contains("?")) {
                querySeparator = "&";
            }
            // When isDemoTradingEnabled() returns false, the text carries no refer code and the
            // method returns here. The URL counters at the end are then not recorded.
            if (!UserSession.isDemoTradingEnabled()) {
                ShareUtils.shareText(this, title + url + querySeparator + "channel=" + channel);
                return;
            } else {
                // A non-empty cached code is used at once. Otherwise shareWithReferCode fetches
                // one and shares when the reply arrives.
                String referCode = UserSession.getReferCode();
                if (!StringMaskUtils.isNullOrEmpty(referCode)) {
                    ShareUtils.shareText(shareContext, title + url + querySeparator + "channel=" + channel + "&refer_code=" + referCode);
                } else {
                    shareWithReferCode(title, url, querySeparator);
                }
            }
        } else {
            // Script path: runs window.webPage.invoke("header.share") in the page and passes the
            // script's return value to handleJsResult.
            webView.evaluateJavascript("window.webPage.invoke(\"header." + "share" + "\")", ShareHybridActivity::handleJsResult);
        }
        // This url is not the local from the branch above, which is out of scope here; it is a
        // member inherited from the parent class. At most one counter is recorded, because the
        // first path that matches wins.
        if (url.contains("/mobile/exchange/profit-loss")) {
            MetricsUtil.recordUniqueCounter(143);
        } else if (url.contains("/mobile/deal-stat")) {
            MetricsUtil.recordUniqueCounter(145);
        } else if (url.contains("/mobile/asset/analysis")) {
            MetricsUtil.recordUniqueCounter(149);
        }
    }

    private void shareWithReferCode(String title, String url, String querySeparator) {
        // Progress is shown before the request and hidden in onFinish below.
        showProgress();
        // The request runs on the io scheduler, and the callbacks are delivered on the main
        // thread, where ShareUtils and the toast are called.
        ApiClient.getInstance().getApi().fetchReferCode()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<HttpResult<ReferCode>>() {
                    @Override
                    public void onSuccess(HttpResult<ReferCode> result) {
                        ReferCode referCode = result.getData();
                        // A usable code is saved to UserSession, so the next share takes the
                        // cached branch without a request. Null data or an empty code falls back
                        // to text without refer_code.
                        if (referCode != null && !StringMaskUtils.isNullOrEmpty(referCode.getReferralCode())) {
                            UserSession.saveReferCode(referCode.getReferralCode());
                            ShareUtils.shareText(
                                    shareContext,
                                    title + url + querySeparator + "channel=" + channel + "&refer_code=" + referCode.getReferralCode());
                        } else {
                            ShareUtils.shareText(
                                    shareContext,
                                    title + url + querySeparator + "channel=" + channel);
                        }
                    }

                    @Override
                    public void onFailure(ResponseError responseError) {
                        // A failed fetch still shares, without the refer code, and then shows the
                        // error message.
                        ShareUtils.shareText(
                                shareContext,
                                title + url + querySeparator + "channel=" + channel);
                        ToastUtils2.showDefault(responseError.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissProgress();
                    }
                });
    }

    private static void handleJsResult(String jsResult) {
    }

    /**
     * 跳转至webview页
     *
     * @param context 上下文
     * @param url     html的地址
     */
    public static void jump(Context context, String url) {
        // Opens in script-share mode with an empty channel.
        openShareWeb(context, url, false, "");
    }

    // Rethrows any throwable from the join point without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type variable does no check, so any throwable, checked or not,
        // leaves as it is. The RuntimeException return type only lets callers write throw
        // rethrow(...); no value is ever returned.
        throw (T) thrown;
    }
}
