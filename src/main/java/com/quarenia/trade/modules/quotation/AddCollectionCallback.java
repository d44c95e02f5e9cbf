/*
 * Handles the reply to a one-asset add-to-collection request that starts from the fragment's
 * popup. It shows errors as a toast and dismisses the fragment's progress dialog in onFinish. On
 * success it marks the open popup as collected and asks the shared view model to refresh
 * collections.
 */
package com.quarenia.trade.modules.quotation;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.play.R;

import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.uicommon.utils.toast.ToastUtil;

class AddCollectionCallback extends CommonObserver<HttpResult<Void>> {
    final CoinQuotationListFragment fragment;
    final String asset;

    AddCollectionCallback(final CoinQuotationListFragment fragment, final String asset) {
        this.fragment = fragment;
        this.asset = asset;
    }

    @Override
    public void onError(ResponseError error) {
        ToastUtil.showError(error.getMessage());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.dismissProgressDialog();
    }

    @Override
    public void onSuccess(HttpResult<Void> getAssetsHttpResult) {
        ToastUtil.showSuccess(fragment.getString(R.string.add_collection_success));

        // The asset is compared because the popup may have been dismissed, or reopened for another
        // market, while the request ran.
        if (fragment.popupMenu != null && fragment.popupMenu.getAsset().equals(asset)) {
            fragment.popupMenu.setCollected(true);
        }
        fragment.coinViewModel.refreshCollections();
    }
}
