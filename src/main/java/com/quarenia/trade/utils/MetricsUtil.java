/*
 * Buffers two kinds of analytics records, counter items and status items, in static lists mirrored
 * to KvStore as JSON, and signs report bodies. The static block reloads both stored lists when the
 * class initializes. Every record call builds an item, appends it under the lock for its kind and
 * rewrites the whole stored list. Reporting is a handoff: getPendingMetrics copies stored records
 * into the pending list. flushPendingMetrics then removes those records from storage, while
 * clearPendingMetrics drops the pending copy and keeps the records stored. Status records use the
 * parallel methods under a separate lock, so neither kind waits on the other.
 */
package com.quarenia.trade.utils;

import android.content.Context;

import com.quarenia.trade.model.account.UserProfile;
import com.quarenia.trade.model.metrics.MetricsItem;
import com.quarenia.trade.model.metrics.MetricsReportBody;
import com.quarenia.trade.model.metrics.StatusMetricsItem;
import com.quarenia.trade.model.metrics.StatusMetricsReportBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MetricsUtil {

    /**
     * Appended to the body digest in both signature methods; DeviceUtils.DEBUG picks which of the
     * two constants is used.
     */
    public static final String signKey = DeviceUtils.DEBUG ? "YOUR_DEBUG_METRICS_SIGN_KEY" : "YOUR_METRICS_SIGN_KEY";
    /**
     * Held around every change to metricsRecords, pendingMetrics and their stored copy in the
     * methods below; statusLock plays the same role for the status lists.
     */
    private static final Object metricsLock = new Object();
    private static final Object statusLock = new Object();

    public static List<MetricsItem> metricsRecords = new ArrayList<>();
    public static List<MetricsItem> pendingMetrics = new ArrayList<>();
    public static List<StatusMetricsItem> statusMetricsRecords = new ArrayList<>();
    public static List<StatusMetricsItem> pendingStatusMetrics = new ArrayList<>();
    public static boolean metricsLoaded = false;
    public static boolean statusMetricsLoaded = false;

    static {
        // Runs once at class initialization, before any method here. The "[]" default parses to an
        // empty list when nothing is stored. Inserting at index 0 into the still-empty list keeps
        // the stored order.
        String recordListStr = KvStore.getString2("metrics_record_list", "[]");
        Type type = new TypeToken<List<MetricsItem>>() {
        }.getType();
        List<MetricsItem> recordList = new Gson().fromJson(recordListStr, type);
        metricsRecords.addAll(0, recordList);

        // Same load for status records, under their own key.
        String recordListStringS = KvStore.getString2("status_metrics_record_list", "[]");
        Type typeS = new TypeToken<List<StatusMetricsItem>>() {
        }.getType();
        List<StatusMetricsItem> statusRecordsList = new Gson().fromJson(recordListStringS, typeS);
        statusMetricsRecords.addAll(0, statusRecordsList);
    }

    /** One status record, stored like addStatusMetrics stores a list. */
    public static void addCustomStatusMetricsItem(StatusMetricsItem item) {
        List<StatusMetricsItem> items = new ArrayList<>();
        items.add(item);
        addStatusMetrics(items);
    }

    public static void addStatusMetrics(List<StatusMetricsItem> items) {
        synchronized (statusLock) {
            // The whole list is serialized again on each add, so each write costs time in
            // proportion to the records buffered. Writing inside the lock keeps the stored text in
            // step with memory.
            statusMetricsRecords.addAll(items);
            KvStore.putString2("status_metrics_record_list", new Gson().toJson(statusMetricsRecords));
        }
    }

    public static String buildMetricsSignature(MetricsReportBody body) {
        // The body becomes Gson JSON, then UTF-8 bytes, then Base64 text. signKey is appended,
        // HashUtils.sha256 hashes that text, and the hash is Base64-encoded. Any change in Gson's
        // output for the body, such as a renamed field, changes the signature.
        String digest = HashUtils.toBase64(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        String tmp = digest + signKey;
        byte[] rawDigest = HashUtils.sha256(tmp);
        String pSignature = HashUtils.toBase64(rawDigest);
        return pSignature;
    }

    public static String buildStatusMetricsSignature(StatusMetricsReportBody body) {
        // Same steps as buildMetricsSignature for a status body, with the same key.
        String digestS = HashUtils.toBase64(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        String tmpS = digestS + signKey;
        byte[] rawDigestS = HashUtils.sha256(tmpS);
        String sSignature = HashUtils.toBase64(rawDigestS);
        return sSignature;
    }

    public static void clearAllMetrics() {
        // The two locks are taken one after the other, never together. Live, pending and stored
        // copies of both kinds are all dropped.
        synchronized (statusLock) {
            statusMetricsRecords.clear();
            pendingStatusMetrics.clear();
            KvStore.remove2("status_metrics_record_list");
        }
        synchronized (metricsLock) {
            metricsRecords.clear();
            pendingMetrics.clear();
            KvStore.remove2("metrics_record_list");
        }
    }

    public static void clearPendingMetrics() {
        synchronized (metricsLock) {
            // Only the pending copy goes. The records stay in metricsRecords and storage, so the
            // next getPendingMetrics hands them out again.
            pendingMetrics.clear();
        }
    }

    public static void clearPendingStatusMetrics() {
        synchronized (statusLock) {
            pendingStatusMetrics.clear();
        }
    }

    public static void flushPendingMetrics() {
        synchronized (metricsLock) {
            // List.removeAll drops each stored record that equals any pending one by
            // MetricsItem.equals. Records added after getPendingMetrics stay and are saved.
            metricsRecords.removeAll(pendingMetrics);
            pendingMetrics.clear();
            KvStore.putString2("metrics_record_list", new Gson().toJson(metricsRecords));
        }
    }

    public static void flushPendingStatusMetrics() {
        synchronized (statusLock) {
            // Status counterpart: whatever remains after removing the pending records is written
            // back.
            statusMetricsRecords.removeAll(pendingStatusMetrics);
            pendingStatusMetrics.clear();
            KvStore.putString2("status_metrics_record_list", new Gson().toJson(statusMetricsRecords));
        }
    }

    private static String getStatusInitKey() {
        // The key carries the user id, so each user gets one snapshot. Nothing in this class
        // clears the flag, not even clearAllMetrics.
        return "status_metrics_initialization_finish_3310_" + UserSession.getUserId();
    }

    public static int getLocaleId() {
        String localeKey = LanguageUtils.getLocaleKey();
        // Each listed locale key gets its own id. Any other key takes the default 7 even though
        // default is written first, because Java tries every case label before falling to default.
        switch (localeKey) {
            default:
                return 7;
            case "zh_Hans_CN":
                return 8;
            case "zh_Hant_HK":
                return 9;
            case "ja_JP":
                return 10;
            case "ru_KZ":
                return 11;
            case "ko_KP":
                return 12;
            case "id_ID":
                return 13;
            case "es_ES":
                return 14;
            case "fa_IR":
                return 15;
            case "tr_TR":
                return 16;
            case "vi_VN":
                return 17;
            case "ar_AE":
                return 18;
            case "fr_FR":
                return 19;
            case "pt_PT":
                return 20;
            case "de_DE":
                return 21;
            case "th_TH":
                return 22;
            case "it_IT":
                return 23;
            case "pl_PL":
                return 24;
        }
    }

    public static List<MetricsItem> getPendingMetrics() {
        synchronized (metricsLock) {
            // Appends every stored record to pending and returns the pending list itself, not a
            // copy, so later flush or clear calls change what the caller holds.
            if (!metricsRecords.isEmpty()) {
                pendingMetrics.addAll(metricsRecords);
            }
            return pendingMetrics;
        }
    }

    public static List<StatusMetricsItem> getPendingStatusMetrics() {
        synchronized (statusLock) {
            // Same handoff for status records.
            if (!statusMetricsRecords.isEmpty()) {
                pendingStatusMetrics.addAll(statusMetricsRecords);
            }
            return pendingStatusMetrics;
        }
    }

    public static void recordUserPreferenceMetrics(UserProfile newProfile) {
        // Skipped while the per-user flag is stored as true, so the snapshot is taken at most once
        // per user.
        if (KvStore.getBoolean2(getStatusInitKey(), false)) {
            return;
        }
        UserProfile.PreferencesBean preferences = newProfile.getPreferences();
        List<StatusMetricsItem> statusMetricsItems = new ArrayList<>();
        // Each item pairs an id with a boolean. The pattern and fingerprint states are each
        // recorded twice: under 189 and 407, and under 190 and 410.
        statusMetricsItems.add(new StatusMetricsItem(189, GesturePasswordHelper.INSTANCE.hasStoredPattern()));
        statusMetricsItems.add(new StatusMetricsItem(190, FingerprintHelper.INSTANCE.isFingerprintEnabled()));
        statusMetricsItems.add(new StatusMetricsItem(191, preferences.isDepositWithdrawalNotice()));
        statusMetricsItems.add(new StatusMetricsItem(192, preferences.isFavoriteAssetNotice()));
        statusMetricsItems.add(new StatusMetricsItem(193, preferences.isHoldingAssetNotice()));
        statusMetricsItems.add(new StatusMetricsItem(194, preferences.isSpotLimitOrderNotice()));
        statusMetricsItems.add(new StatusMetricsItem(195, preferences.isSpotStopOrderNotice()));
        statusMetricsItems.add(new StatusMetricsItem(196, preferences.isPerpetualLimitOrderNotice()));
        statusMetricsItems.add(new StatusMetricsItem(197, preferences.isPerpetualStopOrderNotice()));
        statusMetricsItems.add(new StatusMetricsItem(198, preferences.isPerpetualProfitLossNotice()));
        statusMetricsItems.add(new StatusMetricsItem(199, preferences.isAllowsAnnouncementApp()));
        statusMetricsItems.add(new StatusMetricsItem(200, preferences.isAllowsActivityApp()));
        statusMetricsItems.add(new StatusMetricsItem(201, preferences.isAllowsBlogApp()));
        // The K-line order display value is recorded as true only when it equals 1.
        statusMetricsItems.add(new StatusMetricsItem(243, KLineDataUtil.getKLineSetting().getOrderDisplay() == 1));
        statusMetricsItems.add(new StatusMetricsItem(407, GesturePasswordHelper.INSTANCE.hasStoredPattern()));
        statusMetricsItems.add(new StatusMetricsItem(410, FingerprintHelper.INSTANCE.isFingerprintEnabled()));
        // All sixteen items go in one addStatusMetrics call, so storage is rewritten once.
        addStatusMetrics(statusMetricsItems);
        // The flag is set only after the items are stored. If anything above throws, the flag
        // stays false and the next call tries again.
        KvStore.putBoolean2(getStatusInitKey(), true);
    }

    public static void recordCounter(int id) {
        Logger.logDebug("MetricsUtil", "recordCounter id=" + id);
        // The chain runs from recordCounter(id) to recordCounterWithCount(id, 1), then to
        // recordLabeledCounter(id, 1, 4).
        recordCounterWithCount(id, 1);
    }

    public static void recordCounterWithCount(int id, int y) {
        recordLabeledCounter(id, y, 4);
    }

    public static void recordLabeledCounter(int id, int y, int labelId) {
        // The item carries id, label and counter value but no unique list.
        MetricsItem metricsItem = new MetricsItem.Builder().setId(id).setLabel(labelId).setCounter(y).build();
        addMetricsItem(metricsItem);
    }

    public static void recordUniqueCounter(int id) {
        Logger.logDebug("MetricsUtil", "recordCounterDeduplication id=" + id);
        // Uses label 4, the same label recordCounter uses.
        recordUniqueUserCounter(id, 4);
    }

    public static void recordUniqueUserCounter(int id, int labelId) {
        // In place of a count, the item holds a one-element list with the current user id.
        MetricsItem metricsItem = new MetricsItem.Builder().setId(id).setLabel(labelId).setUniqueCounterList(Collections.singletonList(UserSession.getUserId())).build();
        addMetricsItem(metricsItem);
    }

    public static void recordUniqueDeviceCounter(int id, int labelId, Context context) {
        // Same as recordUniqueUserCounter, but the list holds the device id from DeviceUtils.
        String deviceId = DeviceUtils.getDeviceId(context);
        MetricsItem metricsItem = new MetricsItem.Builder().setId(id).setLabel(labelId).setUniqueCounterList(Collections.singletonList(deviceId)).build();
        addMetricsItem(metricsItem);
    }

    public static void recordUniqueDeviceCounterDeduplicated(int id, Context context) {
        Logger.logDebug("MetricsUtil", "recordCounterDeduplicationByDevice id=" + id);
        recordUniqueDeviceCounter(id, 4, context);
    }


    public static void recordCounterByLabel(int id, int labelId) {
        // The count is fixed at 1; only the label varies.
        recordLabeledCounter(id, 1, labelId);
    }

    private static void addMetricsItem(MetricsItem metricsItem) {
        synchronized (metricsLock) {
            // Every counter path ends here, so each record is stored as soon as it is made.
            metricsRecords.add(metricsItem);
            KvStore.putString2("metrics_record_list", new Gson().toJson(metricsRecords));
        }
    }

    public static void addStatusMetricsItem(StatusMetricsItem item) {
        synchronized (statusLock) {
            // Same effect as addCustomStatusMetricsItem, without building a one-item list.
            statusMetricsRecords.add(item);
            KvStore.putString2("status_metrics_record_list", new Gson().toJson(statusMetricsRecords));
        }
    }

    // The names the screens call: the first of each pair of ids is a plain counter, the second a
    // per-user unique counter.

    public static void trackClick(int id) {
        // The seven methods from trackClick through trackPage each only call recordCounter, so
        // they all store a count of 1 with label 4.
        recordCounter(id);
    }

    public static void trackEvent(int id) {
        recordCounter(id);
    }

    public static void reportClick(int id) {
        recordCounter(id);
    }

    public static void logClick(int id) {
        recordCounter(id);
    }

    public static void logEvent(int id) {
        recordCounter(id);
    }

    public static void report(int id) {
        recordCounter(id);
    }

    public static void trackPage(int id) {
        recordCounter(id);
    }

    public static void trackPageView(int id) {
        // The eight methods from trackPageView through trackServerEvent each only call
        // recordUniqueCounter, which ties the record to the current user id.
        recordUniqueCounter(id);
    }

    public static void trackResult(int id) {
        recordUniqueCounter(id);
    }

    public static void reportShow(int id) {
        recordUniqueCounter(id);
    }

    public static void logExposure(int id) {
        recordUniqueCounter(id);
    }

    public static void reportOnce(int id) {
        recordUniqueCounter(id);
    }

    public static void reportEvent(int id) {
        recordUniqueCounter(id);
    }

    public static void logAnalyticsEvent(int id) {
        recordUniqueCounter(id);
    }

    public static void trackServerEvent(int id) {
        recordUniqueCounter(id);
    }
}
