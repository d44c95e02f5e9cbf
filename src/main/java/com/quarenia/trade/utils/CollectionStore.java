package com.quarenia.trade.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed markets kept on the device, as three ordered lists: spot markets, forward
 * (direct) perpetual markets and inverse perpetual markets. Each list is stored as JSON in
 * KvStore. An entry matches another by its marketType (see CollectMarketInfoItem.equals). The
 * validOnly flag of the getters drops entries that have no marketType.
 */
public class CollectionStore {

    private static final String KEY_SPOT = "collection_spot_markets";
    private static final String KEY_DIRECT = "collection_perpetual_direct_markets";
    private static final String KEY_INVERSE = "collection_perpetual_inverse_markets";

    private static final Gson GSON = new Gson();

    // ---- storage ----

    private static List<CollectMarketInfoItem> read(String key, boolean validOnly) {
        String json = KvStore.getString2(key, "");
        List<CollectMarketInfoItem> list = null;
        if (json != null && !json.isEmpty()) {
            try {
                list = GSON.fromJson(json, new TypeToken<List<CollectMarketInfoItem>>() {
                }.getType());
            } catch (RuntimeException e) {
                list = null;
            }
        }
        List<CollectMarketInfoItem> result = new ArrayList<>();
        if (list != null) {
            for (CollectMarketInfoItem item : list) {
                if (item == null) {
                    continue;
                }
                if (validOnly && StringMaskUtils.isNullOrEmpty(item.getMarketType())) {
                    continue;
                }
                result.add(item);
            }
        }
        return result;
    }

    private static void write(String key, List<CollectMarketInfoItem> list) {
        KvStore.putString2(key, GSON.toJson(list == null ? new ArrayList<CollectMarketInfoItem>() : list));
    }

    /** Adds item at the front, replacing an entry for the same market. */
    private static void addTo(String key, CollectMarketInfoItem item) {
        if (item == null) {
            return;
        }
        List<CollectMarketInfoItem> list = read(key, false);
        list.remove(item);
        list.add(0, item);
        write(key, list);
    }

    private static void addAllTo(String key, List<CollectMarketInfoItem> items) {
        if (items == null) {
            return;
        }
        List<CollectMarketInfoItem> list = read(key, false);
        for (int i = items.size() - 1; i >= 0; i--) {
            CollectMarketInfoItem item = items.get(i);
            if (item == null) {
                continue;
            }
            list.remove(item);
            list.add(0, item);
        }
        write(key, list);
    }

    private static void removeFrom(String key, CollectMarketInfoItem item) {
        if (item == null) {
            return;
        }
        List<CollectMarketInfoItem> list = read(key, false);
        if (list.remove(item)) {
            write(key, list);
        }
    }

    private static CollectMarketInfoItem find(String key, String market) {
        if (StringMaskUtils.isNullOrEmpty(market)) {
            return null;
        }
        for (CollectMarketInfoItem item : read(key, false)) {
            if (market.equals(item.getMarketType())) {
                return item;
            }
        }
        return null;
    }

    // ---- spot ----

    public static List<CollectMarketInfoItem> getCollections(boolean validOnly) {
        return read(KEY_SPOT, validOnly);
    }

    public static List<CollectMarketInfoItem> loadCollections(boolean validOnly) {
        return getCollections(validOnly);
    }

    public static List<CollectMarketInfoItem> getCollectMarketList(boolean validOnly) {
        return getCollections(validOnly);
    }

    public static List<CollectMarketInfoItem> loadSpotCollections(boolean validOnly) {
        return getCollections(validOnly);
    }

    public static List<CollectMarketInfoItem> getCollectionList(Context context, boolean validOnly) {
        return getCollections(validOnly);
    }

    public static List<CollectMarketInfoItem> load(Context context, boolean validOnly) {
        return getCollections(validOnly);
    }

    /** The market names of the spot list, in order. */
    public static List<String> getCollectedMarkets() {
        List<String> markets = new ArrayList<>();
        for (CollectMarketInfoItem item : getCollections(true)) {
            markets.add(item.getMarketType());
        }
        return markets;
    }

    /** Replaces the whole spot list, as after a sync from the server. */
    public static void saveCollections(List<CollectMarketInfoItem> items) {
        write(KEY_SPOT, items);
    }

    public static void saveCollectedMarkets(List<CollectMarketInfoItem> items) {
        saveCollections(items);
    }

    public static void save(Context context, List<CollectMarketInfoItem> items) {
        saveCollections(items);
    }

    public static void addCollection(CollectMarketInfoItem item) {
        addTo(KEY_SPOT, item);
    }

    public static void add(CollectMarketInfoItem item) {
        addCollection(item);
    }

    public static void addItem(CollectMarketInfoItem item) {
        addCollection(item);
    }

