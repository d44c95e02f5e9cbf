/*
 * Orders beans by onlineTime ascending through compareValues, so earlier online times sort first.
 */
package com.quarenia.trade.modules.quotation

import com.quarenia.trade.model.coin.asset.NewSoonAssetsBean

class NewSoonAssetsComparator : Comparator<NewSoonAssetsBean> {
    override fun compare(o1: NewSoonAssetsBean, o2: NewSoonAssetsBean): Int {
        return compareValues(o1.onlineTime, o2.onlineTime)
    }
}
