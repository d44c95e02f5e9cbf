/*
 * A screen of community channels, each with a tap handler that builds a lazy AOP invocation handle
 * once and then hands the click to it. Each handle is given an invoker class whose a method calls
 * the matching suffixed body method. The WeChat body asks the server for app settings and shows a
 * dialog with a QR image from the returned URL. The QQ body opens a web page inside the app. The
 * Weibo, Telegram, Twitter and Facebook bodies copy a string resource to the clipboard and show a
 * toast.
 */
package com.quarenia.trade.modules.home.joincommunity;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.AppSetting;
import com.quarenia.trade.modules.GlideWith;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.ClipboardUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;

public class JoinCommunityActivity extends BaseActivity {

    // AOP invocation handles, created lazily on the first click of each handler
    private volatile com.flyjingfish.android_aop_annotation.b facebookClickInvocation;
    /**
     * Each field stays null until its handler's first tap and is then assigned once; volatile
     * means a thread that sees it non-null also sees all setup done before the assignment.
     */
    private volatile com.flyjingfish.android_aop_annotation.b qqClickInvocation;
    private volatile com.flyjingfish.android_aop_annotation.b twitterClickInvocation;
    private volatile com.flyjingfish.android_aop_annotation.b weixinClickInvocation;
    private volatile com.flyjingfish.android_aop_annotation.b telegramEnClickInvocation;
    private volatile com.flyjingfish.android_aop_annotation.b telegramCnClickInvocation;
    private volatile com.flyjingfish.android_aop_annotation.b weiboClickInvocation;

    @Override
    protected int getLayoutResId() {
        // This layout must contain all seven ids looked up in JoinCommunityActivity_ViewBinding,
        // or binding fails when the screen is built.
        return R.layout.activity_join_community;
    }

