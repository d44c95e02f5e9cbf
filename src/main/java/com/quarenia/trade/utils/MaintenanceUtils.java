/*
 * Answers maintenance questions for a scope from a static list of maintenance entries set
 * elsewhere, and remembers which maintenance IDs the user has read. Each lookup walks the list in
 * order and uses the first entry whose scope list contains the given scope. A null list or no
 * match gives false or an empty string. Read IDs live as a JSON string list in KvStore.
 */
package com.quarenia.trade.utils;

import com.quarenia.trade.model.maintenance.CurrentMaintenanceInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MaintenanceUtils {
    /**
     * Null until assigned; every lookup treats null as no maintenance.
     */
    public static List<CurrentMaintenanceInfoBean> maintenanceInfos;

    public static boolean isUnderMaintenance(String scope) {
        if (maintenanceInfos == null) {
            return false;
        }
        for (int i = 0; i < maintenanceInfos.size(); i++) {
            CurrentMaintenanceInfoBean maintenanceInfo = maintenanceInfos.get(i);
            List<String> scopeList = maintenanceInfo.getScope();
            // Entries without a scope list are skipped rather than matched.
            if (scopeList == null) {
                continue;
            }
            if (scopeList.contains(scope)) {
                return true;
            }
        }
        return false;
    }

    public static String getMaintenanceEndTime(String scope) {
        if (maintenanceInfos == null) {
            return "";
        }
        for (int i = 0; i < maintenanceInfos.size(); i++) {
            CurrentMaintenanceInfoBean maintenanceInfo = maintenanceInfos.get(i);
            List<String> scopeList = maintenanceInfo.getScope();
            if (scopeList == null) {
                continue;
            }
            if (scopeList.contains(scope)) {
                // The end time is formatted as yyyy-MM-dd HH:mm through
                // TimeUtils.formatWithUtcOffset.
                return TimeUtils.formatWithUtcOffset(maintenanceInfo.getEndedAt(), "yyyy-MM-dd HH:mm");
            }
        }
        return "";
    }

    public static String getMaintenanceJumpUrl(String scope) {
        if (maintenanceInfos == null) {
            return "";
        }
        for (int i = 0; i < maintenanceInfos.size(); i++) {
            CurrentMaintenanceInfoBean maintenanceInfo = maintenanceInfos.get(i);
            List<String> scopeList = maintenanceInfo.getScope();
            if (scopeList == null) {
                continue;
            }
            if (scopeList.contains(scope)) {
                return maintenanceInfo.getJumpUrl();
            }
        }
        return "";
    }

    public static boolean hasReadMaintenanceId(String maintenanceId) {
        String maintenanceIdsStr = KvStore.getString2("server_maintenance_id_list", "[]");
        // Missing storage falls back to "[]", so an unseen ID simply reads as not read.
        List<String> maintenanceIds = new Gson().fromJson(maintenanceIdsStr, new TypeToken<List<String>>() {
        }.getType());
        return maintenanceIds.contains(maintenanceId);
    }

    public static void addReadMaintenanceId(String maintenanceId) {
        String maintenanceIdsStr = KvStore.getString2("server_maintenance_id_list", "[]");
        List<String> maintenanceIds = new Gson().fromJson(maintenanceIdsStr, new TypeToken<List<String>>() {
        }.getType());
        // The ID is appended without a membership check, so adding the same ID twice stores it
        // twice.
        maintenanceIds.add(maintenanceId);
        KvStore.putString2("server_maintenance_id_list", new Gson().toJson(maintenanceIds));
    }

    public static boolean isInMaintenance(String scope) {
        return isUnderMaintenance(scope);
    }
}
