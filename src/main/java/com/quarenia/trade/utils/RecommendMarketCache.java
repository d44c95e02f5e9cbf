package com.quarenia.trade.utils;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.marketinfo.RecommendCollectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The markets the server recommends for a first favourites list, kept for the process.
 */
public class RecommendMarketCache {

    private static List<String> recommendMarketNames = new ArrayList<>();

    public static void setRecommendMarketNames(List<String> names) {
        recommendMarketNames = names != null ? new ArrayList<>(names) : new ArrayList<>();
    }

    public static List<String> getRecommendMarketNames() {
        return recommendMarketNames;
    }

    /**
     * One checked item per recommended market that the market config knows, in the server's
     * order; markets missing from the config are left out.
     */
    public static List<RecommendCollectionItem> getRecommendCollections() {
        List<RecommendCollectionItem> items = new ArrayList<>();
        for (String name : recommendMarketNames) {
            MarketInfoItem info = MarketConfigUtils.getMarketInfo(name);
            if (info == null) {
                continue;
            }
            RecommendCollectionItem item = new RecommendCollectionItem(info.getSellAssetType(), info.getBuyAssetType());
            item.setMarket(info.getMarket());
            items.add(item);
        }
        return items;
    }
}
