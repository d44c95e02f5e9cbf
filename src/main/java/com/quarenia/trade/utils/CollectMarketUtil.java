/*
 * Keeps two in-memory favourite lists of market items, one for contract markets and one for demo
 * markets. Each list is read lazily from the key-value store as a JSON array and written back in
 * full after every change. UserSession.isDemoTradingEnabled() decides which store key is used,
 * checked at every read and every write: when true the key carries the current user id as a
 * suffix, otherwise a fixed key is used. Lookups, adds and removes all match items by
 * getMarketType(). Every write posts an EventBus event, and a cached list stays as loaded until a
 * load method is called with force set to true.
 */
package com.quarenia.trade.utils;

import com.quarenia.trade.event.perpetual.UpdateDemoTradingCollectionListEvent;
import com.quarenia.trade.event.perpetual.UpdatePerpetualCollectionListEvent;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectMarketUtil {
    /**
     * Cache for demo favourites; null means not yet read, and each public method loads it before
     * use.
     */
    public static List<CollectMarketInfoItem> demoCollections;
    /**
     * Cache for contract favourites, handled the same way as demoCollections.
     */
    public static List<CollectMarketInfoItem> contractCollections;

    /*
     * 根据市场类型获取合约收藏
     */
    public static CollectMarketInfoItem getContractCollection(final String coinType) { //coinType = marketType 合约市场类型
        // Loads on first use; the load call already stores the list in the field, so this
        // assignment only repeats it.
        if (contractCollections == null) {
            contractCollections = loadContractCollections(false);
        }
        // Linear scan that returns the first item whose market type equals coinType, or null if
        // none matches; getMarketType() is called on each element, so elements must be non-null.
        for (int i = 0; i < contractCollections.size(); i++) {
            if (contractCollections.get(i).getMarketType().equals(coinType)) {
                return contractCollections.get(i);
            }
        }
        return null;
    }

    public static List<CollectMarketInfoItem> loadContractCollections(boolean force) {
        // force 为true时重新从本地存储读取收藏列表
        if (contractCollections == null || force) {
            if (UserSession.isDemoTradingEnabled()) {
                // When the flag is true, the key suffixed with the user id is read, so each user
                // keeps a separate list.
                contractCollections = readOnlineContractCollections();
            } else {
                contractCollections = readLocalContractCollections();
            }
        }

        return contractCollections;
    }

    public static CollectMarketInfoItem getDemoCollection(final String coinType) { //coinType = marketType 合约市场类型
        if (demoCollections == null) {
            demoCollections = loadDemoCollections(false);
        }

        // Same first-match scan as getContractCollection, over the demo list.
        for (int i = 0; i < demoCollections.size(); i++) {
            if (demoCollections.get(i).getMarketType().equals(coinType)) {
                return demoCollections.get(i);
            }
        }
        return null;
    }

    public static List<CollectMarketInfoItem> loadDemoCollections(boolean force) {
        // Same caching rule as loadContractCollections: force rereads, otherwise the first loaded
        // list is kept.
        if (demoCollections == null || force) {
            if (UserSession.isDemoTradingEnabled()) {
                demoCollections = readOnlineDemoCollections();
            } else {
                demoCollections = readLocalDemoCollections();
            }
        }

        return demoCollections;
    }

    private static List<CollectMarketInfoItem> readLocalContractCollections() {
        List<CollectMarketInfoItem> result = new ArrayList<>();
        // A missing or empty stored value yields a fresh empty list rather than null, so callers
        // can iterate and add without a null check.
        String local = KvStore.getString2("perpetual_local_contract_collection", "");
        Gson gson = new Gson();
        if (StringMaskUtils.isNullOrEmpty(local)) {
            return result;
        }
        // The TypeToken keeps the element type, so Gson builds the stored JSON array back into
        // CollectMarketInfoItem objects.
        result = gson.fromJson(local, new TypeToken<List<CollectMarketInfoItem>>() {}.getType());
        return result;
    }

    private static List<CollectMarketInfoItem> readLocalDemoCollections() {
        List<CollectMarketInfoItem> result = new ArrayList<>();
        String local = KvStore.getString2("perpetual_local_demo_trading_collection", "");
        Gson gson = new Gson();
        if (StringMaskUtils.isNullOrEmpty(local)) {
            return result;
        }
        result = gson.fromJson(local, new TypeToken<List<CollectMarketInfoItem>>() {}.getType());
        return result;
    }

    private static List<CollectMarketInfoItem> readOnlineContractCollections() {
        List<CollectMarketInfoItem> result = new ArrayList<>();
        // The prefix is joined to the user id with no separator; for example, user id 42 gives
        // perpetual_online_contract_collection42.
        String str = KvStore.getString2("perpetual_online_contract_collection" + UserSession.getUserId(), "");
        if (StringMaskUtils.isNullOrEmpty(str)) {
            return result;
        }

        Gson gson = new Gson();
        result = gson.fromJson(str, new TypeToken<List<CollectMarketInfoItem>>() {}.getType());
        return result;
    }

    private static List<CollectMarketInfoItem> readOnlineDemoCollections() {
        List<CollectMarketInfoItem> result = new ArrayList<>();
        // Per-user demo key, built the same way as in readOnlineContractCollections.
        String str = KvStore.getString2("perpetual_online_demo_trading_collection" + UserSession.getUserId(), "");
        if (StringMaskUtils.isNullOrEmpty(str)) {
            return result;
        }

        Gson gson = new Gson();
        result = gson.fromJson(str, new TypeToken<List<CollectMarketInfoItem>>() {}.getType());
        return result;
    }

    public static boolean isDemoCollected(String marketType) { //marketType 合约市场类型
        if (demoCollections == null) {
            demoCollections = loadDemoCollections(false);
        }
        // Null elements are skipped; returns true as soon as one item's market type equals
        // marketType.
        for (CollectMarketInfoItem item : demoCollections) {
            if (item != null && item.getMarketType().equals(marketType)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isContractCollected(String contractMarket) { //contractMarket 合约市场类型
        if (contractCollections == null) {
            contractCollections = loadContractCollections(false);
        }
        // Same null-skipping membership test, over the contract list.
        for (CollectMarketInfoItem item : contractCollections) {
            if (item != null && item.getMarketType().equals(contractMarket)) {
                return true;
            }
        }
        return false;
    }

    public static void removeDemoCollection(CollectMarketInfoItem item) {
        if (demoCollections == null) {
            // The return value is not needed because loadDemoCollections stores the list in
            // demoCollections itself.
            loadDemoCollections(false);
        }

        // A null item is ignored, but only after the list has been loaded.
        if (item == null) {
            return;
        }
        String marketType = item.getMarketType();
        int index = -1;
        // Only the first matching index is found, so if a market type was added twice, one call
        // removes one copy.
        for (int i = 0; i < demoCollections.size(); i++) {
            CollectMarketInfoItem temp = demoCollections.get(i);
            if (temp.getMarketType().equals(marketType)) {
                index = i;
                break;
            }
        }

        // The store is written and the event posted only when something was actually removed.
        if (index != -1) {
            demoCollections.remove(index);
            saveDemoCollections();
        }
    }

    public static void removeContractCollection(CollectMarketInfoItem item) {
        if (contractCollections == null) {
            // Loads into contractCollections as a side effect, as in removeDemoCollection.
            loadContractCollections(false);
        }

        if (item == null) {
            return;
        }

        String marketType = item.getMarketType();
        int index = -1;
        for (int i = 0; i < contractCollections.size(); i++) {
            CollectMarketInfoItem temp = contractCollections.get(i);
            // Matches by market type alone; the other fields of the passed item play no part.
            if (temp.getMarketType().equals(marketType)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            contractCollections.remove(index);
            saveContractCollections();
        }
    }

    public static void setDemoCollections(List<CollectMarketInfoItem> remote) {
        // A null list becomes an empty one, so the cache is never null after this call and the
        // save always writes a JSON array.
        demoCollections = remote == null ? new ArrayList<>() : remote;
        saveDemoCollections();
    }

    public static void setContractCollections(List<CollectMarketInfoItem> remote) {
        // Same null-to-empty rule; the caller's list object itself becomes the cache, so later
        // changes the caller makes to it show up here.
        contractCollections = remote == null ? new ArrayList<>() : remote;
        saveContractCollections();
    }

    public static void addContractCollection(CollectMarketInfoItem item) {
        if (contractCollections == null) {
            loadContractCollections(false);
        }
        // There is no duplicate check, so adding a market that is already collected leaves two
        // entries with the same market type.
        contractCollections.add(item);
        saveContractCollections();
    }

    public static void addAllContractCollections(List<CollectMarketInfoItem> items) {
        if (contractCollections == null) {
            loadContractCollections(false);
        }
        // items must be non-null, since Collection.addAll throws NullPointerException for a null
        // collection.
        contractCollections.addAll(items);
        saveContractCollections();
    }

    public static void addDemoCollection(CollectMarketInfoItem item) {
        if (demoCollections == null) {
            loadDemoCollections(false);
        }
        demoCollections.add(item);
        saveDemoCollections();
    }

    public static void addAllDemoCollections(List<CollectMarketInfoItem> items) {
        if (demoCollections == null) {
            loadDemoCollections(false);
        }
        // A bulk add writes the store and posts the event once for the whole batch.
        demoCollections.addAll(items);
        saveDemoCollections();
    }

    private static void saveContractCollections() {
        // The flag is checked again at save time, so if the mode changes between load and save,
        // this list is written under the other key.
        if (UserSession.isDemoTradingEnabled()) {
            saveOnlineContractCollections(contractCollections);
        } else {
            saveLocalContractCollections(contractCollections);
        }
        // Posted after the write, so listeners that reload from the store see the new list.
        EventBus.getDefault().post(new UpdatePerpetualCollectionListEvent(true));
    }

    private static void saveLocalContractCollections(List<CollectMarketInfoItem> collects) {
        if (collects == null) {
            return;
        }
        Gson gson = new Gson();
        KvStore.putString2("perpetual_local_contract_collection", gson.toJson(collects));
    }

    private static void saveOnlineContractCollections(List<CollectMarketInfoItem> collections) {
        if (collections == null) {
            return;
        }
        Gson gson = new Gson();
        // The stored value is always the complete current list, never a delta.
        String local = gson.toJson(collections);
        KvStore.putString2("perpetual_online_contract_collection" + UserSession.getUserId(), local);
    }

    private static void saveDemoCollections() {
        if (UserSession.isDemoTradingEnabled()) {
            saveOnlineDemoCollections(demoCollections);
        } else {
            saveLocalDemoCollections(demoCollections);
        }

        // Demo changes post a different event type from contract changes, so listeners can react
        // to one list only.
        EventBus.getDefault().post(new UpdateDemoTradingCollectionListEvent());
    }

    private static void saveLocalDemoCollections(List<CollectMarketInfoItem> collects) {
        if (collects == null) {
            return;
        }
        Gson gson = new Gson();
        KvStore.putString2("perpetual_local_demo_trading_collection", gson.toJson(collects));
    }

    private static void saveOnlineDemoCollections(List<CollectMarketInfoItem> collections) {
        if (collections == null) {
            return;
        }
        Gson gson = new Gson();
        String local = gson.toJson(collections);
        KvStore.putString2("perpetual_online_demo_trading_collection" + UserSession.getUserId(), local);
    }
}
