/*
 * Keeps the recommended forward perpetual market list in a static cache backed by KvStore as JSON.
 * The list is loaded on first read and written through on each set. It is turned into
 * recommendation items only for markets that are currently online, while the inverse list is only
 * stored.
 */
package com.quarenia.trade.utils;

import com.quarenia.trade.model.marketinfo.RecommendCollectionItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PerpetualRecommendUtils {

    private static List<String> forwardMarketCodes;
    private static List<String> inverseMarketCodes;

    public static List<RecommendCollectionItem> getRecommendItems() {
        List<RecommendCollectionItem> items = new ArrayList<>();
        forwardMarketCodes = getForwardMarketList();

        // A null or empty code list yields an empty, non-null result.
        if (!CollectionUtils.isNotEmpty(forwardMarketCodes)) {
            return items;
        }
        for (int i = 0; i < forwardMarketCodes.size(); i++) {
            PerpetualMarketInfo marketInfo = PerpetualMarketUtils.onlineMarketByName(forwardMarketCodes.get(i));
            // Codes with no online market are skipped, so the result may hold fewer items than
            // there are codes.
            if (marketInfo != null) {
                RecommendCollectionItem item = new RecommendCollectionItem(marketInfo.getStock(), marketInfo.getMoney());
                item.setContractType(1);
                items.add(item);
            }
        }
        return items;
    }


    public static List<String> getForwardMarketList() {
        if (forwardMarketCodes != null) {
            return forwardMarketCodes;
        }
        String info = KvStore.getString2("perpetual_forward_contract_recommend_market_list", "");
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // With nothing stored, the default "" makes Gson return null, so the cache stays null and
        // the next call reads KvStore again.
        forwardMarketCodes = new Gson().fromJson(info, type);
        return forwardMarketCodes;
    }

    public static void setForwardMarketList(List<String> forwardMarketList) {
        // A null list is ignored and keeps both the old cache and the stored value. An empty list
        // is saved and makes getRecommendItems return nothing.
        if (forwardMarketList == null) {
            return;
        }
        forwardMarketCodes = forwardMarketList;
        KvStore.putString2("perpetual_forward_contract_recommend_market_list", new Gson().toJson(forwardMarketCodes));
    }

    public static void setInverseMarketList(List<String> inverseMarketList) {
        if (inverseMarketList == null) {
            return;
        }
        inverseMarketCodes = inverseMarketList;
        KvStore.putString2("perpetual_inverse_contract_recommend_market_list", new Gson().toJson(inverseMarketCodes));
    }
}
