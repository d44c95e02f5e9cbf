/*
 * Holds one business-type configuration in a static field, backed by JSON text in KvStore under
 * "business_type_config", and builds filter selector lists from its categories. getCachedConfig
 * parses storage only until a config is held, and saveConfig replaces memory and storage together.
 * The seven get*Selectors methods differ only in which category list they read. Each returns null
 * when no config is held. Otherwise it returns a new list that starts with an "all" entry with a
 * null key, followed by one entry per configured item in config order.
 */
package com.quarenia.trade.utils;

import android.content.Context;

import com.quarenia.trade.model.assets.BusinessTypeConfig;
import com.quarenia.trade.model.common.KeyNameItem;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.play.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BusinessTypeHelper {
    /**
     * Shared by every selector method; it stays null until a load yields a config or saveConfig
     * runs.
     */
    private static BusinessTypeConfig cachedConfig = null;

    public static BusinessTypeConfig getCachedConfig() {
        // Once a config is held it is reused and storage is not read again, so values written
        // under the same key by other code are not seen here.
        if (cachedConfig != null) {
            return cachedConfig;
        }
        String json = KvStore.getString2("business_type_config", "");
        // When Gson yields null the field stays null and the next call parses again; malformed
        // stored JSON makes Gson throw to the caller.
        cachedConfig = new Gson().fromJson(json, BusinessTypeConfig.class);
        return cachedConfig;
    }

    public static void saveConfig(BusinessTypeConfig config) {
        // Memory is set first, so later calls in this process use the new object directly. Saving
        // null caches null and stores Gson's "null" text, which parses back to null.
        cachedConfig = config;
        KvStore.putString2("business_type_config", new Gson().toJson(config));
    }

    public static List<SelectorItem> getSpotSelectors(Context context) {
        BusinessTypeConfig config = getCachedConfig();
        // Null, not an empty list, means no config. A config whose spot list is null or empty
        // still yields a one-entry list holding only "all".
        if (null == config) {
            return null;
        }
        List<KeyNameItem> spotSelectorItemList = config.getSpot();
        List<SelectorItem> selectorItemList = new ArrayList<>();
        // The lead entry takes its label from the string resource and has a null key, which sets
        // it apart from configured entries.
        selectorItemList.add(new SelectorItem(context.getString(R.string.all), null));
        if (CollectionUtils.isNotEmpty(spotSelectorItemList)) {
            for (int i = 0; i < spotSelectorItemList.size(); i++) {
                KeyNameItem item = spotSelectorItemList.get(i);
                // The name becomes the label and the key the value; for example, a spot list of
                // one item keyed "k" and named "N" gives [all/null, N/k].
                selectorItemList.add(new SelectorItem(item.getName(), item.getKey()));
            }
        }
        return selectorItemList;
    }

    public static List<SelectorItem> getMarginSelectors(Context context) {
        BusinessTypeConfig config = getCachedConfig();
        if (null == config) {
            return null;
        }
        // Same steps as getSpotSelectors, reading the margin list instead.
        List<KeyNameItem> marginSelectorItemList = config.getMargin();
        List<SelectorItem> selectorItemList = new ArrayList<>();
        selectorItemList.add(new SelectorItem(context.getString(R.string.all), null));
        if (CollectionUtils.isNotEmpty(marginSelectorItemList)) {
            for (int i = 0; i < marginSelectorItemList.size(); i++) {
                KeyNameItem item = marginSelectorItemList.get(i);
                selectorItemList.add(new SelectorItem(item.getName(), item.getKey()));
            }
        }
        return selectorItemList;
    }

    public static List<SelectorItem> getPerpetualSelectors(Context context) {
        BusinessTypeConfig config = getCachedConfig();
        if (null == config) {
            return null;
        }
        // Same steps, reading the perpetual list.
        List<KeyNameItem> perpetualSelectorItemList = config.getPerpetual();
        List<SelectorItem> selectorItemList = new ArrayList<>();
        selectorItemList.add(new SelectorItem(context.getString(R.string.all), null));
        if (CollectionUtils.isNotEmpty(perpetualSelectorItemList)) {
            for (int i = 0; i < perpetualSelectorItemList.size(); i++) {
                KeyNameItem item = perpetualSelectorItemList.get(i);
                selectorItemList.add(new SelectorItem(item.getName(), item.getKey()));
            }
        }
        return selectorItemList;
    }

    public static List<SelectorItem> getStakingSelectors(Context context) {
        BusinessTypeConfig config = getCachedConfig();
        if (null == config) {
            return null;
        }
        List<KeyNameItem> stakingSelectorItemList = config.getStaking();
        List<SelectorItem> selectorItemList = new ArrayList<>();
        selectorItemList.add(new SelectorItem(context.getString(R.string.all), null));
        if (CollectionUtils.isNotEmpty(stakingSelectorItemList)) {
            // The enhanced for loop visits items in the same order as the indexed loops in the
            // other methods.
            for (KeyNameItem item : stakingSelectorItemList) {
                selectorItemList.add(new SelectorItem(item.getName(), item.getKey()));
            }
        }
        return selectorItemList;
    }

    public static List<SelectorItem> getInvestmentSelectors(Context context) {
        BusinessTypeConfig config = getCachedConfig();
        if (null == config) {
            return null;
        }
        // Same steps, reading the investment list.
        List<KeyNameItem> investmentSelectorItemList = config.getInvestment();
        List<SelectorItem> selectorItemList = new ArrayList<>();
        selectorItemList.add(new SelectorItem(context.getString(R.string.all), null));
        if (CollectionUtils.isNotEmpty(investmentSelectorItemList)) {
            for (int i = 0; i < investmentSelectorItemList.size(); i++) {
                KeyNameItem item = investmentSelectorItemList.get(i);
                selectorItemList.add(new SelectorItem(item.getName(), item.getKey()));
            }
        }
        return selectorItemList;
    }

    public static List<SelectorItem> getFixedInvestmentSelectors(Context context) {
        BusinessTypeConfig config = getCachedConfig();
        if (null == config) {
            return null;
        }
        // Same steps, reading the fixed-investment list.
        List<KeyNameItem> fixedInvestmentSelectorItemList = config.getFixedInvestment();
        List<SelectorItem> selectorItemList = new ArrayList<>();
        selectorItemList.add(new SelectorItem(context.getString(R.string.all), null));
        if (CollectionUtils.isNotEmpty(fixedInvestmentSelectorItemList)) {
            for (KeyNameItem item : fixedInvestmentSelectorItemList) {
                selectorItemList.add(new SelectorItem(item.getName(), item.getKey()));
            }
        }
        return selectorItemList;
    }

    public static List<SelectorItem> getPledgeSelectors(Context context) {
        BusinessTypeConfig config = getCachedConfig();
        if (null == config) {
            return null;
        }
        // The pledge list is read here into a local named marginSelectorItemList; no margin items
        // take part in this result.
        List<KeyNameItem> marginSelectorItemList = config.getPledge();
        List<SelectorItem> selectorItemList = new ArrayList<>();
        selectorItemList.add(new SelectorItem(context.getString(R.string.all), null));
        if (CollectionUtils.isNotEmpty(marginSelectorItemList)) {
            for (int i = 0; i < marginSelectorItemList.size(); i++) {
                KeyNameItem item = marginSelectorItemList.get(i);
                selectorItemList.add(new SelectorItem(item.getName(), item.getKey()));
            }
        }
        return selectorItemList;
    }

}
