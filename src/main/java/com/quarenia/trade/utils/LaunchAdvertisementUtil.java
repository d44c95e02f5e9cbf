/*
 * Keeps one launch advertisement in the key-value store, preloads its image through Glide, and
 * decides at launch whether the ad may be shown. getLaunchAdvertisement returns the stored ad only
 * after the guide page has been shown, once the image preload has finished, and when the ad's ONCE
 * or EVERY_DAY frequency allows. It records nothing itself, so callers must call recordOnceShow or
 * recordDailyShow after showing the ad. Show records are kept per user id as JSON and cached in
 * static fields on first read. saveLaunchAdvertisement replaces the stored ad and starts the
 * preload, whose success callback sets the finish flag through markImgLocalSaveFinished.
 */
package com.quarenia.trade.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarenia.trade.model.common.LaunchAdvertisement;
import com.quarenia.trade.modules.GlideWith;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LaunchAdvertisementUtil {

    private static final String TAG = "LaunchAdvertisementUtil";

    /**
     * Cached ad; null means not yet read or nothing stored, and every reader reloads it from the
     * store while it is null.
     */
    public static LaunchAdvertisement localLaunchAdvertisement;
    /**
     * Ids of ONCE ads already shown; loaded on first use under the user id current at that moment
     * and reused afterwards.
     */
    public static ArrayList<String> onceRecordIds;
    /**
     * Maps each ad id to the GMT days, as yyyy-MM-dd, on which it was shown; cached like
     * onceRecordIds.
     */
    public static HashMap<String, List<String>> dailyRecords;

    public static void clearLocalLaunchAdvertisement() {
        localLaunchAdvertisement = null;
        // Clears both the cache and the stored value, so the next read finds no ad.
        KvStore.putString2("local_launch_advertisement", null);
    }

    public static LaunchAdvertisement getLaunchAdvertisement() {
        if (localLaunchAdvertisement == null) {
            String launchAdvertisement = KvStore.getString2("local_launch_advertisement", "");
            Type launchAdvertisementType = new TypeToken<LaunchAdvertisement>() {}.getType();
            // Gson returns null for an empty string, so with nothing stored the cache stays null
            // and this block runs again on the next call.
            localLaunchAdvertisement = new Gson().fromJson(launchAdvertisement, launchAdvertisementType);
            Logger.logDebug(TAG, "local launch advertisement = " + localLaunchAdvertisement);
        }

        if (localLaunchAdvertisement == null) {
            return null;
        }

        // No ad is returned until the guide page flag has been set.
        if (!KvStore.getBoolean2("guide_page_showed", false)) { //无引导页
            return null;
        }

        // An ad is held back until its image preload completes, so a failed download keeps it
        // hidden.
        if (StringMaskUtils.isNullOrEmpty(localLaunchAdvertisement.getImgSrc()) || !localLaunchAdvertisement.isImgLocalSaveFinish()) {
            return null;
        }

        String id = localLaunchAdvertisement.getId();
        String frequency = localLaunchAdvertisement.getFrequency();
        // Frequency is matched ignoring case; any value other than ONCE or EVERY_DAY lets the ad
        // show on every launch.
        if ("ONCE".equalsIgnoreCase(frequency) && isShownOnce(id)) {
            return null;
        }
        if ("EVERY_DAY".equalsIgnoreCase(frequency) && isShownToday(id, System.currentTimeMillis())) {
            return null;
        }

        return localLaunchAdvertisement;
    }

    public static boolean isShownToday(String adId, long currentMillis) {
        if (dailyRecords == null) {
            String launchAdvertisementDailyRecord =
                    KvStore.getString2("launch_advertisement_daily_record" + UserSession.getUserId(), "{}");
            // Gson fills a raw HashMap; the JSON arrays of day strings stored by recordDailyShow
            // come back as lists of strings.
            dailyRecords = new Gson().fromJson(launchAdvertisementDailyRecord, HashMap.class);
        }
        List<String> adRecords = dailyRecords.get(adId);
        if (adRecords == null || adRecords.isEmpty()) {
            return false;
        }
        for (int i = 0; i < adRecords.size(); i++) {
            // Today's day string is built in GMT from the millisecond time, so "today" changes at
            // midnight GMT, not at local midnight.
            if (adRecords.get(i).equals(TimeUtils.formatGmtTime(currentMillis / 1000, "yyyy-MM-dd"))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isShownOnce(String adId) {
        if (onceRecordIds == null) {
            String launchAdvertisementOnceRecord =
                    KvStore.getString2("launch_advertisement_once_record" + UserSession.getUserId(), "[]");
            onceRecordIds = new Gson().fromJson(launchAdvertisementOnceRecord, ArrayList.class);
        }

        if (onceRecordIds == null || onceRecordIds.isEmpty()) {
            return false;
        }

        return onceRecordIds.contains(adId);
    }

    public static void recordDailyShow(String adId, long currentMillis) {
        if (dailyRecords == null) {
            String launchAdvertisementDailyRecord =
                    KvStore.getString2("launch_advertisement_daily_record" + UserSession.getUserId(), "{}");
            dailyRecords = new Gson().fromJson(launchAdvertisementDailyRecord, HashMap.class);
        }
        List<String> adRecords = dailyRecords.get(adId);
        // The first show of this ad starts a new list.
        if (adRecords == null) {
            adRecords = new ArrayList<>();
        }
        String dailyCheckId = TimeUtils.formatGmtTime(currentMillis / 1000, "yyyy-MM-dd");
        // A day is appended on every call, even if it is already present; isShownToday needs only
        // one match.
        adRecords.add(dailyCheckId);
        dailyRecords.put(adId, adRecords);
        // The whole map is rewritten under the per-user key.
        KvStore.putString2("launch_advertisement_daily_record" + UserSession.getUserId(),
                new Gson().toJson(dailyRecords));
    }

    public static void recordOnceShow(String adId) {
        if (onceRecordIds == null) {
            String launchAdvertisementOnceRecord =
                    KvStore.getString2("launch_advertisement_once_record" + UserSession.getUserId(), "[]");
            onceRecordIds = new Gson().fromJson(launchAdvertisementOnceRecord, ArrayList.class);
        }

        // The id is appended without a duplicate check and persisted at once.
        onceRecordIds.add(adId);
        KvStore.putString2("launch_advertisement_once_record" + UserSession.getUserId(),
                new Gson().toJson(onceRecordIds));
    }

    public static void saveLaunchAdvertisement(LaunchAdvertisement launchAdvertisement) {
        if (localLaunchAdvertisement == null) {
            String launchAdvertisementLocal = KvStore.getString2("local_launch_advertisement", "");
            Type launchAdvertisementType = new TypeToken<LaunchAdvertisement>() {}.getType();
            localLaunchAdvertisement = new Gson().fromJson(launchAdvertisementLocal, launchAdvertisementType);
        }

        // Invalid incoming data removes the stored ad instead of keeping the old one.
        if (StringMaskUtils.isNullOrEmpty(launchAdvertisement.getId())
                || StringMaskUtils.isNullOrEmpty(launchAdvertisement.getImgSrc())) {
            Logger.logError(TAG, "error launchAdvertisement data, return!");
            clearLocalLaunchAdvertisement();
            return;
        }

        // For the same id and image, the stored copy with its finish flag is kept and the incoming
        // object discarded; the image is requested again only if it is unfinished.
        if (localLaunchAdvertisement != null && launchAdvertisement.getId().equals(localLaunchAdvertisement.getId())
                && launchAdvertisement.getImgSrc().equals(localLaunchAdvertisement.getImgSrc())) {
            if (!localLaunchAdvertisement.isImgLocalSaveFinish()) { //本地图片没保存完成
                Logger.logDebug(TAG, "local save unfinished, save to local!");
                saveImgToLocal(localLaunchAdvertisement.getImgSrc());
            }
            Logger.logDebug(TAG, "same launchAdvertisement, return!");
            return;
        }

        // The new ad replaces the cache before the preload starts, so the URL check in the
        // callback matches this ad.
        localLaunchAdvertisement = launchAdvertisement;
        saveImgToLocal(localLaunchAdvertisement.getImgSrc());
        // The ad is stored with its incoming finish flag; markImgLocalSaveFinished sets the flag
        // later, when the image is ready.
        KvStore.putString2("local_launch_advertisement", new Gson().toJson(localLaunchAdvertisement));
    }

    public static void markImgLocalSaveFinished(String imgUrl) {
        if (localLaunchAdvertisement == null) {
            String advertisementData = KvStore.getString2("local_launch_advertisement", "");
            Type type = new TypeToken<LaunchAdvertisement>() {}.getType();
            localLaunchAdvertisement = new Gson().fromJson(advertisementData, type);
        }
        if (localLaunchAdvertisement == null) {
            return;
        }
        // A callback for an image that no longer belongs to the stored ad is ignored.
        if (imgUrl.equals(localLaunchAdvertisement.getImgSrc())) {
            localLaunchAdvertisement.setImgLocalSaveFinish(true);
            KvStore.putString2("local_launch_advertisement", new Gson().toJson(localLaunchAdvertisement));
        }
    }

    private static void saveImgToLocal(String imgUrl) {
        Logger.logDebug(TAG, "saveImgToLocal, url = " + imgUrl);
        // The preload only fills Glide's cache and displays nothing; returning true from both
        // callbacks tells Glide the listener handled the result, so the target is not notified.
        GlideWith.with(AppContext.getContext()).load(imgUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target,
                            boolean isFirstResource) {
                        // On failure the flag stays false, and the next saveLaunchAdvertisement
                        // call with the same ad retries the preload.
                        Logger.logError(TAG, "onLoadFailed");
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                            @NonNull DataSource dataSource, boolean isFirstResource) {
                        Logger.logDebug(TAG, "onResourceReady");
                        markImgLocalSaveFinished(imgUrl);
                        return true;
                    }
                })
                .preload();
    }

}