    public static void addCollection(Context context, CollectMarketInfoItem item) {
        addCollection(item);
    }

    public static void saveCollect(Context context, CollectMarketInfoItem item) {
        addCollection(item);
    }

    public static void addCollections(List<CollectMarketInfoItem> items) {
        addAllTo(KEY_SPOT, items);
    }

    public static void addCollections(Context context, List<CollectMarketInfoItem> items) {
        addCollections(items);
    }

    public static void removeCollection(CollectMarketInfoItem item) {
        removeFrom(KEY_SPOT, item);
    }

    public static void remove(CollectMarketInfoItem item) {
        removeCollection(item);
    }

    public static void removeItem(CollectMarketInfoItem item) {
        removeCollection(item);
    }

    public static void removeCollection(Context context, CollectMarketInfoItem item) {
        removeCollection(item);
    }

    public static void removeCollect(Context context, CollectMarketInfoItem item) {
        removeCollection(item);
    }

    /** The spot entry for market, or null when it isn't followed. */
    /** The collected item of market (getCollection); null when it is not collected. */
    public static CollectMarketInfoItem get(String market) {
        return getCollection(market);
    }

    public static CollectMarketInfoItem getCollection(String market) {
        return find(KEY_SPOT, market);
    }

    public static CollectMarketInfoItem getCollection(Context context, String market) {
        return getCollection(market);
    }

    public static CollectMarketInfoItem getCollect(Context context, String market) {
        return getCollection(market);
    }

    /** The spot entry for market; an entry with no follow id when it isn't followed. */
    public static CollectMarketInfoItem getItem(String market) {
        CollectMarketInfoItem item = getCollection(market);
        return item != null ? item : new CollectMarketInfoItem("", market);
    }

    public static boolean isCollected(String market) {
        return getCollection(market) != null;
    }

    public static boolean contains(String market) {
        return isCollected(market);
    }

    public static boolean containsItem(String market) {
        return isCollected(market);
    }

    // ---- forward (direct) perpetual ----

    public static List<CollectMarketInfoItem> getDirectCollections(Context context, boolean validOnly) {
        return read(KEY_DIRECT, validOnly);
    }

    public static void saveDirectCollections(Context context, List<CollectMarketInfoItem> items) {
        write(KEY_DIRECT, items);
    }

    public static void saveDirectList(Context context, List<CollectMarketInfoItem> items) {
        saveDirectCollections(context, items);
    }

    public static void addDirectCollection(Context context, CollectMarketInfoItem item) {
        addTo(KEY_DIRECT, item);
    }

    public static void addDirect(Context context, CollectMarketInfoItem item) {
        addDirectCollection(context, item);
    }

    public static void addDirectCollections(Context context, List<CollectMarketInfoItem> items) {
        addAllTo(KEY_DIRECT, items);
    }

    public static void removeDirectCollection(Context context, CollectMarketInfoItem item) {
        removeFrom(KEY_DIRECT, item);
    }

    public static void removeDirect(Context context, CollectMarketInfoItem item) {
        removeDirectCollection(context, item);
    }

    public static CollectMarketInfoItem getDirectCollection(Context context, String market) {
        return find(KEY_DIRECT, market);
    }

    public static CollectMarketInfoItem getDirect(Context context, String market) {
        return getDirectCollection(context, market);
    }

    public static boolean isCollectedCoin(String market) {
        return find(KEY_DIRECT, market) != null;
    }

    // ---- inverse perpetual ----

    public static List<CollectMarketInfoItem> getInverseCollections(Context context, boolean validOnly) {
        return read(KEY_INVERSE, validOnly);
    }

    public static void saveInverseCollections(Context context, List<CollectMarketInfoItem> items) {
        write(KEY_INVERSE, items);
    }

    public static void saveInverseList(Context context, List<CollectMarketInfoItem> items) {
        saveInverseCollections(context, items);
    }

    public static void addInverseCollection(Context context, CollectMarketInfoItem item) {
        addTo(KEY_INVERSE, item);
    }

    public static void addInverse(Context context, CollectMarketInfoItem item) {
        addInverseCollection(context, item);
    }

    public static void addInverseCollections(Context context, List<CollectMarketInfoItem> items) {
        addAllTo(KEY_INVERSE, items);
    }

    public static void removeInverseCollection(Context context, CollectMarketInfoItem item) {
        removeFrom(KEY_INVERSE, item);
    }

    public static void removeInverse(Context context, CollectMarketInfoItem item) {
        removeInverseCollection(context, item);
    }

    public static CollectMarketInfoItem getInverseCollection(Context context, String market) {
        return find(KEY_INVERSE, market);
    }

    public static CollectMarketInfoItem getInverse(Context context, String market) {
        return getInverseCollection(context, market);
    }

    public static boolean isCollectedToken(String market) {
        return find(KEY_INVERSE, market) != null;
    }
}
