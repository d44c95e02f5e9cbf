/*
 * Forwards a call on a QuotationCoinListController to its
 * deleteCoinCollection$$ef45ec1930db7a42073624137f8559dd$$AndroidAOP method with d.g of the first
 * argument, returning null.
 */
package com.quarenia.trade.modules.quotation.coin;

import com.flyjingfish.android_aop_annotation.d;
import com.flyjingfish.android_aop_annotation.utils.h;

public class CoinCollectionDeleteHandler implements h {
    @Override
    public Object a(Object obj, Object[] objArr) {
        // The cast throws ClassCastException for any other receiver, and objArr needs at least one
        // element.
        QuotationCoinListController coinListController = (QuotationCoinListController) obj;
        coinListController.deleteCoinCollection$$ef45ec1930db7a42073624137f8559dd$$AndroidAOP(
                d.g(objArr[0])
        );
        return null;
    }
}
