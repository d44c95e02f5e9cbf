/*
 * Chooses which server-configured popup messages to show on a page, then shows them, tracking per
 * user which popups have already appeared. Popup configs, the list of once-only records and the
 * map of per-day records are each loaded lazily from store entries whose keys end in the current
 * user id, then cached in static fields. showMatchingPopup filters configs by frequency records,
 * time window and trigger page. It then either shows the first corner message on the activity or
 * hands all matches to the dialog. clearCache drops all three caches and asks the syncer to fetch
 * configs again.
 */
package com.quarenia.trade.utils;

import android.content.Context;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.datamanager.RemoteDataSyncer;
import com.quarenia.trade.model.common.PopupWindowMessageBean;
import com.quarenia.trade.widget.dialog.PopupWindowMessageDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PopupWindowMessageManager {

    /**
     * Cached configs; the cache is not keyed by user, so it keeps the earlier user's data until
     * clearCache or savePopupMessages replaces it.
     */
    private static List<PopupWindowMessageBean> popupMessages;
    /**
     * Ids of popups already shown under the "once" frequency, parsed from JSON as a raw ArrayList.
     */
    public static ArrayList<String> onceRecords;
    /**
     * Maps a popup id to the yyyy-MM-dd date strings on which it was shown.
     */
    public static HashMap<String, List<String>> dailyRecords;

    public static List<PopupWindowMessageBean> getPopupMessages() {
        if (popupMessages != null) {
            return popupMessages;
        }
        String json = KvStore.getString2("popup_window_message_config_v2"
                + UserSession.getUserId(), "[]");
        Gson gson = new Gson();
        Type type = new TypeToken<List<PopupWindowMessageBean>>() {}.getType();
        popupMessages = gson.fromJson(json, type);
        return popupMessages;
    }

    /**
     * @return 该弹框id当天是否弹窗过
     */
    public static boolean hasShownToday(String id, long time) {
        // Loads the map on first use, using "{}" when nothing is stored. The millisecond time is
        // divided by 1000 before formatting. The result is compared with strings that
        // recordDailyShown wrote using the same pattern, so only an entry for that same date
        // counts.
        if (dailyRecords == null) {
            String json = KvStore.getString2("popup_window_message_daily_record"
                    + UserSession.getUserId(), "{}");
            Gson gson = new Gson();
            dailyRecords = gson.fromJson(json, HashMap.class);
        }
        List<String> recordDays = dailyRecords.get(id);
        if (recordDays == null || recordDays.isEmpty()) {
            return false;
        }
        String today = TimeUtils.formatGmtTime(time / 1000, "yyyy-MM-dd");
        for (int i = 0; i < recordDays.size(); ++i) {
            if (recordDays.get(i).equals(today)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the list on first use; an id counts as shown if it appears at least once.
     */
    public static boolean hasShownOnce(String id) {
        if (onceRecords == null) {
            String json = KvStore.getString2("popup_window_message_once_record"
                    + UserSession.getUserId(), "[]");
            Gson gson = new Gson();
            onceRecords = gson.fromJson(json, ArrayList.class);
        }
        if (onceRecords == null || onceRecords.isEmpty()) {
            return false;
        }
        return onceRecords.contains(id);
    }

    private static void runCallback(Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Appends the date without checking for duplicates, so two calls on one day store the same
     * string twice; hasShownToday needs only one match. The whole map is rewritten to the store on
     * each call.
     */
    public static void recordDailyShown(String id, long timeUTCZero) {
        if (dailyRecords == null) {
            String json = KvStore.getString2("popup_window_message_daily_record"
                    + UserSession.getUserId(), "{}");
            Gson gson = new Gson();
            dailyRecords = gson.fromJson(json, HashMap.class);
        }
        List<String> recordDays = dailyRecords.get(id);
        if (recordDays == null) {
            recordDays = new ArrayList<>();
        }
        recordDays.add(TimeUtils.formatGmtTime(timeUTCZero / 1000, "yyyy-MM-dd"));
        dailyRecords.put(id, recordDays);
        KvStore.putString2(
                "popup_window_message_daily_record" + UserSession.getUserId(),
                new Gson().toJson(dailyRecords));
    }

    /**
     * Appends and saves unconditionally; repeated ids do no harm, because hasShownOnce only tests
     * membership.
     */
    public static void recordOnceShown(String id) {
        if (onceRecords == null) {
            String json = KvStore.getString2("popup_window_message_once_record"
                    + UserSession.getUserId(), "[]");
            Gson gson = new Gson();
            onceRecords = gson.fromJson(json, ArrayList.class);
        }
        onceRecords.add(id);
        KvStore.putString2(
                "popup_window_message_once_record" + UserSession.getUserId(),
                new Gson().toJson(onceRecords));
    }

    public static void savePopupMessages(List<PopupWindowMessageBean> popupMessages) {
        PopupWindowMessageManager.popupMessages = popupMessages;
        Gson gson = new Gson();
        KvStore.putString2("popup_window_message_config_v2"
                + UserSession.getUserId(), gson.toJson(popupMessages));
    }

    /**
     * This method and showWithCallback pass empty asset and market params. Only triggers with no
     * param type, or with a null or empty param list, can then match.
     */
    public static void show(Context context, String page) {
        showMatchingPopup(context, page, "", "", null);
    }

    public static void showWithCallback(Context context, String page, Runnable callback) {
        showMatchingPopup(context, page, "", "", callback);
    }

    public static void showWithParams(Context context, String page, String assetParam0, String marketParam) {
        showMatchingPopup(context, page, assetParam0, marketParam, null);
    }

    public static void showMatchingPopup(Context context, String page, String assetParam0, String marketParam,
                                         Runnable callback) {
        // Called for its side effect of filling the static cache that is read next.
        getPopupMessages();
        if (popupMessages == null || popupMessages.isEmpty()) {
            runCallback(callback);
            return;
        }

        List<PopupWindowMessageBean> matchingPopups = new ArrayList<>();
        // 筛选满足条件的弹框配置（页面、资产、市场）
        for (int i = 0; i < popupMessages.size(); ++i) {
            PopupWindowMessageBean popupMessage = popupMessages.get(i);
            // 已弹过一次，跳过
            if ("once".equalsIgnoreCase(popupMessage.getFrequency()) && hasShownOnce(popupMessage.getId())) {
                continue;
            }
            // 当天已弹，跳过
            if ("every_day".equalsIgnoreCase(popupMessage.getFrequency())
                    && hasShownToday(popupMessage.getId(), System.currentTimeMillis())) {
                continue;
            }
            // 未进入弹框的有效期或已超过弹框的过期时间，跳过
            long currentTime = TimeUtils.getServerTimeSeconds();
            if (currentTime < popupMessage.getStartedAt() || currentTime > popupMessage.getEndedAt()) {
                continue;
            }
            List<PopupWindowMessageBean.TriggerPagesBean> triggerPages = popupMessage.getTriggerPages();
            if (triggerPages == null) {
                continue;
            }
            for (PopupWindowMessageBean.TriggerPagesBean triggerPage : triggerPages) {
                // A trigger entry applies when its page equals the given page or is "ALL". The
                // first applying entry that also accepts the params adds the popup and breaks, so
                // each popup is added at most once.
                if (!(page.equals(triggerPage.getTriggerPage()) || "ALL".equals(triggerPage.getTriggerPage()))) {
                    continue;
                }
                String paramType = triggerPage.getParamType();
                // With no param type, the page match alone is enough.
                if (StringMaskUtils.isNullOrEmpty(paramType)) {
                    matchingPopups.add(popupMessage);
                    break;
                }

                // ASSET triggers match when their param list is null or empty, or when it contains
                // a non-empty assetParam0. Example: params [A, B] match asset B but not asset "".
                // MARKET works the same way with marketParam, and any other param type never
                // matches.
                if ("ASSET".equals(paramType)) {
                    List<String> params = triggerPage.getTriggerPageParams();
                    if (params == null || params.isEmpty()
                            || (!StringMaskUtils.isNullOrEmpty(assetParam0) && params.contains(assetParam0))) {
                        matchingPopups.add(popupMessage);
                        break;
                    }
                } else if ("MARKET".equals(paramType)) {
                    List<String> params = triggerPage.getTriggerPageParams();
                    if (params == null || params.isEmpty()
                            || (!StringMaskUtils.isNullOrEmpty(marketParam) && params.contains(marketParam))) {
                        matchingPopups.add(popupMessage);
                        break;
                    }
                }
            }
        }

        // Picks the first CORNER popup in config order.
        PopupWindowMessageBean popupWindowMessageBean = null;
        for (int i = 0; i < matchingPopups.size(); ++i) {
            PopupWindowMessageBean popupMessage = matchingPopups.get(i);
            if ("CORNER".equals(popupMessage.getPopPosition())) {
                // 只处理第一个右下角角标弹框
                popupWindowMessageBean = popupMessage;
                break;
            }
        }

        // 未找到任何有效弹框配置，执行回调
        if (matchingPopups.isEmpty()) {
            runCallback(callback);
            return;
        }
        // 如果需要展示角标弹窗则只展示角标并进行回调
        if (popupWindowMessageBean == null) {
            // 弹出弹框
            PopupWindowMessageDialog.showPopups(context, matchingPopups, callback);
        } else {
            ((BaseActivity) context).showTopMessage(popupWindowMessageBean);
            // The callback runs as soon as showTopMessage returns.
            runCallback(callback);
        }
    }

    /**
     * Drops all three caches so the next read reloads from the store under the current user id,
     * then starts a remote sync of popup configs.
     */
    public static void clearCache() {
        popupMessages = null;
        onceRecords = null;
        dailyRecords = null;
        RemoteDataSyncer.syncPopupWindowMessages();
    }
}
