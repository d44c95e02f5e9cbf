/*
 * Tells whether the app is running in its main process by comparing the name read from
 * /proc/<pid>/cmdline with the package name.
 */
package com.quarenia.trade.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessUtil {

    private static final String TAG = "ProcessUtil";

    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        int pid = android.os.Process.myPid();
        String processName = getProcessName(pid);

        Logger.logDebug(TAG, "packageName: " + packageName + ", processName" + processName);

        // A process named like package:remote does not equal the package name and counts as
        // secondary; a name that cannot be read counts as main.
        return processName == null || processName.equals(packageName);
    }

    /**
     * 通过系统文件获取进程名字
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments, so readLine returns the whole content, NUL
            // bytes included.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!StringMaskUtils.isNullOrEmpty(processName)) {
                // String.trim removes characters at or below U+0020, including trailing NULs,
                // leaving just the process name.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
