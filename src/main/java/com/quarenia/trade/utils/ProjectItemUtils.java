/*
 * Holds the list of project items, loaded once from the JSON under "project_item_list_v2" in
 * KvStore and kept in a static cache that saveItems replaces and persists. Each lookup reloads
 * through loadItems, scans the list in order and compares short names ignoring case, so the first
 * match wins. A lookup returns an empty string or null when the list is empty or nothing matches.
 */
package com.quarenia.trade.utils;

import android.text.TextUtils;

import com.quarenia.trade.model.marketinfo.ProjectItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ProjectItemUtils {

    private static List<ProjectItem> cachedItems;

    public static List<ProjectItem> loadItems() {
        if (cachedItems != null) {
            return cachedItems;
        }

        // The "[]" default makes a missing entry parse to an empty list, so the cache is filled
        // even before any save.
        String projectItemJson = KvStore.getString2("project_item_list_v2", "[]");
        cachedItems = new Gson().fromJson(projectItemJson, new TypeToken<List<ProjectItem>>() {
        }.getType());
        return cachedItems;
    }

    /**
     * The given list object becomes the cache and its JSON is written. Later changes to that same
     * list show in lookups, but are stored only on the next save.
     */
    public static void saveItems(List<ProjectItem> items) {
        cachedItems = items;
        KvStore.putString2("project_item_list_v2",
                new Gson().toJson(cachedItems));
    }

    /**
     * Returns "" for an empty list, for no match, and for a matching item whose logo is null.
     */
    public static String getLogoByShortName(String shortName) {
        cachedItems = loadItems();
        if (cachedItems == null || cachedItems.isEmpty()) {
            return "";
        }

        for (int i = 0; i < cachedItems.size(); i++) {
            ProjectItem projectItem = cachedItems.get(i);
            if (projectItem.getShortName().equalsIgnoreCase(shortName)) {
                if (projectItem.getLogo() == null) {
                    return "";
                } else {
                    return projectItem.getLogo();
                }
            }
        }

        return "";
    }

    public static String getThumbnailLogoByShortName(String shortName) {
        cachedItems = loadItems();
        if (cachedItems == null || cachedItems.isEmpty()) {
            return "";
        }

        for (int i = 0; i < cachedItems.size(); i++) {
            ProjectItem projectItem = cachedItems.get(i);
            if (projectItem.getShortName().equalsIgnoreCase(shortName)) {
                if (projectItem.getThumbnailLogo() == null) {
                    return "";
                } else {
                    return projectItem.getThumbnailLogo();
                }
            }
        }

        return "";
    }

    /**
     * Checks the argument first and calls equalsIgnoreCase on it, so items whose short name is
     * null simply never match here.
     */
    public static ProjectItem findItemByShortName(String shortName) {
        if (TextUtils.isEmpty(shortName)) {
            return null;
        }

        cachedItems = loadItems();
        if (cachedItems == null || cachedItems.isEmpty()) {
            return null;
        }

        ProjectItem item;
        for (int i = 0; i < cachedItems.size(); i++) {
            item = cachedItems.get(i);
            if (shortName.equalsIgnoreCase(item.getShortName())) {
                return item;
            }
        }

        return null;
    }

    public static String findFullName(String shortName) {
        if (TextUtils.isEmpty(shortName)) {
            return "";
        }

        cachedItems = loadItems();
        if (cachedItems == null || cachedItems.isEmpty()) {
            return "";
        }

        ProjectItem item;
        for (int i = 0; i < cachedItems.size(); i++) {
            item = cachedItems.get(i);
            if (shortName.equalsIgnoreCase(item.getShortName())) {
                return item.getFullName();
            }
        }

        return "";
    }

    /**
     * Builds a new list on each call, in cache order, and it may contain null short names.
     */
    public static List<String> getShortNames() {
        List<String> result = new ArrayList<>();
        cachedItems = loadItems();
        if (cachedItems == null || cachedItems.isEmpty()) {
            return result;
        }
        for (int i = 0; i < cachedItems.size(); i++) {
            ProjectItem item = cachedItems.get(i);
            result.add(item.getShortName());
        }
        return result;
    }
}
