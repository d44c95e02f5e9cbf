/*
 * Answers wallet questions about assets and chains from one cached WalletConfig, parsed lazily
 * from the "wallet_config" store entry and replaced by saveWalletConfig. Each lookup goes through
 * getWalletConfig. When the config, a list or an entry is missing, it falls back to null, an empty
 * string, false or the given chain code. Asset codes match exactly in getAssetByCode, getAssetName
 * and the magnification methods. The three capability checks that use findAssetByCode ignore case.
 */
package com.quarenia.trade.utils;

import android.text.TextUtils;

import com.quarenia.trade.model.assets.asset.AssetBean;
import com.quarenia.trade.model.assets.asset.ChainBean;
import com.quarenia.trade.model.assets.asset.WalletConfig;
import com.quarenia.trade.model.common.SelectorItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WalletConfigManager {

    /**
     * Null until loaded. Gson yields null when parsing an empty string, so while nothing is saved,
     * every call reads the store again.
     */
    private static WalletConfig walletConfig;

    /**
     * Exact, case-sensitive match on code, returning the first hit.
     */
    public static AssetBean getAssetByCode(String code) {
        List<AssetBean> assets = getAssets();
        if (assets == null) {
            return null;
        }
        for (AssetBean assetBean : assets) {
            if (assetBean.getCode().equals(code)) {
                return assetBean;
            }
        }
        return null;
    }

    /**
     * Case-insensitive match; coin must be non-null, which every caller checks first.
     */
    private static AssetBean findAssetByCode(List<AssetBean> assets, String coin) {
        for (int i = 0; i < assets.size(); i++) {
            if (coin.equalsIgnoreCase(assets.get(i).getCode())) {
                return assets.get(i);
            }
        }
        return null;
    }

    /**
     * Routes through getWalletConfig and assigns the cache the value it already holds or has just
     * loaded.
     */
    public static List<AssetBean> getAssets() {
        walletConfig = getWalletConfig();
        return walletConfig != null ? walletConfig.getAssets() : null;
    }

    /**
     * Return all available coin codes
     */
    public static List<String> getAssetCodes() {
        // Returns null when no config exists but an empty list when the config has no assets; null
        // entries are skipped.
        WalletConfig walletConfig = getWalletConfig();
        if (walletConfig == null) {
            return null;
        } else {
            List<AssetBean> assets = walletConfig.getAssets();
            List<String> coinCodes = new ArrayList<>();
            if(CollectionUtils.isNotEmpty(assets)) {
                for (int i = 0, size = assets.size(); i < size; i++) {
                    AssetBean asset = assets.get(i);
                    if(asset != null) {
                        coinCodes.add(asset.getCode());
                    }
                }
            }
            return coinCodes;
        }
    }

    /**
     * Return the name of coin
     */
    public static String getAssetName(String coin) {
        // Returns "" when the config is missing or no asset code equals coin exactly.
        WalletConfig walletConfig = getWalletConfig();
        if (walletConfig == null) {
            return "";
        } else {
            List<AssetBean> assets = walletConfig.getAssets();
            if(CollectionUtils.isNotEmpty(assets)) {
                for(AssetBean item : assets) {
                    if(item.getCode().equals(coin)) {
                        return item.getName();
                    }
                }
            }
            return "";
        }
    }

    /**
     * Uses each asset code for both SelectorItem arguments, in config order.
     */
    public static List<SelectorItem> getAssetSelectorItems() {
        WalletConfig walletConfig = getWalletConfig();
        if (walletConfig == null) {
            return null;
        } else {
            List<AssetBean> assets = walletConfig.getAssets();
            List<SelectorItem> selectorItems = new ArrayList<>();
            if(CollectionUtils.isNotEmpty(assets)) {
                for (int i = 0, size = assets.size(); i < size; i++) {
                    selectorItems.add(new SelectorItem(assets.get(i).getCode(), assets.get(i).getCode()));
                }
            }
            return selectorItems;
        }
    }

    /**
     * Return all available chains
     */
    public static List<ChainBean> getChains() {
        walletConfig = getWalletConfig();
        return walletConfig != null ? walletConfig.getChains() : null;
    }

    /**
     * Falls back to the given chain code when the config, the chain list or a matching chain is
     * missing.
     */
    public static String getChainName(String chainCode) {
        WalletConfig walletConfig = getWalletConfig();
        if (walletConfig == null) {
            return chainCode;
        } else {
            List<ChainBean> chains = walletConfig.getChains();
            if(CollectionUtils.isNotEmpty(chains)) {
                for(ChainBean item : chains) {
                    if(item.getChain().equals(chainCode)) {
                        return item.getName();
                    }
                }
            }
            return chainCode;
        }
    }

    /**
     * A null or empty coin and an unknown code both give null; otherwise the result is the asset's
     * magnification, which may itself be null.
     */
    public static AssetBean.Magnification getMagnification(String coin) {
        if(TextUtils.isEmpty(coin)) {
            return null;
        }
        AssetBean assetBean = getAssetByCode(coin);
        if(assetBean == null) {
            return null;
        }
        return assetBean.getMagnification();
    }

    /**
     * Same lookup and fallback as getChainName, but returns the chain's network name.
     */
    public static String getNetworkName(String chainCode) {
        WalletConfig walletConfig = getWalletConfig();
        if (walletConfig == null) {
            return chainCode;
        } else {
            List<ChainBean> chains = walletConfig.getChains();
            if(CollectionUtils.isNotEmpty(chains)) {
                for(ChainBean item : chains) {
                    if(item.getChain().equals(chainCode)) {
                        return item.getNetworkName();
                    }
                }
            }
            return chainCode;
        }
    }

    public static WalletConfig getWalletConfig() {
        if (walletConfig != null) {
            return walletConfig;
        }
        String json = KvStore.getString2("wallet_config", "");
        Gson gson = new Gson();
        walletConfig = gson.fromJson(json, WalletConfig.class);
        return walletConfig;
    }

    /**
     * A null or empty coin, missing assets or an unknown coin all give false. The match ignores
     * case, so "abc" finds code "ABC"; the next two methods behave the same way.
     */
    public static boolean isDepositsEnabled(String coin) {
        List<AssetBean> assets = getAssets();
        if (StringMaskUtils.isNullOrEmpty(coin) || assets == null) {
            return false;
        }
        AssetBean asset = findAssetByCode(assets, coin);
        if (asset == null) {
            return false;
        }
        return asset.isDepositsEnabled();
    }

    public static boolean isLocalTransfersEnabled(String coin) {
        List<AssetBean> assets = getAssets();
        if (StringMaskUtils.isNullOrEmpty(coin) || assets == null) {
            return false;
        }
        AssetBean asset = findAssetByCode(assets, coin);
        if (asset == null) {
            return false;
        }
        return asset.isLocalTransfersEnabled();
    }

    public static boolean isPrivacy(String coin) {
        List<AssetBean> assets = getAssets();
        if (StringMaskUtils.isNullOrEmpty(coin) || assets == null) {
            return false;
        }
        AssetBean asset = findAssetByCode(assets, coin);
        if (asset == null) {
            return false;
        }
        return asset.isPrivacy();
    }

    /**
     * True only for a known coin whose magnification is non-null, using the same exact lookup as
     * getMagnification.
     */
    public static boolean hasMagnification(String coin) {
        if(TextUtils.isEmpty(coin)) {
            return false;
        }
        AssetBean assetBean = getAssetByCode(coin);
        if(assetBean == null) {
            return false;
        }
        return assetBean.getMagnification() != null;
    }

    /**
     * Replaces the cache first, so reads in this process see the new config without reparsing.
     */
    public static void saveWalletConfig(WalletConfig walletConfig) {
        WalletConfigManager.walletConfig = walletConfig;
        Gson gson = new Gson();
        KvStore.putString2("wallet_config", gson.toJson(walletConfig));
    }

    /**
     * This method and the two after it only delegate to their differently named counterparts.
     */
    public static boolean isDepositEnabled(String coin) {
        return isDepositsEnabled(coin);
    }

    public static boolean isLocalTransferEnabled(String coin) {
        return isLocalTransfersEnabled(coin);
    }

    public static String getAssetFullName(String coin) {
        return getAssetName(coin);
    }
}
