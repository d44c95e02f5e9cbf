/*
 * Keeps one process-wide in-memory store of trading data: spot and margin assets per account,
 * margin accounts, market states and their snapshots, perpetual assets, one-way and two-way
 * positions, cross-margin info, and per-asset available balances. Writers call the put, update and
 * set methods, which create their collection on first use and then merge into it, so keys absent
 * from a later batch keep their old values. Perpetual assets and cross-margin infos also feed
 * recordAvailables, which fills the two available tables that getAvailable reads. The clear
 * methods set fields back to null, so until the next put, single-item getters return null, list
 * getters return empty lists and whole-collection getters return null. Whole-collection getters
 * hand out the live objects, so a caller's edits change the cache itself.
 */
package com.quarenia.trade.datamanager;

import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.perpetual.PerpetualAsset;
import com.quarenia.trade.model.perpetual.PerpetualCrossMarginInfo;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.model.websocket.trade.Asset;
import com.quarenia.trade.model.websocket.trade.MarginAccount;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.StringMaskUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeDataCache {

    /**
     * The outer key is the string given to putAssets. On the first put for a key, the caller's own
     * inner map is stored; later puts merge into that same map object.
     */
    private HashMap<String, HashMap<String, Asset>> assetsByAccount; // 所有资产
    private HashMap<String, MarginAccount> marginAccounts; // 杠杆账户
    private HashMap<String, StateData> states; // 行情数据
    private HashMap<String, PerpetualAsset> perpetualAssets; // 合约资产
    /**
     * Written only by putPerpetualAssets and read by getPerpetualAssetSnapshot. It is separate
     * from perpetualAssets, which putPerpetualAssetMap fills.
     */
    private HashMap<String, PerpetualAsset> perpetualAssetSnapshot; // 合约资产 snapshot
    private HashMap<String, PerpetualStateData> perpetualStates; // 合约行情数据
    private HashMap<String, PerpetualStateData> perpetualStateSnapshot; // 合约行情数据 snapshot

    /**
     * One-way positions. updatePosition keeps at most one per market, but setPositions copies a
     * list as given, duplicates included.
     */
    private List<PerpetualPosition> perpetualPositions; // 合约持仓
    /**
     * Two-way positions matched by market plus side. Entries added by updateSidePosition or
     * setSidePositions carry transaction type 3.
     */
    private List<PerpetualPosition> sidePositions; // 合约双向持仓

    private HashMap<String, StateData> stateSnapshot; // 行情数据 snapshot
    private HashMap<String, PerpetualStateData> perpetualIndexStates; // 合约指数行情数据 snapshot

    /**
     * Keyed by the info's asset. Infos with a null or empty asset are never stored.
     */
    private HashMap<String, PerpetualCrossMarginInfo> crossMarginInfos; // 按币种的全仓保证金信息

    /**
     * Both available tables are written only by recordAvailables. Whichever source writes last for
     * an asset wins, and a blank figure leaves the earlier value in place.
     */
    private HashMap<String, String> isolatedAvailables; // 逐仓可用余额
    private HashMap<String, String> crossAvailables; // 全仓可用资产

    /**
     * The JVM initializes the holder once, on first access. The public instance field below
     * triggers this as soon as TradeDataCache itself is initialized.
     */
    private static final class InstanceHolder {
        private static final TradeDataCache instance = new TradeDataCache();

        private static TradeDataCache getInstance() {
            return instance;
        }
    }

    /**
     * Every field starts out null and is created by the first write that touches it.
     */
    private TradeDataCache() {
    }

    /** The single instance, for Kotlin callers that read it as TradeDataCache.instance. */
    public static final TradeDataCache instance = InstanceHolder.getInstance();

    /**
     * Returns the same object as the public instance field.
     */
    public static TradeDataCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns null before putPerpetualStates has run, and again after clearAll.
     */
    public PerpetualStateData getPerpetualState(String market) {
        if (perpetualStates == null) {
            return null;
        }
        return perpetualStates.get(market);
    }

    /**
     * The live map, or null if it has not been created yet.
     */
    public HashMap<String, PerpetualStateData> getPerpetualStates() {
        return perpetualStates;
    }

    public StateData getState(String market) {
        if (states == null) {
            return null;
        }
        return states.get(market);
    }

    /**
     * The live map, or null before putStates or after clearAll.
     */
    public HashMap<String, StateData> getStates() {
        return states;
    }


    /**
     * Scans from the end, removes only the last entry whose market and side both match, and then
     * stops. position must be non-null. The call also leaves an empty list behind if none existed.
     */
    public void removeSidePosition(PerpetualPosition position) {
        if (sidePositions == null) {
            sidePositions = new ArrayList<>();
        }
        for (int i = sidePositions.size() - 1; i >= 0; i--) {
            PerpetualPosition positionInner = sidePositions.get(i);
            if (positionInner != null && positionInner.getMarket().equals(position.getMarket()) && positionInner.getSide() == position.getSide()) {
                sidePositions.remove(i);
                break;
            }
        }
    }

    /**
     * Matches on market only, whatever the side, and removes just the last match.
     */
    public void removePosition(PerpetualPosition position) {
        if (perpetualPositions == null) {
            perpetualPositions = new ArrayList<>();
        }
        for (int i = perpetualPositions.size() - 1; i >= 0; i--) {
            if (perpetualPositions.get(i) != null && perpetualPositions.get(i).getMarket().equals(position.getMarket())) {
                perpetualPositions.remove(i);
                break;
            }
        }
    }

    /**
     * The outer map is created before the checks, so a rejected call still leaves an empty map.
     * For example, putting {A, B} and then {A} for the same key updates A and keeps B.
     */
    public void putAssets(String market, HashMap<String, Asset> assets) {
        if (assetsByAccount == null) {
            assetsByAccount = new HashMap<>();
        }
        if (StringMaskUtils.isNullOrEmpty(market)) {
            return;
        }
        if (assets == null) {
            return;
        }
        if (assetsByAccount.containsKey(market)) {
            assetsByAccount.get(market).putAll(assets);
        } else {
            assetsByAccount.put(market, assets);
        }
    }

    /**
     * Unlike putAssets, this skips empty inner maps, so an empty batch never creates a key.
     */
    public void putAllAssets(HashMap<String, HashMap<String, Asset>> assets) {
        if (assetsByAccount == null) {
            assetsByAccount = new HashMap<>();
        }
        if (assets == null) {
            return;
        }
        for (Map.Entry<String, HashMap<String, Asset>> entry : assets.entrySet()) {
            String market = entry.getKey();
            HashMap<String, Asset> assetHashMap = entry.getValue();
            if (StringMaskUtils.isNullOrEmpty(market)) {
                continue;
            }
            if (!CollectionUtils.isNotEmptyMap(assetHashMap)) {
                continue;
            }
            putAssets(market, assetHashMap);
        }
    }

    /**
     * Fills the snapshot map, not perpetualAssets. The map keys become the asset keys of the
     * available tables.
     */
    public void putPerpetualAssets(HashMap<String, PerpetualAsset> assets) {
        if (perpetualAssetSnapshot == null) {
            perpetualAssetSnapshot = new HashMap<>();
        }
        if (assets == null) {
            return;
        }
        perpetualAssetSnapshot.putAll(assets);
        recordAvailables(assets);
    }

    /**
     * Each entry's available value goes to the isolated table and its crossAvailable value to the
     * cross table. Null values are skipped.
     */
    private void recordAvailables(HashMap<String, PerpetualAsset> assets) {
        for (Map.Entry<String, PerpetualAsset> entry : assets.entrySet()) {
            PerpetualAsset perpetualAsset = entry.getValue();
            if (perpetualAsset == null) {
                continue;
            }
            recordAvailables(entry.getKey(), perpetualAsset.getAvailable(), perpetualAsset.getCrossAvailable());
        }
    }

    /**
     * Replaces any earlier info for the same asset. Here the isolated figure comes from
     * getIsolatedAvailable.
     */
    public void putCrossMarginInfo(PerpetualCrossMarginInfo crossMarginInfo) {
        if (crossMarginInfo == null) {
            return;
        }
        if (StringMaskUtils.isNullOrEmpty(crossMarginInfo.getAsset())) {
            return;
        }
        if (crossMarginInfos == null) {
            crossMarginInfos = new HashMap<>();
        }
        crossMarginInfos.put(crossMarginInfo.getAsset(), crossMarginInfo);
        recordAvailables(crossMarginInfo.getAsset(), crossMarginInfo.getIsolatedAvailable(), crossMarginInfo.getCrossAvailable());
    }

    /**
     * Within one list, a later info for the same asset overwrites an earlier one, in both the info
     * map and the available tables.
     */
    public void putCrossMarginInfos(List<PerpetualCrossMarginInfo> infos) {
        if (infos == null) {
            return;
        }
        if (crossMarginInfos == null) {
            crossMarginInfos = new HashMap<>();
        }
        for (PerpetualCrossMarginInfo crossMarginInfo : infos) {
            if (crossMarginInfo == null) {
                continue;
            }
            if (StringMaskUtils.isNullOrEmpty(crossMarginInfo.getAsset())) {
                continue;
            }
            crossMarginInfos.put(crossMarginInfo.getAsset(), crossMarginInfo);
            recordAvailables(crossMarginInfo.getAsset(), crossMarginInfo.getIsolatedAvailable(), crossMarginInfo.getCrossAvailable());
        }
    }

    public void putPerpetualIndexStates(HashMap<String, PerpetualStateData> perpetualStates) {
        if (perpetualIndexStates == null) {
            perpetualIndexStates = new HashMap<>();
        }
        if (perpetualStates == null) {
            return;
        }
        perpetualIndexStates.putAll(perpetualStates);
    }

    public void putStateSnapshot(HashMap<String, StateData> stateDataMap) {
        if (stateSnapshot == null) {
            stateSnapshot = new HashMap<>();
        }
        if (stateDataMap == null) {
            return;
        }
        stateSnapshot.putAll(stateDataMap);
    }

    public void putMarginAccounts(HashMap<String, MarginAccount> marginAccountHashMap) {
        if (marginAccounts == null) {
            marginAccounts = new HashMap<>();
        }
        if (marginAccountHashMap == null) {
            return;
        }
        marginAccounts.putAll(marginAccountHashMap);
    }

    /**
     * Merges into the live map read by getPerpetualAsset and getPerpetualAssets.
     */
    public void putPerpetualAssetMap(HashMap<String, PerpetualAsset> perpetualAssetMap) {
        if (perpetualAssets == null) {
            perpetualAssets = new HashMap<>();
        }
        if (perpetualAssetMap == null) {
            return;
        }
        perpetualAssets.putAll(perpetualAssetMap);
        // The available figures that the order forms read follow the account too; the snapshot
        // (putPerpetualAssets) stays the demo account's.
        recordAvailables(perpetualAssetMap);
    }

    /**
     * Mutates the incoming object, then replaces the first entry with the same market and side at
     * its index, or appends. For example, updating A/side 2 in [A/1, B/2] gives [A/1, B/2, A/2]. A
     * null argument throws.
     */
    public void updateSidePosition(PerpetualPosition perpetualPosition) {
        if (sidePositions == null) {
            sidePositions = new ArrayList<>();
        }

        // Stamped before the search, so both a replacement and an append carry type 3.
        perpetualPosition.setPerpetualTransactionType(3);
        for (int i = 0; i < sidePositions.size(); i++) {
            PerpetualPosition position = sidePositions.get(i);
            if (position != null && position.getMarket().equals(perpetualPosition.getMarket())
                    && position.getSide() == perpetualPosition.getSide()) {
                // Removing and then inserting at i keeps the entry's place in the list.
                sidePositions.remove(i);
                sidePositions.add(i, perpetualPosition);
                return;
            }
        }
        sidePositions.add(perpetualPosition);
    }

    /**
     * A null list leaves the current side positions as they are instead of clearing them. Null
     * elements are copied in unstamped, and the getters skip them.
     */
    public void setSidePositions(List<PerpetualPosition> perpetualPositionList) {
        if (sidePositions == null) {
            sidePositions = new ArrayList<>();
        }
        if (perpetualPositionList == null) {
            return;
        }

        for (PerpetualPosition perpetualPosition : perpetualPositionList) {
            if (perpetualPosition != null) {
                perpetualPosition.setPerpetualTransactionType(3);
            }
        }
        // addAll copies the references into the cache's own list, so later structural changes to
        // the caller's list do not reach the cache.
        sidePositions.clear();
        sidePositions.addAll(perpetualPositionList);
    }

    public void putPerpetualStateSnapshot(HashMap<String, PerpetualStateData> perpetualStateDataMap) {
        if (perpetualStateSnapshot == null) {
            perpetualStateSnapshot = new HashMap<>();
        }
        if (perpetualStateDataMap == null) {
            return;
        }
        perpetualStateSnapshot.putAll(perpetualStateDataMap);
    }

    /**
     * Matches by market only and does not stamp a transaction type. It replaces the entry in place
     * or appends.
     */
    public void updatePosition(PerpetualPosition perpetualPosition) {
        if (perpetualPositions == null) {
            perpetualPositions = new ArrayList<>();
        }
        for (int i = 0; i < perpetualPositions.size(); i++) {
            PerpetualPosition position = perpetualPositions.get(i);
            if (position != null && position.getMarket().equals(perpetualPosition.getMarket())) {
                perpetualPositions.remove(i);
                perpetualPositions.add(i, perpetualPosition);
                return;
            }
        }
        perpetualPositions.add(perpetualPosition);
    }

    /**
     * A null list keeps the existing positions. Otherwise the whole list is replaced, with no
     * stamping.
     */
    public void setPositions(List<PerpetualPosition> perpetualPositionList) {
        if (perpetualPositions == null) {
            perpetualPositions = new ArrayList<>();
        }
        if (perpetualPositionList == null) {
            return;
        }
        perpetualPositions.clear();
        perpetualPositions.addAll(perpetualPositionList);
    }

    /**
     * Merge only: a market missing from the new batch keeps its old state until clearAll.
     */
    public void putPerpetualStates(HashMap<String, PerpetualStateData> perpetualStateDataMap) {
        if (perpetualStates == null) {
            perpetualStates = new HashMap<>();
        }
        if (perpetualStateDataMap == null) {
            return;
        }
        perpetualStates.putAll(perpetualStateDataMap);
    }

    /**
     * Merge only. Index states also arrive here under keys ending in "_INDEX", which getIndexState
     * reads.
     */
    public void putStates(HashMap<String, StateData> stateDataMap) {
        if (states == null) {
            states = new HashMap<>();
        }
        if (stateDataMap == null) {
            return;
        }
        states.putAll(stateDataMap);
    }

    /**
     * Clears and nulls eight fields. It leaves crossMarginInfos, perpetualAssetSnapshot,
     * stateSnapshot, perpetualIndexStates and both available tables untouched. Clearing before
     * nulling also empties any map or list a caller got from a whole-collection getter.
     */
    public void clearAll() {
        if (assetsByAccount != null) {
            assetsByAccount.clear();
            assetsByAccount = null;
        }
        if (marginAccounts != null) {
            marginAccounts.clear();
            marginAccounts = null;
        }
        if (states != null) {
            states.clear();
            states = null;
        }
        if (perpetualAssets != null) {
            perpetualAssets.clear();
            perpetualAssets = null;
        }
        if (perpetualStates != null) {
            perpetualStates.clear();
            perpetualStates = null;
        }
        if (perpetualStateSnapshot != null) {
            perpetualStateSnapshot.clear();
            perpetualStateSnapshot = null;
        }
        if (perpetualPositions != null) {
            perpetualPositions.clear();
            perpetualPositions = null;
        }
        if (sidePositions != null) {
            sidePositions.clear();
            sidePositions = null;
        }
    }

    /**
     * Keeps the map object, so getAssetsByAccount then returns an empty map, not null as after
     * clearAssetsAndMargin.
     */
    public void clearAssets() {
        if (assetsByAccount != null) {
            assetsByAccount.clear();
        }
    }

    public void clearAssetsAndMargin() {
        if (assetsByAccount != null) {
            assetsByAccount.clear();
            assetsByAccount = null;
        }
        if (marginAccounts != null) {
            marginAccounts.clear();
            marginAccounts = null;
        }
    }

    /**
     * Afterwards getCrossMarginInfo returns null, but the available figures recorded from the
     * infos remain until clearPerpetual.
     */
    public void clearCrossMarginInfos() {
        if (crossMarginInfos != null) {
            crossMarginInfos.clear();
            crossMarginInfos = null;
        }
    }

    public void clearSidePositions() {
        if (sidePositions != null) {
            sidePositions.clear();
            sidePositions = null;
        }
    }

    /**
     * Drops perpetual assets, the asset snapshot, both position lists and both available tables.
     * Perpetual states and cross-margin infos stay.
     */
    public void clearPerpetual() {
        if (perpetualAssets != null) {
            perpetualAssets.clear();
            perpetualAssets = null;
        }
        if (perpetualPositions != null) {
            perpetualPositions.clear();
            perpetualPositions = null;
        }
        if (perpetualAssetSnapshot != null) {
            perpetualAssetSnapshot.clear();
            perpetualAssetSnapshot = null;
        }
        if (isolatedAvailables != null) {
            isolatedAvailables.clear();
            isolatedAvailables = null;
        }
        if (crossAvailables != null) {
            crossAvailables.clear();
            crossAvailables = null;
        }
        if (sidePositions != null) {
            sidePositions.clear();
            sidePositions = null;
        }
    }

    public HashMap<String, Asset> getAssets(String type) {
        if (assetsByAccount == null) {
            return null;
        }
        return assetsByAccount.get(type);
    }

    public HashMap<String, HashMap<String, Asset>> getAssetsByAccount() {
        return assetsByAccount;
    }

    /**
     * Returns "" for an empty asset, a table not yet created or an unknown asset. For example,
     * after a cross-margin info for asset X with isolated "10" and cross "", the call (X, true)
     * gives "10", while (X, false) gives the earlier cross figure or "".
     */
    public String getAvailable(String asset, boolean isolate) {
        if (StringMaskUtils.isNullOrEmpty(asset)) {
            return "";
        }
        HashMap<String, String> staticAvailables = isolate ? isolatedAvailables : crossAvailables;
        if (staticAvailables == null) {
            return "";
        }
        String available = staticAvailables.get(asset);
        return available != null ? available : "";
    }

    /**
     * Null before any cross-margin info is stored, or after clearCrossMarginInfos.
     */
    public PerpetualCrossMarginInfo getCrossMarginInfo(String asset) {
        if (crossMarginInfos == null) {
            return null;
        }
        return crossMarginInfos.get(asset);
    }

    /**
     * Index states share the states map under the key market + "_INDEX", so "ABC" looks up
     * "ABC_INDEX". perpetualIndexStates is not consulted.
     */
    public StateData getIndexState(String market) {
        if (states == null) {
            return null;
        }
        return states.get(market + "_INDEX");
    }

    public MarginAccount getMarginAccount(String symbol) {
        if (marginAccounts == null) {
            return null;
        }
        return marginAccounts.get(symbol);
    }

    public HashMap<String, MarginAccount> getMarginAccounts() {
        return marginAccounts;
    }

    /**
     * Reads perpetualAssets (filled by putPerpetualAssetMap), not the snapshot.
     */
    public PerpetualAsset getPerpetualAsset(String market) {
        if (perpetualAssets == null) {
            return null;
        }
        return perpetualAssets.get(market);
    }

    public HashMap<String, PerpetualAsset> getPerpetualAssets() {
        if (perpetualAssets == null) {
            return null;
        }
        return perpetualAssets;
    }

    /**
     * Builds a new list on each call, holding only this market's one-way positions with a positive
     * amount, so zero amounts are left out. market must be non-null.
     */
    public List<PerpetualPosition> getPositions(String market) {
        List<PerpetualPosition> positionList = new ArrayList<>();
        if (perpetualPositions == null) {
            return positionList;
        }
        for (int i = 0; i < perpetualPositions.size(); i++) {
            PerpetualPosition position = perpetualPositions.get(i);
            if (position != null && market.equals(position.getMarket())) {
                if (DecimalUtils.signum(position.getAmount()) > 0) {
                    positionList.add(position);
                }
            }
        }

        return positionList;
    }

    public PerpetualAsset getPerpetualAssetSnapshot(String market) {
        if (perpetualAssetSnapshot == null) {
            return null;
        }
        return perpetualAssetSnapshot.get(market);
    }

    /**
     * Same filter over the two-way list. Both sides of the market can appear, in list order.
     */
    public List<PerpetualPosition> getSidePositions(String market) {
        List<PerpetualPosition> positionList = new ArrayList<>();
        if (sidePositions == null) {
            return positionList;
        }
        for (int i = 0; i < sidePositions.size(); i++) {
            PerpetualPosition position = sidePositions.get(i);
            if (position != null && market.equals(position.getMarket())) {
                if (DecimalUtils.signum(position.getAmount()) > 0) {
                    positionList.add(position);
                }
            }
        }
        return positionList;
    }

    /**
     * Reads the two-way list and returns the first positive-amount entry for the market, whichever
     * side comes first.
     */
    public PerpetualPosition getPosition(String market) {
        if (sidePositions == null) {
            return null;
        }
        for (int i = 0; i < sidePositions.size(); i++) {
            PerpetualPosition position = sidePositions.get(i);
            if (position != null && market.equals(position.getMarket())) {
                if (DecimalUtils.signum(position.getAmount()) > 0) {
                    return position;
                }
            }
        }
        return null;
    }

    /**
     * The first entry matching market and side exactly, with a positive amount, or null.
     */
    public PerpetualPosition getPositionBySide(String market, int side) {
        if (sidePositions == null) {
            return null;
        }
        for (int i = 0; i < sidePositions.size(); i++) {
            PerpetualPosition position = sidePositions.get(i);
            if (position != null && market.equals(position.getMarket()) && position.getSide() == side) {
                if (DecimalUtils.signum(position.getAmount()) > 0) {
                    return position;
                }
            }
        }
        return null;
    }

    /**
     * The live list, or null. Changes made through it change the cache.
     */
    public List<PerpetualPosition> getSidePositionList() {
        return sidePositions;
    }

    public PerpetualStateData getPerpetualStateSnapshot(String market) {
        if (perpetualStateSnapshot == null) {
            return null;
        }
        return perpetualStateSnapshot.get(market);
    }

    public HashMap<String, PerpetualStateData> getPerpetualStateSnapshots() {
        return perpetualStateSnapshot;
    }

    /**
     * Despite the name, this reads the live one-way list and returns its first positive-amount
     * entry for the market.
     */
    public PerpetualPosition getPositionSnapshot(String market) {
        if (perpetualPositions == null) {
            return null;
        }

        for (int i = 0; i < perpetualPositions.size(); i++) {
            PerpetualPosition position = perpetualPositions.get(i);
            if (position != null && market.equals(position.getMarket())) {
                if (DecimalUtils.signum(position.getAmount()) > 0) {
                    return position;
                }
            }
        }

        return null;
    }

    /**
     * The live one-way list, or null before the first write or after a clear.
     */
    public List<PerpetualPosition> getPositionList() {
        return perpetualPositions;
    }

    /**
     * Creates both tables even when both figures are blank. Only non-empty figures overwrite, so a
     * blank update never erases a known value.
     */
    private void recordAvailables(String asset, String isolateAvailable, String crossAvailable) {
        if (StringMaskUtils.isNullOrEmpty(asset)) {
            return;
        }
        if (isolatedAvailables == null) {
            isolatedAvailables = new HashMap<>();
        }
        if (crossAvailables == null) {
            crossAvailables = new HashMap<>();
        }
        if (!StringMaskUtils.isNullOrEmpty(isolateAvailable)) {
            isolatedAvailables.put(asset, isolateAvailable);
        }
        if (!StringMaskUtils.isNullOrEmpty(crossAvailable)) {
            crossAvailables.put(asset, crossAvailable);
        }
    }

    // The same reads and writes under the names some screens use.

    /** Replaces the side (two-way) positions as a whole, as setSidePositions does. */
    public void replacePositions(List<PerpetualPosition> perpetualPositionList) {
        setSidePositions(perpetualPositionList);
    }

    /** The one-way position of market with a positive amount, as getPositionSnapshot. */
    public PerpetualPosition getPerpetualPosition(String market) {
        return getPositionSnapshot(market);
    }

    /** The side position of market and side with a positive amount, as getPositionBySide. */
    public PerpetualPosition getPerpetualPositionSnapshot(String market, int side) {
        return getPositionBySide(market, side);
    }

    /** The assets of one account (keyed by its account id), as getAssets. */
    public HashMap<String, Asset> getMarginAssets(String accountId) {
        return getAssets(accountId);
    }

    /**
     * The same live outer map that getAssetsByAccount returns.
     */
    public HashMap<String, HashMap<String, Asset>> getAccountAssetMap() {
        return getAssetsByAccount();
    }
}
