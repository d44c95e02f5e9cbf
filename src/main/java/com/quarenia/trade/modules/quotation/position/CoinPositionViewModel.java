/*
 * Holds the edit-position screen's data and talks to the API for it. fetchCoinPositions loads the
 * user's asset list into positionsLiveData, and saveCoinPositions sends an ordered list of asset
 * names and reports the outcome through saveResultLiveData. Both requests run on the io scheduler,
 * deliver on the main thread and are tied to the given activity's DESTROY event, so the activity
 * reads results only through the two LiveData getters.
 */
package com.quarenia.trade.modules.quotation.position;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.quotation.CoinPositionBody;
import com.quarenia.trade.model.quotation.CoinPositionInfo;
import com.quarenia.trade.model.quotation.CoinPositionItem;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CoinPositionViewModel extends ViewModel {

    /**
     * Written only on a successful fetch whose data and assets are both non-null. As a ViewModel
     * field, its last value outlives activity recreation and is redelivered to new observers.
     */
    private final MutableLiveData<List<CoinPositionItem>> positionsLiveData = new MutableLiveData<>();
    /**
     * Set to true after a successful save and false after a failed one, and never reset, so every
     * save writes a fresh value.
     */
    private final MutableLiveData<Boolean> saveResultLiveData = new MutableLiveData<>();

    public LiveData<List<CoinPositionItem>> getPositionsData() {
        return positionsLiveData;
    }

    public LiveData<Boolean> getSaveResultData() {
        return saveResultLiveData;
    }

    /**
     * The order of assetList is the order sent to the server; the result lands in
     * saveResultLiveData, with a toast either way.
     */
    public void saveCoinPositions(LifecycleProvider<ActivityEvent> provider, List<String> assetList) {
        CoinPositionBody body = new CoinPositionBody(assetList);

        // observeOn(mainThread) lets the callbacks use setValue, which LiveData allows only on the
        // main thread; bindUntilEvent drops the callbacks once the activity is destroyed.
        ApiClient.getInstance()
                .getApi()
                .reportQuotesOwnAssets(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Void>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                        saveResultLiveData.setValue(false);
                    }

                    @Override
                    public void onSuccess(HttpResult<Void> result) {
                        ToastUtils2.showDefault(getResources().getString(R.string.success));
                        saveResultLiveData.setValue(true);
                    }
                });
    }

    public void fetchCoinPositions(LifecycleProvider<ActivityEvent> provider) {
        ApiClient.getInstance()
                .getApi()
                .fetchQuotesOwnAssets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<CoinPositionInfo>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<CoinPositionInfo> result) {
                        // A missing body or asset list leaves positionsLiveData untouched, so the
                        // screen keeps what it showed; a failure likewise only shows a toast.
                        if (result.getData() == null || result.getData().getAssets() == null) {
                            return;
                        }

                        positionsLiveData.setValue(result.getData().getAssets());
                    }
                });
    }
}
