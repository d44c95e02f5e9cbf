/*
 * Static helpers for device and app state: network checks, version comparison, click throttling,
 * store and settings intents, and a persistent device ID. getDeviceId builds the ID once by
 * hashing the Android ID or a random UUID. It adds a two-byte checksum through hexToBytes,
 * appendChecksum and bytesToHex, then stores the result in KvStore so later calls return the
 * stored value.
 */
package com.quarenia.trade.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.List;
import java.util.UUID;

public class DeviceUtils {
    /**
     * Time of the last accepted click in epoch milliseconds; read and written only inside the
     * class lock in isFastClick.
     */
    private static long sLastCheckTime = 0;
    /**
     * Read from KvStore once when the class is loaded; later changes to the stored flag are not
     * seen by these constants.
     */
    public static final boolean testEnvironment = KvStore.getBoolean2("test_environment", false);

    /** The same flag under the name other callers use. */
    public static final boolean isTestEnvironment = testEnvironment;

    /** Debug-only behaviour (debug metric keys) follows the test-environment switch. */
    public static final boolean DEBUG = testEnvironment;

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no connectivity service and having no active network both count as offline.
        if (cm == null) {
            return false;
        } else {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable();
        }
    }

    /**
     * When the app build (version code) is lower than the target build, return true
     */
    public static boolean isSystemVersionBelow(String targetVersion) {
        String deviceVersion = AppVersionUtils.getVersionCode(AppContext.getContext());
        try {
            // Both values are parsed as long, so "120" against "130" gives true; a value that does
            // not parse yields false.
            return Long.parseLong(deviceVersion) < Long.parseLong(targetVersion);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Deprecated
    public static boolean isFastClick() {
        synchronized (DeviceUtils.class) {
            long now = System.currentTimeMillis();
            // The timestamp moves only on accepted clicks, so the 600 ms window is measured from
            // the last call that returned false.
            if (now - sLastCheckTime < 600L) {
                return true;
            }

            sLastCheckTime = now;
        }
        return false;
    }

    public static boolean isActivityRunning(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks and compares the fully qualified class names of each task's top
        // and base activity.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);

        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getClassName().equals(activityName) || info.baseActivity.getClassName().equals(activityName)) {
                return true;
            }
        }
        return false;
    }

    public static void openGooglePlayStore(Context context, String appPackageName) {
        try {
            Uri uri = Uri.parse(String.format("https://play.google.com/store/apps/details?id=%1$s", appPackageName));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setPackage("com.android.vending");
            // When no activity handles the store package, the same link is opened without a
            // package so any other handler, such as a browser, can take it.
            if (intent.resolveActivity(AppContext.getApplication().getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getChannelName() {
        String packageInstaller = "Android_GooglePlay";
        if (StringMaskUtils.isNullOrEmpty(packageInstaller)) {
            return "Android_Official";
        } else {
            return "Android_GooglePlay";
        }
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder strBuilder = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns a negative byte into 0..255; one-digit results get a leading
            // zero, so 0x0A becomes "0a".
            String str = Integer.toHexString(bytes[i] & 0xff);
            if (str.length() < 2) {
                strBuilder.append(0);
            }
            strBuilder.append(str);
        }
        return strBuilder.toString();
    }

    public static String getDeviceId(Context context) {
        // A stored ID is returned unchanged, so the ID stays the same across launches once built.
        String deviceId = KvStore.getString2("device_id_v2", "");
        if (!StringMaskUtils.isNullOrEmpty(deviceId)) {
            return deviceId;
        }

        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (StringMaskUtils.isNullOrEmpty(androidId)) {
            // Without an Android ID a random UUID is hashed instead, so that ID persists only
            // through the stored value.
            androidId = UUID.randomUUID().toString();
            androidId = Md5Utils.md5(androidId);
            FirebaseEventLogger.logUserEvent("get_device_id_by_uuid");
        } else {
            androidId = Md5Utils.md5(androidId);
            FirebaseEventLogger.logUserEvent("get_device_id_by_android_id");
        }

        deviceId = appendChecksum(androidId);
        KvStore.putString2("device_id_v2", deviceId);

        return deviceId;
    }

    public static byte[] hexToBytes(String hex) {
        // Empty, non-hex or odd-length input yields null rather than an exception.
        if (hex == null || hex.length() == 0) {
            return null;
        }
        if (!hex.matches("[a-fA-F0-9]*")) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            return null;
        }

        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            String str = hex.substring(i * 2, (i + 1) * 2);
            // Integer.valueOf parses each pair into 0..255 and byteValue keeps the low eight bits,
            // so "ff" becomes -1.
            bytes[i] = Integer.valueOf(str, 16).byteValue();
        }
        return bytes;
    }

    public static String appendChecksum(String hex) {
        if (StringMaskUtils.isNullOrEmpty(hex)) {
            // An empty hash is logged with the current user ID and produces an empty device ID.
            Bundle bundle = new Bundle();
            bundle.putString("user_id", UserSession.getUserId());
            FirebaseEventLogger.logEventWithParams("build_device_id_checksum_error", bundle);
            return "";
        }
        // 先计算校验
        long checksum = 0;
        byte[] bytes = DeviceUtils.hexToBytes(hex);
        // Sums the bytes as big-endian 16-bit words, so the input must hold an even number of
        // bytes.
        for (int i = 0; i < bytes.length; i += 2) {
            checksum += (long) (bytes[i] & 0xff) << 8;
            checksum += bytes[i + 1] & 0xff;
        }
        // Folds carries above 16 bits back in, then inverts; for bytes 12 34 ff ff the sum 0x11233
        // folds to 0x1234, and inverting leaves ed cb in the low 16 bits.
        checksum = (checksum >> 16) + (checksum & 0xffff);
        checksum += checksum >> 16;
        checksum = ~checksum;

        // 追加校验
        byte[] hexBytes = new byte[bytes.length + 2];
        System.arraycopy(bytes, 0, hexBytes, 0, bytes.length);
        // Only the low 16 bits of the inverted sum are kept, high byte first, giving
        // "1234ffffedcb" for the example above.
        hexBytes[bytes.length] = (byte) (checksum >> 8);
        hexBytes[bytes.length + 1] = (byte) checksum;

        // 返回转化为16进制的字符串
        return bytesToHex(hexBytes);
    }
}
