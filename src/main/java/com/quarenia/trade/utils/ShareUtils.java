package com.quarenia.trade.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;

import androidx.core.content.FileProvider;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.base.server.ServerUrls;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.refer.ReferCode;
import com.quarenia.trade.model.account.refer.ReferShareImageInfo;
import com.quarenia.trade.model.assets.asset.AssetProfitAndLossShareItem;
import com.quarenia.trade.modules.account.refer.dialog.ShareImageDialog;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.popupwindow.ScreenShotSharePopupWindow;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarKt;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ShareUtils {

    /**
     * 分享文本到其他app
     */
    public static void shareText(Context context, String shareText) {
        // The chooser has an empty title and is started without FLAG_ACTIVITY_NEW_TASK, so the
        // context passed in should be an Activity.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);// 设置分享行为
        intent.putExtra(Intent.EXTRA_TEXT, shareText);// 添加分享内容
        intent.setType("text/plain");// 设置分享内容的类型
        context.startActivity(Intent.createChooser(intent, ""));// 设置分享交互提示
    }

    /**
     * 分享零碎的图片，如二维码
     */
    public static void shareBitmap(Context context, Bitmap bitmap, int share_picture_format) {
        // Each call writes a new file into the share folder, named by the current time in
        // milliseconds. This method deletes the file only when writing fails.
        File appDir = context.getFilesDir();
        File direcoty = new File(appDir.getPath() + "/share");
        // 判断是否有该文件夹，没有则创建一个
        if (!direcoty.exists()) {
            direcoty.mkdir();
        }
        Bitmap.CompressFormat compressFormat;
        String format;
        // Format 1 saves PNG; 0 and any other value save JPEG. Quality 100 is passed either way,
        // and PNG ignores it.
        switch (share_picture_format) {
            case 1:
                // 原生格式
                compressFormat = Bitmap.CompressFormat.PNG;
                format = "png";
                break;
            case 0:
            default:
                // 压缩格式
                compressFormat = Bitmap.CompressFormat.JPEG;
                format = "jpeg";
                break;
        }
        String tempFilePath = direcoty.getPath() + "/" + System.currentTimeMillis() + "." + format;
        File tempFile = new File(tempFilePath);
        try (FileOutputStream out = new FileOutputStream(tempFile)) {
            bitmap.compress(compressFormat, 100, out);
            out.flush();
        } catch (Exception e) {
            // If writing fails, the file is deleted. getShareFileUri then returns null, and
            // the intent carries no stream.
            e.printStackTrace();
            tempFile.delete();
        }
        //分享图片到其他app
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, getShareFileUri(context, tempFile));
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "");
        // The check resolves the plain send intent, not the chooser. When no app accepts images,
        // nothing is shown and the written file stays on disk.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        }
    }

    /**
     * Returns the same filesDir/share folder that shareBitmap writes to, creating it if needed.
     * mkdir creates only that last folder, which is enough because getFilesDir itself creates
     * filesDir.
     */
    public static File getShareDir(Context context) {
        File appDir = context.getFilesDir();
        File direcoty = new File(appDir.getPath(), "share");
        if (!direcoty.exists()) {
            direcoty.mkdir();
        }
        return direcoty;
    }

    public static Uri getShareFileUri(Context context, File file) {
        if (context == null) {
            return null;
        }
        if (file == null || !file.exists()) {
            return null;
        }
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT < 24) {
            imageUri = Uri.fromFile(file);
        } else {
            imageUri = getFileProviderUri(context, file);
        }
        if (imageUri == null) {
            imageUri = buildFileUri(file);
        }
        return imageUri;
    }

    private static Uri buildFileUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                // no-op
            }
        }
        return Uri.parse("file://" + file.getAbsolutePath());
    }

    private static Uri getFileProviderUri(Context context, File file) {
        String filePackage = AppVersionUtils.getApplicationId();
        return FileProvider.getUriForFile(context, filePackage + ".provider", file);
    }

    /**
     * 拼接带邀请码和渠道的注册链接
     */
    public static String buildReferUrl(String referCode, String channel) {
        // When there is no refer code, the refer_code parameter is left out. E.g. code "AB12" and
        // channel "app" give webHost + "/register?refer_code=AB12&channel=app", followed by the
        // language query string. Both values are appended as given.
        if (StringMaskUtils.isNullOrEmpty(referCode)) {
            return ServerUrls.webHost + "/register?channel=" + channel + LanguageUtils.getLanguageQuery(false);
        }
        return ServerUrls.webHost + "/register?refer_code=" + referCode + "&channel=" + channel
                + LanguageUtils.getLanguageQuery(false);
    }

    /**
     * 显示带当前界面截图的分享弹窗
     */
    public static void shareReferLink(final BaseActivity activity, int counterId, int bottomHeight, final String maskText) {
        // 如果用户已经登录且本地没有邀请码，则从接口获取邀请码，否则直接显示分享菜单
        if (UserSession.hasToken(activity)) {
            // Logged in: use the saved code, or fetch one. The progress indicator shows only
            // around a fetch, and the callback's onFinish hides it. The popup opens from
            // onReferCode with the fetched code, or with "" when the fetch fails.
            final String referCode = UserSession.getReferCode();
            if (StringMaskUtils.isNullOrEmpty(referCode)) {
                activity.showProgress();
                fetchReferCodeForActivity(activity, new ReferCodeCallback() {
                    @Override
                    public void onReferCode(String referCode) {
                        showSharePopup(activity, referCode, bottomHeight, maskText);
                    }

                    @Override
                    public void onFinish() {
                        activity.dismissProgress();
                    }
                });
            } else {
                showSharePopup(activity, referCode, bottomHeight, maskText);
            }
            // The counter is recorded only for logged-in users, and not when counterId is -1, the
            // value meaning no counter. It is recorded at once, without waiting for a fetch.
            if (counterId != -1) {
                MetricsUtil.recordUniqueCounter(counterId);
            }
        } else {
            // Logged out: the popup opens at once with an empty refer code, and no counter is
            // recorded.
            showSharePopup(activity, "", bottomHeight, maskText);
        }
    }

    /**
     * Links the two fetch helpers to their callers. onReferCode receives the code, or "" on
     * failure or missing data, and onFinish lets the caller hide its progress indicator.
     */
    private interface ReferCodeCallback {
        void onReferCode(String referCode);
        void onFinish();
    }

    /**
     * Package-private entry to the screenshot popup. The context must be an Activity, because
     * showScreenshotPopup casts it.
     */
    static void showSharePopup(Context context, String referCode, int bottomHeight, String maskText) {
        showScreenshotPopup(context, referCode, bottomHeight, maskText);
    }

    private static void fetchReferCodeForActivity(BaseActivity activity, ReferCodeCallback callback) {
        // Runs the request on the IO scheduler, delivers results on the main thread, and ends the
        // subscription when the activity reaches DESTROY.
        ApiClient.getInstance().getApi().fetchReferCode()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<ReferCode>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        callback.onReferCode("");
                    }

                    @Override
                    public void onFinish() {
                        callback.onFinish();
                    }

                    @Override
                    public void onSuccess(HttpResult<ReferCode> result) {
                        ReferCode referCode = result.getData();
                        // A response with no data gives an empty code, the same as a failure.
                        String code = referCode != null ? referCode.getReferralCode() : "";
                        callback.onReferCode(code);
                    }
                });
    }

    /* 仅限BaseActivity使用 */
    public static void shareReferLinkSimple(final BaseActivity activity, final String maskText) {
        // Passes -1, so no counter is recorded, and a bottomHeight of 0, so the screenshot is
        // cropped only by the status and navigation bars.
        shareReferLinkAt(activity, -1, maskText);
    }

    public static void shareReferLinkAt(final BaseActivity activity, int counterId, final String maskText) {
        shareReferLink(activity, counterId, 0, maskText);
    }

    public static void shareReferLinkForFragment(final BaseRefreshFragment fragment, int counterId, int bottomHeight, final String maskText) {
        // Same flow as shareReferLink, for a fragment. requireContext is called again when the
        // fetched code arrives, and it throws if the fragment is no longer attached by then. The
        // fetch itself is bound to the fragment's DESTROY event.
        if (UserSession.hasToken(fragment.requireContext())) {
            final String referCode = UserSession.getReferCode();
            if (StringMaskUtils.isNullOrEmpty(referCode)) {
                fragment.showProgress();
                fetchReferCodeForFragment(fragment, new ReferCodeCallback() {
                    @Override
                    public void onReferCode(String referCode) {
                        showSharePopup(fragment.requireContext(), referCode, bottomHeight, maskText);
                    }

                    @Override
                    public void onFinish() {
                        fragment.dismissProgress();
                    }
                });
            } else {
                showSharePopup(fragment.requireContext(), referCode, bottomHeight, maskText);
            }
            if (counterId != -1) {
                MetricsUtil.recordUniqueCounter(counterId);
            }
        } else {
            showSharePopup(fragment.requireContext(), "", bottomHeight, maskText);
        }
    }

    /* 仅限Fragment使用 */
    public static void shareReferLinkSimpleFragment(final BaseRefreshFragment fragment, int counterId, final String maskText) {
        shareReferLinkForFragment(fragment, counterId, 0, maskText);
    }

    /** A screen's share button: the refer link over a shot of the fragment's screen (counterId is counted). */
    public static void shareSection(final BaseRefreshFragment fragment, int counterId, final String maskText) {
        shareReferLinkSimpleFragment(fragment, counterId, maskText);
    }

    /**
     * Unlike the referral popups, this does not check login. It uses the saved code or fetches
     * one, then opens the profit-and-loss image dialog with that code, which is "" when the fetch
     * fails.
     */
    public static void shareAssetProfitAndLoss(final BaseActivity activity,
                                               final AssetProfitAndLossShareItem shareItem) {
        final String referCode = UserSession.getReferCode();
        if (StringMaskUtils.isNullOrEmpty(referCode)) {
            activity.showProgress();
            fetchReferCodeForActivity(activity, new ReferCodeCallback() {
                @Override
                public void onReferCode(String referCode) {
                    ShareImageDialog.showProfitLoss(activity.getSupportFragmentManager(), referCode, shareItem);
                }

                @Override
                public void onFinish() {
                    activity.dismissProgress();
                }
            });
        } else {
            ShareImageDialog.showProfitLoss(activity.getSupportFragmentManager(), referCode, shareItem);
        }
    }

    /**
     * Mirrors fetchReferCodeForActivity, but is bound to FragmentEvent.DESTROY instead.
     */
    private static void fetchReferCodeForFragment(BaseRefreshFragment fragment, ReferCodeCallback callback) {
        ApiClient.getInstance().getApi().fetchReferCode()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<ReferCode>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        callback.onReferCode("");
                    }

                    @Override
                    public void onFinish() {
                        callback.onFinish();
                    }

                    @Override
                    public void onSuccess(HttpResult<ReferCode> result) {
                        ReferCode referCode = result.getData();
                        String code = referCode != null ? referCode.getReferralCode() : "";
                        callback.onReferCode(code);
                    }
                });
    }

    private static void showScreenshotPopup(Context context, String referCode, int bottomHeight, String mask) {
        // The cast needs an Activity context. The whole window's drawing cache is built here and
        // cropped below.
        View decorView = ((Activity) context).getWindow().getDecorView();
        // 开启DecorView的缓存
        decorView.setDrawingCacheEnabled(true);
        // 获取缓存之后的bitmap
        decorView.buildDrawingCache();

        // The crop starts below the status bar, and its height drops the status bar, the
        // navigation bar and bottomHeight. E.g. a 2400-pixel-high window with an 80-pixel status
        // bar, a 120-pixel navigation bar and a bottomHeight of 0 gives rows 80 through 2279, 2200
        // high. A height of zero or less makes createBitmap throw IllegalArgumentException.
        int statusBarHeight = ImmersionBarKt.getStatusBarHeight(context);
        int navigationBarHeight = ImmersionBarKt.getNavigationBarHeight(context);

        // 创建一个截取了整个界面内容的bitmap
        Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache(), 0, statusBarHeight,
                decorView.getWidth(), decorView.getHeight() - statusBarHeight - navigationBarHeight - bottomHeight);
        if (null == bitmap) {
            return;
        }

        // 清除缓存，防止再次进入保存到以前的截图
        decorView.destroyDrawingCache();

        // The popup shows the cropped shot together with the refer code and mask text, and is
        // anchored to the window's decor view.
        ScreenShotSharePopupWindow popupWindow = new ScreenShotSharePopupWindow(context);
        popupWindow.showShareImage(bitmap);
        popupWindow.showReferral(referCode, mask);
        popupWindow.setMaskColor(context.getResources().getColor(R.color.color_mask));
        popupWindow.showAsDropDown(decorView);
    }

    /**
     * Shows progress and requests the share image info (argument 2), bound to the activity's
     * lifetime. On success it opens the image dialog with the images for the current language,
     * plus the given url and channel. A failure shows the error message as a toast, and onFinish
     * hides the progress.
     */
    public static void shareReferImage(BaseActivity activity, String url, String channel) {
        activity.showProgress();
        HttpRequestUtils.subscribeUntilDestroy(activity,
                HttpRequestUtils.getApiService().fetchReferShareImageInfo(2),
                new CommonObserver<HttpResult<ReferShareImageInfo>>() {
                    @Override
                    public void onSuccess(HttpResult<ReferShareImageInfo> result) {
                        // The chosen list is cast to ArrayList, so the parsed lists must be
                        // ArrayList instances or null; anything else throws ClassCastException.
                        List<String> imagesUrl = pickLocalizedImages(result.getData());
                        ShareImageDialog.show(activity.getSupportFragmentManager(), url,
                                (ArrayList<String>) imagesUrl, channel);
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        activity.dismissProgress();
                    }

                    /**
                     * 按当前语言选择分享图片，没有对应语言的图片时使用英文
                     */
                    private List<String> pickLocalizedImages(ReferShareImageInfo info) {
                        // Null data passes a null list on to the dialog.
                        if (info == null) {
                            return null;
                        }
                        // Languages are tested in this fixed order. The first one that is current
                        // and has a non-null list wins, and a current language whose list is null
                        // falls through to the English list at the end.
                        if (LanguageUtils.isSimplifiedChinese() && info.getZh_Hans_CN() != null) {
                            return info.getZh_Hans_CN();
                        }
                        if (LanguageUtils.isTraditionalChinese() && info.getZh_Hant_HK() != null) {
                            return info.getZh_Hant_HK();
                        }
                        if (LanguageUtils.isEnglish() && info.getEn_US() != null) {
                            return info.getEn_US();
                        }
                        if (LanguageUtils.isRussian() && info.getRu_KZ() != null) {
                            return info.getRu_KZ();
                        }
                        if (LanguageUtils.isSpanish() && info.getEs_ES() != null) {
                            return info.getEs_ES();
                        }
                        if (LanguageUtils.isKorean() && info.getKo_KP() != null) {
                            return info.getKo_KP();
                        }
                        if (LanguageUtils.isJapanese() && info.getJa_JP() != null) {
                            return info.getJa_JP();
                        }
                        if (LanguageUtils.isPersian() && info.getFa_IR() != null) {
                            return info.getFa_IR();
                        }
                        if (LanguageUtils.isArabic() && info.getAr_AE() != null) {
                            return info.getAr_AE();
                        }
                        if (LanguageUtils.isFrench() && info.getFr_FR() != null) {
                            return info.getFr_FR();
                        }
                        if (LanguageUtils.isPortuguese() && info.getPt_PT() != null) {
                            return info.getPt_PT();
                        }
                        if (LanguageUtils.isGerman() && info.getDe_DE() != null) {
                            return info.getDe_DE();
                        }
                        if (LanguageUtils.isVietnamese() && info.getVi_VN() != null) {
                            return info.getVi_VN();
                        }
                        if (LanguageUtils.isTurkish() && info.getTr_TR() != null) {
                            return info.getTr_TR();
                        }
                        if (LanguageUtils.isIndonesian() && info.getIn_ID() != null) {
                            return info.getIn_ID();
                        }
                        if (LanguageUtils.isThai() && info.getTh_TH() != null) {
                            return info.getTh_TH();
                        }
                        if (LanguageUtils.isPolish() && info.getPl_PL() != null) {
                            return info.getPl_PL();
                        }
                        if (LanguageUtils.isItalian() && info.getIt_IT() != null) {
                            return info.getIt_IT();
                        }

                        // The English fallback may itself be null, and then null is returned.
                        return info.getEn_US();
                    }
                });
    }
}