    @Override
    protected int getTitleRes() {
        return R.string.home_entry_join_community;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * The view binding calls this on a weixin tap. The method does not call the suffixed body
     * itself; it passes control to the handle, which holds a WeixinClickInvoker whose a calls that
     * body.
     */
    @OnClick
    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onWeixinClick")
    public void onWeixinClick() {
        try {
            // Double-checked locking: the outer check keeps later taps free of the lock, and the
            // inner check stops two racing threads from each building a handle.
            if (weixinClickInvocation == null) {
                synchronized (this) {
                    if (weixinClickInvocation == null) {
                        // The handle stores this class, the public and suffixed method names and
                        // this instance. The first string is passed on exactly as written.
                        com.flyjingfish.android_aop_annotation.b invocation = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_home_joincommunity_JoinCommunityActivity$Invoke39e9a35923878449ae34b61b14fa5292",
                                JoinCommunityActivity.class, "onWeixinClick",
                                "onWeixinClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP", false, this);
                        invocation.h(new String[0]);
                        invocation.g(new Class[0]);
                        invocation.j(new String[0]);
                        invocation.k(void.class);
                        invocation.i(new WeixinClickInvoker(), false);
                        // The field is set only after every setup call, so the outer check can
                        // never hand another thread a half-built handle.
                        weixinClickInvocation = invocation;
                    }
                }
            }
            weixinClickInvocation.e(null, null);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves this method unchanged and unwrapped; the throw
            // keyword only tells the compiler the method ends here.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Suffixed WeChat body, public and final so WeixinClickInvoker in this package can call it. It
     * only starts the settings request; the dialog opens later, when the response arrives.
     */
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onWeixinClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP")
    public final void onWeixinClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP() {
        fetchWechatGroupAndShow();
    }

    /**
     * Same lazy handle pattern as onWeixinClick, with its own field, key and QqClickInvoker, so
     * each channel is set up apart from the others.
     */
    @OnClick
    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onQQClick")
    public void onQQClick() {
        try {
            if (qqClickInvocation == null) {
                synchronized (this) {
                    if (qqClickInvocation == null) {
                        com.flyjingfish.android_aop_annotation.b invocation = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_home_joincommunity_JoinCommunityActivity$Invoked52d204c3b2fdf025e4a33388efd24c3",
                                JoinCommunityActivity.class, "onQQClick",
                                "onQQClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP", false, this);
                        invocation.h(new String[0]);
                        invocation.g(new Class[0]);
                        invocation.j(new String[0]);
                        invocation.k(void.class);
                        invocation.i(new QqClickInvoker(), false);
                        qqClickInvocation = invocation;
                    }
                }
            }
            qqClickInvocation.e(null, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onQQClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP")
    public final void onQQClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP() {
        // Unlike the other channels, QQ opens a fixed group page in the app's hybrid web screen
        // instead of copying text.
        CommonHybridActivity.jump(this, "https://jq.qq.com/?_wv=1027&k=5jYukob");
    }

    /**
     * Same lazy handle pattern, backed by weiboClickInvocation and WeiboClickInvoker.
     */
    @OnClick
    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onWeiboClick")
    public void onWeiboClick() {
        try {
            if (weiboClickInvocation == null) {
                synchronized (this) {
                    if (weiboClickInvocation == null) {
                        com.flyjingfish.android_aop_annotation.b invocation = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_home_joincommunity_JoinCommunityActivity$Invoke266b714ce78d85eeee747a4c478c55fd",
                                JoinCommunityActivity.class, "onWeiboClick",
                                "onWeiboClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP", false, this);
                        invocation.h(new String[0]);
                        invocation.g(new Class[0]);
                        invocation.j(new String[0]);
                        invocation.k(void.class);
                        invocation.i(new WeiboClickInvoker(), false);
                        weiboClickInvocation = invocation;
                    }
                }
            }
            weiboClickInvocation.e(null, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onWeiboClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP")
    public final void onWeiboClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP() {
        // The group text comes from a string resource, so it follows the device's resource
        // selection; it is copied to the clipboard and the shared copy_success toast is shown.
        String url = getResources().getString(R.string.community_weibo_group);
        ClipboardUtils.copyToClipboard(this, url);
        ToastUtils2.showDefault(getString(R.string.copy_success));
    }

    /**
     * Same lazy handle pattern, backed by telegramCnClickInvocation and TelegramCnClickInvoker.
     */
    @OnClick
    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onTelegramCNClick")
    public void onTelegramCNClick() {
        try {
            if (telegramCnClickInvocation == null) {
                synchronized (this) {
                    if (telegramCnClickInvocation == null) {
                        com.flyjingfish.android_aop_annotation.b invocation = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_home_joincommunity_JoinCommunityActivity$Invoke3d1554aa90699a49c1aa23e73b5d741f",
                                JoinCommunityActivity.class, "onTelegramCNClick",
                                "onTelegramCNClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP", false, this);
                        invocation.h(new String[0]);
                        invocation.g(new Class[0]);
                        invocation.j(new String[0]);
                        invocation.k(void.class);
                        invocation.i(new TelegramCnClickInvoker(), false);
                        telegramCnClickInvocation = invocation;
                    }
                }
            }
            telegramCnClickInvocation.e(null, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onTelegramCNClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP")
    public final void onTelegramCNClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP() {
        // Same copy-and-toast flow as Weibo, reading the community_telegram_cn_group resource.
        String url = getResources().getString(R.string.community_telegram_cn_group);
        ClipboardUtils.copyToClipboard(this, url);
        ToastUtils2.showDefault(getString(R.string.copy_success));
    }

    /**
     * Same lazy handle pattern, backed by telegramEnClickInvocation and TelegramEnClickInvoker.
     */
    @OnClick
    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onTelegramEnClick")
    public void onTelegramEnClick() {
        try {
            if (telegramEnClickInvocation == null) {
                synchronized (this) {
                    if (telegramEnClickInvocation == null) {
                        com.flyjingfish.android_aop_annotation.b invocation = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_home_joincommunity_JoinCommunityActivity$Invoke5099ea5bf1d517ab39875abc812ae970",
                                JoinCommunityActivity.class, "onTelegramEnClick",
                                "onTelegramEnClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP", false, this);
                        invocation.h(new String[0]);
                        invocation.g(new Class[0]);
                        invocation.j(new String[0]);
                        invocation.k(void.class);
                        invocation.i(new TelegramEnClickInvoker(), false);
                        telegramEnClickInvocation = invocation;
                    }
                }
            }
            telegramEnClickInvocation.e(null, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onTelegramEnClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP")
    public final void onTelegramEnClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP() {
        // Same copy-and-toast flow, reading the community_telegram_en_group resource.
        String url = getResources().getString(R.string.community_telegram_en_group);
        ClipboardUtils.copyToClipboard(this, url);
        ToastUtils2.showDefault(getString(R.string.copy_success));
    }

    /**
     * Same lazy handle pattern, backed by twitterClickInvocation and TwitterClickInvoker.
     */
    @OnClick
    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onTwitterClick")
    public void onTwitterClick() {
        try {
            if (twitterClickInvocation == null) {
                synchronized (this) {
                    if (twitterClickInvocation == null) {
                        com.flyjingfish.android_aop_annotation.b invocation = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_home_joincommunity_JoinCommunityActivity$Invoke0b6090913039c97c7ba61d6ea5c9d131",
                                JoinCommunityActivity.class, "onTwitterClick",
                                "onTwitterClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP", false, this);
                        invocation.h(new String[0]);
                        invocation.g(new Class[0]);
                        invocation.j(new String[0]);
                        invocation.k(void.class);
                        invocation.i(new TwitterClickInvoker(), false);
                        twitterClickInvocation = invocation;
                    }
                }
            }
            twitterClickInvocation.e(null, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onTwitterClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP")
    public final void onTwitterClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP() {
        // Same copy-and-toast flow, reading the community_twitter_group resource.
        String url = getResources().getString(R.string.community_twitter_group);
        ClipboardUtils.copyToClipboard(this, url);
        ToastUtils2.showDefault(getString(R.string.copy_success));
    }

    /**
     * Same lazy handle pattern, backed by facebookClickInvocation and FacebookClickInvoker.
     */
    @OnClick
    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onFacebookClick")
    public void onFacebookClick() {
        try {
            if (facebookClickInvocation == null) {
                synchronized (this) {
                    if (facebookClickInvocation == null) {
                        com.flyjingfish.android_aop_annotation.b invocation = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_home_joincommunity_JoinCommunityActivity$Invoke09b0df80ead25034065b7e4ab8011434",
                                JoinCommunityActivity.class, "onFacebookClick",
                                "onFacebookClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP", false, this);
                        invocation.h(new String[0]);
                        invocation.g(new Class[0]);
                        invocation.j(new String[0]);
                        invocation.k(void.class);
                        invocation.i(new FacebookClickInvoker(), false);
                        facebookClickInvocation = invocation;
                    }
                }
            }
            facebookClickInvocation.e(null, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onFacebookClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP")
    public final void onFacebookClick$$89fc3d0ff1af3bd15f2423ec45261922$$AndroidAOP() {
        // Same copy-and-toast flow, reading the community_facebook_group resource.
        String url = getResources().getString(R.string.community_facebook_group);
        ClipboardUtils.copyToClipboard(this, url);
        ToastUtils2.showDefault(getString(R.string.copy_success));
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
    }

    public void showWechatGroupDialog(String url) {
        // A null or empty URL returns before anything is inflated, so the user sees no dialog and
        // no message.
        if (StringMaskUtils.isNullOrEmpty(url)) {
            return;
        }
        // Inflated with a null parent because the dialog supplies the window; the layout root's
        // own layout params are therefore not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_community_group_weixin, null);
        View close = view.findViewById(R.id.iv_close);
        ImageView qrCode = view.findViewById(R.id.iv_qr_code);
        GlideWith.with(this)
                .load(url)
                .into(qrCode);
        // A new dialog is built on every call, so repeated WeChat taps that each get a response
        // open one dialog apiece.
        final Dialog dialog = DialogUtil.createCenterDialog(this, view);
        dialog.show();
        // The listener is set after show; the lambda captures this dialog, so the close icon
        // dismisses only the dialog it belongs to.
        close.setOnClickListener(view1 -> dialog.dismiss());
    }

    public void fetchWechatGroupAndShow() {
        // The request runs on the IO scheduler and its result comes back on the main thread, which
        // showWechatGroupDialog needs because it inflates views and shows a dialog.
        ApiClient.getInstance()
                .getApi()
                .fetchAppSetting()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<AppSetting>>() {
                    @Override
                    public void onSuccess(HttpResult<AppSetting> result) {
                        // The WeChat group URL from the settings goes straight to the dialog
                        // method, which also handles the null or empty case.
                        String url = result.getData()
                                .getWechatGrpUrl();
                        showWechatGroupDialog(url);
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                    }
                });
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is never checked, so the original throwable goes up as
        // it is. The RuntimeException return type only lets callers write throw sneakyThrow(t);
        // the method never returns normally.
        throw (T) thrown;
    }

}
