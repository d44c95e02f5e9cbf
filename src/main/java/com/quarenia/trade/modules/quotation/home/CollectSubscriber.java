/*
 * Handles the server reply to a batch-collect request sent by QuotationListFragment's one-key
 * button. An error shows its message as a toast. Success shows the collect_success text and adds
 * the returned items to the local collection through FavoriteUtils, skipping that step when the
 * reply carries no data. The fragment is used only for its strings and context.
 */
package com.quarenia.trade.modules.quotation.home;

import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.utils.FavoriteUtils;

import java.util.List;

class CollectSubscriber extends HttpObserver<HttpResult<List<CollectMarketInfoItem>>> {
    final QuotationListFragment fragment;

    CollectSubscriber(QuotationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ResponseError responseError) {
        ToastUtils.show(responseError.getMessage());
    }

    @Override
    public void onSuccess(HttpResult<List<CollectMarketInfoItem>> result) {
        ToastUtils.show(fragment.getString(R.string.collect_success));
        List<CollectMarketInfoItem> items = result.getData();
        if (items != null) {
            FavoriteUtils.addCollection(fragment.getContext(), items);
        }
    }
}
